/*
 * Stand-in for libfacesdk.so, the native face tracker's core library. This is NOT the real
 * library (which can't be had): it holds nothing but a version string, so that
 * System.loadLibrary("facesdk") succeeds. The JNI functions live in face-jni.c.
 */
const char *facesdk_stub_version(void) { return "facesdk stand-in 1"; }
