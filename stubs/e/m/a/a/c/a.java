/** Adapter: obfuscated name of com.unnamed.b.atv.model.TreeNode (AndroidTreeView) used by the app; hands on to atv. */
package e.m.a.a.c;

import android.content.Context;
import android.view.View;

import com.unnamed.b.atv.model.TreeNode;

/**
 * A real TreeNode, so the real AndroidTreeView lays it out; the obfuscated members hand on to it.
 */
public class a extends TreeNode {

    public a(Object value) {
        super(value);
    }

    /** root */
    public static a k() {
        a root = new a(null);
        root.setSelectable(false);
        return root;
    }

    /** addChild */
    public a a(a child) {
        addChild(child);
        return this;
    }

    /** isLeaf */
    public boolean i() {
        return isLeaf();
    }

    /** isSelected */
    public boolean j() {
        return isSelected();
    }

    /** setSelected */
    public void n(boolean selected) {
        setSelected(selected);
    }

    /** setViewHolder */
    public a o(a_2<?> viewHolder) {
        setViewHolder(viewHolder);
        return this;
    }

    /**
     * BaseNodeViewHolder under its obfuscated name: a real one whose createNodeView, toggle and
     * toggleSelectionMode hand on to {@code a}, {@code j} and {@code k}. The inherited fields are
     * also held as {@code a_4} (tView), {@code b} (mNode) and {@code e_4} (context); the first two
     * are refreshed from the real fields before each hand-on.
     */
    public abstract static class a_2<E> extends TreeNode.BaseNodeViewHolder<E> {
        protected e.m.a.a.d.a a_4;
        protected a b;
        protected Context e_4;

        public a_2(Context context) {
            super(context);
            e_4 = context;
        }

        /** createNodeView */
        public abstract View a(a node, E value);

        /** toggle */
        public void j(boolean active) {
        }

        /** toggleSelectionMode */
        public void k(boolean editMode) {
        }

        /** setContainerStyle */
        public void h(int style) {
            setContainerStyle(style);
        }

        @Override
        public View createNodeView(TreeNode node, E value) {
            syncFields();
            return a((a) node, value);
        }

        @Override
        public void toggle(boolean active) {
            syncFields();
            j(active);
        }

        @Override
        public void toggleSelectionMode(boolean editMode) {
            syncFields();
            k(editMode);
        }

        private void syncFields() {
            a_4 = (e.m.a.a.d.a) tView;
            b = (a) mNode;
        }
    }
}
