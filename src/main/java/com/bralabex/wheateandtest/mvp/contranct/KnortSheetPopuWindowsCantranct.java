/*
 * Callbacks a popup sheet uses to report loading, close and error state, hand over a
 * KnortAssesBean or ComPetentBean result, and pass a JSON string onward.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.KnortAssesBean;

public interface KnortSheetPopuWindowsCantranct {
    /**
     * 显示进度条
     */
    void showLoading();

    /**
     * 关闭进度条
     */
    void showClose();
    /**
     * 请求错误的信息
     */
    void showErrorMsg(String msg);

    //请求到的能力评估的数据信息
    void ToLnztActivity(KnortAssesBean knortAssesBean);

    //请求到的智能提升的数据信息
    void ToZnstActivity(ComPetentBean comPetentBean);

    //转给网络数据
    void postString(String toJson);
}
