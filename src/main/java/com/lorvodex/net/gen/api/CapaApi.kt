/*
 * Declares the Retrofit service for the capa endpoints: each method maps one HTTP verb and path to
 * a request built from @Query arguments or from a single @Body object. A Retrofit instance
 * generates the implementation, so it must have a call adapter that yields XYCall and a converter
 * that can read and write the Edith2 and Jarvis model classes. Retrofit rejects any method whose
 * return type no registered adapter accepts. Every return type pairs a wrapper, either
 * Edith2BaseResponse or JarvisBaseResponse, with a payload class that is repeated as XYCall's
 * second type argument, and the two must name the same class for each endpoint. The interface
 * holds no state, so calls are independent and can be made in any order.
 */
package com.lorvodex.net.gen.api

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
import com.lorvodex.skynet.call.XYCall

import java.math.BigDecimal

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL has: a base ending in /x/ still sends the first method to
 * /api/sns/v1/media/ai/photo3d on that host. Query keys are sent exactly as written, and their
 * styles differ: user_template takes pageSize, while page/search takes page_size. Retrofit writes
 * BigDecimal and Int query values with toString and URL-encodes them, so a page of BigDecimal(2)
 * is sent as page=2. All parameters are non-null Kotlin types, so every declared key is always
 * sent. Keys that carry several values, such as ids, pic_file_ids and image_file_ids, each take
 * one String that the caller has already joined.
 */
interface CapaApi {
  @POST("/api/sns/v1/media/ai/photo3d")
  fun apiSnsV1MediaAiPhoto3dPost(@Body edith2ApiSnsV1MediaAiPhoto3dPostRequestBody: Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody):
      XYCall<Edith2BaseResponse<Edith2MediaAiPhoto3dResponse>, Edith2MediaAiPhoto3dResponse>

  /**
   * AI 识别图片中的商品
   */
  @GET("/api/capa/goods/ai_detect_picture")
  fun apiCapaGoodsAiDetectPictureGet(@Query("user_id") userId: String,
      @Query("pic_file_ids") picFileIds: String):
      XYCall<Edith2BaseResponse<Edith2AIDetectResponse>, Edith2AIDetectResponse>

  /**
   * 人像分割
   */
  @POST("/api/media/v1/media/ai/passerseg")
  fun apiMediaV1MediaAiPassersegPost(@Body edith2ApiMediaV1MediaAiPassersegPostRequestBody: Edith2ApiMediaV1MediaAiPassersegPostRequestBody):
      XYCall<Edith2BaseResponse<Edith2PasserMediaAiPassersegRes>, Edith2PasserMediaAiPassersegRes>

  /**
   * 主体分割
   */
  @POST("/api/media/v1/media/ai/mainobjectseg/mainobjectseg")
  fun apiMediaV1MediaAiMainobjectsegMainobjectsegPost(@Body edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody: Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody):
      XYCall<Edith2BaseResponse<Edith2MainObjectSegAiMainobjectsegMainobjectsegRes>, Edith2MainObjectSegAiMainobjectsegMainobjectsegRes>

  /**
   * @path: /api/sns/v6/page/search
   * @type: get
   * @desc: 地点标记——搜索地址
   */
  @GET("/api/sns/v6/page/search")
  fun getPageMarkSearch(
    @Query("keyword") keyword: String,
    @Query("page") page: BigDecimal,
    @Query("page_size") pageSize: BigDecimal,
    @Query("geo_info") geoInfo: String,
    @Query("type") type: String,
    @Query("search_id") searchId: String,
  ): XYCall<JarvisBaseResponse<JarvisPageSearchRes>, JarvisPageSearchRes>

  /**
   * @path: /api/sns/v2/page/suggest
   * @type: get
   * @desc: 地点标记——猜你想搜地址
   */
  @GET("/api/sns/v2/page/suggest")
  fun getPageMarkSuggest(
    @Query("type") type: String,
    @Query("geo_info") geoInfo: String,
    @Query("page") page: BigDecimal,
    @Query("page_size") pageSize: BigDecimal,
  ): XYCall<JarvisBaseResponse<JarvisCapaPageSuggestRes>, JarvisCapaPageSuggestRes>

