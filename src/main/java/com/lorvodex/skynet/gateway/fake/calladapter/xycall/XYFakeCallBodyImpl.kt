/*
 * Stands in for a real call: subscribing to its observable delivers an XYUninitializedException as
 * the error, with no network request behind it, for any type arguments.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.xycall

import com.lorvodex.skynet.call.XYAbsCall
import com.lorvodex.skynet.gateway.error.XYUninitializedException
import io.reactivex.Observable

internal class XYFakeCallBodyImpl<BaseResponse, Data> : XYAbsCall<BaseResponse, Data>() {

    override fun toObservable(): Observable<Data> {
        return Observable.error(XYUninitializedException("Network library has not been initialized."))
    }
}
