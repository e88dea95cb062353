/*
 * Declares the server endpoints as a Retrofit interface, and each method returns an rx.Observable
 * of the bean that the response body is parsed into. Every method but LiveLogin is a form-encoded
 * POST carrying one field named jsonData, whatever its Java parameter is called, so each request
 * sends its data in that single string. LiveLogin is a GET on login.php whose query parameters
 * come from the map. Some paths serve more than one method: /AppApi/Course/details backs three
 * methods with different bean types, and AppApi/Apifavorite/del_isCollect backs both
 * cancelUserSaveCourse and userCancelSaveClass.
 */
package com.mellazo.api;

import com.mellazo.bean.CommentData;
import com.mellazo.bean.CourseInfoBean;
import com.mellazo.bean.CourseListData;
import com.mellazo.bean.EssayMarkingBean;
import com.mellazo.bean.FaceCourseBean;
import com.mellazo.bean.LookDatosBean;
import com.mellazo.bean.MessageInfoBean;
import com.mellazo.bean.MyCourseLiveBean;
import com.mellazo.bean.MySaveCourseBean;
import com.mellazo.bean.NewHomeBean;
import com.mellazo.bean.NewMessageBean;
import com.mellazo.bean.ObligationBean;
import com.mellazo.bean.OrderData;
import com.mellazo.bean.OrderPublishCurseData;
import com.mellazo.bean.PostCommentData;
import com.mellazo.bean.PublishCurseData;
import com.mellazo.bean.SearchBean;
import com.mellazo.bean.SlzcTypeBean;
import com.mellazo.bean.ZalreRexBean;
import com.mellazo.bean.TestDataBean;
import com.mellazo.bean.TestDataClassifyBean;
import com.mellazo.bean.TestInfoBean;
import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Instances come from XmApiEngine.getApiService, and every path below resolves against the base
 * URL of the engine that created the proxy, so the same method can reach different hosts through
 * getInstance() and getInstance(String).
 */
public interface XmApiService {

    /**
     * A path with a leading slash replaces the whole path of the base URL, while one without is
     * appended to it. With a base URL ending in /v1/, this call goes to /AppApi/Member/index, but
     * getObligation below goes to /v1/AppApi/Pay/whole_order_obligations. Both forms appear in
     * this interface, and they give the same address only when the base URL has no path.
     */
    @FormUrlEncoded
    @POST("/AppApi/Member/index")
    Observable<NewHomeBean> index_data(@Field("jsonData") String user_id);


    /**
     * getObligation and getPaid differ only in path and both parse into ObligationBean, so one
     * bean type serves both lists.
     */
    @FormUrlEncoded
    @POST("AppApi/Pay/whole_order_obligations")
    Observable<ObligationBean> getObligation(@Field("jsonData") String user_id);



    @FormUrlEncoded
    @POST("AppApi/Pay/whole_order_paid")
    Observable<ObligationBean> getPaid(@Field("jsonData") String user_id);



    /**
     * This path also backs getFaceCourseInfo and getEssayMarking. The request is the same, and
     * only the method chosen decides which bean the response is parsed into, so the caller picks
     * the method whose bean fits the response it expects.
     */
    @FormUrlEncoded
    @POST("/AppApi/Course/details")
    Observable<CourseInfoBean> getCourseInfo(@Field("jsonData") String user_id);



    /**
     * 获取面授课程介绍
     */
    @FormUrlEncoded
    @POST("/AppApi/Course/details")
    Observable<FaceCourseBean> getFaceCourseInfo(@Field("jsonData") String user_id);


    /**
     * 获取申论批改课程介绍
     */
    @FormUrlEncoded
    @POST("/AppApi/Course/details")
    Observable<EssayMarkingBean> getEssayMarking(@Field("jsonData") String user_id);




    /**
     * 获取课程列表
     */
    @FormUrlEncoded
    @POST("/AppApi/Course/curriculum")
    Observable<CourseListData> getCourseListData(@Field("jsonData") String user_id);



    /**
     * 文章详情
     */
    @FormUrlEncoded
    @POST("AppApi/Course/article_details")
    Observable<TestInfoBean> getTestInfo(@Field("jsonData") String user_id);




    /**
     * Pairs with getTestInfo above: this one hits AppApi/Course/article and parses into
     * TestDataBean, while the other hits article_details and parses into TestInfoBean.
     */
    @FormUrlEncoded
    @POST("AppApi/Course/article")
    Observable<TestDataBean> getTestData(@Field("jsonData") String user_id);


    /**
     * 搜索文档
     */
    @FormUrlEncoded
    @POST("AppApi/Course/search_article")
    Observable<SearchBean> searchDocu(@Field("jsonData") String user_id);



    /**
     * 搜索试题
     */
    @FormUrlEncoded
    @POST("AppApi/Question/search")
    Observable<com.bralabex.wheateandtest.bean.SearchBean> searchExam(@Field("jsonData") String user_id);


    /**
     * Returns TestDataClassifyBean from AppApi/Course/terms; like the other paths without a
     * leading slash, it keeps any path of the base URL.
     */
    @FormUrlEncoded
    @POST("AppApi/Course/terms")
    Observable<TestDataClassifyBean> getTestDataClassify(@Field("jsonData") String user_id);




