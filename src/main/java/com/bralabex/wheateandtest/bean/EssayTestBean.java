/*
 * Answer of getLnztAddressInfo/getEssayTestData/getMkListData: one page of papers plus the regions and years
 * to filter by.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

public class EssayTestBean extends BaseBean implements Serializable {

    private EssayTestData data;

    public EssayTestData getData() {
        return data;
    }

    public static class EssayTestData implements Serializable {

        private List<PaperBean> paper;
        private List<AreaBean> area;
        private List<String> year;

        public List<PaperBean> getPaper() {
            return paper;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public List<String> getYear() {
            return year;
        }
    }
}
