/*
 * AnswerSheetFragment's host implements this to receive tapped positions and finish requests.
 */
package com.bralabex.wheateandtest.call;

/**
 * 基础知识trateActivity点击答题卡 跳转到对应page
 */

public interface KnortViewPageToCall {

    void ToViewPage(int page);

    void finshActivity();
}
