/*
 * Answer of login, regist, forgetpwd and getUpdPhone: data.login_data is the logged-in user.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class LoginUserBean extends BaseBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private LoginData login_data;

        public LoginData getLogin_data() {
            return login_data;
        }
    }
}
