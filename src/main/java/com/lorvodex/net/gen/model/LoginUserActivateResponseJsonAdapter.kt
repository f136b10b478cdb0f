/*
 * Converts LoginUserActivateResponse to and from JSON with Moshi's streaming reader and writer,
 * handing each field to a delegate adapter obtained once from the Moshi instance. fromJson
 * collects values into locals and records in a bitmask which keys appeared. It then builds the
 * object through the class's synthetic defaults constructor, which is found by reflection and
 * cached. toJson writes the twelve keys in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class LoginUserActivateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginUserActivateResponse>() {
  /**
   * selectName returns a name's index in this list, so position i must match branch i in fromJson,
   * bit i of the mask and constructor parameter i.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("session", "secure_session",
      "userid", "user_token", "need_show_tag_guide", "register_time", "app_first_time",
      "last_login_type", "last_login_user", "after_register", "onboarding_flow",
      "after_register_strategy")

  /**
   * One String? delegate serves all seven string fields; the last argument is only the property
   * name Moshi reports if the adapter lookup fails.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "session")

  /**
   * javaObjectType requests java.lang.Boolean, so a JSON null reads as null instead of being
   * rejected as it would be for primitive boolean.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "needShowTagGuide")

  private val nullableLoginLastLoginUserAdapter: JsonAdapter<LoginLastLoginUser?> =
      moshi.adapter(LoginLastLoginUser::class.java, emptySet(), "lastLoginUser")

  /**
   * Types.arrayOf builds the array type of boxed Integer, matching Array<Int?> rather than
   * IntArray.
   */
  private val nullableArrayOfIntAdapter: JsonAdapter<Array<Int?>?> =
      moshi.adapter(Types.arrayOf(Int::class.javaObjectType), emptySet(), "onboardingFlow")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "afterRegisterStrategy")

  /**
   * Volatile so a constructor stored by one thread is visible to others; concurrent first calls
   * may each look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<LoginUserActivateResponse>? = null

  /**
   * Capacity 47 is the exact length of "GeneratedJsonAdapter(LoginUserActivateResponse)".
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("LoginUserActivateResponse").append(')') }

  override fun fromJson(reader: JsonReader): LoginUserActivateResponse {
    // Bit i is cleared when field i was read, so the default constructor keeps its value
    var mask0 = -1
    var session: String? = null
    var secureSession: String? = null
    var userid: String? = null
    var userToken: String? = null
    var needShowTagGuide: Boolean? = null
    var registerTime: String? = null
    var appFirstTime: String? = null
    var lastLoginType: String? = null
    var lastLoginUser: LoginLastLoginUser? = null
    var afterRegister: Boolean? = null
    var onboardingFlow: Array<Int?>? = null
    var afterRegisterStrategy: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          session = nullableStringAdapter.fromJson(reader)
          // Example: mask starts at -1 (all bits set); this clears bit 0, and reading userid too
          // leaves 0xfffffffa. A bit is cleared even when the JSON value was null, so an explicit
          // null is passed as is, matching the null default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          secureSession = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          userid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          userToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          needShowTagGuide = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          registerTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          appFirstTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          lastLoginType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          lastLoginUser = nullableLoginLastLoginUserAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          afterRegister = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          onboardingFlow = nullableArrayOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          afterRegisterStrategy = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The synthetic constructor takes the twelve properties, then an int mask and a
    // DefaultConstructorMarker; Kotlin substitutes the default for each parameter whose mask bit
    // is set. The lookup runs only while constructorRef is null.
    val localConstructor: Constructor<LoginUserActivateResponse> = this.constructorRef ?:
        LoginUserActivateResponse::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
        String::class.java, String::class.java, String::class.java,
        LoginLastLoginUser::class.java, Boolean::class.javaObjectType,
        Array<Int?>::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 fills the int slot and null the marker slot; an exception thrown inside the
    // constructor surfaces wrapped in InvocationTargetException.
    return localConstructor.newInstance(
        session,
        secureSession,
        userid,
        userToken,
        needShowTagGuide,
        registerTime,
        appFirstTime,
        lastLoginType,
        lastLoginUser,
        afterRegister,
        onboardingFlow,
        afterRegisterStrategy,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, `value`: LoginUserActivateResponse?) {
    // A null object is refused here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether null entries appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("session")
    nullableStringAdapter.toJson(writer, value.session)
    writer.name("secure_session")
    nullableStringAdapter.toJson(writer, value.secureSession)
    writer.name("userid")
    nullableStringAdapter.toJson(writer, value.userid)
    writer.name("user_token")
    nullableStringAdapter.toJson(writer, value.userToken)
    writer.name("need_show_tag_guide")
    nullableBooleanAdapter.toJson(writer, value.needShowTagGuide)
    writer.name("register_time")
    nullableStringAdapter.toJson(writer, value.registerTime)
    writer.name("app_first_time")
    nullableStringAdapter.toJson(writer, value.appFirstTime)
    writer.name("last_login_type")
    nullableStringAdapter.toJson(writer, value.lastLoginType)
    writer.name("last_login_user")
    nullableLoginLastLoginUserAdapter.toJson(writer, value.lastLoginUser)
    writer.name("after_register")
    nullableBooleanAdapter.toJson(writer, value.afterRegister)
    writer.name("onboarding_flow")
    nullableArrayOfIntAdapter.toJson(writer, value.onboardingFlow)
    writer.name("after_register_strategy")
    nullableIntAdapter.toJson(writer, value.afterRegisterStrategy)
    writer.endObject()
  }
}
