package com.lorvodex.skynet.gateway.edith

import com.lorvodex.skynet.call.XYAbsCall

/**
 * A call to the Edith gateway: observed as the envelope's data.
 */
abstract class XYEdithCall<T> : XYAbsCall<BaseResponse<T>, T>()