  /**
   * @path: /api/sns/v2/page/lable/category
   * @type: get
   * @desc: 地点标记——推荐地址
   */
  @GET("/api/sns/v2/page/lable/category")
  fun getPageMarkCategory():
      XYCall<JarvisBaseResponse<JarvisPageLableCategoryRes>, JarvisPageLableCategoryRes>

  /**
   * @path: /api/sns/v2/recommend/suggest/topics
   * @type: post
   * @desc: 推荐话题
   */
  @POST("/api/sns/v2/recommend/suggest/topics")
  fun apiSnsV2RecommendSuggestTopicsPost(@Body edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody: Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody)
      : XYCall<Edith2BaseResponse<Edith2ConfiglistSuggestTopicsRes>, Edith2ConfiglistSuggestTopicsRes>

  /**
   * 批量获取商品信息
   */
  @POST("/api/sns/v1/tag/batch_goods")
  fun apiSnsV1TagBatchGoodsPost(@Body jarvisBatchGetGoodsInfoRequest: JarvisBatchGetGoodsInfoRequest):
      XYCall<JarvisBaseResponse<JarvisCapaBatchGetGoodsInfoResponse>, JarvisCapaBatchGetGoodsInfoResponse>

  /**
   * 获取标注标签
   */
  @POST("/api/sns/v1/tag/batch_label")
  fun postTagBatchLabel(@Body jarvisBatchGetLabelInfoRequest: JarvisBatchGetLabelInfoRequest):
      XYCall<JarvisBaseResponse<JarvisCapaBatchGetLabelInfoResponse>, JarvisCapaBatchGetLabelInfoResponse>

  /**
   * 用户Taxonomy
   */
  @GET("/api/sns/v1/user/getUserTaxonomy")
  fun getUserTaxonomy():
      XYCall<JarvisBaseResponse<JarvisUseruserTaxonomy>, JarvisUseruserTaxonomy>

  /**
   * @path: /api/sns/v2/media/video_models
   * @type: post
   * @desc: 一键生成样式
   */
  @POST("/api/sns/v2/media/video_models")
  fun apiSnsV2MediaVideoModelsPost(@Body jarvisCapaGenerateOneKeyStyleRequest: JarvisCapaGenerateOneKeyStyleRequest):
      XYCall<JarvisBaseResponse<JarvisCapaGenerateOneKeyStyleResponse>, JarvisCapaGenerateOneKeyStyleResponse>

  /**
   * 创作者创作数据
   */
  @GET("/api/sns/v1/video_template/authoring_data")
  fun apiSnsV1VideoTemplateAuthoringDataGet(@Query("user_id") userId: String):
      XYCall<JarvisBaseResponse<JarvisCapaAuthoringDateRes>, JarvisCapaAuthoringDateRes>

  /**
   * @path: /api/sns/v1/video_template/banner
   * @type: get
   * @desc: 模板中心的banner接口
   */
  @GET("/api/sns/v1/video_template/banner")
  fun apiSnsV1VideoTemplateBannerGet()
      : XYCall<JarvisBaseResponse<JarvisVideoTemplateBannerModel>, JarvisVideoTemplateBannerModel>

  /**
   * @path: /api/sns/v1/video_template/user_template
   * @type: get
   * @desc: 用户模板列表
   */
  @GET("/api/sns/v1/video_template/user_template")
  fun apiSnsV1VideoTemplateUserTemplateGet(
    @Query("user_id") userId: String,
    @Query("need_video_type") needVideoType: BigDecimal,
    @Query("page") page: BigDecimal,
    @Query("pageSize") pageSize: BigDecimal,
  ): XYCall<JarvisBaseResponse<JarvisCapaTemplateRes>, JarvisCapaTemplateRes>

  /**
   * @path: /api/sns/v1/video_template/tags
   * @type: get
   * @desc: 在线视频模板标签（所有）
   */
  @GET("/api/sns/v1/video_template/tags")
  fun apiSnsV1VideoTemplateTagsGet()
      : XYCall<JarvisBaseResponse<JarvisOnlineTemplateTagListModel>, JarvisOnlineTemplateTagListModel>

