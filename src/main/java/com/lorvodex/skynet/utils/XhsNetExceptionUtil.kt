/*
 * Maps a caught exception to a negative integer code that groups failures by layer. The ranges are
 * -10xx for socket errors, -11xx for TLS, -12xx for connection, stream and body problems, -1302
 * for HTTP status failures, -14xx for JSON, and -15xx for general runtime and I/O errors. Only the
 * unknown-host code is public; the rest sit in a private nested object, so callers see them only
 * as return values.
 */
package com.lorvodex.skynet.utils

import android.util.MalformedJsonException
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.lorvodex.skynet.error.NullBodyException
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLProtocolException
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.StreamResetException
import retrofit2.HttpException

/**
 * The unknown-host constant is declared here, outside the private XhsNetError object, so it is the
 * one code other classes can reference by name.
 */
object XhsNetExceptionUtil {

    /**
     * [UnknownHostException]
     */
    const val ERROR_CODE_UNKNOWN_HOST_EXCEPTION = -1201

    /**
     * Branches are tested top to bottom, and the first type match wins. Every subclass therefore
     * has to come before its superclass, or it would be reported under the broader code.
     */
    fun exceptionToErrorCode(e: Exception): Int {
        return when (e) {
            is SocketTimeoutException -> {
                // SocketTimeoutException is an InterruptedIOException, so this branch must stay
                // above the interrupted-I/O branch to keep timeouts at -1001.
                XhsNetError.ERROR_CODE_SOCKET_TIMEOUT_EXCEPTION
            }
            is NoRouteToHostException -> {
                XhsNetError.ERROR_CODE_NO_ROUTE_TO_HOST_EXCEPTION
            }
            is PortUnreachableException -> {
                XhsNetError.ERROR_CODE_PORT_UNREACHABLE_EXCEPTION
            }
            is ConnectException -> {
                // ConnectException, like the no-route and port-unreachable cases above it, is a
                // SocketException, so all three must stay ahead of the generic socket branch.
                XhsNetError.ERROR_CODE_CONNECT_EXCEPTION
            }
            is SocketException -> {
                XhsNetError.ERROR_CODE_SOCKET_EXCEPTION
            }
            is InterruptedIOException -> {
                XhsNetError.ERROR_CODE_INTERRUPTED_IO_EXCEPTION
            }
            is SSLHandshakeException -> {
                XhsNetError.ERROR_CODE_SSL_HANDSHAKE_EXCEPTION
            }
            is SSLPeerUnverifiedException -> {
                XhsNetError.ERROR_CODE_SSL_PEER_UNVERIFIED_EXCEPTION
            }
            is SSLProtocolException -> {
                XhsNetError.ERROR_CODE_SSL_PROTOCOL_EXCEPTION
            }
            is SSLException -> {
                XhsNetError.ERROR_CODE_SSL_EXCEPTION
            }
            is UnknownHostException -> {
                ERROR_CODE_UNKNOWN_HOST_EXCEPTION
            }
            is ConnectionShutdownException -> {
                XhsNetError.ERROR_CODE_CONNECTION_SHUTDOWN_EXCEPTION
            }
            is ProtocolException -> {
                XhsNetError.ERROR_CODE_PROTOCOL_EXCEPTION
            }
            is StreamResetException -> {
                XhsNetError.ERROR_CODE_STREAM_RESET_EXCEPTION
            }
            is EOFException -> {
                XhsNetError.ERROR_CODE_END_OF_FILE_EXCEPTION
            }
            is NullBodyException -> {
                XhsNetError.ERROR_CODE_NULL_BODY_EXCEPTION
            }
            is ServerError -> {
                XhsNetError.ERROR_CODE_SERVER_ERROR
            }
            is HttpException -> {
                XhsNetError.ERROR_CODE_HTTP
            }
            is JsonSyntaxException -> {
                XhsNetError.ERROR_CODE_JSON_SYNTAX_EXCEPTION
            }
            is JsonIOException -> {
                XhsNetError.ERROR_CODE_JSON_IO_EXCEPTION
            }
            is JsonParseException -> {
                XhsNetError.ERROR_CODE_JSON_PARSE_EXCEPTION
            }
            is MalformedJsonException -> {
                XhsNetError.ERROR_CODE_MALFORMED_JSON_EXCEPTION
            }
            is JsonDataException -> {
                XhsNetError.ERROR_CODE_JSON_DATA_EXCEPTION
            }
            is JsonEncodingException -> {
                XhsNetError.ERROR_CODE_JSON_ENCODING_EXCEPTION
            }
            is IllegalStateException -> {
                XhsNetError.ERROR_CODE_ILLEGAL_STATE_EXCEPTION
            }
            is SecurityException -> {
                XhsNetError.ERROR_CODE_SECURITY_EXCEPTION
            }
            is MalformedURLException -> {
                XhsNetError.ERROR_CODE_MALFORMED_URL_EXCEPTION
            }
            is RuntimeException -> {
                XhsNetError.ERROR_CODE_RUNTIME_EXCEPTION
            }
            is IOException -> {
                XhsNetError.ERROR_CODE_IO_EXCEPTION
            }
            else -> -1
        }
    }

