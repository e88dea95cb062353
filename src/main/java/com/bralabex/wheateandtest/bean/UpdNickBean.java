/*
 * Answer of getUpdNickname: data.user_nicename is the nickname now saved.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class UpdNickBean extends BaseBean implements Serializable {

    private UpdNickData data;

    public UpdNickData getData() {
        return data;
    }

    public static class UpdNickData implements Serializable {

        private String user_nicename;

        public String getUser_nicename() {
            return user_nicename;
        }
    }
}
