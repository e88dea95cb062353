package com.bralabex.wheateandtest.call;

/**
 * 临床综合界面 首页条目选中  return 题目索引
 */

public interface LnztCall {

    // 选中答案 一般为 选中忌中状态
    void getSelectOption(String option,boolean isVisible,int pager);
}
