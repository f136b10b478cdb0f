/*
 * Reads and writes JarvisCapaAuthoringDateRes as a JSON object holding three nested objects, each
 * handled by its own adapter obtained from Moshi once, at construction. fromJson records each key
 * it sees in mask0 and then calls the cached default-argument constructor, so absent keys get
 * their declared defaults. toJson always emits all three keys in the same order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisCapaAuthoringDateResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JarvisCapaAuthoringDateRes>() {
    /**
     * Positions 0, 1 and 2 here are the branch numbers in fromJson, so reordering these names
     * requires reordering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("task_level_info", "idea_user_info",
        "task_info")

    private val nullableJarvisCapaTaskLevelInfoAdapter: JsonAdapter<JarvisCapaTaskLevelInfo?> =
        moshi.adapter(JarvisCapaTaskLevelInfo::class.java, emptySet(), "taskLevelInfo")

    private val nullableJarvisCapaIdeaUserInfoAdapter: JsonAdapter<JarvisCapaIdeaUserInfo?> =
        moshi.adapter(JarvisCapaIdeaUserInfo::class.java, emptySet(), "ideaUserInfo")

    private val nullableJarvisCapaTaskInfoListAdapter: JsonAdapter<JarvisCapaTaskInfoList?> =
        moshi.adapter(JarvisCapaTaskInfoList::class.java, emptySet(), "taskInfo")

    /**
     * Filled lazily on the first fromJson call; volatile makes the cached constructor visible
     * across threads, and racing threads that both look it up only repeat the work.
     */
    @Volatile
    private var constructorRef: Constructor<JarvisCapaAuthoringDateRes>? = null

    /**
     * 48 matches the length of the result: 21 prefix characters, 26 for the class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("JarvisCapaAuthoringDateRes").append(')')
    }

    override fun fromJson(reader: JsonReader): JarvisCapaAuthoringDateRes {
        var taskLevelInfo: JarvisCapaTaskLevelInfo? = null
        var ideaUserInfo: JarvisCapaIdeaUserInfo? = null
        var taskInfo: JarvisCapaTaskInfoList? = null
        // Each read field clears its bit; set bits tell the synthetic constructor to use defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an unknown key yields -1 and is
            // skipped along with its value.
            when (reader.selectName(options)) {
                0 -> {
                    taskLevelInfo = nullableJarvisCapaTaskLevelInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    ideaUserInfo = nullableJarvisCapaIdeaUserInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    taskInfo = nullableJarvisCapaTaskInfoListAdapter.fromJson(reader)
                    // Example: a body holding only task_info clears bit 2, leaving mask0 at
                    // 0xfffffffb (-5), so the first two fields take their defaults.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor = this.constructorRef
            ?: JarvisCapaAuthoringDateRes::class.java.getDeclaredConstructor(
                JarvisCapaTaskLevelInfo::class.java, JarvisCapaIdeaUserInfo::class.java,
                JarvisCapaTaskInfoList::class.java, kotlin.Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }
        return localConstructor.newInstance(
            taskLevelInfo,
            ideaUserInfo,
            taskInfo,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: JarvisCapaAuthoringDateRes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written even when their values are null; the writer's serializeNulls
        // setting decides whether those pairs appear.
        writer.beginObject()
        writer.name("task_level_info")
        nullableJarvisCapaTaskLevelInfoAdapter.toJson(writer, value.taskLevelInfo)
        writer.name("idea_user_info")
        nullableJarvisCapaIdeaUserInfoAdapter.toJson(writer, value.ideaUserInfo)
        writer.name("task_info")
        nullableJarvisCapaTaskInfoListAdapter.toJson(writer, value.taskInfo)
        writer.endObject()
    }
}
