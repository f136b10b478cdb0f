/*
 * Converts callback arguments from the platform android.webkit package and from two other web
 * engine SDKs into one shared set of types, so client code handles responses, HTTP auth and SSL
 * prompts, requests, errors and client-certificate requests the same way whichever engine raised
 * them. Most adapt extensions wrap their receiver in an anonymous object that forwards its calls
 * back to that receiver. Nothing in these wrappers is snapshotted: getters read the source on each
 * call, and actions such as proceed or cancel act on the source handler. The two response adapters
 * differ, building a new XYWebResourceResponse from the source's field values at the moment adapt
 * is called.
 */
package com.lorvodex.xywebview.client

import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.ClientCertRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import com.tencent.smtt.export.external.interfaces.HttpAuthHandler
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.sdk.WebViewClient
import com.lorvodex.xywebview.entities.XYClientCertRequest
import com.lorvodex.xywebview.entities.XYHttpAuthHandler
import com.lorvodex.xywebview.entities.XYSslError
import com.lorvodex.xywebview.entities.XYSslErrorHandler
import com.lorvodex.xywebview.entities.XYWebResourceError
import com.lorvodex.xywebview.entities.XYWebResourceResponse

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * Null in gives null out, so a possibly missing detail can be passed straight through; otherwise
 * the result is a platform RenderProcessGoneDetail whose crash flag is read from the source on
 * every call.
 */
fun WebViewClient.RenderProcessGoneDetail?.adapt(): RenderProcessGoneDetail? =
    if (this == null) null else object : RenderProcessGoneDetail() {
        override fun didCrash(): Boolean = this@adapt.didCrash()

        // The source detail carries no renderer priority.
        override fun rendererPriorityAtExit(): Int = 0
    }

/**
 * Builds a new response. Mime type, encoding and body go through the constructor, then headers,
 * status code and reason phrase are assigned in the also block. The values are read once here
 * rather than forwarded on each access.
 */
fun WebResourceResponse.adapt(): XYWebResourceResponse =
    XYWebResourceResponse(mimeType, encoding, data).also {
        it.responseHeaders = this.responseHeaders
        it.statusCode = this.statusCode
        it.reasonPhrase = this.reasonPhrase
    }

/**
 * Same field-by-field construction for the SDK response type; the two builders need to stay in
 * step if fields are added.
 */
fun com.tencent.smtt.export.external.interfaces.WebResourceResponse.adapt(): XYWebResourceResponse =
    XYWebResourceResponse(mimeType, encoding, data).also {
        it.responseHeaders = this.responseHeaders
        it.statusCode = this.statusCode
        it.reasonPhrase = this.reasonPhrase
    }

/**
 * Passes proceed and cancel straight through, so answering the wrapper answers the original
 * authentication request.
 */
fun HttpAuthHandler.adapt(): XYHttpAuthHandler =
    object : XYHttpAuthHandler {
        override fun useHttpAuthUsernamePassword(): Boolean {
            return this@adapt.useHttpAuthUsernamePassword()
        }

        override fun cancel() {
            this@adapt.cancel()
        }

        override fun proceed(username: String, password: String) {
            this@adapt.proceed(username, password)
        }
    }

/**
 * Platform counterpart of the adapter above, with identical forwarding.
 */
fun android.webkit.HttpAuthHandler.adapt(): XYHttpAuthHandler =
    object : XYHttpAuthHandler {
        override fun useHttpAuthUsernamePassword(): Boolean {
            return this@adapt.useHttpAuthUsernamePassword()
        }

        override fun cancel() {
            this@adapt.cancel()
        }

        override fun proceed(username: String, password: String) {
            this@adapt.proceed(username, password)
        }
    }

/**
 * SSL error handlers expose only proceed and cancel. The wrapper adds no checks of its own, so the
 * choice between them rests entirely with the code that receives the XYSslErrorHandler.
 */
fun SslErrorHandler.adapt(): XYSslErrorHandler =
    object : XYSslErrorHandler {
        override fun proceed() {
            this@adapt.proceed()
        }

        override fun cancel() {
            this@adapt.cancel()
        }
    }

/**
 * Platform handler, same pass-through.
 */
fun android.webkit.SslErrorHandler.adapt(): XYSslErrorHandler =
    object : XYSslErrorHandler {
        override fun proceed() {
            this@adapt.proceed()
        }

        override fun cancel() {
            this@adapt.cancel()
        }
    }

/**
 * Same pass-through for the second engine SDK's handler.
 */
fun com.xiaohongshu.web.sdk.webkit.SslErrorHandler.adapt(): XYSslErrorHandler =
    object : XYSslErrorHandler {
        override fun proceed() {
            this@adapt.proceed()
        }

        override fun cancel() {
            this@adapt.cancel()
        }
    }

/**
 * Presents the engine request as the platform android.webkit.WebResourceRequest interface instead
 * of an XY type, so code written against the platform API can consume it unchanged.
 */
fun com.xiaohongshu.web.sdk.webkit.WebResourceRequest.adapt(): WebResourceRequest =
    object : WebResourceRequest {
        override fun getUrl(): Uri = this@adapt.url

        override fun isForMainFrame(): Boolean = this@adapt.isForMainFrame

        override fun isRedirect(): Boolean = this@adapt.isRedirect

        override fun hasGesture(): Boolean = this@adapt.hasGesture()

        override fun getMethod(): String = this@adapt.method

        // Returns whatever map the source returns; the mutable type comes from the platform
        // interface's declaration.
        override fun getRequestHeaders(): MutableMap<String, String> = this@adapt.requestHeaders
    }

