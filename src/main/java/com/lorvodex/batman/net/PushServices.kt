/*
 * Retrofit declarations for the push backend's endpoints: clearing the app badge, reporting
 * feedback on a received push, registering a device with its push tokens, and revoking a device.
 * Every method returns an RxJava Observable of CommonResultBean, so no request is made until a
 * caller subscribes. The form-encoded methods send their values in the request body, while revoke
 * sends them as query parameters of a DELETE.
 */
package com.lorvodex.batman.net

import com.lorvodex.batman.bean.CommonResultBean
import io.reactivex.Observable
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface PushServices {
    /**
     * Takes no parameters, so the request carries nothing beyond what the shared client adds.
     */
    @POST("/api/push/badge/clear")
    fun cleanBadge(): Observable<CommonResultBean>

    @FormUrlEncoded
    @POST("/api/sns/v1/feedback/client")
    fun pushFeedBack(@Field("event_id") eventId: String,
                     @Field("user_id") userId: String,
                     @Field("project_id") projectId: String,
                     @Field("device_id") deviceId: String,
                     @Field("call_back_type") callbackType: Long,
                     @Field("call_back_at") callbackAt: Long,
                     @Field("device_callback_id") deviceCallbackId: String?,
                     @Field("token") token: String?,
                     @Field("token_type") tokenType: Int,
                     @Field("result") result: Boolean?,
                     @Field("failed_reason") failedReason: String?,
                     @Field("call_back_response") callbackResponse: String,
                     @Field("extra") extra: JSONObject?): Observable<CommonResultBean>

    /**
     * The tokens array is sent as one field holding the JSON text of the array.
     */
    @FormUrlEncoded
    @POST("/api/sns/v2/device/register")
    fun registerDeviceForPushV2(@Field("project_id") projectId: String,
                       @Field("user_id") userId: String,
                       @Field("device_id") deviceId: String,
                       @Field("device_type") deviceType: String,
                       @Field("device_plat_type") devicePlatType: String,
                       @Field("device_info") deviceInfo: String,
                       @Field("build") build: String,
                       @Field("tokens") pushTokenInfos: JSONArray,
                       @Field("timestamp") timestamp: Long): Observable<CommonResultBean>

    /**
     * Uses query parameters because the DELETE carries no form body.
     */
    @DELETE("/api/sns/v1/device/revoke")
    fun unregisterDeviceForPush(@Query("project_id") projectId: String,
                       @Query("user_id") userId: String,
                       @Query("device_id") deviceId: String,
                       @Query("timestamp") timestamp: Long): Observable<CommonResultBean>
}
