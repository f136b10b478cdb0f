package com.lorvodex.skynet.convert

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.lorvodex.skynet.convert.base.XYConverter
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset

/**
 * Writes the value as a JSON request body with an adapter fixed when the converter is made.
 */
class XYGsonRequestBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) : XYConverter<T, RequestBody> {
    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val jsonWriter = gson.newJsonWriter(OutputStreamWriter(buffer.outputStream(), UTF_8))
        adapter.write(jsonWriter, value)
        jsonWriter.close()
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
    }

    companion object {
        private val MEDIA_TYPE: MediaType? = MediaType.parse("application/json; charset=UTF-8")
        private val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
