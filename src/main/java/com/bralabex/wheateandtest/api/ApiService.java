/*
 * Retrofit service of the question bank: every call posts the form field jsonData (the envelope built by
 * HttpUtils) to AppApi/<Controller>/<action> and parses the answer into its bean. This interface is the one
 * list of the question-bank endpoints.
 */
package com.bralabex.wheateandtest.api;

import com.bralabex.wheateandtest.bease.FavoriteBean;
import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.DeilyTestListBean;
import com.bralabex.wheateandtest.bean.ErrorRecoveryBean;
import com.bralabex.wheateandtest.bean.EssayKnortBean;
import com.bralabex.wheateandtest.bean.EssayTestBean;
import com.bralabex.wheateandtest.bean.FeedbackBean;
import com.bralabex.wheateandtest.bean.KnortAssesBean;
import com.bralabex.wheateandtest.bean.KnortBean;
import com.bralabex.wheateandtest.bean.KnortSelectAddressBean;
import com.bralabex.wheateandtest.bean.KnortSelectBean;
import com.bralabex.wheateandtest.bean.LnztData;
import com.bralabex.wheateandtest.bean.LnztParseBean;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bean.MKTestBean;
import com.bralabex.wheateandtest.bean.MockInfoBean;
import com.bralabex.wheateandtest.bean.MockIsBean;
import com.bralabex.wheateandtest.bean.MultiBean;
import com.bralabex.wheateandtest.bean.ParseBean;
import com.bralabex.wheateandtest.bean.PracticeRecordBean;
import com.bralabex.wheateandtest.bean.ProblemBean;
import com.bralabex.wheateandtest.bean.SearchBean;
import com.bralabex.wheateandtest.bean.ShapeBean;
import com.bralabex.wheateandtest.bean.SmsCodeBean;
import com.bralabex.wheateandtest.bean.TestLibBean2;
import com.bralabex.wheateandtest.bean.TestSortBean;
import com.bralabex.wheateandtest.bean.UpdNickBean;
import com.bralabex.wheateandtest.bean.UserSaveBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface ApiService {

    @FormUrlEncoded
    @POST("AppApi/Member/shape_info")
    Observable<ShapeBean> getShapeInfo(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Apifavorite/favorite_data")
    Observable<FavoriteBean> getFavoriteData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/error_data")
    Observable<FavoriteBean> getErrorData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/test_lib")
    Observable<TestLibBean2> getTestLib(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Member/login")
    Observable<LoginUserBean> login(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/lnzt_full_parse")
    Observable<LnztParseBean> LNZTFullParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/lnzt_error_parse")
    Observable<LnztParseBean> LNZTErrorParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Apifavorite/user_save")
    Observable<UserSaveBean> userSave(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Apifavorite/delete_favorite_ques")
    Observable<UserSaveBean> userCancelSave(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/error_recovery")
    Observable<ErrorRecoveryBean> errorRecovery(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Member/smscode")
    Observable<SmsCodeBean> smscode(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Member/address_list")
    Observable<KnortSelectAddressBean> getAddressList(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Member/user_choice_area")
    Observable<BaseBean> userChoiceArea(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/is_mk")
    Observable<MockIsBean> isMk(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/sign_mk")
    Observable<MockIsBean> signMk(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/mk_info")
    Observable<MockInfoBean> getMkInfo(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Member/edit_name")
    Observable<UpdNickBean> getUpdNickname(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Member/edit_password")
    Observable<BaseBean> getUpdPassword(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Member/edit_mobile")
    Observable<LoginUserBean> getUpdPhone(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/lnzt_address_info")
    Observable<EssayTestBean> getLnztAddressInfo(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/essay_test_data")
    Observable<EssayTestBean> getEssayTestData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/mk_list_data")
    Observable<EssayTestBean> getMkListData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/search")
    Observable<SearchBean> SearchWords(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Member/feedback")
    Observable<FeedbackBean> getFeedback(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/test_sort_data")
    Observable<TestSortBean> getTestSortData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/mk_data")
    Observable<LnztData> getMkData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/lnzt_data")
    Observable<LnztData> getLnztData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/deily_test_list")
    Observable<DeilyTestListBean> getDeilyTestList(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/knort_data")
    Observable<KnortBean> getKnortData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/problem_data")
    Observable<ProblemBean> getProblemData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/post_kdzl_data")
    Observable<ProblemBean> postKdzlData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/gpct_data")
    Observable<ProblemBean> GpctData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/error_test_data")
    Observable<ProblemBean> getErrorTestData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/mryl_test_data")
    Observable<ProblemBean> getMrylTestData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/znst_full_parse")
    Observable<ParseBean> ZNSTFullParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/gpct_full_parse")
    Observable<ParseBean> GPCTFullParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/kdzl_full_parse")
    Observable<ParseBean> KDZLFullParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/mryl_full_parse")
    Observable<ParseBean> MrylFullParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/znst_error_parse")
    Observable<ParseBean> ZNSTErrorParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/gpct_error_parse")
    Observable<ParseBean> GPCTErrorParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/kdzl_error_parse")
    Observable<ParseBean> KDZLErrorParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/mryl_error_parse")
    Observable<ParseBean> mrylErrorParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/znst_single_parse")
    Observable<ParseBean> ZNSTSingleParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/lnzt_single_parse")
    Observable<ParseBean> LNZTSingleParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/gpct_single_parse")
    Observable<ParseBean> GPCTSingleParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/kdzl_single_parse")
    Observable<ParseBean> KDZLSingleParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/mryl_ques_parse")
    Observable<ParseBean> mrylQuesParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/new_parse_save")
    Observable<ParseBean> newParseSave(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/st_search_parse")
    Observable<ParseBean> STSearchParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/st_favorite_parse")
    Observable<ParseBean> STFavoriteParse(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/practice_records_data")
    Observable<PracticeRecordBean> getPracticeRecordsData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/records_data")
    Observable<ComPetentBean> getRecordsData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/lnzt_records_data")
    Observable<KnortAssesBean> getLnztRecordsData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Member/forgetpwd")
    Observable<LoginUserBean> forgetpwd(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/multi_data")
    Observable<MultiBean> getMultiData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/new_mk_list_data")
    Observable<MKTestBean> getNewMkListData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Member/regist")
    Observable<LoginUserBean> regist(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/knoet_select_data")
    Observable<KnortSelectBean> getKnoetSelectData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/post_test_data")
    Observable<ComPetentBean> postTestData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/essay_knort_data")
    Observable<EssayKnortBean> essayKnortData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/post_gpct_data")
    Observable<ComPetentBean> postGpctData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/post_kdzl_test_data")
    Observable<ComPetentBean> postKdzlTestData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/post_knort_data")
    Observable<KnortAssesBean> postKnortData(@Field("jsonData") String jsonData);

    @FormUrlEncoded
    @POST("AppApi/Question/post_error_test_data")
    Observable<ComPetentBean> postErrorTestData(@Field("jsonData") String jsonData);
}