/**
 * Same mapping for the other engine's request type.
 */
fun com.tencent.smtt.export.external.interfaces.WebResourceRequest.adapt(): WebResourceRequest =
    object : WebResourceRequest {
        override fun getUrl(): Uri = this@adapt.url

        override fun isForMainFrame(): Boolean = this@adapt.isForMainFrame

        override fun isRedirect(): Boolean = this@adapt.isRedirect

        override fun hasGesture(): Boolean = this@adapt.hasGesture()

        override fun getMethod(): String = this@adapt.method

        override fun getRequestHeaders(): MutableMap<String, String> = this@adapt.requestHeaders
    }

/**
 * addError acts on the wrapped SslError itself, so a later hasError or getPrimaryError call
 * through either object reflects the added error.
 */
fun SslError.adapt(): XYSslError =
    object : XYSslError {
        override fun getCertificate(): SslCertificate? = this@adapt.certificate

        override fun addError(error: Int): Boolean = this@adapt.addError(error)

        override fun hasError(error: Int): Boolean = this@adapt.hasError(error)

        override fun getPrimaryError(): Int = this@adapt.primaryError

        override fun getUrl(): String? = this@adapt.url
    }

/**
 * Mirror of the platform adapter, still declaring the platform SslCertificate as the certificate
 * type.
 */
fun com.tencent.smtt.export.external.interfaces.SslError.adapt(): XYSslError =
    object : XYSslError {
        override fun getCertificate(): SslCertificate? = this@adapt.certificate

        override fun addError(error: Int): Boolean = this@adapt.addError(error)

        override fun hasError(error: Int): Boolean = this@adapt.hasError(error)

        override fun getPrimaryError(): Int = this@adapt.primaryError

        override fun getUrl(): String? = this@adapt.url
    }

/**
 * Error adapters keep only the code and description, both read from the source on each call.
 */
fun WebResourceError.adapt(): XYWebResourceError =
    object : XYWebResourceError {
        override fun getErrorCode(): Int = this@adapt.errorCode

        override fun description(): CharSequence = this@adapt.description
    }

fun com.xiaohongshu.web.sdk.webkit.WebResourceError.adapt(): XYWebResourceError =
    object : XYWebResourceError {
        override fun getErrorCode(): Int = this@adapt.errorCode

        override fun description(): CharSequence = this@adapt.description
    }

fun android.webkit.WebResourceError.adapt(): XYWebResourceError =
    object : XYWebResourceError {
        override fun getErrorCode(): Int = this@adapt.errorCode

        override fun description(): CharSequence = this@adapt.description
    }

/**
 * Forwards the query getters and the three outcomes: proceed with a key and chain, ignore, or
 * cancel. The wrapper keeps no record of which outcome was chosen.
 */
fun ClientCertRequest.adapt(): XYClientCertRequest =
    object : XYClientCertRequest {
        override fun getKeyTypes(): Array<String>? = this@adapt.keyTypes

        override fun getPrincipals(): Array<Principal>? = this@adapt.principals

        override fun getHost(): String? = this@adapt.host

        override fun getPort(): Int = this@adapt.port

        // Key and chain are handed on exactly as received, including null.
        override fun proceed(privateKey: PrivateKey?, certs: Array<out X509Certificate>?) {
            this@adapt.proceed(privateKey, certs)
        }

        override fun ignore() {
            this@adapt.ignore()
        }

        override fun cancel() {
            this@adapt.cancel()
        }
    }

/**
 * Same forwarding for the second engine SDK's request.
 */
fun com.xiaohongshu.web.sdk.webkit.ClientCertRequest.adapt(): XYClientCertRequest =
    object : XYClientCertRequest {
        override fun getKeyTypes(): Array<String>? = this@adapt.keyTypes

        override fun getPrincipals(): Array<Principal>? = this@adapt.principals

        override fun getHost(): String? = this@adapt.host

        override fun getPort(): Int = this@adapt.port

        override fun proceed(privateKey: PrivateKey?, certs: Array<out X509Certificate>?) {
            this@adapt.proceed(privateKey, certs)
        }

        override fun ignore() {
            this@adapt.ignore()
        }

        override fun cancel() {
            this@adapt.cancel()
        }
    }

/**
 * Same forwarding for the other SDK; only the parameter name differs.
 */
fun com.tencent.smtt.export.external.interfaces.ClientCertRequest.adapt(): XYClientCertRequest =
    object : XYClientCertRequest {
        override fun getKeyTypes(): Array<String>? = this@adapt.keyTypes

        override fun getPrincipals(): Array<Principal>? = this@adapt.principals

        override fun getHost(): String? = this@adapt.host

        override fun getPort(): Int = this@adapt.port

        override fun proceed(privateKey: PrivateKey?, certChain: Array<out X509Certificate>?) {
            this@adapt.proceed(privateKey, certChain)
        }

        override fun ignore() {
            this@adapt.ignore()
        }

        override fun cancel() {
            this@adapt.cancel()
        }
    }