    /**
     * 常见错误码定义
     */
    private object XhsNetError {

        /**
         * [SocketTimeoutException]
         */
        const val ERROR_CODE_SOCKET_TIMEOUT_EXCEPTION = -1001

        /**
         * [NoRouteToHostException]
         */
        const val ERROR_CODE_NO_ROUTE_TO_HOST_EXCEPTION = -1002

        /**
         * [PortUnreachableException]
         */
        const val ERROR_CODE_PORT_UNREACHABLE_EXCEPTION = -1003

        /**
         * [ConnectException]
         */
        const val ERROR_CODE_CONNECT_EXCEPTION = -1004

        /**
         * [SocketException]
         */
        const val ERROR_CODE_SOCKET_EXCEPTION = -1005

        /**
         * [InterruptedIOException]
         */
        const val ERROR_CODE_INTERRUPTED_IO_EXCEPTION = -1006

        /**
         * [SSLHandshakeException]
         */
        const val ERROR_CODE_SSL_HANDSHAKE_EXCEPTION = -1101

        /**
         * [SSLPeerUnverifiedException]
         */
        const val ERROR_CODE_SSL_PEER_UNVERIFIED_EXCEPTION = -1102

        /**
         * [SSLProtocolException]
         */
        const val ERROR_CODE_SSL_PROTOCOL_EXCEPTION = -1103

        /**
         * [SSLException]
         */
        const val ERROR_CODE_SSL_EXCEPTION = -1104

        /**
         * okhttp3.[ConnectionShutdownException]
         */
        const val ERROR_CODE_CONNECTION_SHUTDOWN_EXCEPTION = -1202

        /**
         * [ProtocolException]
         */
        const val ERROR_CODE_PROTOCOL_EXCEPTION = -1203

        /**
         * okhttp3.[StreamResetException]
         */
        const val ERROR_CODE_STREAM_RESET_EXCEPTION = -1204

        /**
         * [EOFException]
         */
        const val ERROR_CODE_END_OF_FILE_EXCEPTION = -1205

        /**
         * com.lorvodex.skynet.error.[NullBodyException]
         */
        const val ERROR_CODE_NULL_BODY_EXCEPTION = -1207

        /**
         * [ServerError]
         */
        const val ERROR_CODE_SERVER_ERROR = -1208

        /**
         * [HttpException]
         */
        const val ERROR_CODE_HTTP = -1302

        /**
         * [JsonSyntaxException]
         */
        const val ERROR_CODE_JSON_SYNTAX_EXCEPTION = -1401

        /**
         * [JsonIOException]
         */
        const val ERROR_CODE_JSON_IO_EXCEPTION = -1402

        /**
         * [JsonParseException]
         */
        const val ERROR_CODE_JSON_PARSE_EXCEPTION = -1403

        /**
         * [MalformedJsonException]
         */
        const val ERROR_CODE_MALFORMED_JSON_EXCEPTION = -1404

        /**
         * [JsonDataException]
         */
        const val ERROR_CODE_JSON_DATA_EXCEPTION = -1405

        /**
         * [JsonEncodingException]
         */
        const val ERROR_CODE_JSON_ENCODING_EXCEPTION = -1406

        /**
         * [IllegalStateException]
         */
        const val ERROR_CODE_ILLEGAL_STATE_EXCEPTION = -1501

        /**
         * [SecurityException]
         */
        const val ERROR_CODE_SECURITY_EXCEPTION = -1502

        /**
         * [MalformedURLException]
         */
        const val ERROR_CODE_MALFORMED_URL_EXCEPTION = -1503

        /**
         * [RuntimeException]
         */
        const val ERROR_CODE_RUNTIME_EXCEPTION = -1504

        /**
         * [IOException]
         */
        const val ERROR_CODE_IO_EXCEPTION = -1505
    }
}
