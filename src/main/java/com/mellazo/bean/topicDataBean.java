/*
 * One topic item, with a title, a list of option strings and an answer string; PayTranslateBean
 * holds a list of these in topic_data. Nothing here checks that the answer matches any option.
 */
package com.mellazo.bean;

import java.io.Serializable;
import java.util.List;

public class topicDataBean implements Serializable {

    private String topic_answer;
    private String topic_title;
    private List<String> topic_option;

    public List<String> getTopic_option() {
        return topic_option;
    }

    public void setTopic_option(List<String> topic_option) {
        this.topic_option = topic_option;
    }

    public String getTopic_answer() {
        return topic_answer;
    }

    public void setTopic_answer(String topic_answer) {
        this.topic_answer = topic_answer;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }
}
