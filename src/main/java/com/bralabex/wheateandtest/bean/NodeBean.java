/*
 * A node of a collapsible tree list: it hangs itself under its parent when made, knows its depth, and
 * keeps whether it is open (TreeUtils shows or hides the children).
 */
package com.bralabex.wheateandtest.bean;

import java.util.ArrayList;
import java.util.List;

public class NodeBean {

    private NodeBean parentNode;
    private ClassIfBean classIfBean;
    private List<NodeBean> children = new ArrayList<>();
    private boolean expand;

    public NodeBean(NodeBean parentNode, ClassIfBean classIfBean) {
        this.parentNode = parentNode;
        this.classIfBean = classIfBean;
        if (parentNode != null) {
            parentNode.children.add(this);
        }
    }

    public NodeBean getParentNode() {
        return parentNode;
    }

    public ClassIfBean getClassIfBean() {
        return classIfBean;
    }

    public List<NodeBean> getChildren() {
        return children;
    }

    public int getChildCount() {
        return children.size();
    }

    public int getDeepLevel() {
        return parentNode == null ? 0 : parentNode.getDeepLevel() + 1;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
