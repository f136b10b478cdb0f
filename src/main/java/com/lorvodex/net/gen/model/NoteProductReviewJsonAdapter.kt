/*
 * Converts NoteProductReview objects to and from JSON objects whose ten keys are listed in
 * options. fromJson reads keys in any order and records which ones appeared in mask0, one bit per
 * key. It then builds the object through the class's reflective constructor that takes defaults,
 * so a key that never appeared gets the Kotlin default value. toJson writes every property back
 * under its snake_case key, with nulls handled by the writer. The reflective constructor is looked
 * up once and cached in constructorRef, which every later fromJson call reuses.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("unused")
public class NoteProductReviewJsonAdapter(moshi: Moshi) : JsonAdapter<NoteProductReview>() {
  /**
   * selectName returns the index of a key in this list, so the order here must match the cases in
   * fromJson and the bit numbers in mask0; for example, "rating" is index 5 and bit 0x20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "item_id",
      "main_item_id", "package_id", "image", "rating", "rating_desc", "rating_icons",
      "selected_desc", "link")

  /**
   * One nullable adapter is shared by the eight String properties, so an explicit JSON null is
   * stored as null rather than causing an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * The boxed Int type lets a JSON null for rating become a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rating")

  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "ratingIcons")

  /**
   * The constructor is looked up lazily and cached; if two threads race, each finds the same
   * constructor, so either write leaves a usable value.
   */
  @Volatile
  private var constructorRef: Constructor<NoteProductReview>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NoteProductReview)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): NoteProductReview? {
    var title: String? = null
    var itemId: String? = null
    var mainItemId: String? = null
    var packageId: String? = null
    var image: String? = null
    var rating: Int? = null
    var ratingDesc: String? = null
    var ratingIcons: Array<String>? = null
    var selectedDesc: String? = null
    var link: String? = null
    // All bits start set, meaning "use the default"; each key that is read clears its bit. For
    // example, JSON with only title and rating clears 0x1 and 0x20, giving 0xFFFFFFDE, so the
    // other eight parameters take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is null, so an explicit null replaces any
          // default value.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          itemId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          mainItemId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          packageId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          rating = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          ratingDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          ratingIcons = nullableArrayOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          selectedDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so that the reader stays aligned on the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The signature is the ten property types followed by an int mask and the default-constructor
    // marker, which is the form Kotlin uses for a constructor with default arguments.
    val constructorRef =
        this.constructorRef
            ?: NoteProductReview::class.java.getDeclaredConstructor(String::class.java,
	            String::class.java, String::class.java, String::class.java, String::class.java,
	            Int::class.javaObjectType, String::class.java, Array<String>::class.java,
	            String::class.java, String::class.java, Int::class.javaPrimitiveType,
	            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
	    }
    // The arguments are passed in declaration order, then the mask and a null marker.
    return constructorRef.newInstance(
	    title, 
	    itemId, 
	    mainItemId, 
	    packageId, 
	    image, 
	    rating, 
	    ratingDesc, 
	    ratingIcons, 
	    selectedDesc, 
	    link, 
	    mask0, 
	    null
	    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: NoteProductReview?) {
    // A null value is refused here; callers that need to write null should wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("item_id")
    nullableStringAdapter.toJson(writer, value_.itemId)

    writer.name("main_item_id")
    nullableStringAdapter.toJson(writer, value_.mainItemId)

    writer.name("package_id")
    nullableStringAdapter.toJson(writer, value_.packageId)

    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)

    writer.name("rating")
    nullableIntAdapter.toJson(writer, value_.rating)

    writer.name("rating_desc")
    nullableStringAdapter.toJson(writer, value_.ratingDesc)

    writer.name("rating_icons")
    nullableArrayOfStringAdapter.toJson(writer, value_.ratingIcons)

    writer.name("selected_desc")
    nullableStringAdapter.toJson(writer, value_.selectedDesc)

    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)

    writer.endObject()
  }
}
