/*
 * Declares the app's HTTP API for Retrofit, which generates the implementation, so the base URL it
 * is built with must end in "/" for these relative paths to resolve. Each method returns an RxJava
 * 1 Observable that does nothing until subscribed, and each new subscription sends a new request.
 * Callers pass either a Map<String, Object>, whose entries Retrofit sends by their string form, or
 * a RequestBody they have already encoded. The converter configured on the Retrofit instance
 * parses each answer into the declared type. Where the declared type is a raw ResultBean, the
 * payload stays untyped and callers read it themselves.
 */
package app.network;

import com.sytavik.kcastle.bean.AccessKeyDataBean;
import com.sytavik.kcastle.bean.AdListDataBean;
import com.sytavik.kcastle.bean.CategoriesListDataBean;
import com.sytavik.kcastle.bean.ChildInfoDataBean;
import com.sytavik.kcastle.bean.Country;
import com.sytavik.kcastle.bean.DialogueListDataBean;
import com.sytavik.kcastle.bean.FavoriteListDataBean;
import com.sytavik.kcastle.bean.GamesListDataBean;
import com.sytavik.kcastle.bean.Gift;
import com.sytavik.kcastle.bean.GiftsBean;
import com.sytavik.kcastle.bean.HotKeyDataBean;
import com.sytavik.kcastle.bean.InvestigationBean;
import com.sytavik.kcastle.bean.LocationAbbreviationDataBean;
import com.sytavik.kcastle.bean.MemberPendantDataBean;
import com.sytavik.kcastle.bean.MemberRight;
import com.sytavik.kcastle.bean.MessageListBean;
import com.sytavik.kcastle.bean.MyAddress;
import com.sytavik.kcastle.bean.PropagandaWindowDataBean;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.RedeemRecord;
import com.sytavik.kcastle.bean.RedeemRecordBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.SignInListDataBean;
import com.sytavik.kcastle.bean.TitiAdActionDataBean;
import com.sytavik.kcastle.bean.TopicBean;
import com.sytavik.kcastle.bean.UpdateBean;
import com.sytavik.kcastle.bean.UserEasyBean;
import com.sytavik.kcastle.bean.UserInfoDataBean;
import com.sytavik.kcastle.bean.VideoBean;
import com.sytavik.kcastle.bean.VideoPlayDataBean;
import com.sytavik.kcastle.bean.VideoPlaySecondDataBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The server's endpoints. Each relative path is the method name (base URL + name). Reads go as GET
 * with the map as query; writes with a map go as a form POST (GET when the map may be empty, as
 * Retrofit rejects an empty form); JSON bodies go as POST. Every answer is the ResultBean
 * envelope, except getAlbumVideoDetails whose bean is the whole envelope.
 */
public interface ApiService {

    // A. User / auth / profile / upload keys
    @FormUrlEncoded
    @POST("sendEmailCode")
    Observable<ResultBean<String>> sendEmailCode(@FieldMap Map<String, Object> map);

    /**
     * The answer parses into UserEasyBean, the same payload type as mobileLogin and facebookLogin.
     */
    @FormUrlEncoded
    @POST("emailLogin")
    Observable<ResultBean<UserEasyBean>> emailLogin(@FieldMap Map<String, Object> map);

    /**
     * The map's entries become form fields, and a null value in the map makes Retrofit throw
     * before any request is sent.
     */
    @FormUrlEncoded
    @POST("sendMobileCode")
    Observable<ResultBean<String>> sendMobileCode(@FieldMap Map<String, Object> map);

    /**
     * Returns the same UserEasyBean as emailLogin.
     */
    @FormUrlEncoded
    @POST("mobileLogin")
    Observable<ResultBean<UserEasyBean>> mobileLogin(@FieldMap Map<String, Object> map);

    /**
     * The payload is typed as a plain String, unlike the login calls that return UserEasyBean.
     */
    @FormUrlEncoded
    @POST("submitGoogleCode")
    Observable<ResultBean<String>> submitGoogleCode(@FieldMap Map<String, Object> map);

    /**
     * The caller's RequestBody is sent with its own media type, so the caller owns the JSON
     * encoding; the answer is the same UserEasyBean as the other logins.
     */
    @POST("facebookLogin")
    Observable<ResultBean<UserEasyBean>> facebookLogin(@Body RequestBody body);