  /**
   * @path: /api/sns/v1/note/transitions
   * @type: get
   * @desc: 转场
   */
  @GET("/api/sns/v1/note/transitions")
  fun apiSnsV1NoteTransitionsGet(): XYCall<JarvisBaseResponse<JarvisOnlineTransitionListModel>, JarvisOnlineTransitionListModel>

  /**
   * @path: /api/sns/v1/note/transitions/id
   * @type: get
   * @desc: 转场详情
   */
  @GET("/api/sns/v1/note/transitions/id")
  fun apiSnsV1NoteTransitionsIdGet(
    @Query("id") id: String,
    @Query("type") type: String,
  ): XYCall<Edith2BaseResponse<Edith2ConfiglistTransitionsIdRes>, Edith2ConfiglistTransitionsIdRes>

  /**
   * @path: /api/sns/v1/video_template/review_tabs
   * @type: get
   * @desc: 模板审核 tab 列表
   */
  @GET("/api/sns/v1/video_template/review_tabs")
  fun apiSnsV1VideoTemplateReviewTabsGet()
      : XYCall<JarvisBaseResponse<JarvisReviewTabs>, JarvisReviewTabs>

  /**
   * @path: /api/sns/v1/video_template/review_success/newest
   * @type: get
   * @desc: 审核成功且最新的tab
   */
  @GET("/api/sns/v1/video_template/review_success/newest")
  fun apiSnsV1VideoTemplateReviewSuccessNewestGet()
      : XYCall<JarvisBaseResponse<JarvisCapaPhotoAlbums>, JarvisCapaPhotoAlbums>

  /**
   * @path: /api/sns/v1/video_template/review_tab/show_status
   * @type: put
   * @desc: 设置审核结果显示状态
   */
  @PUT("/api/sns/v1/video_template/review_tab/show_status")
  fun apiSnsV1VideoTemplateReviewTabShowStatusPut(@Body jarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody: JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody):
          XYCall<JarvisBaseResponse<JarvisChangeClientShowReviewStatusResponse>, JarvisChangeClientShowReviewStatusResponse>

  /**
   * 获取创作者我的模板 图集列表接口
   */
  @POST("/api/sns/v1/video_template/photo_albums")
  fun apiSnsV1VideoTemplatePhotoAlbumsPost(@Body edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody: Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody):
      XYCall<Edith2BaseResponse<Edith2ConfiglistPhotoAlbumsRes>, Edith2ConfiglistPhotoAlbumsRes>

  /**
   * @path: /api/sns/v1/media/tab_guide/list
   * @type: get
   * @desc: tab 引导列表
   */
  @GET("/api/sns/v1/media/tab_guide/list")
  fun apiSnsV1MediaTabGuideListGet(): XYCall<Edith2BaseResponse<Edith2ConfiglistTabGuideListRes>, Edith2ConfiglistTabGuideListRes>

  /**
   * @path: /api/sns/inspiration/asides
   * @type: get
   * @desc: 旁白
   */
  @GET("/api/sns/inspiration/asides")
  fun apiSnsInspirationAsidesGet(): XYCall<Edith2BaseResponse<Edith2ConfiglistAsidesRes>, Edith2ConfiglistAsidesRes>

  /**
   * @path: /api/sns/inspiration/generate/cv
   * @type: post
   * @desc: 生图接口v1
   */
  @POST("/api/sns/inspiration/generate/cv")
  fun apiSnsInspirationGenerateCvPost(@Body edith2ApiSnsInspirationGenerateCvPostRequestBody: Edith2ApiSnsInspirationGenerateCvPostRequestBody):
      XYCall<Edith2BaseResponse<Edith2ConfiglistGenerateCvRes>, Edith2ConfiglistGenerateCvRes>

  /**
   * @path: /api/sns/inspiration/effect/cv
   * @type: post
   * @desc: 生图接口v2
   */
  @POST("/api/sns/inspiration/effect/cv")
  fun apiSnsInspirationEffectCvPost(@Body edith2ApiSnsInspirationEffectCvPostRequestBody: Edith2ApiSnsInspirationEffectCvPostRequestBody): XYCall<Edith2BaseResponse<Edith2ConfiglistEffectCvRes>, Edith2ConfiglistEffectCvRes>

