/*
 * Answer of getShapeInfo: title, text and link of a share.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class ShapeBean extends BaseBean implements Serializable {

    private ShapeData data;

    public ShapeData getData() {
        return data;
    }

    public static class ShapeData implements Serializable {

        private String share_title;
        private String share_content;
        private String share_url;

        public String getShare_title() {
            return share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
