/*
 * Holds the single record returned after a save, with two ids, a type, a question id and a
 * creation time. Unlike the list replies, data here is one object.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class UserSaveBean extends BaseBean implements Serializable {
    
    private UserSaveData data;
    
    public UserSaveData getData() {
        return data;
    }
    
    public void setData(UserSaveData data) {
        this.data = data;
    }
    
    /**
     * A non-static inner class, so building one by hand needs an enclosing UserSaveBean.
     */
    public class UserSaveData implements Serializable {
        private String f_id;
        private String uid;
        /**
         * Typed as Object, so Gson gives a String for a JSON string, a Double for a number (2
         * becomes 2.0) and a map for an object; callers must check the type before casting.
         */
        private Object f_type;
        private String ques_id;
        private String creatime;
        
        public void setF_id(String f_id) {
            this.f_id = f_id;
        }
        
        public void setUid(String uid) {
            this.uid = uid;
        }
        
        public void setF_type(Object f_type) {
            this.f_type = f_type;
        }
        
        public void setQues_id(String ques_id) {
            this.ques_id = ques_id;
        }
        
        public void setCreatime(String creatime) {
            this.creatime = creatime;
        }
        
        public String getF_id() {
            return f_id;
        }
        
        public String getUid() {
            return uid;
        }
        
        public Object getF_type() {
            return f_type;
        }
        
        public String getQues_id() {
            return ques_id;
        }
        
        public String getCreatime() {
            return creatime;
        }
    }
}