  /**
   * 获取模板banner
   */
  @GET("/api/sns/v2/guide/template_banner")
  fun apiSnsV2GuideTemplateBannerGet()
      : XYCall<Edith2BaseResponse<Edith2ConfiglistTemplateBannerRes>, Edith2ConfiglistTemplateBannerRes>

  /**
   * 获取图集模板对应资源信息
   */
  @POST("/api/sns/v1/video_template/image_templates")
  fun apiSnsV1VideoTemplateImageTemplatesPost(@Body edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody: Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody):
      XYCall<Edith2BaseResponse<Edith2ImageTemplatesResp>, Edith2ImageTemplatesResp>

  /**
   * 获取图集模板详情
   */
  @GET("/api/sns/v1/video_template/image_template_info")
  fun apiSnsV1VideoTemplateImageTemplateInfoGet(@Query("image_template_id") imageTemplateId: BigDecimal):
      XYCall<Edith2BaseResponse<Edith2ImageTemplateByIdResp>, Edith2ImageTemplateByIdResp>

  /**
   * 获取联网搜索分类/联网搜索分类模板
   */
  @GET("/api/sns/v1/video_template/get_online_image_template_categories")
  fun apiSnsV1VideoTemplateGetOnlineImageTemplateCategoriesGet(@Query("source") source: BigDecimal):
      XYCall<Edith2BaseResponse<Edith2ImageTemplateCategoryResp>, Edith2ImageTemplateCategoryResp>

  /**
   * @path: /api/sns/v1/video_template/special_effect
   * @type: get
   * @desc: 特效（动画）
   */
  @GET("/api/sns/v1/video_template/special_effect")
  fun apiSnsV1VideoTemplateSpecialEffectGet(@Query("range_type") rangeType: Int):
      XYCall<Edith2BaseResponse<Edith2SpecialEffectOfCategory>, Edith2SpecialEffectOfCategory>

  /**
   * @path: /api/sns/v1/video_template/video_animation
   * @type: get
   * @desc: 分段调整-画面匹配
   */
  @GET("/api/sns/v1/video_template/video_animation")
  fun apiSnsV1VideoTemplateVideoAnimationGet(): XYCall<Edith2BaseResponse<Edith2VideoAnimations>, Edith2VideoAnimations>

  /**
   * @path: /api/sns/v1/video_template/text_animations
   * @type: get
   * @desc: 文本动画（封面元素动画id）。
   */
  @GET("/api/sns/v1/video_template/text_animations")
  fun apiSnsV1VideoTemplateTextAnimationsGet(): XYCall<Edith2BaseResponse<Edith2TextAnimationOfCategoryResponse>, Edith2TextAnimationOfCategoryResponse>

  /**
   * @path: /api/sns/v1/video_template/text_animation
   * @type: get
   * @desc: 文本动画（封面元素动画id）详情。
   */
  @GET("/api/sns/v1/video_template/text_animation")
  fun apiSnsV1VideoTemplateTextAnimationGet(@Query("id") id: BigDecimal):
      XYCall<Edith2BaseResponse<Edith2TextAnimationResponse>, Edith2TextAnimationResponse>

  /**
   * @path: /api/sns/v1/video_template/sticker_animations
   * @type: get
   * @desc: 贴纸动画（封面元素动画id）。
   */
  @GET("/api/sns/v1/video_template/sticker_animations")
  fun apiSnsV1VideoTemplateStickerAnimationsGet(): XYCall<Edith2BaseResponse<Edith2StickerAnimationOfCategoryResponse>, Edith2StickerAnimationOfCategoryResponse>

  /**
   * @path: /api/sns/v1/video_template/sticker_animation
   * @type: get
   * @desc: 贴纸动画（封面元素动画id）详情
   */
  @GET("/api/sns/v1/video_template/sticker_animation")
  fun apiSnsV1VideoTemplateStickerAnimationGet(@Query("id") id: BigDecimal):
      XYCall<Edith2BaseResponse<Edith2StickerAnimationResponse>, Edith2StickerAnimationResponse>

