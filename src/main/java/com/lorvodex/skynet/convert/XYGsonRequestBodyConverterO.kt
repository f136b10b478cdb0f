/*
 * Turns a value into a JSON request body, fetching the Gson adapter from its TypeToken on every
 * convert call instead of once at creation. The JSON is written as UTF-8 into an okio Buffer, and
 * the buffered bytes become the body.
 */
package com.lorvodex.skynet.convert

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorvodex.skynet.convert.base.XYConverter
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset

@Deprecated("即将删除")
class XYGsonRequestBodyConverterO<T>(private val gson: Gson, private val token: TypeToken<T>) : XYConverter<T, RequestBody> {
    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val adapter = gson.getAdapter(token)
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the OutputStreamWriter. Without it, buffered characters would be missing
        // from the Buffer when readByteString runs.
        jsonWriter.close()
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
    }

    companion object {
        private val MEDIA_TYPE: MediaType? = MediaType.parse("application/json; charset=UTF-8")
        private val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
