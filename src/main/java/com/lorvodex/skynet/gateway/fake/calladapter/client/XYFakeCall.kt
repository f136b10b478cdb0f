package com.lorvodex.skynet.gateway.fake.calladapter.client

import com.lorvodex.skynet.client.XYCall

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import okio.Timeout

class XYFakeCall : XYCall {
  override fun cancel() {
    throw UnsupportedOperationException()
  }

  override fun clone(): Call {
    throw UnsupportedOperationException()
  }

  override fun execute(): Response {
    throw UnsupportedOperationException()
  }

  override fun isCanceled(): Boolean {
    throw UnsupportedOperationException()
  }

  override fun isExecuted(): Boolean {
    throw UnsupportedOperationException()
  }

  override fun request(): Request {
    throw UnsupportedOperationException()
  }

  override fun timeout(): Timeout {
    throw UnsupportedOperationException()
  }

  /**
   * Returns without invoking the callback, so neither onResponse nor onFailure ever fires for this
   * call.
   */
  override fun enqueue(responseCallback: Callback) {}
}
