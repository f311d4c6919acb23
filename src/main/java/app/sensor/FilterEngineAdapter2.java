/*
 * Puts a FilterEngineIF behind the NativeEngine interface, with each method other than getSample
 * forwarding to one engine call with the same arguments. Methods taking a Continuation have
 * suspend-style signatures but run the engine call synchronously and return at once: Unit.INSTANCE
 * after push calls, the engine's string, or a boxed int. The adapter holds no state besides the
 * engine reference.
 */
package app.sensor;

import kotlin.Unit;

import com.talvario.FilterEngine.DuplicateListener;
import com.talvario.FilterEngine.EngineEventListener;
import com.talvario.FilterEngine.FilterEngineIF;

import kotlin.coroutines.Continuation;

public final class FilterEngineAdapter2 implements NativeEngine {
   public final FilterEngineIF filterEngine;

   @Override
   public boolean getSample() {
      return true;
   }

   @Override
   public Object getVersionString(Continuation continuation) {
      // The returned string is whatever the engine's closeFile call yields, so calling this also
      // runs closeFile on the engine.
      String result = this.filterEngine.closeFile();
      return result;
   }

   public FilterEngineAdapter2(FilterEngineIF filterEngine) {
      this.filterEngine = filterEngine;
   }

   @Override
   public void allowClockJumps(boolean allow) {
      this.filterEngine.allowClockJumps(allow);
   }

   @Override
   public Object writeBytes(byte[] packet, String tag, Continuation continuation) {
      this.filterEngine.pushRawTagPacket(packet, tag);
      return Unit.INSTANCE;
   }

   @Override
   public Object readString(int ticks, Continuation continuation) {
      // Forwards ticks to updateTicksHistory and returns its string; readRange below uses
      // retrieveTicksHistory with a start and count instead.
      String history = this.filterEngine.updateTicksHistory(ticks);
      return history;
   }

   @Override
   public Object checksum(byte[] status, Continuation continuation) {
      int pushRawTagStatus = this.filterEngine.pushRawTagStatus(status);
      // Boxes the int from pushRawTagStatus so it fits the Object return of the suspend-style
      // signature.
      return new Integer(pushRawTagStatus);
   }

   /**
    * Each JSON push maps to a different engine call: writeText to pushJSON, putString to
    * pushJSONListEntry, putProperty to pushJSONCompensatingLag, and setFlag to pushLocationAsJSON.
    */
   @Override
   public Object writeText(String key, String json, Continuation continuation) {
      this.filterEngine.pushJSON(key, json);
      return Unit.INSTANCE;
   }

   @Override
   public Object putString(String key, String json, Continuation continuation) {
      this.filterEngine.pushJSONListEntry(key, json);
      return Unit.INSTANCE;
   }

   @Override
   public void flagTagSeriesBreak() {
      this.filterEngine.flagTagSeriesBreak();
   }

   @Override
   public Object readRange(int start, int count, Continuation continuation) {
      String history = this.filterEngine.retrieveTicksHistory(start, count);
      return history;
   }

   @Override
   public long getClockInMicros() {
      return this.filterEngine.getClockInMicros();
   }

   @Override
   public Object setFlag(String json, boolean flag, Continuation continuation) {
      this.filterEngine.pushLocationAsJSON(json, flag);
      return Unit.INSTANCE;
   }

   @Override
   public void configure(boolean enableFirst, boolean enableSecond, boolean enableThird, boolean enableFourth, boolean enableFifth, boolean enableSixth, String setting, int level, boolean enableSeventh) {
      // The nine arguments pass through in the same order, so reordering the interface parameters
      // would silently change which engine option each argument sets.
      this.filterEngine.configureOneCmt(enableFirst, enableSecond, enableThird, enableFourth, enableFifth, enableSixth, setting, level, enableSeventh);
   }

   @Override
   public Object submitSamples(int type, long timestamp, float[] values, Continuation continuation) {
      // Type, timestamp and values reach pushEvent unchanged.
      this.filterEngine.pushEvent(type, timestamp, values);
      return Unit.INSTANCE;
   }

   @Override
   public Object putProperty(String key, String json, Continuation continuation) {
      this.filterEngine.pushJSONCompensatingLag(key, json);
      return Unit.INSTANCE;
   }

   @Override
   public void pushServerTimestamp(long timestamp) {
      this.filterEngine.pushServerTimestamp(timestamp);
   }

   @Override
   public long servtimeMicros() {
      return this.filterEngine.servtimeMicros();
   }

   @Override
   public boolean servtimeReady() {
      return this.filterEngine.servtimeReady();
   }

   @Override
   public void setListeners(DuplicateListener duplicateListener, EngineEventListener engineEventListener) {
      this.filterEngine.setListeners(duplicateListener, engineEventListener);
   }

   @Override
   public void setRate(int rate) {
      this.filterEngine.setRate(rate);
   }

   @Override
   public void tagDisconnected() {
      this.filterEngine.tagDisconnected();
   }
}