    /**
     * A raw ResultBean with no parameters, so callers must convert the data field themselves.
     */
    @GET("getThirdPartyLogin")
    Observable<ResultBean> getThirdPartyLogin();

    /**
     * Map entries are appended as URL query parameters; a null value makes Retrofit throw, so
     * optional keys must be left out rather than set to null.
     */
    @GET("getUserInfo")
    Observable<ResultBean<UserInfoDataBean>> getUserInfo(@QueryMap Map<String, Object> map);

    /**
     * Only the envelope is typed, so callers can only judge the outcome from ResultBean's own
     * fields.
     */
    @POST("saveUserInfo")
    Observable<ResultBean> saveUserInfo(@Body RequestBody body);

    @GET("allChildInfo")
    Observable<ResultBean<List<ChildInfoDataBean>>> allChildInfo(@QueryMap Map<String, Object> map);

    /**
     * A JSON body goes in and the stored ChildInfoDataBean comes back, not just a status.
     */
    @POST("saveChildInfo")
    Observable<ResultBean<ChildInfoDataBean>> saveChildInfo(@Body RequestBody body);

    /**
     * A form POST with an untyped answer.
     */
    @FormUrlEncoded
    @POST("deleteChildInfo")
    Observable<ResultBean> deleteChildInfo(@FieldMap Map<String, Object> map);

    @GET("getMemberPendantList")
    Observable<ResultBean<List<MemberPendantDataBean>>> getMemberPendantList();

    @GET("submitLastLogin")
    Observable<ResultBean> submitLastLogin(@QueryMap Map<String, Object> map);

    @GET("getLocationAbbreviation")
    Observable<ResultBean<LocationAbbreviationDataBean>> getLocationAbbreviation();

    /**
     * The data field is left untyped for the caller to read.
     */
    @GET("getEncryptData")
    Observable<ResultBean> getEncryptData(@QueryMap Map<String, Object> map);

    /**
     * accessKey and getAccessKey are two different paths that declare the same AccessKeyDataBean
     * payload.
     */
    @GET("accessKey")
    Observable<ResultBean<AccessKeyDataBean>> accessKey();

    @GET("getAccessKey")
    Observable<ResultBean<AccessKeyDataBean>> getAccessKey();

    /**
     * Unlike the two calls above, this payload stays untyped.
     */
    @GET("getOssAccessKey")
    Observable<ResultBean> getOssAccessKey();


    // B. Videos: home, categories, topics, episodes, playback, download
    @GET("getRecommendVideo")
    Observable<ResultBean<RecommendVideoDataBean>> getRecommendVideo(@QueryMap Map<String, Object> map);

    /**
     * Parses into RecommendVideoDataBean, as do getRecommendVideo, getCategoryList,
     * getTopicVideoList, queryLibraries and searchByKey.
     */
    @GET("getRecommendList")
    Observable<ResultBean<RecommendVideoDataBean>> getRecommendList(@QueryMap Map<String, Object> map);

    @GET("getCategories")
    Observable<ResultBean<CategoriesListDataBean>> getCategories();

    /**
     * Same payload type as getCategories and likewise without parameters; the two differ only in
     * path.
     */
    @GET("getCategoriesVideo")
    Observable<ResultBean<CategoriesListDataBean>> getCategoriesVideo();

    @GET("getCategoryList")
    Observable<ResultBean<RecommendVideoDataBean>> getCategoryList(@QueryMap Map<String, Object> map);

    @GET("getTopicVideo")
    Observable<ResultBean<List<TopicBean>>> getTopicVideo();

    @GET("getTopicVideoList")
    Observable<ResultBean<RecommendVideoDataBean>> getTopicVideoList(@QueryMap Map<String, Object> map);

    @GET("queryLibraries")
    Observable<ResultBean<RecommendVideoDataBean>> queryLibraries(@QueryMap Map<String, Object> map);

    /**
     * A GET with a query map and an untyped answer.
     */
    @GET("getIPList")
    Observable<ResultBean> getIPList(@QueryMap Map<String, Object> map);

    /**
     * Reads data by POST with a JSON body that the caller builds.
     */
    @POST("getIpDetails")
    Observable<ResultBean> getIpDetails(@Body RequestBody body);

