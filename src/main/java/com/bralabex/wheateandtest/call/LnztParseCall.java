package com.bralabex.wheateandtest.call;

/**
 * 临床综合 是否显示解析 gone  visiable
 */

public interface LnztParseCall {

    void getQuesId(String questionId);
}
