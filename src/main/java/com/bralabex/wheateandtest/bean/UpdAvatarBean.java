/*
 * Answer of the avatar upload: data.avatar is the new avatar URL.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class UpdAvatarBean extends BaseBean implements Serializable {

    private UpdAvatarData data;

    public UpdAvatarData getData() {
        return data;
    }

    public static class UpdAvatarData implements Serializable {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
