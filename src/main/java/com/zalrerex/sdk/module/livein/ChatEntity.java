/*
 * Chat message model built from a JSON object and recycled through a shared pool of up to 100
 * instances. onExplainChatMessage takes a pooled instance, or a new one when the pool is empty,
 * and fills it. release returns it to the pool when the caller is done, after which it must not be
 * used because a later parse may overwrite it. Role and show time are exposed through the
 * HtBaseMessageEntity and DisplayableEntity overrides.
 */
package com.zalrerex.sdk.module.livein;

import android.support.v4.util.Pools;

import com.zalrerex.sdk.data.DisplayableEntity;
import com.zalrerex.sdk.module.HtBaseMessageEntity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

public class ChatEntity extends HtBaseMessageEntity implements DisplayableEntity, Serializable {
    private static final long serialVersionUID = 4708230579065810965L;
    /**
     * SynchronizedPool locks around acquire and release, so parsing and releasing may happen on
     * different threads. Releasing into a full pool drops the instance, and releasing one that is
     * already pooled throws IllegalStateException.
     */
    private static Pools.SynchronizedPool<ChatEntity> chatPool = new Pools.SynchronizedPool<>(100);

    private String msg;
    private String nickname;
    private String time;
    private String role;
    private String avatar;
    private String uid;
    private int enable = 0;
    private int xid;
    private int gender;


    //解析聊天消息
    public static ChatEntity onExplainChatMessage(JSONObject data) {
        // acquire returns null when the pool is empty, so a fresh object is created. A pooled
        // instance still holds its previous values, and every field below is overwritten only when
        // data is non-null.
        ChatEntity entity = chatPool.acquire();
        if(entity == null){
            entity = new ChatEntity();
        }

        try {
            if (null != data) {
                entity.setXid(data.optInt("xid"));
                // optString and optInt yield an empty string and zero for missing keys, so an
                // absent msg decodes to an empty string rather than null. URL decoding turns '+'
                // into a space and %XX escapes into characters.
                entity.setMsg(URLDecoder.decode(data.optString("msg"), "utf-8"));
                entity.setNickname(URLDecoder.decode(data.optString("nickname")));
                entity.setRole(data.optString("role"));
                entity.setUid(data.optString("uid"));
                entity.setGender(data.optInt("gender"));
                // enable comes from the nested chat object, so {"chat":{"enable":1}} gives 1, and
                // it falls back to 0 when that object is absent.
                JSONObject chatObj = data.optJSONObject("chat");
                if (null != chatObj) {
                    entity.setEnable(chatObj.optInt("enable"));
                } else {
                    entity.setEnable(0);
                }
                entity.setAvatar(data.optString("avatar"));
                // The JSON key starttime feeds time, which is also what getShowTime returns for
                // display.
                entity.setTime(data.optString("starttime"));
            }
        } catch (UnsupportedEncodingException e) {
        }
        return entity;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getEnable() {
        return enable;
    }

    public int getGender() {
        return gender;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public String getRole() {
        return role;
    }

    @Override
    public String getShowTime() {
        return time;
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

    @Override
    public void release(){
        // Puts this instance back into the shared pool so onExplainChatMessage can hand it out
        // again.
        chatPool.release(this);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void setRole(String role) {
        this.role = role;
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

    @Override
    public String toString() {
        return "{'xid': " + getXid() + " , 'nickname':'" + getNickname() + "' , 'msg': '" + getMsg() + "' , 'time':'" + getTime() + "'}";
    }
}
