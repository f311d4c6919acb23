/*
 * Serializes an upload chunk into gzip-compressed MessagePack bytes. Gson first turns the chunk
 * into an in-memory JSON tree; a JsonFieldWriter from one of two factories then walks that tree
 * into a MessagePacker, whose output runs through gzip and a buffer into a byte array. The streams
 * are nested so that each is closed, inner to outer, before the bytes are read.
 */
package app.sensor;


import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessagePacker;
import org.msgpack.core.buffer.OutputStreamBufferOutput;
import kotlin.io.CloseableKt;

public final class UploadChunkSerializer implements ChunkSerializer {
   public final ProviderFactory4 eventDataPackerFactory;
   public final ProviderFactory4 defaultPackerFactory;
   public final Gson gson;

   public UploadChunkSerializer(ProviderFactory4 eventDataPackerFactory, ProviderFactory4 defaultPackerFactory) {
      this.eventDataPackerFactory = eventDataPackerFactory;
      this.defaultPackerFactory = defaultPackerFactory;
      GsonBuilder builder = new GsonBuilder();
      // Lets map fields with non-string keys serialize as arrays of key/value pairs instead of
      // using each key's toString.
      builder.enableComplexMapKeySerialization();
      this.gson = builder.create();
   }

   // Converts the chunk to a JSON tree and packs it with MessagePack into a gzip stream.
   @Override
   public byte[] serializeChunk(UploadChunk chunk, boolean isDefaultPacker) throws IOException {
      // The flag only picks which writer factory turns the JSON tree into MessagePack; the rest of
      // the pipeline is the same.
      ProviderFactory4 packer = isDefaultPacker ? this.defaultPackerFactory : this.eventDataPackerFactory;
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      Throwable outputError = null;

      try {
         BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
         Throwable bufferedError = null;

         try {
            // The false argument turns off sync flush, so compressed data reaches the buffer only
            // as gzip fills or when it is closed.
            GZIPOutputStream gzipOut = new GZIPOutputStream(bufferedOutputStream, false);
            Throwable gzipError = null;

            try {
               MessagePack.PackerConfig config = MessagePack.DEFAULT_PACKER_CONFIG;
               OutputStreamBufferOutput bufferOutput = new OutputStreamBufferOutput(gzipOut, config.getBufferSize());
               MessagePacker packerInstance = config.newPacker(bufferOutput);
               Throwable packerError = null;

               try {
                  JsonTreeWriter jsonTreeWriter = new JsonTreeWriter();
                  this.gson.toJson(chunk, UploadChunk.class, jsonTreeWriter);
                  JsonElement jsonTree = jsonTreeWriter.get();
                  JsonFieldWriter fieldWriter = packer.create(packerInstance);
                  fieldWriter.write(jsonTree, null);
               } catch (Throwable e) {
                  packerError = e;
                  throw e;
               } finally {
                  // Closing the packer flushes its buffered bytes into gzip, and the later close
                  // of gzipOut writes the gzip trailer; reading the array before these closes
                  // would give a truncated stream. On an exception, closeFinally keeps the
                  // original error and attaches any close failure to it as suppressed.
                  CloseableKt.closeFinally(packerInstance, packerError);
               }
            } catch (Throwable e) {
               gzipError = e;
               throw e;
            } finally {
               CloseableKt.closeFinally(gzipOut, gzipError);
            }
         } catch (Throwable e) {
            bufferedError = e;
            throw e;
         } finally {
            CloseableKt.closeFinally(bufferedOutputStream, bufferedError);
         }
      } catch (Throwable e) {
         outputError = e;
         throw e;
      } finally {
         CloseableKt.closeFinally(outputStream, outputError);
      }

      // This runs only after every wrapper is closed, so the array holds the complete gzip stream,
      // header and trailer included.
      byte[] bytes = outputStream.toByteArray();
      return bytes;
   }
}
