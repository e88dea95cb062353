package com.zalrerex.sdk.data;

/**
 * 课堂列表消息（聊天、提问）：显示时间、发送者角色、回收
 */
public interface DisplayableEntity {
    String getShowTime();

    String getRole();

    void setRole(String role);

    void release();
}