    @GET("getGamesListData")
    Observable<ResultBean<List<GamesListDataBean>>> getGamesListData();

    @GET("getEpisodeStatus")
    Observable<ResultBean<Boolean>> getEpisodeStatus(@Query("episodeId") int episodeId);

    /**
     * Untyped answer; the caller reads the details from the raw data.
     */
    @GET("getEpisodeDetails")
    Observable<ResultBean> getEpisodeDetails(@QueryMap Map<String, Object> map);

    /**
     * Unlike every other method here, the return type is not ResultBean, so envelope handling
     * written for ResultBean does not apply to this call.
     */
    @GET("getAlbumVideoDetails")
    Observable<VideoPlayDataBean> getAlbumVideoDetails(@QueryMap Map<String, Object> map);

    /**
     * Uses the usual ResultBean envelope, unlike getAlbumVideoDetails.
     */
    @GET("getAlbumVideoSecond")
    Observable<ResultBean<VideoPlaySecondDataBean>> getAlbumVideoSecond(@QueryMap Map<String, Object> map);

    @GET("getVideoInfo")
    Observable<ResultBean<VideoBean>> getVideoInfo(@Query("videoId") String videoId);

    /**
     * The map is sent as form fields; the answer is untyped.
     */
    @FormUrlEncoded
    @POST("playCount")
    Observable<ResultBean> playCount(@FieldMap Map<String, Object> map);

    /**
     * Takes no parameters; the count arrives as a String, so callers must parse it to use it as a
     * number.
     */
    @GET("getDownloadCount")
    Observable<ResultBean<String>> getDownloadCount();


    // C. Favorites (history is local only: app/storage/HistoryDao)
    @FormUrlEncoded
    @POST("collect")
    Observable<ResultBean> collect(@FieldMap Map<String, Object> map);

    /**
     * Returns FavoriteListDataBean; any paging keys travel in the query map.
     */
    @GET("getCollectionList")
    Observable<ResultBean<FavoriteListDataBean>> getCollectionList(@QueryMap Map<String, Object> map);


    // D. Episode comments ("reviews", in the player)
    @GET("getAllReviews")
    Observable<ResultBean> getAllReviews(@QueryMap Map<String, Object> map);

    /**
     * Untyped, like getAllReviews.
     */
    @GET("getMySelfReviews")
    Observable<ResultBean> getMySelfReviews(@QueryMap Map<String, Object> map);

    /**
     * Unlike the other review writes below, which send form fields, this one takes a JSON body.
     */
    @POST("addReview")
    Observable<ResultBean> addReview(@Body RequestBody body);

    @FormUrlEncoded
    @POST("deleteReview")
    Observable<ResultBean> deleteReview(@FieldMap Map<String, Object> map);

