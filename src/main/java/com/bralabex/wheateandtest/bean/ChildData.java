/*
 * Describes one node of a tree that nests to any depth through its child list of the same type.
 * Each node carries an id, a name, an order value and a question count, all as Strings.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

public class ChildData implements Serializable {
    private String k_id;
    /**
     * Null until set, so code walking the tree must treat null as a node with no children.
     */
    private List<ChildData> child;
    private String name;
    private String listorder;
    private String ques_count;
    public String getK_id() {
        return k_id;
    }

    public void setK_id(String k_id) {
        this.k_id = k_id;
    }

    public List<ChildData> getChild() {
        return child;
    }

    public void setChild(List<ChildData> child) {
        this.child = child;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setListorder(String listorder) {
        this.listorder = listorder;
    }

    public void setQues_count(String ques_count) {
        this.ques_count = ques_count;
    }

    public String getName() {
        return name;
    }

    public String getListorder() {
        return listorder;
    }

    public String getQues_count() {
        return ques_count;
    }


}
