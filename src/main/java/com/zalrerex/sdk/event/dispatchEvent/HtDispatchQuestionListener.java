package com.zalrerex.sdk.event.dispatchEvent;

import com.zalrerex.sdk.module.livein.QuestionEntity;

/**
 * 问题分发事件监听接口
 */
public interface HtDispatchQuestionListener extends BasicDispatchListener {
    /**
     * 接收到问题信息
     *
     * @param question 接收到问题信息
     */
    void receiveQuestion(QuestionEntity question);
}
