/** Adapter: obfuscated name of com.unnamed.b.atv.view.AndroidTreeView used by the app; hands on to atv. */
package e.m.a.a.d;

import android.content.Context;
import android.view.View;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

public class a extends AndroidTreeView {

    public a(Context context, e.m.a.a.c.a root) {
        super(context, root);
    }

    /** expandAll */
    public void i() {
        expandAll();
    }

    /** getView */
    public View k() {
        return getView();
    }

    /** setDefaultAnimation */
    public void p(boolean defaultAnimation) {
        setDefaultAnimation(defaultAnimation);
    }

    /** setDefaultContainerStyle */
    public void q(int style, boolean applyForRoot) {
        setDefaultContainerStyle(style, applyForRoot);
    }

    /** setSelectionModeEnabled */
    public void r(boolean selectionModeEnabled) {
        setSelectionModeEnabled(selectionModeEnabled);
    }

    /** setUse2dScroll */
    public void s(boolean use2dScroll) {
        setUse2dScroll(use2dScroll);
    }

    /** setUseAutoToggle */
    public void t(boolean enableAutoToggle) {
        setUseAutoToggle(enableAutoToggle);
    }

    /** toggleNode */
    public void u(TreeNode node) {
        toggleNode(node);
    }
}
