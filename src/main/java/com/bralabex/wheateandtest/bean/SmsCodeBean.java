/*
 * Answer of smscode: data.code is the SMS code sent to data.mobile (the client compares the input with it).
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class SmsCodeBean extends BaseBean implements Serializable {

    private SmsCodeData data;

    public SmsCodeData getData() {
        return data;
    }

    public static class SmsCodeData implements Serializable {

        private String code;
        private String mobile;

        public String getCode() {
            return code;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
