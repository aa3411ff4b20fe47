package com.cylelin.android.gpstracker.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A group in the group tree with its sub groups.
 */
public class TreeNode {

    private final Group group;
    private final List<TreeNode> children = new ArrayList<>();
    private TreeNode parent;

    public TreeNode(Group group) {
        this.group = group;
    }

    public Group getGroup() {
        return group;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    /**
     * Hangs this node under parent: it leaves the children of its former parent and joins those
     * of the new one. A null parent makes it a root.
     */
    public void setParent(TreeNode parent) {
        if (this.parent != null) {
            this.parent.children.remove(this);
        }
        this.parent = parent;
        if (parent != null) {
            parent.children.add(this);
        }
    }
}