  /**
   * @path: /api/capa/configlist
   * @type: get
   * @desc: 通用配置
   */
  @GET("/api/capa/configlist")
  fun apiCapaConfiglistGet(@Query("config") config: String):
      XYCall<Edith2BaseResponse<Edith2ConfiglistCapaConfigList>, Edith2ConfiglistCapaConfigList>

  /**
   * @path: /api/sns/inspiration/v2/transitions
   * @type: get
   * @desc: 转场分类信息
   */
  @GET("/api/sns/inspiration/v2/transitions")
  fun apiSnsInspirationV2TransitionsGet(): XYCall<Edith2BaseResponse<Edith2TransitionCategoryInfoRes>, Edith2TransitionCategoryInfoRes>

  /**
   * @path: /api/sns/v1/video_template/single/special_effect
   * @type: get
   * @desc: 特效详情
   */
  @GET("/api/sns/v1/video_template/single/special_effect")
  fun apiSnsV1VideoTemplateSingleSpecialEffectGet(@Query("id") id: BigDecimal):
      XYCall<Edith2BaseResponse<Edith2SingleSpecialEffectResponse>, Edith2SingleSpecialEffectResponse>

  /**
   * @path: /api/sns/v1/video_template/single/video_animation
   * @type: get
   * @desc: 画面匹配详情
   */
  @GET("/api/sns/v1/video_template/single/video_animation")
  fun apiSnsV1VideoTemplateSingleVideoAnimationGet(@Query("id") id: BigDecimal):
      XYCall<Edith2BaseResponse<Edith2SingleVideoAnimationResponse>, Edith2SingleVideoAnimationResponse>

  /**
   * @path: /api/sns/v1/video_template/batch/adjusts
   * @type: get
   * @desc: 获取批量视频调整配置
   */
  @GET("/api/sns/v1/video_template/batch/adjusts")
  fun apiSnsV1VideoTemplateBatchAdjustsGet(@Query("ids") ids: String):
      XYCall<Edith2BaseResponse<Edith2ConfiglistBatchAdjustsRes>, Edith2ConfiglistBatchAdjustsRes>

  /**
   * @path: /api/sns/v1/video_template/online_adjusts
   * @type: get
   * @desc: 在线视频调整配置
   */
  @GET("/api/sns/v1/video_template/online_adjusts")
  fun apiSnsV1VideoTemplateOnlineAdjustsGet():
      XYCall<Edith2BaseResponse<Edith2ConfiglistOnlineAdjustsRes>, Edith2ConfiglistOnlineAdjustsRes>

  /**
   * @path: /api/sns/v1/video_template/batch/special_effect
   * @type: get
   * @desc: 获取批量特效配置
   */
  @GET("/api/sns/v1/video_template/batch/special_effect")
  fun apiSnsV1VideoTemplateBatchSpecialEffectGet(@Query("ids") ids: String):
      XYCall<Edith2BaseResponse<Edith2BatchSpecialEffectResponse>, Edith2BatchSpecialEffectResponse>

  /**
   * @path: /api/sns/v1/video_template/batch/text_animation
   * @type: get
   * @desc: 获取批量文字动画配置
   */
  @GET("/api/sns/v1/video_template/batch/text_animation")
  fun apiSnsV1VideoTemplateBatchTextAnimationGet(@Query("ids") ids: BigDecimal):
      XYCall<Edith2BaseResponse<Edith2TextAnimationsResponse>, Edith2TextAnimationsResponse>

  /**
   * @path: /api/sns/v1/video_template/user/resume
   * @type: post
   * @desc: 用户续作能力-草稿复制图集
   */
  @POST("/api/sns/v1/video_template/user/resume")
  fun apiSnsV1VideoTemplateUserResumePost(@Body edith2ApiSnsV1VideoTemplateUserResumePostRequestBody: Edith2ApiSnsV1VideoTemplateUserResumePostRequestBody):
      XYCall<Edith2BaseResponse<Edith2ConfiglistUserResumeRes>, Edith2ConfiglistUserResumeRes>

