/*
 * Opens and closes a node of a tree shown as a flat list (the list holds only the visible nodes,
 * each parent before its children). Opening puts the node's direct children right after it;
 * closing takes out every visible node below it and marks those as closed too.
 */
package com.bralabex.wheateandtest.util;

import com.bralabex.wheateandtest.bean.NodeBean;

import java.util.List;

public class TreeUtils {

    @SuppressWarnings("unchecked")
    public static <T extends NodeBean> void filterNodeList(List<T> visible, T node) {
        int index = visible.indexOf(node);
        if (index < 0) {
            return;
        }
        if (node.isExpand()) {
            int level = node.getDeepLevel();
            while (index + 1 < visible.size() && visible.get(index + 1).getDeepLevel() > level) {
                visible.remove(index + 1).setExpand(false);
            }
            node.setExpand(false);
        } else {
            visible.addAll(index + 1, (List<T>) node.getChildren());
            node.setExpand(true);
        }
    }
}
