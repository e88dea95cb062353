/*
 * Wraps a list of practice entries, each holding a practice id, name and time as Strings passed
 * through plain setters and getters.
 */
package com.bralabex.wheateandtest.bean;

import java.util.List;

/******************
 *
 * 每日一练列表的JavaBean
 *
 ***************/

public class DeilyTestListBean extends BaseBean {

   /**
    * Null until setData is called. An empty list and a null one are both possible and are not told
    * apart here.
    */
   private List<DeilyTestListData> data;

    public List<DeilyTestListData> getData() {
        return data;
    }

    public void setData(List<DeilyTestListData> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each entry needs an enclosing DeilyTestListBean to be created.
     */
    public class DeilyTestListData{
        private String  practice_id; //练习试卷ID
        private String practice_name; //练习试卷名称
        private String practice_time; //练习时间

        public void setPractice_id(String practice_id) {
            this.practice_id = practice_id;
        }

        public void setPractice_name(String practice_name) {
            this.practice_name = practice_name;
        }

        public void setPractice_time(String practice_time) {
            this.practice_time = practice_time;
        }

        public String getPractice_id() {
            return practice_id;
        }

        public String getPractice_name() {
            return practice_name;
        }

        public String getPractice_time() {
            return practice_time;
        }
    }

}