  /**
   * @path: /api/sns/v1/video_template/guide_message
   * @type: get
   * @desc: 获取端侧播放的引导语
   */
  @GET("/api/sns/v1/video_template/guide_message")
  fun apiSnsV1VideoTemplateGuideMessageGet():
      XYCall<Edith2BaseResponse<Edith2ConfiglistGuideMessageRes>, Edith2ConfiglistGuideMessageRes>

  /**
   * @path: /api/sns/v1/video_template/detect_footprinting
   * @type: get
   * @desc: 音频卡点检测
   */
  @GET("/api/sns/v1/video_template/detect_footprinting")
  fun apiSnsV1VideoTemplateDetectFootprintingGet(
    @Query("type") type: String,
    @Query("audio_address") audioAddress: String,
    @Query("audio_format") audioFormat: String,
    @Query("frame_rate") frameRate: Int,
    @Query("channel_num") channelNum: Int,
  ): XYCall<Edith2BaseResponse<Edith2FootprintingResponse>, Edith2FootprintingResponse>

  /**
   * @path: /api/sns/v2/media/font/styles
   * @type: get
   * @desc: 字体样式
   */
  @GET("/api/sns/v2/media/font/styles")
  fun apiSnsV2MediaFontStylesGet(): XYCall<JarvisBaseResponse<JarvisCapaGetFontStylesResponse>, JarvisCapaGetFontStylesResponse>

  /**
   * @path: /api/sns/v2/media/font
   * @type: get
   * @desc: 视频字体
   */
  @GET("/api/sns/v2/media/font")
  fun apiSnsV2MediaFontGet(@Query("id") id: BigDecimal):
      XYCall<JarvisBaseResponse<JarvisCapaMediaVideoFontDto>, JarvisCapaMediaVideoFontDto>

  /**
   * @path: /api/sns/v2/media/text/style/templates
   * @type: get
   * @desc: 编辑文案获取模板接口
   */
  @GET("/api/sns/v2/media/text/style/templates")
  fun apiSnsV2MediaTextStyleTemplatesGet(@Query("type") type: BigDecimal):
      XYCall<JarvisBaseResponse<JarvisCapaGetTitleFontTemplatesResponse>, JarvisCapaGetTitleFontTemplatesResponse>

  /**
   * @path: /api/sns/v2/media/text/style/font_styles
   * @type: get
   * @desc: 标题字体和样式
   */
  @GET("/api/sns/v2/media/text/style/font_styles")
  fun apiSnsV2MediaTextStyleFontStylesGet()
      : XYCall<Edith2BaseResponse<Edith2ConfiglistTextStyleTemplatesRes>, Edith2ConfiglistTextStyleTemplatesRes>

  /**
   * @path: /api/sns/v2/media/text_style
   * @type: get
   * @desc: 标题字体
   */
  @GET("/api/sns/v2/media/text_style")
  fun apiSnsV2MediaTextStyleGet(@Query("id") id: BigDecimal):
      XYCall<JarvisBaseResponse<JarvisCapaMediaTitleFontDto>, JarvisCapaMediaTitleFontDto>

  /**
   * @path: /api/sns/v2/recommend/overt/topics
   * @type: post
   * @desc: 推荐话题
   */
  @POST("/api/sns/v2/recommend/overt/topics")
  fun apiSnsV2RecommendOvertTopicsPost(@Body edith2SuggestOvertTopicRequest: Edith2SuggestOvertTopicRequest):
      XYCall<Edith2BaseResponse<Edith2SuggestOvertTopicResponse>, Edith2SuggestOvertTopicResponse>

  /**
   * @path: /api/sns/v1/video_template/recommend/image_template
   * @type: post
   * @desc: 联网搜索图集模板
   */
  @POST("/api/sns/v1/video_template/recommend/image_template")
  fun apiSnsV1VideoTemplateRecommendImageTemplatePost(@Body edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody: Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody):
      XYCall<Edith2BaseResponse<Edith2ConfiglistRecommendImageTemplateRes>, Edith2ConfiglistRecommendImageTemplateRes>

