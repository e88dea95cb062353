/*
 * Wraps a token two levels deep, reached as getData().getData().getAccess_token(). Either getData
 * call may return null, so callers check both levels. ZalreRexData is static, but ZalreRexDa is
 * inner, so creating a ZalreRexDa needs an enclosing ZalreRexBean.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;

public class ZalreRexBean extends BaseBean implements Serializable {

    private ZalreRexData data;

    public ZalreRexData getData() {
        return data;
    }

    public void setData(ZalreRexData data) {
        this.data = data;
    }

   public static class ZalreRexData {
        private ZalreRexDa data;

        public ZalreRexDa getData() {
            return data;
        }

        public void setData(ZalreRexDa data) {
            this.data = data;
        }
    }

    public class ZalreRexDa implements Serializable{
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }
    }
}
