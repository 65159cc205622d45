/*
 * Declares the server endpoints as a Retrofit interface, and HttpClient.create turns it into a
 * working implementation that decodes each body into the declared bean with Gson. Endpoints with
 * parameters are form POSTs whose map entries become form fields, while the GET endpoints take
 * none. Each method returns an Observable that sends the request only when subscribed.
 * RxSchedulers.applySchedulers moves that work off the main thread, and a ResponseCallback
 * receives the parsed bean or the error.
 */
package com.api;

import com.ui.main.bean.AppStart;
import com.ui.main.bean.RespUpdate;
import com.ui.menu1.bean.Banner;
import com.ui.menu1.bean.Category;
import com.ui.menu1.bean.CheckAuth;
import com.ui.menu1.bean.Collect;
import com.ui.menu1.bean.GoodsDetail;
import com.ui.menu1.bean.GoodsDetailH5;
import com.ui.menu1.bean.GoodsItem;
import com.ui.menu1.bean.IndexSlide;
import com.ui.menu1.bean.MkPwd;
import com.ui.menu2.bean.SearchGuide;
import com.ui.menu3.bean.TableCategory;
import com.ui.menu4.bean.UserIncome;
import com.ui.menu4.bean.UserInfo;
import com.ui.search.bean.Search;
import com.ui.user.bean.Message;
import com.ui.user.bean.SendSms;
import com.ui.user.bean.User;
import com.utils.share.bean.Share;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 服务端接口：带参数的接口以表单提交
 */
public interface ApiService {

    /**
     * The relative path has no leading slash, so Retrofit appends it to the base URL, which must
     * end in "/".
     */
    @FormUrlEncoded
    @POST("app/start")
    Observable<AppStart> getAppStart(@FieldMap Map<String, Object> params);

    /**
     * A non-2xx HTTP status reaches onError as an HttpException. A 2xx body with a failing
     * business code reaches onNext, so check isSuccess there, since RespUpdate extends BaseBean.
     */
    @FormUrlEncoded
    @POST("app/version")
    Observable<RespUpdate> checkVersion(@FieldMap Map<String, Object> params);

    /**
     * GET endpoints here take no arguments, so the request is always the same; the body must be a
     * JSON array to decode into the List.
     */
    @GET("goods/categories")
    Observable<List<Category>> getCategories();

    /**
     * getGoodsList, getRecommendGoods, getNineGoods, getSuperGoods and getTopicGoods all decode
     * into the same GoodsItem type and differ only in path and fields.
     */
    @FormUrlEncoded
    @POST("goods/list")
    Observable<GoodsItem> getGoodsList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("goods/recommend")
    Observable<GoodsItem> getRecommendGoods(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("home/banners")
    Observable<List<Banner>> getBanners(@FieldMap Map<String, Object> params);

    @GET("home/slides")
    Observable<IndexSlide> getIndexSlide();

    @FormUrlEncoded
    @POST("goods/nine")
    Observable<GoodsItem> getNineGoods(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("goods/super")
    Observable<GoodsItem> getSuperGoods(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("goods/topic")
    Observable<GoodsItem> getTopicGoods(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("goods/search")
    Observable<Search> searchGoods(@FieldMap Map<String, Object> params);

    @GET("search/guide")
    Observable<SearchGuide> getSearchGuide();

    @GET("category/table")
    Observable<TableCategory> getTableCategory();

    @FormUrlEncoded
    @POST("goods/detail")
    Observable<GoodsDetail> getGoodsDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("goods/detail/h5")
    Observable<GoodsDetailH5> getGoodsDetailH5(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("collect/state")
    Observable<Collect> getCollectState(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("collect/add")
    Observable<Collect> addCollect(@FieldMap Map<String, Object> params);

    /**
     * collect/list and history/list decode straight into a List of GoodsItem.ListBean, so their
     * bodies must be JSON arrays rather than objects.
     */
    @FormUrlEncoded
    @POST("collect/list")
    Observable<List<GoodsItem.ListBean>> getCollectList(@FieldMap Map<String, Object> params);

    /**
     * The history upload response is decoded with the same Collect type as the collect endpoints.
     */
    @FormUrlEncoded
    @POST("history/upload")
    Observable<Collect> uploadGoodsInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("history/list")
    Observable<List<GoodsItem.ListBean>> getLastViewList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("taobao/auth")
    Observable<CheckAuth> checkAuth(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("taobao/pwd")
    Observable<MkPwd> makePwd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("share/info")
    Observable<Share> getShareInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/info")
    Observable<UserInfo> getUserInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/income")
    Observable<UserIncome> getUserIncome(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/messages")
    Observable<Message> getMessageList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/sms")
    Observable<SendSms> sendSms(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/login")
    Observable<User> mobileLogin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/login/third")
    Observable<User> thirdPartyLogin(@FieldMap Map<String, Object> params);
}
