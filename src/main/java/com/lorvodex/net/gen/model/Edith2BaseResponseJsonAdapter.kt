/*
 * Decodes and encodes the generic response envelope. The payload adapter is resolved from the type
 * argument given at construction. fromJson treats code, success and data as required and rejects
 * JSON null for them. msg is optional, so a one-bit presence mask is kept for it and the object is
 * built through the reflective defaults constructor. toJson writes all four keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

/**
 * types carries the concrete type arguments of Edith2BaseResponse; only types[0], the type of T,
 * is used.
 */
class Edith2BaseResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
	JsonAdapter<Edith2BaseResponse<T>>() {
	private val options: JsonReader.Options = JsonReader.Options.of("code", "success", "msg",
			"data")


	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")


	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
			emptySet(), "success")


	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "msg")


	private val tNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0],
			emptySet(), "data")

	@Volatile
	private var constructorRef: Constructor<Edith2BaseResponse<T>>? = null

	override fun toString(): String = buildString(40) {
		append("GeneratedJsonAdapter(").append("Edith2BaseResponse").append(')') }

	@Suppress("UNCHECKED_CAST")
	override fun fromJson(reader: JsonReader): Edith2BaseResponse<T> {
		var code: Int? = null
		var success: Boolean? = null
		var msg: String? = null
		var data: T? = null
		// Only msg has a default, so only bit 2 is ever cleared. For example, if msg is present,
		// the mask becomes -1 and 0xfffffffb, which is -5, and the parsed value is kept. If msg is
		// absent, the mask stays -1 and the constructor applies msg's default of null.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
							reader)
				}
				1 -> {
					success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
							"success", reader)
				}
				2 -> {
					msg = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				3 -> {
					// A null payload is rejected even if T itself is a nullable type.
					data = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data",
							"data", reader)
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Because T is erased, the constructor is looked up with Any for data, and code and
		// success use primitive types. The resulting unchecked cast is why the method suppresses
		// UNCHECKED_CAST.
		val localConstructor = constructorRef ?: (Edith2BaseResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<Edith2BaseResponse<T>>).also {
			constructorRef = it
		}
		// Missing required keys are reported in argument order: code first, then success, then
		// data.
		val _result = localConstructor.newInstance(
			code ?: throw Util.missingProperty("code", "code", reader),
			success ?: throw Util.missingProperty("success", "success", reader),
			msg,
			data ?: throw Util.missingProperty("data", "data", reader),
			mask0,
			null
		)
		return _result
	}

	/**
	 * msg is passed even when null; the nullable adapter decides how that null is written.
	 */
	override fun toJson(writer: JsonWriter, value_: Edith2BaseResponse<T>?) {
		if (value_ == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("code")
		intAdapter.toJson(writer, value_.code)
		writer.name("success")
		booleanAdapter.toJson(writer, value_.success)
		writer.name("msg")
		nullableStringAdapter.toJson(writer, value_.msg)
		writer.name("data")
		tNullableAnyAdapter.toJson(writer, value_.data)
		writer.endObject()
	}
}
