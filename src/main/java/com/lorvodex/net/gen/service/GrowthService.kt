/*
 * Wraps each GrowthApi endpoint in a method that gets the Retrofit interface from
 * RetrofitCallBridge, passes its arguments through unchanged and in the same order, and maps the
 * resulting XYCall down to the payload type. Endpoints reached through getEdithApi return an
 * EdithBaseResponse, which is judged by its success flag and code. Endpoints reached through
 * getJarvisApi return a JarvisBaseResponse, which is judged by result being zero or more. Every
 * mapping runs stripResponse first, so HTTP failures and missing bodies surface before the
 * envelope is checked; after that, a rejected envelope raises ServerError and absent data raises
 * NullBodyException. The class keeps no state, so its methods can be called in any order.
 */
package com.lorvodex.net.gen.service

import com.lorvodex.net.gen.RetrofitCallBridge
import com.lorvodex.net.gen.api.GrowthApi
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
import com.lorvodex.skynet.base.XhsResponse
import com.lorvodex.skynet.call.XYCall
import com.lorvodex.skynet.error.NullBodyException
import com.lorvodex.skynet.utils.ServerError
import retrofit2.HttpException
import retrofit2.Response

/**
 * Holds no fields, so any number of instances behave alike; the Retrofit proxy is requested from
 * RetrofitCallBridge on every call.
 */