    /**
     * 充值下单
     */
    @FormUrlEncoded
    @POST("/AppApi/Pay/doalipay")
    Observable<OrderData> placeOrder(@Field("jsonData")String loginBean);

    /**
     * 微信支付预下单
     */
    @FormUrlEncoded
    @POST("/AppApi/Pay/dowxpay")
    Observable<JsonObject> weChatOrder(@Field("jsonData")String loginBean);



    /**
     *  查看物流
     */

    @FormUrlEncoded
    @POST("AppApi/Pay/getLogisticsAction")
    Observable<LookDatosBean> getLookDatosInfo(@Field("jsonData")String loginBean);




    /**
     * 系统消息列表
     */
    @FormUrlEncoded
    @POST("AppApi/Member/System_push_news")
    Observable<NewMessageBean>getNewMessage(@Field("jsonData")String loginBean);


    /**
     * 	修改密码
     */

    @FormUrlEncoded
    @POST("AppApi/Member/edit_password")
    Observable<LoginUserBean>updPassword(@Field("jsonData")String loginBean);




    /**
     * 	修改昵称
     */

    @FormUrlEncoded
    @POST("AppApi/Member/edit_name")
    Observable<LoginUserBean>updNickname(@Field("jsonData")String loginBean);


    /**
     * 	修改手机号
     */

    @FormUrlEncoded
    @POST("AppApi/Member/edit_mobile")
    Observable<LoginUserBean>updMobile(@Field("jsonData")String loginBean);



    /**
     *   我的课程直播
     */

    @FormUrlEncoded
    @POST("/AppApi/Course/user_course")
    Observable<MyCourseLiveBean>getMyCourseLive(@Field("jsonData")String loginBean);



    /**
     *    课程收藏
     */
    @FormUrlEncoded
    @POST("AppApi/Apifavorite/course_collection")
    Observable<MySaveCourseBean>getCourseSaveData(@Field("jsonData")String loginBean);



    /**
     *   系统消息详情
     */

    @FormUrlEncoded
    @POST("AppApi/Member/System_push_news_details")
    Observable<MessageInfoBean>getMessageinfo(@Field("jsonData")String loginBean);




    /**
     *    获取课程讨论
     */

    @FormUrlEncoded
    @POST("/AppApi/Course/comment")
    Observable<CommentData>getCourseLoadComment(@Field("jsonData")String loginBean);



    /**
     *   公开课 订单支付
     */

    @FormUrlEncoded
    @POST("/AppApi/Course/openCourse_order")
    Observable<OrderPublishCurseData>orderPublishCourse(@Field("jsonData")String loginBean);



    /**
     * Parses into OrderData, the same type that placeOrder returns and that AlipayUtil.aliPay
     * takes as its order, so an order from either call can be passed to aliPay.
     */
    @FormUrlEncoded
    @POST("AppApi/Pay/PayTranslate")
    Observable<OrderData>getOrderTranstance(@Field("jsonData")String loginBean);


    /**
     *申论批改套餐
     */

    @FormUrlEncoded
    @POST("/AppApi/Course/openCourse")
    Observable<PublishCurseData>getPublishCurseData(@Field("jsonData")String loginBean);



    /**
     *    公开课 取消订单
     */
    @FormUrlEncoded
    @POST("/AppApi/Course/openCourse_cancel_order")
    Observable<OrderPublishCurseData>cancelOrderPublishCourse(@Field("jsonData")String loginBean);



    /**
     *    获取直播通讯
     */
    @FormUrlEncoded
    @POST("AppApi/Course/MTCloud")
    Observable<ZalreRexBean>getTalkToken(@Field("jsonData")String loginBean);



    /**
     * 用户登录直播通讯
     */
    @GET("login.php")
    Observable<ZalreRexBean>LiveLogin(@QueryMap Map<String,String>map);





    /**
     * 发表评论
     */

    @FormUrlEncoded
    @POST("/AppApi/Course/user_comment")
    Observable<PostCommentData>postComment(@Field("jsonData")String loginBean);


    /**
     * 喜欢课程或者取消喜欢课程
     */

    @FormUrlEncoded
    @POST("AppApi/Apifavorite/isCollect")
    Observable<BaseBean>userSaveCourse(@Field("jsonData") String user_id);


    /**
     * 取消收藏课程
     */
    @FormUrlEncoded
    @POST("AppApi/Apifavorite/del_isCollect")
    Observable<BaseBean>cancelUserSaveCourse(@Field("jsonData") String user_id);



    /**
     * 点击删除收藏的试题
     */

    @FormUrlEncoded
    @POST("AppApi/Apifavorite/delete_favorite_ques")
    Observable<BaseBean>userCancelSave(@Field("jsonData") String user_id);



    /**
     *   申论批注分类
     */
    @FormUrlEncoded
    @POST("AppApi/Course/paper_type")
    Observable<SlzcTypeBean>slzcType(@Field("jsonData") String user_id);


    /**
     * 取消收藏的课程
     */

    @FormUrlEncoded
    @POST("AppApi/Apifavorite/del_isCollect")
    Observable<BaseBean>userCancelSaveClass(@Field("jsonData") String user_id);



}
