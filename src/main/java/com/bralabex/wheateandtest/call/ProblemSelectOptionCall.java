package com.bralabex.wheateandtest.call;

/**
 * 专业实践 接口回调 选中答案并提交至服务器
 */

public interface ProblemSelectOptionCall {

    // 选中答案 一般为 选中忌中状态
    void getSelectOption(String option,boolean visiable);
}
