/* Stand-in for configcenter's native library (xy_configcenter), which can't be had here: defines
 * ConfigNativeApiWrapper.initNative and does nothing else; native readers of the config centre are
 * not part of it. The build compiles it with gcc; ConfigNativeStandIn loads it. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_lorvodex_configcenter_nativeapi_ConfigNativeApiWrapper_initNative(
    JNIEnv *env, jobject wrapper) {
}
