/*
 * Maps the account-entry endpoints: requesting and checking phone codes, device activation, the
 * various login and register calls, phone binding, onboarding recommendations, a tracking flag and
 * session refresh. Each login and register method sends its own credential fields first, then
 * repeats one block of device fields (idfa, android_id, oaid, category, source and the like), and
 * each returns LoginLoginResponse. Form-encoded POSTs put every argument into the body. The GETs
 * and the update-track-flag POST carry their values in the URL query. Each method's return type
 * fixes its envelope as either EdithBaseResponse or JarvisBaseResponse.
 */
package com.lorvodex.net.gen.api

import com.lorvodex.net.gen.model.EdithBaseResponse
import com.lorvodex.net.gen.model.JarvisBaseResponse
import com.lorvodex.net.gen.model.JarvisGROWTHTrackFlag
import com.lorvodex.net.gen.model.JarvisOnboardingLoginRecommendTopicContent
import com.lorvodex.net.gen.model.JarvisOnboardingRecommendSocialV2Response
import com.lorvodex.net.gen.model.JarvisUserAuthorityRefreshSessionResult
import com.lorvodex.net.gen.model.LoginLoginResponse
import com.lorvodex.net.gen.model.LoginUserActivateResponse
import com.lorvodex.net.gen.model.LoginUserBoundInfoResponse
import com.lorvodex.net.gen.model.LoginV1CheckCodeResp
import com.lorvodex.net.gen.model.LoginV1VfcCodeResponse
import com.lorvodex.skynet.call.XYCall

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shared device block differs between methods. Among the login and register calls, channel is
 * sent only by MobTech, cmcc, cucc and register. The ctcc call sends gw_auth in that slot, and the
 * v4 social login omits ruleId. Activate drops ruleId, acct_group_id and source and adds
 * install_time, install_first_open, open_url and last_login_user_id. Form keys go out exactly as
 * the annotation strings are written, including camelCase "ruleId" beside snake_case names.
 * Renaming a Kotlin parameter therefore leaves the request unchanged, while editing an annotation
 * string changes it. With so many adjacent String parameters, named arguments avoid silent
 * mix-ups.
 */
interface GrowthApi {
    /**
     * 验证验证码
     */
    @GET("/api/sns/v1/system_service/check_code")
    fun apiSnsV1SystemServiceCheckCodeGet(@Query("phone") phone: String, @Query("zone") zone: String, @Query("code") code: String): XYCall<EdithBaseResponse<LoginV1CheckCodeResp>, LoginV1CheckCodeResp>

    /**
     * 获取埋点标记
     */
    @GET("/api/sns/v1/system_service/track_flag")
    fun apiSnsV1SystemServiceTrackFlagGet(): XYCall<JarvisBaseResponse<JarvisGROWTHTrackFlag>, JarvisGROWTHTrackFlag>

    /**
     * 更新埋点标记
     */
    @POST("/api/sns/v1/system_service/update_track_flag")
    fun apiSnsV1SystemServiceUpdateTrackFlagPost(@Query("flag") flag: String): XYCall<JarvisBaseResponse<Any>, Any>

    /**
     * 获取验证码
     */
    @GET("/api/sns/v1/system_service/vfc_code")
    fun apiSnsV1SystemServiceVfcCodeGet(@Query("phone") phone: String, @Query("zone") zone: String, @Query("type") type: String): XYCall<EdithBaseResponse<LoginV1VfcCodeResponse>, LoginV1VfcCodeResponse>

    /**
     * 用户信息激活
     */
    @FormUrlEncoded
    @POST("/api/sns/v1/user/activate")
    fun apiSnsV1UserActivatePost(@Field("idfa") idfa: String, @Field("idfv") idfv: String, @Field("android_id") androidId: String, @Field("channel") channel: String, @Field("pasteboard") pasteboard: String, @Field("category") category: String, @Field("oaid") oaid: String, @Field("android_version") androidVersion: String, @Field("mac") mac: String, @Field("gaid") gaid: String, @Field("attribution_id") attributionId: String, @Field("imei_encrypted") imeiEncrypted: String, @Field("install_time") installTime: String, @Field("install_first_open") installFirstOpen: Boolean, @Field("open_url") openUrl: String, @Field("after_register") afterRegister: Boolean, @Field("last_login_user_id") lastLoginUserId: String): XYCall<EdithBaseResponse<LoginUserActivateResponse>, LoginUserActivateResponse>