class GrowthService {
    /**
     * Sends phone, zone and code through the Edith interface and yields LoginV1CheckCodeResp;
     * every Edith-envelope method below maps its response the same way described here.
     */
    fun apiSnsV1SystemServiceCheckCodeGet(phone: String, zone: String, code: String): XYCall<EdithBaseResponse<LoginV1CheckCodeResp>, LoginV1CheckCodeResp> {
        return RetrofitCallBridge.getEdithApi(GrowthApi::class.java).apiSnsV1SystemServiceCheckCodeGet(phone, zone, code).mapToData {
            // Here it is the Retrofit Response carrying the envelope, and stripResponse rejects
            // non-2xx statuses and empty bodies before any envelope field is read, so baseResponse
            // is never null on the next line.
            val baseResponse = it.stripResponse()
            // Edith envelopes are judged only by the success flag; code is not consulted on this
            // branch, so a true flag yields data whatever code says.
            if (baseResponse.success) {
                 // Even when success is true, a null data field fails, so callers of these methods
                 // never receive a null payload.
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                // ServerError gets the envelope's code and msg plus the raw response wrapped in
                // XhsResponse; for example, HTTP 200 with success false and code 1 surfaces as
                // ServerError with code 1 rather than as HttpException.
                throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * Reads the track flag through the Jarvis interface; every Jarvis-envelope method below maps
     * its response the same way described here.
     */
    fun apiSnsV1SystemServiceTrackFlagGet(): XYCall<JarvisBaseResponse<JarvisGROWTHTrackFlag>, JarvisGROWTHTrackFlag> {
        return RetrofitCallBridge.getJarvisApi(GrowthApi::class.java).apiSnsV1SystemServiceTrackFlagGet().mapToData {
            val baseResponse = it.stripResponse()
            // Jarvis envelopes use a numeric result instead of a success flag: zero or any
            // positive value counts as success, so result 0 returns data while result -1 takes the
            // else branch.
            if (baseResponse.result >= 0) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                // The result value that failed the check becomes the ServerError code, for example
                // -1 above, together with msg and the raw response.
                throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * Posts flag and returns whatever data the Jarvis envelope carries, typed as Any, under the
     * same result-based checks as the track flag read.
     */
    fun apiSnsV1SystemServiceUpdateTrackFlagPost(flag: String): XYCall<JarvisBaseResponse<Any>, Any> {
        return RetrofitCallBridge.getJarvisApi(GrowthApi::class.java).apiSnsV1SystemServiceUpdateTrackFlagPost(flag).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.result >= 0) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * Sends phone, zone and type to the vfc-code endpoint unchanged, and the Edith success and
     * code mapping decides between LoginV1VfcCodeResponse and an exception.
     */
    fun apiSnsV1SystemServiceVfcCodeGet(phone: String, zone: String, type: String): XYCall<EdithBaseResponse<LoginV1VfcCodeResponse>, LoginV1VfcCodeResponse> {
        return RetrofitCallBridge.getEdithApi(GrowthApi::class.java).apiSnsV1SystemServiceVfcCodeGet(phone, zone, type).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.success) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * Forwards seventeen values positionally, two of them Boolean; because most are plain Strings,
     * swapping two adjacent ones would still compile, so edits must keep this call and the
     * GrowthApi signature aligned.
     */
    fun apiSnsV1UserActivatePost(idfa: String, idfv: String, androidId: String, channel: String, pasteboard: String, category: String, oaid: String, androidVersion: String, mac: String, gaid: String, attributionId: String, imeiEncrypted: String, installTime: String, installFirstOpen: Boolean, openUrl: String, afterRegister: Boolean, lastLoginUserId: String): XYCall<EdithBaseResponse<LoginUserActivateResponse>, LoginUserActivateResponse> {
        return RetrofitCallBridge.getEdithApi(GrowthApi::class.java).apiSnsV1UserActivatePost(idfa, idfv, androidId, channel, pasteboard, category, oaid, androidVersion, mac, gaid, attributionId, imeiEncrypted, installTime, installFirstOpen, openUrl, afterRegister, lastLoginUserId).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.success) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * Forwards 21 arguments positionally, with ruleId the only Int and afterRegister the only
     * Boolean, and yields LoginLoginResponse like the other login methods here.
     */
    fun apiSnsV1UserLoginMobTechPost(token: String, opToken: String, operator: String, phoneOperator: String, md5: String, idfa: String, idfv: String, androidId: String, channel: String, gaid: String, oaid: String, pasteboard: String, category: String, androidVersion: String, mac: String, attributionId: String, imeiEncrypted: String, ruleId: Int, afterRegister: Boolean, acctGroupId: String, source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse> {
        return RetrofitCallBridge.getEdithApi(GrowthApi::class.java).apiSnsV1UserLoginMobTechPost(token, opToken, operator, phoneOperator, md5, idfa, idfv, androidId, channel, gaid, oaid, pasteboard, category, androidVersion, mac, attributionId, imeiEncrypted, ruleId, afterRegister, acctGroupId, source).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.success) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * Takes the same token, opToken, operator, phoneOperator and md5 inputs as the login above,
     * plus unbindOtherAccount, which is a String and not a Boolean; yields
     * LoginUserBoundInfoResponse.
     */
    fun apiSnsV1UserPhoneBindMobTechPost(token: String, opToken: String, operator: String, phoneOperator: String, md5: String, unbindOtherAccount: String): XYCall<EdithBaseResponse<LoginUserBoundInfoResponse>, LoginUserBoundInfoResponse> {
        return RetrofitCallBridge.getEdithApi(GrowthApi::class.java).apiSnsV1UserPhoneBindMobTechPost(token, opToken, operator, phoneOperator, md5, unbindOtherAccount).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.success) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * useContact is an Int forwarded as given; the reply goes through the Jarvis result check, so
     * only a negative result raises ServerError.
     */
    fun apiSnsV2RecommendUserSocialGet(type: String, useContact: Int): XYCall<JarvisBaseResponse<JarvisOnboardingRecommendSocialV2Response>, JarvisOnboardingRecommendSocialV2Response> {
        return RetrofitCallBridge.getJarvisApi(GrowthApi::class.java).apiSnsV2RecommendUserSocialGet(type, useContact).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.result >= 0) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * source and step are Ints, while gender, age and generation are Strings; all five reach the
     * Jarvis endpoint untouched, and the topic content comes back through the result check.
     */
    fun apiSnsV3TagLoginRecommendGet(source: Int, step: Int, gender: String, age: String, generation: String): XYCall<JarvisBaseResponse<JarvisOnboardingLoginRecommendTopicContent>, JarvisOnboardingLoginRecommendTopicContent> {
        return RetrofitCallBridge.getJarvisApi(GrowthApi::class.java).apiSnsV3TagLoginRecommendGet(source, step, gender, age, generation).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.result >= 0) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * Passes token, then device fields with channel among them, and ends with ruleId,
     * afterRegister, acctGroupId and source; the Edith checks map the response to
     * LoginLoginResponse.
     */
    fun apiSnsV4UserLoginCmccPost(token: String, idfa: String, idfv: String, androidId: String, channel: String, gaid: String, oaid: String, pasteboard: String, category: String, androidVersion: String, mac: String, attributionId: String, imeiEncrypted: String, ruleId: Int, afterRegister: Boolean, acctGroupId: String, source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse> {
        return RetrofitCallBridge.getEdithApi(GrowthApi::class.java).apiSnsV4UserLoginCmccPost(token, idfa, idfv, androidId, channel, gaid, oaid, pasteboard, category, androidVersion, mac, attributionId, imeiEncrypted, ruleId, afterRegister, acctGroupId, source).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.success) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * Unlike the token-based logins, this one takes mobileToken, zone and phone and sends no
     * channel; the remaining device fields follow in the order shown.
     */
    fun apiSnsV4UserLoginCodePost(mobileToken: String, zone: String, phone: String, idfa: String, idfv: String, androidId: String, gaid: String, oaid: String, pasteboard: String, category: String, androidVersion: String, mac: String, attributionId: String, imeiEncrypted: String, ruleId: Int, afterRegister: Boolean, acctGroupId: String, source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse> {
        return RetrofitCallBridge.getEdithApi(GrowthApi::class.java).apiSnsV4UserLoginCodePost(mobileToken, zone, phone, idfa, idfv, androidId, gaid, oaid, pasteboard, category, androidVersion, mac, attributionId, imeiEncrypted, ruleId, afterRegister, acctGroupId, source).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.success) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * Has the same argument list and order as the Cmcc login; only the GrowthApi method called
     * differs.
     */
    fun apiSnsV4UserLoginCuccPost(token: String, idfa: String, idfv: String, androidId: String, channel: String, gaid: String, oaid: String, pasteboard: String, category: String, androidVersion: String, mac: String, attributionId: String, imeiEncrypted: String, ruleId: Int, afterRegister: Boolean, acctGroupId: String, source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse> {
        return RetrofitCallBridge.getEdithApi(GrowthApi::class.java).apiSnsV4UserLoginCuccPost(token, idfa, idfv, androidId, channel, gaid, oaid, pasteboard, category, androidVersion, mac, attributionId, imeiEncrypted, ruleId, afterRegister, acctGroupId, source).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.success) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * userId and devicePassword take the place of the phone inputs, and, as in the code login, no
     * channel is sent.
     */
    fun apiSnsV4UserLoginDevicePasswordPost(userId: String, devicePassword: String, idfa: String, idfv: String, androidId: String, gaid: String, oaid: String, pasteboard: String, category: String, androidVersion: String, mac: String, attributionId: String, imeiEncrypted: String, ruleId: Int, afterRegister: Boolean, acctGroupId: String, source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse> {
        return RetrofitCallBridge.getEdithApi(GrowthApi::class.java).apiSnsV4UserLoginDevicePasswordPost(userId, devicePassword, idfa, idfv, androidId, gaid, oaid, pasteboard, category, androidVersion, mac, attributionId, imeiEncrypted, ruleId, afterRegister, acctGroupId, source).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.success) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * Matches the code login argument for argument, except that password takes the place of
     * mobileToken.
     */
    fun apiSnsV4UserLoginPasswordPost(password: String, zone: String, phone: String, idfa: String, idfv: String, androidId: String, gaid: String, oaid: String, pasteboard: String, category: String, androidVersion: String, mac: String, attributionId: String, imeiEncrypted: String, ruleId: Int, afterRegister: Boolean, acctGroupId: String, source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse> {
        return RetrofitCallBridge.getEdithApi(GrowthApi::class.java).apiSnsV4UserLoginPasswordPost(password, zone, phone, idfa, idfv, androidId, gaid, oaid, pasteboard, category, androidVersion, mac, attributionId, imeiEncrypted, ruleId, afterRegister, acctGroupId, source).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.success) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * Of the login methods, this is the only one without ruleId; it sends token, nickname and type
     * ahead of the device fields.
     */
    fun apiSnsV4UserLoginSocialPost(token: String, nickname: String, type: String, idfa: String, idfv: String, androidId: String, gaid: String, oaid: String, pasteboard: String, category: String, androidVersion: String, mac: String, attributionId: String, imeiEncrypted: String, afterRegister: Boolean, acctGroupId: String, source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse> {
        return RetrofitCallBridge.getEdithApi(GrowthApi::class.java).apiSnsV4UserLoginSocialPost(token, nickname, type, idfa, idfv, androidId, gaid, oaid, pasteboard, category, androidVersion, mac, attributionId, imeiEncrypted, afterRegister, acctGroupId, source).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.success) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * Takes the code login's inputs plus channel after androidId, and returns the same
     * LoginLoginResponse as the logins.
     */
    fun apiSnsV4UserRegisterPost(mobileToken: String, zone: String, phone: String, idfa: String, idfv: String, androidId: String, channel: String, gaid: String, oaid: String, pasteboard: String, category: String, androidVersion: String, mac: String, attributionId: String, imeiEncrypted: String, ruleId: Int, afterRegister: Boolean, acctGroupId: String, source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse> {
        return RetrofitCallBridge.getEdithApi(GrowthApi::class.java).apiSnsV4UserRegisterPost(mobileToken, zone, phone, idfa, idfv, androidId, channel, gaid, oaid, pasteboard, category, androidVersion, mac, attributionId, imeiEncrypted, ruleId, afterRegister, acctGroupId, source).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.success) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * gwAuth sits in the slot where the Cmcc and Cucc logins pass channel; both are Strings, so a
     * swapped argument would compile without warning.
     */
    fun apiSnsV5UserLoginCtccPost(token: String, idfa: String, idfv: String, androidId: String, gwAuth: String, gaid: String, oaid: String, pasteboard: String, category: String, androidVersion: String, mac: String, attributionId: String, imeiEncrypted: String, ruleId: Int, afterRegister: Boolean, acctGroupId: String, source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse> {
        return RetrofitCallBridge.getEdithApi(GrowthApi::class.java).apiSnsV5UserLoginCtccPost(token, idfa, idfv, androidId, gwAuth, gaid, oaid, pasteboard, category, androidVersion, mac, attributionId, imeiEncrypted, ruleId, afterRegister, acctGroupId, source).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.success) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * Adds openid, code and lastLogin to token and type, takes no nickname, and includes ruleId,
     * which the V4 social login does not take.
     */
    fun apiSnsV5UserLoginSocialPost(token: String, openid: String, code: String, type: String, lastLogin: String, idfa: String, idfv: String, androidId: String, gaid: String, oaid: String, pasteboard: String, category: String, androidVersion: String, mac: String, attributionId: String, imeiEncrypted: String, ruleId: Int, afterRegister: Boolean, acctGroupId: String, source: String): XYCall<EdithBaseResponse<LoginLoginResponse>, LoginLoginResponse> {
        return RetrofitCallBridge.getEdithApi(GrowthApi::class.java).apiSnsV5UserLoginSocialPost(token, openid, code, type, lastLogin, idfa, idfv, androidId, gaid, oaid, pasteboard, category, androidVersion, mac, attributionId, imeiEncrypted, ruleId, afterRegister, acctGroupId, source).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.success) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    /**
     * Takes only ruleId and uses the Jarvis mapping, so a result of 0 or more yields
     * JarvisUserAuthorityRefreshSessionResult and a negative result raises ServerError.
     */
    fun postRefreshSession(ruleId: Int): XYCall<JarvisBaseResponse<JarvisUserAuthorityRefreshSessionResult>, JarvisUserAuthorityRefreshSessionResult> {
        return RetrofitCallBridge.getJarvisApi(GrowthApi::class.java).postRefreshSession(ruleId).mapToData {
            val baseResponse = it.stripResponse()
            if (baseResponse.result >= 0) {
                 baseResponse.data ?: throw NullBodyException("data is null")
            } else {
                throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(it.raw()))
            }
        }
    }

    // Returns the body of a successful HTTP response, failing on HTTP errors or an empty body.
    private fun <T> Response<T>.stripResponse(): T {
        // isSuccessful is Retrofit's 2xx test, so a 401 or 500 throws HttpException here before
        // any envelope is read; server-level errors and envelope errors therefore surface as
        // different exception types.
        if (!isSuccessful) {
            throw HttpException(this)
        }
        // A 2xx response with no body, such as a 204, raises NullBodyException, the same type used
        // for missing envelope data but with a different message.
        return body() ?: throw NullBodyException("http response body is null")
    }

}
