package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UploadService {
   /**
    * The header declares bzip2, so the body must already be bzip2-compressed.
    */
   @J5.k_2("Content-Encoding: bzip2")
   @J5.o_2("upload")
   Object uploadFile(@J5.i_2("X-Cmt-Userid") String userId, @J5.t_2("filename") String filename, @J5.a_2 okhttp3.P_2 body, Continuation<? super Unit> continuation);
}