  /**
   * @path: /api/sns/inspiration/image_template/is_recent_publish
   * @type: get
   * @desc: 是否近期发布过图集模板
   */
  @GET("/api/sns/inspiration/image_template/is_recent_publish")
  fun apiSnsInspirationImageTemplateIsRecentPublishGet(@Query("user_id") userId: String):
      XYCall<Edith2BaseResponse<Edith2ConfiglistImageTemplateIsRecentPublishRes>, Edith2ConfiglistImageTemplateIsRecentPublishRes>

  /**
   * @path: /api/sns/v1/video_template/user_image_template
   * @type: post
   * @desc: 创作者图集模板分页
   */
  @POST("/api/sns/v1/video_template/user_image_template")
  fun apiSnsV1VideoTemplateUserImageTemplatePost(@Body edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody: Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody):
      XYCall<Edith2BaseResponse<Edith2userImageTemplateResp>, Edith2userImageTemplateResp>

  /**
   * @path: /api/sns/v1/video_template/recommend_template
   * @type: get
   * @desc: ai匹配模版接口
   */
  @GET("/api/sns/v1/video_template/recommend_template")
  fun apiSnsV1VideoTemplateRecommendTemplateGet(
    @Query("fragment_count") fragmentCount: BigDecimal,
    @Query("material_type") materialType: BigDecimal,
    @Query("image_file_ids") imageFileIds: String,
  ): XYCall<Edith2BaseResponse<Edith2RecommendRes>, Edith2RecommendRes>

  /**
   * @path: /api/sns/v1/video_template/recommend_template_v2
   * @type: post
   * @desc: ai匹配模版接口v2
   */
  @POST("/api/sns/v1/video_template/recommend_template_v2")
  fun apiSnsV1VideoTemplateRecommendTemplateV2Post(@Body edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody: Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody):
      XYCall<Edith2BaseResponse<Edith2RecommendRes>, Edith2RecommendRes>

  /**
   * @path: /api/uploader/cloudobjectexist
   * @type: post
   * @desc: 批量检查文件是否存在
   */
  @POST("/api/uploader/cloudobjectexist")
  fun apiUploaderCloudobjectexistPost(@Body edith2ApiUploaderCloudobjectexistPostRequestBody: Edith2ApiUploaderCloudobjectexistPostRequestBody):
      XYCall<Edith2BaseResponse<Edith2ConfiglistnotExistFileIds>, Edith2ConfiglistnotExistFileIds>

  /**
   * @path: /api/sns/v1/media/cover_calculate
   * @type: get
   * @desc: 封面计算
   */
  @GET("/api/sns/v1/media/cover_calculate")
  fun getMediaCoverCalculate(
    @Query("file_id") fileId: String,
    @Query("type") type: BigDecimal,
  ): XYCall<JarvisBaseResponse<JarvisMediaCoverCalculateResponse>, JarvisMediaCoverCalculateResponse>

  /**
   * @path: /api/sns/v2/system_service/media_tool_config
   * @type: get
   * @desc: 资源配置
   */
  @GET("/api/sns/v2/system_service/media_tool_config")
  fun getMediaToolConfig(): XYCall<JarvisBaseResponse<JarvisCapaMediaToolConfig>, JarvisCapaMediaToolConfig>

  /**
   * @path: /api/sns/v2/system_service/capa_business_config
   * @type: get
   * @desc: 功能开关配置
   */
  @GET("/api/sns/v2/system_service/capa_business_config")
  fun getCapaBusinessConfig(): XYCall<JarvisBaseResponse<JarvisCapaCapaBusinessConfig>, JarvisCapaCapaBusinessConfig>

  /**
   * @path: /api/sns/v2/system_service/capa_common_config
   * @type: get
   * @desc: 默认配置
   */
  @GET("/api/sns/v2/system_service/capa_common_config")
  fun getCapaCommonConfig(@Query("scene") scene: Int):
      XYCall<JarvisBaseResponse<JarvisCapaCapaCommonConfig>, JarvisCapaCapaCommonConfig>

}
