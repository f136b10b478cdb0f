/*
 * Wraps each CapaApi endpoint in a call that yields only the payload object and turns every other
 * outcome into an exception. Every method gets its Retrofit interface from RetrofitCallBridge,
 * through getEdithApi or getJarvisApi, passes its arguments straight to the matching CapaApi
 * method, and maps the result with mapToData. The mapping lambda first runs the Retrofit Response
 * through stripResponse, which rejects non-2xx statuses and missing bodies. It then checks the
 * server envelope: Edith2BaseResponse by its success flag, and JarvisBaseResponse by result being
 * zero or above. A passing envelope yields its data, or NullBodyException if data is absent; a
 * failing one throws ServerError with the envelope's code or result, its msg and the raw HTTP
 * response. The class keeps no state, so its calls need no particular order.
 */
package com.lorvodex.net.gen.service

import com.lorvodex.net.gen.RetrofitCallBridge
import com.lorvodex.net.gen.api.CapaApi
import com.lorvodex.net.gen.model.Edith2AIDetectResponse
import com.lorvodex.net.gen.model.Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody
import com.lorvodex.net.gen.model.Edith2ApiMediaV1MediaAiPassersegPostRequestBody
import com.lorvodex.net.gen.model.Edith2ApiSnsInspirationEffectCvPostRequestBody
import com.lorvodex.net.gen.model.Edith2ApiSnsInspirationGenerateCvPostRequestBody
import com.lorvodex.net.gen.model.Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody
import com.lorvodex.net.gen.model.Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody
import com.lorvodex.net.gen.model.Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody
import com.lorvodex.net.gen.model.Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody
import com.lorvodex.net.gen.model.Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody
import com.lorvodex.net.gen.model.Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody
import com.lorvodex.net.gen.model.Edith2ApiSnsV1VideoTemplateUserResumePostRequestBody
import com.lorvodex.net.gen.model.Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody
import com.lorvodex.net.gen.model.Edith2ApiUploaderCloudobjectexistPostRequestBody
import com.lorvodex.net.gen.model.Edith2BaseResponse
import com.lorvodex.net.gen.model.Edith2BatchSpecialEffectResponse
import com.lorvodex.net.gen.model.Edith2ConfiglistAsidesRes
import com.lorvodex.net.gen.model.Edith2ConfiglistBatchAdjustsRes
import com.lorvodex.net.gen.model.Edith2ConfiglistCapaConfigList
import com.lorvodex.net.gen.model.Edith2ConfiglistEffectCvRes
import com.lorvodex.net.gen.model.Edith2ConfiglistGenerateCvRes
import com.lorvodex.net.gen.model.Edith2ConfiglistGuideMessageRes
import com.lorvodex.net.gen.model.Edith2ConfiglistImageTemplateIsRecentPublishRes
import com.lorvodex.net.gen.model.Edith2ConfiglistOnlineAdjustsRes
import com.lorvodex.net.gen.model.Edith2ConfiglistPhotoAlbumsRes
import com.lorvodex.net.gen.model.Edith2ConfiglistRecommendImageTemplateRes
import com.lorvodex.net.gen.model.Edith2ConfiglistSuggestTopicsRes
import com.lorvodex.net.gen.model.Edith2ConfiglistTabGuideListRes
import com.lorvodex.net.gen.model.Edith2ConfiglistTemplateBannerRes
import com.lorvodex.net.gen.model.Edith2ConfiglistTextStyleTemplatesRes
import com.lorvodex.net.gen.model.Edith2ConfiglistTransitionsIdRes
import com.lorvodex.net.gen.model.Edith2ConfiglistUserResumeRes
import com.lorvodex.net.gen.model.Edith2ConfiglistnotExistFileIds
import com.lorvodex.net.gen.model.Edith2FootprintingResponse
import com.lorvodex.net.gen.model.Edith2ImageTemplateByIdResp
import com.lorvodex.net.gen.model.Edith2ImageTemplateCategoryResp
import com.lorvodex.net.gen.model.Edith2ImageTemplatesResp
import com.lorvodex.net.gen.model.Edith2MainObjectSegAiMainobjectsegMainobjectsegRes
import com.lorvodex.net.gen.model.Edith2MediaAiPhoto3dResponse
import com.lorvodex.net.gen.model.Edith2PasserMediaAiPassersegRes
import com.lorvodex.net.gen.model.Edith2RecommendRes
import com.lorvodex.net.gen.model.Edith2SingleSpecialEffectResponse
import com.lorvodex.net.gen.model.Edith2SingleVideoAnimationResponse
import com.lorvodex.net.gen.model.Edith2SpecialEffectOfCategory
import com.lorvodex.net.gen.model.Edith2StickerAnimationOfCategoryResponse
import com.lorvodex.net.gen.model.Edith2StickerAnimationResponse
import com.lorvodex.net.gen.model.Edith2SuggestOvertTopicRequest
import com.lorvodex.net.gen.model.Edith2SuggestOvertTopicResponse
import com.lorvodex.net.gen.model.Edith2TextAnimationOfCategoryResponse
import com.lorvodex.net.gen.model.Edith2TextAnimationResponse
import com.lorvodex.net.gen.model.Edith2TextAnimationsResponse
import com.lorvodex.net.gen.model.Edith2TransitionCategoryInfoRes
import com.lorvodex.net.gen.model.Edith2VideoAnimations
import com.lorvodex.net.gen.model.Edith2userImageTemplateResp
import com.lorvodex.net.gen.model.JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody
import com.lorvodex.net.gen.model.JarvisBaseResponse
import com.lorvodex.net.gen.model.JarvisBatchGetGoodsInfoRequest
import com.lorvodex.net.gen.model.JarvisBatchGetLabelInfoRequest
import com.lorvodex.net.gen.model.JarvisCapaAuthoringDateRes
import com.lorvodex.net.gen.model.JarvisCapaBatchGetGoodsInfoResponse
import com.lorvodex.net.gen.model.JarvisCapaBatchGetLabelInfoResponse
import com.lorvodex.net.gen.model.JarvisCapaCapaBusinessConfig
import com.lorvodex.net.gen.model.JarvisCapaCapaCommonConfig
import com.lorvodex.net.gen.model.JarvisCapaGenerateOneKeyStyleRequest
import com.lorvodex.net.gen.model.JarvisCapaGenerateOneKeyStyleResponse
import com.lorvodex.net.gen.model.JarvisCapaGetFontStylesResponse
import com.lorvodex.net.gen.model.JarvisCapaGetTitleFontTemplatesResponse
import com.lorvodex.net.gen.model.JarvisCapaMediaTitleFontDto
import com.lorvodex.net.gen.model.JarvisCapaMediaToolConfig
import com.lorvodex.net.gen.model.JarvisCapaMediaVideoFontDto
import com.lorvodex.net.gen.model.JarvisCapaPageSuggestRes
import com.lorvodex.net.gen.model.JarvisCapaPhotoAlbums
import com.lorvodex.net.gen.model.JarvisCapaTemplateRes
import com.lorvodex.net.gen.model.JarvisChangeClientShowReviewStatusResponse
import com.lorvodex.net.gen.model.JarvisMediaCoverCalculateResponse
import com.lorvodex.net.gen.model.JarvisOnlineTemplateTagListModel
import com.lorvodex.net.gen.model.JarvisOnlineTransitionListModel
import com.lorvodex.net.gen.model.JarvisPageLableCategoryRes
import com.lorvodex.net.gen.model.JarvisPageSearchRes
import com.lorvodex.net.gen.model.JarvisReviewTabs
import com.lorvodex.net.gen.model.JarvisUseruserTaxonomy
import com.lorvodex.net.gen.model.JarvisVideoTemplateBannerModel
import com.lorvodex.skynet.base.XhsResponse
import com.lorvodex.skynet.call.XYCall
import com.lorvodex.skynet.error.NullBodyException
import com.lorvodex.skynet.utils.ServerError

