/* Stand-in for the shield native signing library, which can't be had here: implements the four
 * native methods of com.lorvodex.shield.http.Native. It signs nothing: intercept adds one header,
 * X-Shield-Stand-In, carrying the access token given to initialize, and proceeds with the chain.
 * The build compiles it with gcc; ShieldNativeStandIn loads it. */
#include <jni.h>
#include <stdarg.h>
#include <stdint.h>

JNIEXPORT void JNICALL Java_com_lorvodex_shield_http_Native_initializeNative(JNIEnv *env, jclass cls) {
}

JNIEXPORT jlong JNICALL Java_com_lorvodex_shield_http_Native_initialize(JNIEnv *env, jclass cls,
                                                                       jstring token) {
  return (jlong) (intptr_t) (*env)->NewGlobalRef(env, token);
}

JNIEXPORT void JNICALL Java_com_lorvodex_shield_http_Native_destroy(JNIEnv *env, jclass cls,
                                                                   jlong ptr) {
  (*env)->DeleteGlobalRef(env, (jobject) (intptr_t) ptr);
}

static jobject call(JNIEnv *env, jobject target, const char *name, const char *sig, ...) {
  jmethodID method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, target), name, sig);
  if (method == NULL) {
    return NULL;
  }
  va_list args;
  va_start(args, sig);
  jobject result = (*env)->CallObjectMethodV(env, target, method, args);
  va_end(args);
  return (*env)->ExceptionCheck(env) ? NULL : result;
}

JNIEXPORT jobject JNICALL Java_com_lorvodex_shield_http_Native_intercept(JNIEnv *env, jclass cls,
                                                                        jobject chain, jlong ptr) {
  jobject request = call(env, chain, "request", "()Lokhttp3/Request;");
  jobject builder = request == NULL ? NULL
      : call(env, request, "newBuilder", "()Lokhttp3/Request$Builder;");
  if (builder == NULL) {
    return NULL;
  }
  jstring name = (*env)->NewStringUTF(env, "X-Shield-Stand-In");
  builder = call(env, builder, "header", "(Ljava/lang/String;Ljava/lang/String;)Lokhttp3/Request$Builder;",
                 name, (jstring) (intptr_t) ptr);
  jobject signed_request = builder == NULL ? NULL : call(env, builder, "build", "()Lokhttp3/Request;");
  return signed_request == NULL ? NULL
      : call(env, chain, "proceed", "(Lokhttp3/Request;)Lokhttp3/Response;", signed_request);
}