    /**
     * MobTech 登录
     */
    @FormUrlEncoded
    @POST("/api/sns/v1/user/login/mob_tech")
    fun apiSnsV1UserLoginMobTechPost(@Field("token") token: String, @Field("op_token") opToken: String, @Field("operator") operator: String, @Field("phone_operator") phoneOperator: String, @Field("md5") md5: String, @Field("idfa") idfa: String, @Field("idfv") idfv: String, @Field("android_id") androidId: String, @Field("channel") channel: String, @Field("gaid") gaid: String, @Field("oaid") oaid: String, @Field("pasteboard") pasteboard: String, @Field("category") category: String, @Field("android_version") androidVersion: String, @Field("mac") mac: String, @Field("attribution_id") attributionId: String, @Field("imei_encrypted") imeiEncrypted: String, @Field("ruleId") ruleId: Int, @Field("after_register") afterRegister: Boolean, @Field("acct_group_id") acctGroupId: String, @Field("source") source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse>

    /**
     * 完成绑定
     */
    @FormUrlEncoded
    @POST("/api/sns/v1/user/phone/bind/mob_tech")
    fun apiSnsV1UserPhoneBindMobTechPost(@Field("token") token: String, @Field("op_token") opToken: String, @Field("operator") operator: String, @Field("phone_operator") phoneOperator: String, @Field("md5") md5: String, @Field("unbind_other_account") unbindOtherAccount: String): XYCall<EdithBaseResponse<LoginUserBoundInfoResponse>, LoginUserBoundInfoResponse>

    /**
     * 用户社交推荐
     */
    @GET("/api/sns/v2/recommend/user/social")
    fun apiSnsV2RecommendUserSocialGet(@Query("type") type: String, @Query("use_contact") useContact: Int): XYCall<JarvisBaseResponse<JarvisOnboardingRecommendSocialV2Response>, JarvisOnboardingRecommendSocialV2Response>

    /**
     * 登录推荐兴趣标签
     */
    @GET("/api/sns/v3/tag/login_recommend")
    fun apiSnsV3TagLoginRecommendGet(@Query("source") source: Int, @Query("step") step: Int, @Query("gender") gender: String, @Query("age") age: String, @Query("generation") generation: String): XYCall<JarvisBaseResponse<JarvisOnboardingLoginRecommendTopicContent>, JarvisOnboardingLoginRecommendTopicContent>

    /**
     * cmcc 号码认证
     */
    @FormUrlEncoded
    @POST("/api/sns/v4/user/login/cmcc")
    fun apiSnsV4UserLoginCmccPost(@Field("token") token: String, @Field("idfa") idfa: String, @Field("idfv") idfv: String, @Field("android_id") androidId: String, @Field("channel") channel: String, @Field("gaid") gaid: String, @Field("oaid") oaid: String, @Field("pasteboard") pasteboard: String, @Field("category") category: String, @Field("android_version") androidVersion: String, @Field("mac") mac: String, @Field("attribution_id") attributionId: String, @Field("imei_encrypted") imeiEncrypted: String, @Field("ruleId") ruleId: Int, @Field("after_register") afterRegister: Boolean, @Field("acct_group_id") acctGroupId: String, @Field("source") source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse>

    /**
     * code 登录
     *
     * source 接口登录来源
     */
    @FormUrlEncoded
    @POST("/api/sns/v4/user/login/code")
    fun apiSnsV4UserLoginCodePost(@Field("mobile_token") mobileToken: String, @Field("zone") zone: String, @Field("phone") phone: String, @Field("idfa") idfa: String, @Field("idfv") idfv: String, @Field("android_id") androidId: String, @Field("gaid") gaid: String, @Field("oaid") oaid: String, @Field("pasteboard") pasteboard: String, @Field("category") category: String, @Field("android_version") androidVersion: String, @Field("mac") mac: String, @Field("attribution_id") attributionId: String, @Field("imei_encrypted") imeiEncrypted: String, @Field("ruleId") ruleId: Int, @Field("after_register") afterRegister: Boolean, @Field("acct_group_id") acctGroupId: String, @Field("source") source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse>

    /**
     * cucc 号码认证
     */
    @FormUrlEncoded
    @POST("/api/sns/v4/user/login/cucc")
    fun apiSnsV4UserLoginCuccPost(@Field("token") token: String, @Field("idfa") idfa: String, @Field("idfv") idfv: String, @Field("android_id") androidId: String, @Field("channel") channel: String, @Field("gaid") gaid: String, @Field("oaid") oaid: String, @Field("pasteboard") pasteboard: String, @Field("category") category: String, @Field("android_version") androidVersion: String, @Field("mac") mac: String, @Field("attribution_id") attributionId: String, @Field("imei_encrypted") imeiEncrypted: String, @Field("ruleId") ruleId: Int, @Field("after_register") afterRegister: Boolean, @Field("acct_group_id") acctGroupId: String, @Field("source") source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse>

    /**
     * 用户设备密码登录
     */
    @FormUrlEncoded
    @POST("/api/sns/v4/user/login/device_password")
    fun apiSnsV4UserLoginDevicePasswordPost(@Field("user_id") userId: String, @Field("device_password") devicePassword: String, @Field("idfa") idfa: String, @Field("idfv") idfv: String, @Field("android_id") androidId: String, @Field("gaid") gaid: String, @Field("oaid") oaid: String, @Field("pasteboard") pasteboard: String, @Field("category") category: String, @Field("android_version") androidVersion: String, @Field("mac") mac: String, @Field("attribution_id") attributionId: String, @Field("imei_encrypted") imeiEncrypted: String, @Field("ruleId") ruleId: Int, @Field("after_register") afterRegister: Boolean, @Field("acct_group_id") acctGroupId: String, @Field("source") source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse>

    /**
     * 手机号密码登录
     */
    @FormUrlEncoded
    @POST("/api/sns/v4/user/login/password")
    fun apiSnsV4UserLoginPasswordPost(@Field("password") password: String, @Field("zone") zone: String, @Field("phone") phone: String, @Field("idfa") idfa: String, @Field("idfv") idfv: String, @Field("android_id") androidId: String, @Field("gaid") gaid: String, @Field("oaid") oaid: String, @Field("pasteboard") pasteboard: String, @Field("category") category: String, @Field("android_version") androidVersion: String, @Field("mac") mac: String, @Field("attribution_id") attributionId: String, @Field("imei_encrypted") imeiEncrypted: String, @Field("ruleId") ruleId: Int, @Field("after_register") afterRegister: Boolean, @Field("acct_group_id") acctGroupId: String, @Field("source") source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse>

    /**
     * 社交账号登录接口
     *
     * 社交账号登录获取登录态
     */
    @FormUrlEncoded
    @POST("/api/sns/v4/user/login/social")
    fun apiSnsV4UserLoginSocialPost(@Field("token") token: String, @Field("nickname") nickname: String, @Field("type") type: String, @Field("idfa") idfa: String, @Field("idfv") idfv: String, @Field("android_id") androidId: String, @Field("gaid") gaid: String, @Field("oaid") oaid: String, @Field("pasteboard") pasteboard: String, @Field("category") category: String, @Field("android_version") androidVersion: String, @Field("mac") mac: String, @Field("attribution_id") attributionId: String, @Field("imei_encrypted") imeiEncrypted: String, @Field("after_register") afterRegister: Boolean, @Field("acct_group_id") acctGroupId: String, @Field("source") source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse>

    /**
     * sms 注册
     *
     * source 接口登录来源
     */
    @FormUrlEncoded
    @POST("/api/sns/v4/user/register")
    fun apiSnsV4UserRegisterPost(@Field("mobile_token") mobileToken: String, @Field("zone") zone: String, @Field("phone") phone: String, @Field("idfa") idfa: String, @Field("idfv") idfv: String, @Field("android_id") androidId: String, @Field("channel") channel: String, @Field("gaid") gaid: String, @Field("oaid") oaid: String, @Field("pasteboard") pasteboard: String, @Field("category") category: String, @Field("android_version") androidVersion: String, @Field("mac") mac: String, @Field("attribution_id") attributionId: String, @Field("imei_encrypted") imeiEncrypted: String, @Field("ruleId") ruleId: Int, @Field("after_register") afterRegister: Boolean, @Field("acct_group_id") acctGroupId: String, @Field("source") source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse>

    /**
     * ctcc 号码认证
     */
    @FormUrlEncoded
    @POST("/api/sns/v5/user/login/ctcc")
    fun apiSnsV5UserLoginCtccPost(@Field("token") token: String, @Field("idfa") idfa: String, @Field("idfv") idfv: String, @Field("android_id") androidId: String, @Field("gw_auth") gwAuth: String, @Field("gaid") gaid: String, @Field("oaid") oaid: String, @Field("pasteboard") pasteboard: String, @Field("category") category: String, @Field("android_version") androidVersion: String, @Field("mac") mac: String, @Field("attribution_id") attributionId: String, @Field("imei_encrypted") imeiEncrypted: String, @Field("ruleId") ruleId: Int, @Field("after_register") afterRegister: Boolean, @Field("acct_group_id") acctGroupId: String, @Field("source") source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse>

    /**
     * 通过授权登录
     */
    @FormUrlEncoded
    @POST("/api/sns/v5/user/login/social")
    fun apiSnsV5UserLoginSocialPost(@Field("token") token: String, @Field("openid") openid: String, @Field("code") code: String, @Field("type") type: String, @Field("last_login") lastLogin: String, @Field("idfa") idfa: String, @Field("idfv") idfv: String, @Field("android_id") androidId: String, @Field("gaid") gaid: String, @Field("oaid") oaid: String, @Field("pasteboard") pasteboard: String, @Field("category") category: String, @Field("android_version") androidVersion: String, @Field("mac") mac: String, @Field("attribution_id") attributionId: String, @Field("imei_encrypted") imeiEncrypted: String, @Field("ruleId") ruleId: Int, @Field("after_register") afterRegister: Boolean, @Field("acct_group_id") acctGroupId: String, @Field("source") source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse>

    /**
     * 刷新 session
     */
    @FormUrlEncoded
    @POST("/api/sns/v1/user/refresh_session")
    fun postRefreshSession(@Field("ruleId") ruleId: Int): XYCall<JarvisBaseResponse<JarvisUserAuthorityRefreshSessionResult>, JarvisUserAuthorityRefreshSessionResult>

}