    /**
     * The map is sent as form fields and the answer is left untyped.
     */
    @FormUrlEncoded
    @POST("fabulousReview")
    Observable<ResultBean> fabulousReview(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("reportReview")
    Observable<ResultBean> reportReview(@FieldMap Map<String, Object> map);

    /**
     * A form POST with a raw ResultBean answer.
     */
    @FormUrlEncoded
    @POST("statisticsReview")
    Observable<ResultBean> statisticsReview(@FieldMap Map<String, Object> map);


    // E. Short videos, comments, likes, follows, publish
    @POST("getRecommendSV")
    Observable<ResultBean> getRecommendSV(@Body RequestBody body);

    /**
     * Every short-video list call in this group posts a JSON body, so paging or filter values go
     * inside the caller's RequestBody.
     */
    @POST("getSVFollowingList")
    Observable<ResultBean> getSVFollowingList(@Body RequestBody body);

    @POST("getShortVideoList")
    Observable<ResultBean> getShortVideoList(@Body RequestBody body);

    @POST("getOwnerShortVideoList")
    Observable<ResultBean> getOwnerShortVideoList(@Body RequestBody body);

    /**
     * getOwnerShortVideoList and ownerShortVideoList are separate paths with the same signature;
     * getLikedShortVideoList and likedShortVideoList pair up the same way.
     */
    @POST("ownerShortVideoList")
    Observable<ResultBean> ownerShortVideoList(@Body RequestBody body);

    @POST("userShortVideoList")
    Observable<ResultBean> userShortVideoList(@Body RequestBody body);

    @POST("getLikedShortVideoList")
    Observable<ResultBean> getLikedShortVideoList(@Body RequestBody body);

    @POST("likedShortVideoList")
    Observable<ResultBean> likedShortVideoList(@Body RequestBody body);

    /**
     * Form POST, while most neighbouring calls send JSON bodies.
     */
    @FormUrlEncoded
    @POST("deleteVideo")
    Observable<ResultBean> deleteVideo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("likeSV")
    Observable<ResultBean> likeSV(@FieldMap Map<String, Object> map);

    /**
     * reportSV takes a JSON body while reportReview takes form fields, so the two report calls are
     * built differently.
     */
    @POST("reportSV")
    Observable<ResultBean> reportSV(@Body RequestBody body);

    @POST("getSVCommentList")
    Observable<ResultBean> getSVCommentList(@Body RequestBody body);

    @POST("getSVMySelfComment")
    Observable<ResultBean> getSVMySelfComment(@Body RequestBody body);

    @POST("addSVComment")
    Observable<ResultBean> addSVComment(@Body RequestBody body);

    /**
     * Uses a JSON body, whereas deleteReview and deleteVideo send form fields.
     */
    @POST("deleteSVComment")
    Observable<ResultBean> deleteSVComment(@Body RequestBody body);

    /**
     * Unlike addSVComment and deleteSVComment, this is a form POST.
     */
    @FormUrlEncoded
    @POST("likeSVComment")
    Observable<ResultBean> likeSVComment(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("followPerson")
    Observable<ResultBean> followPerson(@FieldMap Map<String, Object> map);

    /**
     * followPerson and followPeople are two different paths with the same form signature.
     */
    @FormUrlEncoded
    @POST("followPeople")
    Observable<ResultBean> followPeople(@FieldMap Map<String, Object> map);

    @POST("getFanList")
    Observable<ResultBean> getFanList(@Body RequestBody body);

    @POST("getFollowerList")
    Observable<ResultBean> getFollowerList(@Body RequestBody body);

    /**
     * A GET with a query map and an untyped answer.
     */
    @GET("getPersonalInfo")
    Observable<ResultBean> getPersonalInfo(@QueryMap Map<String, Object> map);

    @POST("getSVMessageList")
    Observable<ResultBean> getSVMessageList(@Body RequestBody body);

    @GET("getMessageRelationSV")
    Observable<ResultBean> getMessageRelationSV(@QueryMap Map<String, Object> map);

    @POST("getSVTopicDetails")
    Observable<ResultBean> getSVTopicDetails(@Body RequestBody body);

    /**
     * Takes no parameters.
     */
    @GET("shortVideoThemeList")
    Observable<ResultBean> shortVideoThemeList();

    /**
     * A form POST; the upload authorisation comes back untyped, so callers read its fields from
     * the raw data.
     */
    @FormUrlEncoded
    @POST("videoUploadAuth")
    Observable<ResultBean> videoUploadAuth(@FieldMap Map<String, Object> map);

    /**
     * The image counterpart is a GET and takes no parameters.
     */
    @GET("getImageUploadAuth")
    Observable<ResultBean> getImageUploadAuth();

    /**
     * JSON body, like the other short-video writes.
     */
    @POST("addShortVideo")
    Observable<ResultBean> addShortVideo(@Body RequestBody body);


    // F. Search
    @GET("getSearchHotWords")
    Observable<ResultBean<List<HotKeyDataBean>>> getSearchHotWords();

    /**
     * Search results parse into the same RecommendVideoDataBean as the home and category lists.
     */
    @GET("searchByKey")
    Observable<ResultBean<RecommendVideoDataBean>> searchByKey(@QueryMap Map<String, Object> map);

    @GET("getSuggestionDiscovery")
    Observable<ResultBean> getSuggestionDiscovery(@QueryMap Map<String, Object> map);

    /**
     * Form POST with a String payload.
     */
    @FormUrlEncoded
    @POST("manageSearchBehavior")
    Observable<ResultBean<String>> manageSearchBehavior(@FieldMap Map<String, Object> map);


    // G. Tasks / sign-in / points / events
    @GET("getDailyTaskList")
    Observable<ResultBean> getDailyTaskList(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("completeTask")
    Observable<ResultBean> completeTask(@FieldMap Map<String, Object> map);

    /**
     * Despite its get prefix, this is a form POST with a field map.
     */
    @FormUrlEncoded
    @POST("getCompleteTask")
    Observable<ResultBean> getCompleteTask(@FieldMap Map<String, Object> map);

    /**
     * The payload is a Boolean object, not a boolean, so it can hold null, and unboxing it without
     * a check can throw NullPointerException.
     */
    @GET("getSignInState")
    Observable<ResultBean<Boolean>> getSignInState(@QueryMap Map<String, Object> map);

    /**
     * A GET that answers with a list of SignInListDataBean.
     */
    @GET("completeSignInTask")
    Observable<ResultBean<List<SignInListDataBean>>> completeSignInTask(@QueryMap Map<String, Object> map);

    @GET("getPointsRecord")
    Observable<ResultBean> getPointsRecord(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("statisticsTaskClick")
    Observable<ResultBean<String>> statisticsTaskClick(@FieldMap Map<String, Object> map);

    /**
     * Form POST with a String payload, like statisticsTaskClick.
     */
    @FormUrlEncoded
    @POST("statisticsIntegral")
    Observable<ResultBean<String>> statisticsIntegral(@FieldMap Map<String, Object> map);

    /**
     * The same Boolean null caution as getSignInState applies.
     */
    @GET("getIsJoinActivity")
    Observable<ResultBean<Boolean>> getIsJoinActivity(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("joinActivity")
    Observable<ResultBean<String>> joinActivity(@FieldMap Map<String, Object> map);

    /**
     * A parameterless GET with a String payload.
     */
    @GET("statisticsActivityEntrance")
    Observable<ResultBean<String>> statisticsActivityEntrance();

    @GET("getInvestigation")
    Observable<ResultBean<List<InvestigationBean>>> getInvestigation();

    @GET("getPropagandaWindow")
    Observable<ResultBean<PropagandaWindowDataBean>> getPropagandaWindow(@QueryMap Map<String, Object> map);

    @GET("getDialogueList")
    Observable<ResultBean<List<DialogueListDataBean>>> getDialogueList(@QueryMap Map<String, Object> map);

    /**
     * Returns the same list type as getDialogueList but takes no query map.
     */
    @GET("getDialogueListSecond")
    Observable<ResultBean<List<DialogueListDataBean>>> getDialogueListSecond();

    @FormUrlEncoded
    @POST("manageDialogue")
    Observable<ResultBean<String>> manageDialogue(@FieldMap Map<String, Object> map);


    // H. Redeem shop, orders, addresses, payment
    @GET("getGiftList")
    Observable<ResultBean<GiftsBean>> getGiftList(@QueryMap Map<String, Object> map);

    @GET("getGiftDetails")
    Observable<ResultBean<Gift>> getGiftDetails(@QueryMap Map<String, Object> map);

    /**
     * The order-creating calls here each take a JSON body and leave the answer untyped.
     */
    @POST("createOrder")
    Observable<ResultBean> createOrder(@Body RequestBody body);

    @POST("createActivityOrder")
    Observable<ResultBean> createActivityOrder(@Body RequestBody body);

    @POST("createPaypalOrder")
    Observable<ResultBean> createPaypalOrder(@Body RequestBody body);

    @POST("createPaybyoneOrder")
    Observable<ResultBean> createPaybyoneOrder(@Body RequestBody body);

    /**
     * Sends a form map, while createPaybyoneOrder sends JSON.
     */
    @FormUrlEncoded
    @POST("postPaybyone")
    Observable<ResultBean> postPaybyone(@FieldMap Map<String, Object> map);

    @GET("getRedeemList")
    Observable<ResultBean<RedeemRecordBean>> getRedeemList(@QueryMap Map<String, Object> map);

    /**
     * Typed as a single RedeemRecord, whereas getRedeemList returns RedeemRecordBean.
     */
    @GET("getRedeemDetails")
    Observable<ResultBean<RedeemRecord>> getRedeemDetails(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("cancelOrder")
    Observable<ResultBean> cancelOrder(@FieldMap Map<String, Object> map);

    @GET("getAllAddress")
    Observable<ResultBean<List<MyAddress>>> getAllAddress(@QueryMap Map<String, Object> map);

    /**
     * Returns the saved MyAddress, as saveChildInfo returns its saved record.
     */
    @POST("saveAddress")
    Observable<ResultBean<MyAddress>> saveAddress(@Body RequestBody body);

    @FormUrlEncoded
    @POST("deleteAddress")
    Observable<ResultBean> deleteAddress(@FieldMap Map<String, Object> map);

    /**
     * Untyped, unlike getAllAddress.
     */
    @GET("getAddressDetails")
    Observable<ResultBean> getAddressDetails(@QueryMap Map<String, Object> map);

    @GET("getCountryList")
    Observable<ResultBean<List<Country>>> getCountryList();


    // I. Feedback / messages
    @POST("feedback")
    Observable<ResultBean> feedback(@Body RequestBody body);

    /**
     * Posts a JSON body to fetch a list.
     */
    @POST("myFeedbackList")
    Observable<ResultBean> myFeedbackList(@Body RequestBody body);

    /**
     * Typed as MessageListBean.
     */
    @GET("getFeedbackReplyList")
    Observable<ResultBean<MessageListBean>> getFeedbackReplyList(@QueryMap Map<String, Object> map);

    @POST("addReply")
    Observable<ResultBean> addReply(@Body RequestBody body);

    @FormUrlEncoded
    @POST("completeFeedback")
    Observable<ResultBean> completeFeedback(@FieldMap Map<String, Object> map);

    @GET("getFeedbackUnread")
    Observable<ResultBean> getFeedbackUnread(@QueryMap Map<String, Object> map);


    // J. Members / purchases
    @GET("memberRights")
    Observable<ResultBean<MemberRight>> memberRights(@QueryMap Map<String, Object> map);

    /**
     * Form POST with a String payload.
     */
    @FormUrlEncoded
    @POST("memberPurchase")
    Observable<ResultBean<String>> memberPurchase(@FieldMap Map<String, Object> map);


    // K. Ads / statistics / misc / garden
    @GET("getStartupAdList")
    Observable<ResultBean<List<AdListDataBean>>> getStartupAdList(@QueryMap Map<String, Object> map);

    /**
     * Takes no parameters.
     */
    @GET("getTitiActionList")
    Observable<ResultBean<List<TitiAdActionDataBean>>> getTitiActionList();

    @GET("getVideoAdList")
    Observable<ResultBean> getVideoAdList(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("submitADStatistics")
    Observable<ResultBean<String>> submitADStatistics(@FieldMap Map<String, Object> map);

    /**
     * Differs from submitADStatistics only in the case of "Ad"; Retrofit treats them as separate
     * paths, so the method a caller picks decides the URL.
     */
    @FormUrlEncoded
    @POST("submitAdStatistics")
    Observable<ResultBean<String>> submitAdStatistics(@FieldMap Map<String, Object> map);

    @GET("statisticsDailyActiveUsers")
    Observable<ResultBean<String>> statisticsDailyActiveUsers();

    @FormUrlEncoded
    @POST("statisticsTopic")
    Observable<ResultBean<String>> statisticsTopic(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("statisticsGift")
    Observable<ResultBean> statisticsGift(@FieldMap Map<String, Object> map);

    /**
     * The only call typed as UpdateBean.
     */
    @GET("getUpdateTip")
    Observable<ResultBean<UpdateBean>> getUpdateTip(@QueryMap Map<String, Object> map);

    @GET("getFoodList")
    Observable<ResultBean> getFoodList();

    @GET("getFeedStatus")
    Observable<ResultBean> getFeedStatus();

    /**
     * Sends its map as query parameters, not form fields.
     */
    @GET("feedFood")
    Observable<ResultBean> feedFood(@QueryMap Map<String, Object> map);

    @GET("getDressDiagram")
    Observable<ResultBean> getDressDiagram();

    @GET("getDressDiagramGoods")
    Observable<ResultBean> getDressDiagramGoods(@QueryMap Map<String, Object> map);

    @GET("getDressGoodsPicture")
    Observable<ResultBean> getDressGoodsPicture(@QueryMap Map<String, Object> map);

    @GET("getDressed")
    Observable<ResultBean> getDressed();

    /**
     * The garden writes take JSON bodies, while its reads above are GETs.
     */
    @POST("buyDressGoods")
    Observable<ResultBean> buyDressGoods(@Body RequestBody body);

    @POST("saveDress")
    Observable<ResultBean> saveDress(@Body RequestBody body);
}
