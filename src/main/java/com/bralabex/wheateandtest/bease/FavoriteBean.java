/*
 * Answer of getFavoriteData and getErrorData: the knowledge tree (k_id, name, ques_count, child) of the
 * saved or wrongly answered questions.
 */
package com.bralabex.wheateandtest.bease;

import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.bean.ChildData;

import java.io.Serializable;
import java.util.List;

public class FavoriteBean extends BaseBean implements Serializable {

    private List<ChildData> data;

    public List<ChildData> getData() {
        return data;
    }
}
