/*
 * Holds a forecast summary: answer count, forecast score and correct rate as ints, a prompt text,
 * and a banner list of BannerBean items.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

public class ForecastData implements Serializable {

    /**
     * The int fields read 0 until their setters run, so an unset value and a real zero look the
     * same.
     */
    private int answer_num;
    private int forecast_score;
    private int correct_rate;
    private String prompt_info;
    /**
     * Null until setBanner is called; the setter stores the list reference exactly as passed in.
     */
    private List<BannerBean> banner;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setAnswer_num(int answer_num) {
        this.answer_num = answer_num;
    }

    public void setForecast_score(int forecast_score) {
        this.forecast_score = forecast_score;
    }

    public void setCorrect_rate(int correct_rate) {
        this.correct_rate = correct_rate;
    }

    public void setPrompt_info(String prompt_info) {
        this.prompt_info = prompt_info;
    }

    public int getAnswer_num() {
        return answer_num;
    }

    public int getForecast_score() {
        return forecast_score;
    }

    public int getCorrect_rate() {
        return correct_rate;
    }

    public String getPrompt_info() {
        return prompt_info;
    }
}
