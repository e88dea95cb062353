/*
 * Question model parsed from a JSON object, taken from a synchronized pool of up to 200 instances
 * and given back with release. onExplainQuestion decodes the URL-encoded content and nickname and
 * picks the time key by the current play type. It then derives qid from replyId or qid and
 * defaults sn to "-1". Instances sort by their time string through compareTo, and getShowTime
 * prefers a value set by setQuestionTime over time.
 */
package com.zalrerex.sdk.module.livein;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.text.TextUtils;

import com.zalrerex.sdk.config.HtConfig;
import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.data.DisplayableEntity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionEntity implements DisplayableEntity, Serializable,Comparable<QuestionEntity> {
    private static final long serialVersionUID = 7017587045775014162L;

    /**
     * Shared across threads. acquire yields null when empty, and release keeps at most 200
     * instances.
     */
    private static Pools.SynchronizedPool<QuestionEntity> questionEntitySynchronizedPool = new Pools.SynchronizedPool<>(200);
    private String content;
    private String time;
    private int xid;
    private String role;
    private String uid;
    private String nickname;
    private String qid;// 问题id
    private String sn;
    private String showTime;
    private boolean hasAnswer = false;    //是否已回复

    public static QuestionEntity onExplainQuestion(JSONObject data) {
        // A reused instance keeps its old field values, including hasAnswer and showTime, which
        // parsing never sets.
        QuestionEntity questionEntity = questionEntitySynchronizedPool.acquire();
        if(questionEntity == null){
            questionEntity = new QuestionEntity();
        }

        if (data != null) {
            try {
                // getString throws JSONException when content is missing. That exception is caught
                // below and skips every later setter, so the other fields keep whatever the
                // instance already held.
                questionEntity.setContent(URLDecoder.decode(data.getString("content"),"utf-8"));
                questionEntity.setRole(data.optString("role"));
                questionEntity.setXid(data.optInt("xid"));
                questionEntity.setUid(data.optString("uid"));
                // Live mode (play type 1) reads the time key, and any other play type, such as
                // playback 2, reads startTime.
                questionEntity.setTime(MtConfig.getInstance().playType == HtConfig.TYPE_LIVE?data.optString("time"):data.optString("startTime"));
                questionEntity.setNickname(URLDecoder.decode(data.optString("nickname")));

                // For example, replyId "15" sets qid to "15". replyId "0", a negative value or an
                // empty value falls back to the qid key, which gives "" when that key is absent.
                String replyIdStr = data.optString("replyId");
                if (!TextUtils.isEmpty(replyIdStr)) {
                    int replyId = Integer.valueOf(replyIdStr);
                    if (replyId > 0) {
                        questionEntity.setQid(replyIdStr);
                    } else {
                        String qidStr = data.optString("qid");
                        questionEntity.setQid(qidStr);
                    }
                } else {
                    String qidStr = data.optString("qid");
                    questionEntity.setQid(qidStr);
                }

                // An empty or missing sn is stored as "-1", so a parse that reaches this step
                // never leaves sn empty.
                String snStr = data.optString("sn");
                if (!TextUtils.isEmpty(snStr)) {
                    questionEntity.setSn(snStr);
                } else {
                    questionEntity.setSn("-1");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
            }
        }
        return questionEntity;
    }

    @Override
    public int compareTo(@NonNull QuestionEntity o) {
        // Compares time strings lexicographically, so "09:30" sorts before "10:00". Sorting
        // follows chronological order only when all time strings share the same fixed-width
        // format.
        return time.compareTo(o.getTime());
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getQid() {
        return qid;
    }

    public String getRole() {
        return role;
    }

    @Override
    public String getShowTime() {
        // showTime is set only through setQuestionTime, and while it is null or empty the raw time
        // is shown.
        return TextUtils.isEmpty(showTime) ? time : showTime;
    }

    public String getSn() {
        return sn;
    }

    public String getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public int getXid() {
        return xid;
    }

    public boolean isHasAnswer() {
        return hasAnswer;
    }

    public void release(){
        // After release the instance may be handed out by a later onExplainQuestion, so callers
        // must drop their reference.
        questionEntitySynchronizedPool.release(this);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHasAnswer(boolean hasAnswer) {
        this.hasAnswer = hasAnswer;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public void setQuestionTime(String showTime){
        this.showTime = showTime;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setXid(int xid) {
        this.xid = xid;
    }
}
