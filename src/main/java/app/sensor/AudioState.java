/*
 * Holds one immutable snapshot of the audio output: five boolean flags for headphones,
 * speakerphone, Bluetooth A2DP, Bluetooth headset and music playback, plus an output volume and an
 * audio mode code. Equality, hashing and the string form all cover the same seven fields, so two
 * snapshots with identical readings are interchangeable as map keys or in change checks.
 */
package app.sensor;


public final class AudioState {
   public final boolean headphonesConnected;
   public final boolean speakerphoneOn;
   public final boolean bluetoothA2dpOn;
   public final boolean bluetoothHeadsetConnected;
   public final boolean musicPlaying;
   /**
    * outputVolume and audioMode are stored exactly as given; no range is checked here.
    */
   public final int outputVolume;
   public final int audioMode;

   public AudioState(boolean headphonesConnected, boolean speakerphoneOn, boolean bluetoothA2dpOn, boolean bluetoothHeadsetConnected, boolean musicPlaying, int outputVolume, int audioMode) {
      this.headphonesConnected = headphonesConnected;
      this.speakerphoneOn = speakerphoneOn;
      this.bluetoothA2dpOn = bluetoothA2dpOn;
      this.bluetoothHeadsetConnected = bluetoothHeadsetConnected;
      this.musicPlaying = musicPlaying;
      this.outputVolume = outputVolume;
      this.audioMode = audioMode;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof AudioState)) {
         return false;
      }
      AudioState state = (AudioState)other;
      if(this.headphonesConnected != state.headphonesConnected) {
         return false;
      }
      if(this.speakerphoneOn != state.speakerphoneOn) {
         return false;
      }
      if(this.bluetoothA2dpOn != state.bluetoothA2dpOn) {
         return false;
      }
      if(this.bluetoothHeadsetConnected != state.bluetoothHeadsetConnected) {
         return false;
      }
      if(this.musicPlaying != state.musicPlaying) {
         return false;
      }
      if(this.outputVolume != state.outputVolume) {
         return false;
      }
      return this.audioMode == state.audioMode;
   }

   @Override
   public final int hashCode() {
      // Polynomial hash with multiplier 31 over the fields in equals order; Boolean.hashCode gives
      // 1231 for true and 1237 for false.
      int hash = ((((Boolean.hashCode(this.headphonesConnected) * 31 + Boolean.hashCode(this.speakerphoneOn)) * 31 + Boolean.hashCode(this.bluetoothA2dpOn)) * 31 + Boolean.hashCode(this.bluetoothHeadsetConnected)) * 31 + Boolean.hashCode(this.musicPlaying)) * 31;
      int mixed = (hash + Integer.hashCode(this.outputVolume)) * 31;
      // audioMode is added last without a further multiply, completing the usual h * 31 + field
      // pattern.
      return Integer.hashCode(this.audioMode) + mixed;
   }

   @Override
   public final String toString() {
      // The label reads OsAudioState rather than the class name, so log searches must use that
      // prefix.
      return new StringBuilder("OsAudioState(headphonesConnected=").append(this.headphonesConnected).append(", speakerphoneOn=")
            .append(this.speakerphoneOn).append(", bluetoothA2dpOn=").append(this.bluetoothA2dpOn).append(", bluetoothHeadsetConnected=").append(this.bluetoothHeadsetConnected)
            .append(", musicPlaying=").append(this.musicPlaying).append(", outputVolume=").append(this.outputVolume).append(", audioMode=").append(this.audioMode).append(')').toString();
   }
}
