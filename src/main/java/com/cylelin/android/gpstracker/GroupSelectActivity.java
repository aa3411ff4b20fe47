/*
 * Shows a tree of groups that arrives as a data extra and returns the group the user taps to the
 * activity that started it. onCreate reads the extra into a list of groups, builds a GroupTree
 * from it, adds a node for each group depth first under a new root and puts the resulting tree
 * view into the container. Each row's listener calls returnSelectedGroup, which stores the group
 * under "result_data", sets RESULT_OK and closes the screen. No presenter or network call is used:
 * everything comes from the launching intent.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerGroupSelectComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.holders.SelectGroupHolder;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.GroupTree;
import com.cylelin.android.gpstracker.mvp.model.TreeNode;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.ListUtils;

import e.d.c.f_2;
import e.m.a.a.d.a;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class GroupSelectActivity extends BaseDriverActivity {

    @Inject
    public User currentUser;
    @BindView(R.id.container)
    RelativeLayout container;
    @Inject
    public AppStates appStates;
    @Inject
    public f_2 gson;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    GroupTree groupTree;
    a treeView;
    List<Group> groups;

    public GroupSelectActivity() {
        // Starts with an empty list, which onCreate replaces with the list read from the extra.
        groups = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_selection);
        ButterKnife.bind(this);
        setupToolbar(toolbar, "Select Group", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        DaggerGroupSelectComponent.builder()
                .appComponent(appComponent)
                .activityModule2(new ActivityModule2())
                .build()
                .inject(this);
        setupUser(appComponent, currentUser);
        // This Type is handed to getDataExtraType so the extra is read as a List of Group rather
        // than a single object.
        Type groupListType = new e.d.c.y.a<List<Group>>() {
        }.f();
        groups = (List<Group>) getDataExtraType(gson, groupListType);
        // The tree is built only once, from the groups in the extra, because this screen never
        // changes them.
        groupTree = new GroupTree(groups);
        e.m.a.a.c.a rootNode = e.m.a.a.c.a.k();
        buildTree(rootNode, groupTree);
        treeView = new e.m.a.a.d.a(this, rootNode);
        treeView.p(true);
        treeView.q(R.style.TreeNodeStyleDivided, true);
        treeView.r(true);
        treeView.s(true);
        View view = treeView.k();
        container.addView(view);
        treeView.t(true);
        treeView.i();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike the collection screen, a node here holds the Group itself instead of the TreeNode.
     * parentTreeNode has no fallback, so callers must pass a non-null parent; buildTree always
     * passes the root or a node created before.
     */
    private e.m.a.a.c.a createTreeNode(e.m.a.a.c.a parentTreeNode, TreeNode item) {
        SelectGroupHolder groupTreeRootItemHolder = new SelectGroupHolder(this);
        groupTreeRootItemHolder.h(R.style.TreeNodeStyleCustom);
        groupTreeRootItemHolder.setListener(group -> returnSelectedGroup(group));

        e.m.a.a.c.a treeNode = new e.m.a.a.c.a(item.getGroup());
        treeNode.o(groupTreeRootItemHolder);
        e.m.a.a.c.a parent = parentTreeNode;

        parent.a(treeNode);
        return treeNode;
    }

    /**
     * Each entry of the group map is added with its whole subtree below the shared root.
     */
    private void buildTree(e.m.a.a.c.a rootNode, GroupTree entityMap) {
        for (Map.Entry<Long, TreeNode> entity : entityMap.getGroupMap().entrySet()) {
            addTreeNodes(rootNode, entity.getValue());
        }
    }

    /**
     * Depth first: the node is created before its children, and each child is added under it
     * recursively; children are skipped when ListUtils.isEmpty reports them empty.
     */
    private void addTreeNodes(e.m.a.a.c.a parentLevel, TreeNode entities) {
        e.m.a.a.c.a child = createTreeNode(parentLevel, entities);
        if (!ListUtils.isEmpty(entities.getChildren())) {
            for (TreeNode obj : entities.getChildren()) {
                addTreeNodes(child, obj);
            }
        }
    }

    private void returnSelectedGroup(Group group) {
        Intent intent = new Intent();
        // The caller reads the chosen group from the "result_data" extra, in the form gson.r
        // produces for it.
        intent.putExtra("result_data", gson.r(group));
        setResult(RESULT_OK, intent);
        finish();
    }
}
