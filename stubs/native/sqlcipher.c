/*
 * Stand-in for the native library of SQLCipher for Android (libsqlcipher.so), which
 * EncryptedRoomDatabaseFactory loads with System.loadLibrary("sqlcipher") before it opens the
 * encrypted database. On the JVM the database opens through the Java stand-in
 * stubs/net/zetetic/database/sqlcipher/SupportOpenHelperFactory.java, so this library has
 * nothing to do: it only has to load. The build compiles it for the machine it runs on, e.g.
 *   cc -shared -fPIC -o target/native/libsqlcipher.so stubs/native/sqlcipher.c
 * and puts that folder on java.library.path (tests and the start).
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
