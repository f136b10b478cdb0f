package com.lorvodex.skynet.gateway.jarvis

import com.lorvodex.skynet.call.XYAbsCall

/**
 * A call to the Jarvis gateway: observed as the envelope's data.
 */
abstract class XYJarvisCall<T> : XYAbsCall<BaseResponse<T>, T>()
