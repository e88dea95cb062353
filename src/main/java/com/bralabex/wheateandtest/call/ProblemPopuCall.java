package com.bralabex.wheateandtest.call;

/**
 * 专业实践界面 TestActivity 答题内容弹出框接口
 */

public interface ProblemPopuCall {

    // 显示答题卡界面
    void ToJcView();

    //  整张试卷保存
    void postSave(String report_id);

    // 试卷成绩分享
    void proBlemShare(String report_id);

    void postCancelSave(String report_id);

}