import java.math.BigDecimal

import retrofit2.HttpException
import retrofit2.Response

/**
 * The class declares no fields, and each method builds its own call from a RetrofitCallBridge
 * lookup, so separate instances behave alike. In every XYCall the second type argument is the
 * payload type that mapToData yields, and the first is the envelope type that the CapaApi method
 * is declared to return.
 */
class CapaService {

    /**
     * 根据key查询后端配置
     *
     * @param config String
     */
    fun apiCapaConfiglistGet(config: String): XYCall<Edith2BaseResponse<Edith2ConfiglistCapaConfigList>, Edith2ConfiglistCapaConfigList> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiCapaConfiglistGet(config).mapToData { response ->
        val baseResponse = stripResponse(response)
        // Only the Edith2BaseResponse success flag decides the branch. The HTTP status was already
        // checked in stripResponse, so a 200 reply whose envelope says success = false still ends
        // in ServerError. The config string goes to CapaApi unchanged and this layer does not
        // validate it, so an empty key is passed along like any other.
        if (baseResponse.success) {
            // A successful envelope with a null data field is treated as an error, not as an empty
            // result. Because the declared payload type is non-nullable, callers get
            // NullBodyException with the message "data is null" instead of a null payload.
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            // On the Edith failure path, the envelope's numeric code and msg go into ServerError
            // together with an XhsResponse built from response.raw(), the underlying OkHttp
            // response. Handlers can therefore inspect the status line and headers of the reply
            // that carried the error.
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * APP商品AI检测
     *
     * @param userId String 用户id
     * @param picFileIds String 图片fileid
     */
    fun apiCapaGoodsAiDetectPictureGet(userId: String, picFileIds: String): XYCall<Edith2BaseResponse<Edith2AIDetectResponse>, Edith2AIDetectResponse> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiCapaGoodsAiDetectPictureGet(userId, picFileIds).mapToData { response ->
        val baseResponse = stripResponse(response)
        // userId and picFileIds are both plain Strings passed by position to CapaApi. Swapping
        // them still compiles but sends the wrong values, so keep the order userId, then
        // picFileIds. Data returned with success = true comes back as Edith2AIDetectResponse.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 智能人像抠图
     *
     * @param edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody
     */
    fun apiMediaV1MediaAiMainobjectsegMainobjectsegPost(edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody: Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody): XYCall<Edith2BaseResponse<Edith2MainObjectSegAiMainobjectsegMainobjectsegRes>, Edith2MainObjectSegAiMainobjectsegMainobjectsegRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiMediaV1MediaAiMainobjectsegMainobjectsegPost(edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody).mapToData { response ->
        val baseResponse = stripResponse(response)
        // The request body object is forwarded as the single argument. Under the Edith envelope
        // the outcome follows success alone, so a failure reported by the server surfaces as
        // ServerError with its code, never as an empty
        // Edith2MainObjectSegAiMainobjectsegMainobjectsegRes.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 路人过滤
     *
     * @param edith2ApiMediaV1MediaAiPassersegPostRequestBody Edith2ApiMediaV1MediaAiPassersegPostRequestBody
     */
    fun apiMediaV1MediaAiPassersegPost(edith2ApiMediaV1MediaAiPassersegPostRequestBody: Edith2ApiMediaV1MediaAiPassersegPostRequestBody): XYCall<Edith2BaseResponse<Edith2PasserMediaAiPassersegRes>, Edith2PasserMediaAiPassersegRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiMediaV1MediaAiPassersegPost(edith2ApiMediaV1MediaAiPassersegPostRequestBody).mapToData { response ->
        val baseResponse = stripResponse(response)
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            // Edith and Jarvis methods raise the same ServerError type. For this Edith call the
            // first argument is baseResponse.code, which is separate from the HTTP status that
            // stripResponse already accepted as 2xx.
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 获取捕捉创感落地页金句文案
     *
     */
    fun apiSnsInspirationAsidesGet(): XYCall<Edith2BaseResponse<Edith2ConfiglistAsidesRes>, Edith2ConfiglistAsidesRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsInspirationAsidesGet().mapToData { response ->
        val baseResponse = stripResponse(response)
        // The method takes no arguments, so only the server's answer varies between calls. The
        // branch still checks success, and a true flag with missing data gives NullBodyException
        // instead of an empty Edith2ConfiglistAsidesRes.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 查询捕捉创感单个效果详情接口
     *
     * @param edith2ApiSnsInspirationEffectCvPostRequestBody Edith2ApiSnsInspirationEffectCvPostRequestBody
     */
    fun apiSnsInspirationEffectCvPost(edith2ApiSnsInspirationEffectCvPostRequestBody: Edith2ApiSnsInspirationEffectCvPostRequestBody): XYCall<Edith2BaseResponse<Edith2ConfiglistEffectCvRes>, Edith2ConfiglistEffectCvRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsInspirationEffectCvPost(edith2ApiSnsInspirationEffectCvPostRequestBody).mapToData { response ->
        val baseResponse = stripResponse(response)
        // Suppose an HTTP 200 body has success = true and data set: that
        // Edith2ConfiglistEffectCvRes is returned. If the same body has success = false,
        // ServerError is thrown even when data is present, because the failing branch never reads
        // data.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 批量获取捕捉创感效果/转场
     *
     * @param edith2ApiSnsInspirationGenerateCvPostRequestBody Edith2ApiSnsInspirationGenerateCvPostRequestBody
     */
    fun apiSnsInspirationGenerateCvPost(edith2ApiSnsInspirationGenerateCvPostRequestBody: Edith2ApiSnsInspirationGenerateCvPostRequestBody): XYCall<Edith2BaseResponse<Edith2ConfiglistGenerateCvRes>, Edith2ConfiglistGenerateCvRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsInspirationGenerateCvPost(edith2ApiSnsInspirationGenerateCvPostRequestBody).mapToData { response ->
        val baseResponse = stripResponse(response)
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            // Edith2ConfiglistGenerateCvRes is produced only on the success branch. Inside this
            // envelope step, the lambda can end without a payload in two ways: this throw or the
            // NullBodyException above. stripResponse can also throw HttpException or
            // NullBodyException earlier.
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 捕捉创感上次发文是否为创感图文
     *
     * @param userId String 用户id
     */
    fun apiSnsInspirationImageTemplateIsRecentPublishGet(userId: String): XYCall<Edith2BaseResponse<Edith2ConfiglistImageTemplateIsRecentPublishRes>, Edith2ConfiglistImageTemplateIsRecentPublishRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsInspirationImageTemplateIsRecentPublishGet(userId).mapToData { response ->
        val baseResponse = stripResponse(response)
        // userId is the only input. The branch is the standard Edith check, so the caller receives
        // either an Edith2ConfiglistImageTemplateIsRecentPublishRes object or an exception, never
        // a null.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 查询所有的转场分类/转场详情接口
     *
     */
    fun apiSnsInspirationV2TransitionsGet(): XYCall<Edith2BaseResponse<Edith2TransitionCategoryInfoRes>, Edith2TransitionCategoryInfoRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsInspirationV2TransitionsGet().mapToData { response ->
        val baseResponse = stripResponse(response)
        // The name contains V2, but this call still goes through getEdithApi and the Edith success
        // flag. The next method, apiSnsV1NoteTransitionsGet, reads transitions through the Jarvis
        // envelope instead.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * AI2D转3D
     *
     * @param edith2ApiSnsV1MediaAiPhoto3dPostRequestBody Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody
     */
    fun apiSnsV1MediaAiPhoto3dPost(edith2ApiSnsV1MediaAiPhoto3dPostRequestBody: Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody): XYCall<Edith2BaseResponse<Edith2MediaAiPhoto3dResponse>, Edith2MediaAiPhoto3dResponse> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1MediaAiPhoto3dPost(edith2ApiSnsV1MediaAiPhoto3dPostRequestBody).mapToData { response ->
        val baseResponse = stripResponse(response)
        // A NullBodyException raised on this path can carry one of two messages: "http response
        // body is null" from stripResponse, or "data is null" from the next line. The message
        // shows whether the HTTP body or the envelope's data was missing for the
        // Edith2MediaAiPhoto3dResponse.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 获取奏笔指南列表
     *
     */
    fun apiSnsV1MediaTabGuideListGet(): XYCall<Edith2BaseResponse<Edith2ConfiglistTabGuideListRes>, Edith2ConfiglistTabGuideListRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1MediaTabGuideListGet().mapToData { response ->
        val baseResponse = stripResponse(response)
        // This is a parameterless Edith GET. As in the other Edith methods, the code field is not
        // consulted when success is true, so any code value, even a negative one, is ignored on
        // the success path.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 批量在线转场查询
     *
     */
    fun apiSnsV1NoteTransitionsGet(): XYCall<JarvisBaseResponse<JarvisOnlineTransitionListModel>, JarvisOnlineTransitionListModel> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).apiSnsV1NoteTransitionsGet().mapToData { response ->
        val baseResponse = stripResponse(response)
        // Jarvis envelopes have no success flag; any result of zero or above counts as success.
        // For example, result = 0 or result = 1 returns data, while result = -1 goes to the throw
        // with -1 as the error code.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            // The Jarvis result is known to be negative at this point and becomes the ServerError
            // code. Jarvis failures in this class therefore always carry a negative code, while
            // Edith failures carry whatever code the server set.
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 查询转场配置
     *
     * @param id String 转场id
     * @param type String 转场类型id
     */
    fun apiSnsV1NoteTransitionsIdGet(id: String, type: String): XYCall<Edith2BaseResponse<Edith2ConfiglistTransitionsIdRes>, Edith2ConfiglistTransitionsIdRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1NoteTransitionsIdGet(id, type).mapToData { response ->
        val baseResponse = stripResponse(response)
        // id and type are both Strings and go to CapaApi in that order. This detail lookup uses
        // the Edith envelope while the transition list call above uses Jarvis, so the two report
        // failures with different code rules.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 查询商品基础信息数据
     *
     * @param jarvisBatchGetGoodsInfoRequest JarvisBatchGetGoodsInfoRequest
     */
    fun apiSnsV1TagBatchGoodsPost(jarvisBatchGetGoodsInfoRequest: JarvisBatchGetGoodsInfoRequest): XYCall<JarvisBaseResponse<JarvisCapaBatchGetGoodsInfoResponse>, JarvisCapaBatchGetGoodsInfoResponse> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).apiSnsV1TagBatchGoodsPost(jarvisBatchGetGoodsInfoRequest).mapToData { response ->
        val baseResponse = stripResponse(response)
        // Any non-negative result, zero included, returns the payload. The result value is not
        // passed along with the data, so callers cannot tell one non-negative value from another.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 获取模板创建配置
     *
     * @param userId String 用户id
     */
    fun apiSnsV1VideoTemplateAuthoringDataGet(userId: String): XYCall<JarvisBaseResponse<JarvisCapaAuthoringDateRes>, JarvisCapaAuthoringDateRes> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).apiSnsV1VideoTemplateAuthoringDataGet(userId).mapToData { response ->
        val baseResponse = stripResponse(response)
        // userId is the only argument. Because mapToData keeps only data, the msg of a successful
        // Jarvis envelope is dropped and never reaches the caller.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 视频模板banner
     *
     */
    fun apiSnsV1VideoTemplateBannerGet(): XYCall<JarvisBaseResponse<JarvisVideoTemplateBannerModel>, JarvisVideoTemplateBannerModel> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).apiSnsV1VideoTemplateBannerGet().mapToData { response ->
        val baseResponse = stripResponse(response)
        if (baseResponse.result >= 0) {
            // A null data field under a non-negative result becomes NullBodyException. An absent
            // banner is therefore reported as an error, not as an empty
            // JarvisVideoTemplateBannerModel.
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 批量滤镜查询
     *
     * @param ids String 滤镜id
     */
    fun apiSnsV1VideoTemplateBatchAdjustsGet(ids: String): XYCall<Edith2BaseResponse<Edith2ConfiglistBatchAdjustsRes>, Edith2ConfiglistBatchAdjustsRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateBatchAdjustsGet(ids).mapToData { response ->
        val baseResponse = stripResponse(response)
        // ids is a single String, so putting several ids into it is up to the caller. The method
        // forwards it without splitting or checking, and an empty string is passed on like any
        // other.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 批量单个特效动画查询
     *
     * @param ids String 特效id
     */
    fun apiSnsV1VideoTemplateBatchSpecialEffectGet(ids: String): XYCall<Edith2BaseResponse<Edith2BatchSpecialEffectResponse>, Edith2BatchSpecialEffectResponse> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateBatchSpecialEffectGet(ids).mapToData { response ->
        val baseResponse = stripResponse(response)
        // This call has the same String-ids shape as the batch adjusts call above and returns
        // Edith2BatchSpecialEffectResponse. The next method,
        // apiSnsV1VideoTemplateBatchTextAnimationGet, takes its ids as a BigDecimal instead.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 批量文字动画查询
     *
     * @param ids BigDecimal 文字动画id
     */
    fun apiSnsV1VideoTemplateBatchTextAnimationGet(ids: BigDecimal): XYCall<Edith2BaseResponse<Edith2TextAnimationsResponse>, Edith2TextAnimationsResponse> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateBatchTextAnimationGet(ids).mapToData { response ->
        val baseResponse = stripResponse(response)
        // Here ids is a single BigDecimal, not a list or a String, so the signature admits exactly
        // one numeric value per request. The usual Edith success rule then decides the result.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 音乐踩点
     *
     * @param type String
     * @param audioAddress String
     * @param audioFormat String
     * @param frameRate Int
     * @param channelNum Int
     */
    fun apiSnsV1VideoTemplateDetectFootprintingGet(type: String, audioAddress: String, audioFormat: String, frameRate: Int, channelNum: Int): XYCall<Edith2BaseResponse<Edith2FootprintingResponse>, Edith2FootprintingResponse> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateDetectFootprintingGet(type, audioAddress, audioFormat, frameRate, channelNum).mapToData { response ->
        val baseResponse = stripResponse(response)
        // Five arguments go to CapaApi by position: type, audioAddress, audioFormat, frameRate,
        // channelNum. Three are Strings, so mixing up type, audioAddress and audioFormat compiles
        // without warning. frameRate and channelNum are Ints, and zero or negative values pass
        // through unchecked.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 线上图文模板分类信息查询
     *
     * @param source BigDecimal
     */
    fun apiSnsV1VideoTemplateGetOnlineImageTemplateCategoriesGet(source: BigDecimal): XYCall<Edith2BaseResponse<Edith2ImageTemplateCategoryResp>, Edith2ImageTemplateCategoryResp> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateGetOnlineImageTemplateCategoriesGet(source).mapToData { response ->
        val baseResponse = stripResponse(response)
        // source is a BigDecimal forwarded unchanged, with no scale or range handling here. A
        // value such as 1.0 reaches CapaApi as exactly that BigDecimal.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 状态提示文案
     *
     */
    fun apiSnsV1VideoTemplateGuideMessageGet(): XYCall<Edith2BaseResponse<Edith2ConfiglistGuideMessageRes>, Edith2ConfiglistGuideMessageRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateGuideMessageGet().mapToData { response ->
        val baseResponse = stripResponse(response)
        // This is a parameterless Edith GET returning Edith2ConfiglistGuideMessageRes. When
        // success = false, nothing from data is used, and the envelope's msg travels inside
        // ServerError rather than in a payload.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 图文模板详情查询
     *
     * @param imageTemplateId BigDecimal 模板id
     */
    fun apiSnsV1VideoTemplateImageTemplateInfoGet(imageTemplateId: BigDecimal): XYCall<Edith2BaseResponse<Edith2ImageTemplateByIdResp>, Edith2ImageTemplateByIdResp> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateImageTemplateInfoGet(imageTemplateId).mapToData { response ->
        val baseResponse = stripResponse(response)
        // imageTemplateId is the BigDecimal template key. This layer has no notion of a valid id,
        // so an unknown id fails here only if the server answers success = false or leaves data
        // null.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 图文模板查询
     *
     * @param edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody
     */
    fun apiSnsV1VideoTemplateImageTemplatesPost(edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody: Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody): XYCall<Edith2BaseResponse<Edith2ImageTemplatesResp>, Edith2ImageTemplatesResp> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateImageTemplatesPost(edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody).mapToData { response ->
        val baseResponse = stripResponse(response)
        // The query body goes in and Edith2ImageTemplatesResp comes out. An HTTP 4xx or 5xx never
        // reaches this check, because stripResponse throws HttpException first.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 查询线上所有滤镜信息
     *
     */
    fun apiSnsV1VideoTemplateOnlineAdjustsGet(): XYCall<Edith2BaseResponse<Edith2ConfiglistOnlineAdjustsRes>, Edith2ConfiglistOnlineAdjustsRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateOnlineAdjustsGet().mapToData { response ->
        val baseResponse = stripResponse(response)
        // This argument-free call returns Edith2ConfiglistOnlineAdjustsRes. Its envelope handling
        // matches the batch adjusts call above: only success and data are read.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 获取本地相册数据
     *
     * @param edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody
     */
    fun apiSnsV1VideoTemplatePhotoAlbumsPost(edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody: Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody): XYCall<Edith2BaseResponse<Edith2ConfiglistPhotoAlbumsRes>, Edith2ConfiglistPhotoAlbumsRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplatePhotoAlbumsPost(edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody).mapToData { response ->
        val baseResponse = stripResponse(response)
        // This Edith call takes a body and returns Edith2ConfiglistPhotoAlbumsRes.
        // apiSnsV1VideoTemplateReviewSuccessNewestGet further down returns a different type,
        // JarvisCapaPhotoAlbums, through the Jarvis envelope, so the two results are not
        // interchangeable.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 推荐模板查询
     *
     * @param edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody
     */
    fun apiSnsV1VideoTemplateRecommendImageTemplatePost(edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody: Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody): XYCall<Edith2BaseResponse<Edith2ConfiglistRecommendImageTemplateRes>, Edith2ConfiglistRecommendImageTemplateRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateRecommendImageTemplatePost(edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody).mapToData { response ->
        val baseResponse = stripResponse(response)
        // The request body object goes in and Edith2ConfiglistRecommendImageTemplateRes comes out.
        // A missing HTTP body throws from stripResponse before this branch can run.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 推荐模板 V1
     *
     * @param fragmentCount BigDecimal 分镜数量
     * @param materialType BigDecimal
     * @param imageFileIds String 文件ids
     */
    fun apiSnsV1VideoTemplateRecommendTemplateGet(fragmentCount: BigDecimal, materialType: BigDecimal, imageFileIds: String): XYCall<Edith2BaseResponse<Edith2RecommendRes>, Edith2RecommendRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateRecommendTemplateGet(fragmentCount, materialType, imageFileIds).mapToData { response ->
        val baseResponse = stripResponse(response)
        // fragmentCount and materialType are BigDecimals and imageFileIds is a String, passed in
        // that order. The V2 POST below returns the same Edith2RecommendRes type, so callers read
        // the payload the same way from either method.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 推荐模板 V2
     *
     * @param edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody
     */
    fun apiSnsV1VideoTemplateRecommendTemplateV2Post(edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody: Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody): XYCall<Edith2BaseResponse<Edith2RecommendRes>, Edith2RecommendRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateRecommendTemplateV2Post(edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody).mapToData { response ->
        val baseResponse = stripResponse(response)
        // V2 carries its inputs in one request body instead of three separate arguments. The
        // envelope check and the Edith2RecommendRes payload match the GET version above exactly.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * This parameterless Jarvis GET returns JarvisCapaPhotoAlbums. Like the other Jarvis methods
     * here, it returns data when result is zero or above and throws NullBodyException when that
     * data is null.
     */
    fun apiSnsV1VideoTemplateReviewSuccessNewestGet(): XYCall<JarvisBaseResponse<JarvisCapaPhotoAlbums>, JarvisCapaPhotoAlbums> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).apiSnsV1VideoTemplateReviewSuccessNewestGet().mapToData { response ->
        val baseResponse = stripResponse(response)
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 更新模板审核tab可见状态
     *
     * @param jarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody
     */
    fun apiSnsV1VideoTemplateReviewTabShowStatusPut(jarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody: JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody): XYCall<JarvisBaseResponse<JarvisChangeClientShowReviewStatusResponse>, JarvisChangeClientShowReviewStatusResponse> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).apiSnsV1VideoTemplateReviewTabShowStatusPut(jarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody).mapToData { response ->
        val baseResponse = stripResponse(response)
        // This is the only PUT in the class, but the mapping is unchanged: even this update call
        // must come back with non-null data. A reply with result >= 0 and no data therefore
        // reaches the caller as a NullBodyException, not as a completed update.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 获取审核员所展示的tab：后台配置
     *
     */
    fun apiSnsV1VideoTemplateReviewTabsGet(): XYCall<JarvisBaseResponse<JarvisReviewTabs>, JarvisReviewTabs> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).apiSnsV1VideoTemplateReviewTabsGet().mapToData { response ->
        val baseResponse = stripResponse(response)
        // This is a parameterless Jarvis read of JarvisReviewTabs. Any negative result ends in
        // ServerError, whose code is that same negative result.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 查询单个特效动画接口
     *
     * @param id BigDecimal 特效id
     */
    fun apiSnsV1VideoTemplateSingleSpecialEffectGet(id: BigDecimal): XYCall<Edith2BaseResponse<Edith2SingleSpecialEffectResponse>, Edith2SingleSpecialEffectResponse> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateSingleSpecialEffectGet(id).mapToData { response ->
        val baseResponse = stripResponse(response)
        // id is a BigDecimal here, while the batch special effect call takes a String of ids.
        // Check the argument type when moving between single and batch lookups.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 查询单个视频动画
     *
     * @param id BigDecimal 视频动画id
     */
    fun apiSnsV1VideoTemplateSingleVideoAnimationGet(id: BigDecimal): XYCall<Edith2BaseResponse<Edith2SingleVideoAnimationResponse>, Edith2SingleVideoAnimationResponse> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateSingleVideoAnimationGet(id).mapToData { response ->
        val baseResponse = stripResponse(response)
        // This single lookup takes a BigDecimal id and returns Edith2SingleVideoAnimationResponse.
        // apiSnsV1VideoTemplateVideoAnimationGet further down returns Edith2VideoAnimations and
        // takes no id.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 查询所有的特效分类/特效列表接口
     *
     * @param rangeType Int
     */
    fun apiSnsV1VideoTemplateSpecialEffectGet(rangeType: Int): XYCall<Edith2BaseResponse<Edith2SpecialEffectOfCategory>, Edith2SpecialEffectOfCategory> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateSpecialEffectGet(rangeType).mapToData { response ->
        val baseResponse = stripResponse(response)
        // rangeType is an Int forwarded unchanged, so any value, including zero or a negative one,
        // reaches CapaApi. Edith2SpecialEffectOfCategory is returned only when success is true and
        // data is set.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 查询单个贴纸动画接口
     *
     * @param id BigDecimal 贴纸动画id
     */
    fun apiSnsV1VideoTemplateStickerAnimationGet(id: BigDecimal): XYCall<Edith2BaseResponse<Edith2StickerAnimationResponse>, Edith2StickerAnimationResponse> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateStickerAnimationGet(id).mapToData { response ->
        val baseResponse = stripResponse(response)
        // This single sticker animation lookup takes a BigDecimal id. When success = false, no
        // Edith2StickerAnimationResponse is returned and the caller gets ServerError instead.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 查询所有的贴纸分类/贴纸列表接口
     *
     */
    fun apiSnsV1VideoTemplateStickerAnimationsGet(): XYCall<Edith2BaseResponse<Edith2StickerAnimationOfCategoryResponse>, Edith2StickerAnimationOfCategoryResponse> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateStickerAnimationsGet().mapToData { response ->
        val baseResponse = stripResponse(response)
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            // The code passed here is the Edith envelope code and can be any value the server
            // sends, including zero. The branch is chosen by success, not by code.
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 视频模板tag
     *
     */
    fun apiSnsV1VideoTemplateTagsGet(): XYCall<JarvisBaseResponse<JarvisOnlineTemplateTagListModel>, JarvisOnlineTemplateTagListModel> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).apiSnsV1VideoTemplateTagsGet().mapToData { response ->
        val baseResponse = stripResponse(response)
        // This Jarvis check tests result rather than success. Moving an endpoint between
        // getEdithApi and getJarvisApi also means switching the envelope type, the condition and
        // the field passed to ServerError.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 查询单个文字动画
     *
     * @param id BigDecimal 文字动画id
     */
    fun apiSnsV1VideoTemplateTextAnimationGet(id: BigDecimal): XYCall<Edith2BaseResponse<Edith2TextAnimationResponse>, Edith2TextAnimationResponse> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateTextAnimationGet(id).mapToData { response ->
        val baseResponse = stripResponse(response)
        // This single text animation lookup takes a BigDecimal id. The batch text animation call
        // above also takes just one BigDecimal.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 查询所有的文字动画分类/文字动画列表接口
     *
     */
    fun apiSnsV1VideoTemplateTextAnimationsGet(): XYCall<Edith2BaseResponse<Edith2TextAnimationOfCategoryResponse>, Edith2TextAnimationOfCategoryResponse> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateTextAnimationsGet().mapToData { response ->
        val baseResponse = stripResponse(response)
        // This argument-free Edith list call returns Edith2TextAnimationOfCategoryResponse. A
        // missing data field surfaces as NullBodyException, so callers that want to treat an
        // absent list as empty must catch it.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 获取推荐模板列表
     *
     * @param edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody
     */
    fun apiSnsV1VideoTemplateUserImageTemplatePost(edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody: Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody): XYCall<Edith2BaseResponse<Edith2userImageTemplateResp>, Edith2userImageTemplateResp> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateUserImageTemplatePost(edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody).mapToData { response ->
        val baseResponse = stripResponse(response)
        // This method uses the standard Edith handling. The returned Edith2userImageTemplateResp
        // is the data object itself; the envelope's code and msg are discarded on success.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 获取用户生成简历合集信息
     *
     * @param edith2ApiSnsV1VideoTemplateUserResumePostRequestBody Edith2ApiSnsV1VideoTemplateUserResumePostRequestBody
     */
    fun apiSnsV1VideoTemplateUserResumePost(edith2ApiSnsV1VideoTemplateUserResumePostRequestBody: Edith2ApiSnsV1VideoTemplateUserResumePostRequestBody): XYCall<Edith2BaseResponse<Edith2ConfiglistUserResumeRes>, Edith2ConfiglistUserResumeRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateUserResumePost(edith2ApiSnsV1VideoTemplateUserResumePostRequestBody).mapToData { response ->
        val baseResponse = stripResponse(response)
        // This method returns Edith2ConfiglistUserResumeRes. Both HTTP failures and envelope
        // failures become exceptions, so a caller's success path can use the payload without
        // further null checks.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 根据用户id查询用户模板数据列表
     *
     * @param userId String 用户id
     * @param needVideoType BigDecimal
     * @param page BigDecimal
     * @param pageSize BigDecimal
     */
    fun apiSnsV1VideoTemplateUserTemplateGet(userId: String, needVideoType: BigDecimal, page: BigDecimal, pageSize: BigDecimal): XYCall<JarvisBaseResponse<JarvisCapaTemplateRes>, JarvisCapaTemplateRes> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).apiSnsV1VideoTemplateUserTemplateGet(userId, needVideoType, page, pageSize).mapToData { response ->
        val baseResponse = stripResponse(response)
        // userId, needVideoType, page and pageSize go to CapaApi in that order. The paging values
        // are BigDecimals and are not checked, so page 0 or a negative pageSize is forwarded as
        // given. The result >= 0 test reflects only the server's verdict.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 查询视频动画分类
     *
     */
    fun apiSnsV1VideoTemplateVideoAnimationGet(): XYCall<Edith2BaseResponse<Edith2VideoAnimations>, Edith2VideoAnimations> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV1VideoTemplateVideoAnimationGet().mapToData { response ->
        val baseResponse = stripResponse(response)
        // This parameterless Edith call returns Edith2VideoAnimations. Unlike the single video
        // animation lookup above, it needs no id.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 获取引导模板入口历史信息
     *
     */
    fun apiSnsV2GuideTemplateBannerGet(): XYCall<Edith2BaseResponse<Edith2ConfiglistTemplateBannerRes>, Edith2ConfiglistTemplateBannerRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV2GuideTemplateBannerGet().mapToData { response ->
        val baseResponse = stripResponse(response)
        // apiSnsV1VideoTemplateBannerGet is a different call: this one goes through Edith and
        // returns Edith2ConfiglistTemplateBannerRes, failing on success = false. That one uses the
        // Jarvis envelope and fails on a negative result.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 根据id获取视频字体
     *
     * @param id BigDecimal 视频字体id
     */
    fun apiSnsV2MediaFontGet(id: BigDecimal): XYCall<JarvisBaseResponse<JarvisCapaMediaVideoFontDto>, JarvisCapaMediaVideoFontDto> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).apiSnsV2MediaFontGet(id).mapToData { response ->
        val baseResponse = stripResponse(response)
        // This Jarvis call looks up a video font by BigDecimal id. result = 0 with data present
        // returns JarvisCapaMediaVideoFontDto; result = 0 with null data throws NullBodyException.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 查询后台配置所有font_style
     *
     */
    fun apiSnsV2MediaFontStylesGet(): XYCall<JarvisBaseResponse<JarvisCapaGetFontStylesResponse>, JarvisCapaGetFontStylesResponse> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).apiSnsV2MediaFontStylesGet().mapToData { response ->
        val baseResponse = stripResponse(response)
        // This is an argument-free Jarvis read returning JarvisCapaGetFontStylesResponse. The next
        // method, apiSnsV2MediaTextStyleFontStylesGet, has a similar name but uses the Edith
        // envelope and returns Edith2ConfiglistTextStyleTemplatesRes.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 一级标题字体分类
     *
     */
    fun apiSnsV2MediaTextStyleFontStylesGet(): XYCall<Edith2BaseResponse<Edith2ConfiglistTextStyleTemplatesRes>, Edith2ConfiglistTextStyleTemplatesRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV2MediaTextStyleFontStylesGet().mapToData { response ->
        val baseResponse = stripResponse(response)
        // This method uses the Edith check, even though the neighbouring text style calls use
        // Jarvis. A ServerError from here therefore carries an Edith code, not a negative Jarvis
        // result.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 获取标题字体详情
     *
     * @param id BigDecimal
     */
    fun apiSnsV2MediaTextStyleGet(id: BigDecimal): XYCall<JarvisBaseResponse<JarvisCapaMediaTitleFontDto>, JarvisCapaMediaTitleFontDto> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).apiSnsV2MediaTextStyleGet(id).mapToData { response ->
        val baseResponse = stripResponse(response)
        // id is a BigDecimal key. Jarvis success means result >= 0, so result = 0 with data
        // returns JarvisCapaMediaTitleFontDto.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 获取所有模版字体
     *
     * @param type BigDecimal
     */
    fun apiSnsV2MediaTextStyleTemplatesGet(type: BigDecimal): XYCall<JarvisBaseResponse<JarvisCapaGetTitleFontTemplatesResponse>, JarvisCapaGetTitleFontTemplatesResponse> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).apiSnsV2MediaTextStyleTemplatesGet(type).mapToData { response ->
        val baseResponse = stripResponse(response)
        // type is a BigDecimal forwarded unchanged. For example, result = -2 throws ServerError
        // with code -2, the envelope msg and the raw response, and no
        // JarvisCapaGetTitleFontTemplatesResponse is returned.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 查询智能模板信息
     *
     * @param jarvisCapaGenerateOneKeyStyleRequest JarvisCapaGenerateOneKeyStyleRequest
     */
    fun apiSnsV2MediaVideoModelsPost(jarvisCapaGenerateOneKeyStyleRequest: JarvisCapaGenerateOneKeyStyleRequest): XYCall<JarvisBaseResponse<JarvisCapaGenerateOneKeyStyleResponse>, JarvisCapaGenerateOneKeyStyleResponse> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).apiSnsV2MediaVideoModelsPost(jarvisCapaGenerateOneKeyStyleRequest).mapToData { response ->
        val baseResponse = stripResponse(response)
        // This call takes a JarvisCapaGenerateOneKeyStyleRequest body and returns
        // JarvisCapaGenerateOneKeyStyleResponse through the Jarvis envelope.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 推荐话题
     *
     * @param edith2SuggestOvertTopicRequest Edith2SuggestOvertTopicRequest
     */
    fun apiSnsV2RecommendOvertTopicsPost(edith2SuggestOvertTopicRequest: Edith2SuggestOvertTopicRequest): XYCall<Edith2BaseResponse<Edith2SuggestOvertTopicResponse>, Edith2SuggestOvertTopicResponse> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV2RecommendOvertTopicsPost(edith2SuggestOvertTopicRequest).mapToData { response ->
        val baseResponse = stripResponse(response)
        // This method and the next share the same KDoc summary but differ in request and response
        // types. This one takes Edith2SuggestOvertTopicRequest and returns
        // Edith2SuggestOvertTopicResponse.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 推荐话题
     *
     * @param edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody
     */
    fun apiSnsV2RecommendSuggestTopicsPost(edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody: Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody): XYCall<Edith2BaseResponse<Edith2ConfiglistSuggestTopicsRes>, Edith2ConfiglistSuggestTopicsRes> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiSnsV2RecommendSuggestTopicsPost(edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody).mapToData { response ->
        val baseResponse = stripResponse(response)
        // The payload here is Edith2ConfiglistSuggestTopicsRes. Callers choosing between the two
        // topic methods must build the request type that matches.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * @param edith2ApiUploaderCloudobjectexistPostRequestBody Edith2ApiUploaderCloudobjectexistPostRequestBody
     */
    fun apiUploaderCloudobjectexistPost(edith2ApiUploaderCloudobjectexistPostRequestBody: Edith2ApiUploaderCloudobjectexistPostRequestBody): XYCall<Edith2BaseResponse<Edith2ConfiglistnotExistFileIds>, Edith2ConfiglistnotExistFileIds> = RetrofitCallBridge.getEdithApi(CapaApi::class.java).apiUploaderCloudobjectexistPost(edith2ApiUploaderCloudobjectexistPostRequestBody).mapToData { response ->
        val baseResponse = stripResponse(response)
        // This Edith call returns Edith2ConfiglistnotExistFileIds. Even an empty set of ids needs
        // a non-null data object, because a null data field throws NullBodyException.
        if (baseResponse.success) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.code, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 获取业务线参数配置
     *
     */
    fun getCapaBusinessConfig(): XYCall<JarvisBaseResponse<JarvisCapaCapaBusinessConfig>, JarvisCapaCapaBusinessConfig> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).getCapaBusinessConfig().mapToData { response ->
        val baseResponse = stripResponse(response)
        // From here to the end of the class, every method uses the Jarvis envelope. This one takes
        // no arguments and returns JarvisCapaCapaBusinessConfig when result >= 0.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 获取参数配置
     *
     * @param scene Int
     */
    fun getCapaCommonConfig(scene: Int): XYCall<JarvisBaseResponse<JarvisCapaCapaCommonConfig>, JarvisCapaCapaCommonConfig> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).getCapaCommonConfig(scene).mapToData { response ->
        val baseResponse = stripResponse(response)
        // scene is an Int forwarded unchanged. The class stores no results, so every call builds a
        // new call through CapaApi even when the scene value repeats.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 获取视频封面结果
     *
     * @param fileId String 文件id
     * @param type BigDecimal
     */
    fun getMediaCoverCalculate(fileId: String, type: BigDecimal): XYCall<JarvisBaseResponse<JarvisMediaCoverCalculateResponse>, JarvisMediaCoverCalculateResponse> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).getMediaCoverCalculate(fileId, type).mapToData { response ->
        val baseResponse = stripResponse(response)
        // fileId (a String) and type (a BigDecimal) are passed in that order. A non-negative
        // result without data throws NullBodyException instead of returning an empty
        // JarvisMediaCoverCalculateResponse.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 查询编辑工具配置
     *
     */
    fun getMediaToolConfig(): XYCall<JarvisBaseResponse<JarvisCapaMediaToolConfig>, JarvisCapaMediaToolConfig> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).getMediaToolConfig().mapToData { response ->
        val baseResponse = stripResponse(response)
        // This is an argument-free Jarvis read: result = 0 with data returns
        // JarvisCapaMediaToolConfig. A non-2xx HTTP status never gets this far, because
        // stripResponse throws HttpException first.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 获取地点标签类目
     *
     */
    fun getPageMarkCategory(): XYCall<JarvisBaseResponse<JarvisPageLableCategoryRes>, JarvisPageLableCategoryRes> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).getPageMarkCategory().mapToData { response ->
        val baseResponse = stripResponse(response)
        // This parameterless Jarvis call returns JarvisPageLableCategoryRes. Failures pass a
        // negative result straight to ServerError as the code.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 地点检索
     *
     * @param keyword String 搜索词
     * @param page BigDecimal 结果分页
     * @param pageSize BigDecimal
     * @param geoInfo String
     * @param type String
     * @param searchId String
     */
    fun getPageMarkSearch(keyword: String, page: BigDecimal, pageSize: BigDecimal, geoInfo: String, type: String, searchId: String): XYCall<JarvisBaseResponse<JarvisPageSearchRes>, JarvisPageSearchRes> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).getPageMarkSearch(keyword, page, pageSize, geoInfo, type, searchId).mapToData { response ->
        val baseResponse = stripResponse(response)
        // The six arguments go by position: keyword, page, pageSize, geoInfo, type, searchId. Four
        // are Strings, so the order must match CapaApi.getPageMarkSearch, because the compiler
        // cannot catch swapped Strings.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 地点补全
     *
     * @param type String
     * @param geoInfo String
     * @param page BigDecimal
     * @param pageSize BigDecimal
     */
    fun getPageMarkSuggest(type: String, geoInfo: String, page: BigDecimal, pageSize: BigDecimal): XYCall<JarvisBaseResponse<JarvisCapaPageSuggestRes>, JarvisCapaPageSuggestRes> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).getPageMarkSuggest(type, geoInfo, page, pageSize).mapToData { response ->
        val baseResponse = stripResponse(response)
        // The argument order differs from getPageMarkSearch: here type and geoInfo come first,
        // then page and pageSize. Copying a call site between the two therefore needs reordering.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 人群分类的单选信息
     *
     */
    fun getUserTaxonomy(): XYCall<JarvisBaseResponse<JarvisUseruserTaxonomy>, JarvisUseruserTaxonomy> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).getUserTaxonomy().mapToData { response ->
        val baseResponse = stripResponse(response)
        // This argument-free Jarvis call returns JarvisUseruserTaxonomy. Errors follow the result
        // < 0 rule shared by the other Jarvis methods.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * 批量标签接口
     *
     * @param jarvisBatchGetLabelInfoRequest JarvisBatchGetLabelInfoRequest
     */
    fun postTagBatchLabel(jarvisBatchGetLabelInfoRequest: JarvisBatchGetLabelInfoRequest): XYCall<JarvisBaseResponse<JarvisCapaBatchGetLabelInfoResponse>, JarvisCapaBatchGetLabelInfoResponse> = RetrofitCallBridge.getJarvisApi(CapaApi::class.java).postTagBatchLabel(jarvisBatchGetLabelInfoRequest).mapToData { response ->
        val baseResponse = stripResponse(response)
        // This call takes a JarvisBatchGetLabelInfoRequest body. Like apiSnsV1TagBatchGoodsPost it
        // uses Jarvis, so any non-negative result returns the whole
        // JarvisCapaBatchGetLabelInfoResponse.
        if (baseResponse.result >= 0) {
            baseResponse.data ?: throw NullBodyException("data is null")
        } else {
            throw ServerError(baseResponse.result, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    /**
     * Returns the body of a successful HTTP response; throws on an HTTP error or a missing body.
     */
    private fun <T> stripResponse(response: Response<T>): T {
        // Retrofit's isSuccessful is true only for status codes 200 through 299. Any other status
        // is thrown as HttpException, which holds the Response, so callers can read the status and
        // error body. This runs before any envelope check, so HTTP failures never become
        // ServerError.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        // body() is null when the converter produced no object, as with a 204 or 205 reply, which
        // Retrofit delivers with a null body. This message differs from "data is null", so it
        // shows that the HTTP body was missing rather than the envelope's data field.
        return response.body() ?: throw NullBodyException("http response body is null")
    }
}
