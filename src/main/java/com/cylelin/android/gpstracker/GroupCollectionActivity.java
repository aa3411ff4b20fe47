/*
 * Shows the current user's groups as an expandable tree and lets the user create, rename and
 * delete groups and attach shared items to a group. onStart asks ownerSharer for the groups, and
 * the showGroups, appendGroups, showGroupCreated, showGroupUpdated and showGroupDeleted callbacks
 * update the groups list and redraw the whole tree from it. Each tree row's listener opens either
 * the name dialog or a PowerMenu for that row's group. Picking an item from that menu loads the
 * user's items of one kind, then, once a non-empty list is shown, loads the same kind again
 * filtered by selectedGroup. Every presenter is attached in onCreate and released in onStop.
 */
package com.cylelin.android.gpstracker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerGroupCollectionComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AlarmModule;
import com.cylelin.android.gpstracker.di.module.GeofenceModule;
import com.cylelin.android.gpstracker.di.module.GroupPresenterModule;
import com.cylelin.android.gpstracker.di.module.NetworkModule;
import com.cylelin.android.gpstracker.di.module.NetworkModule3;
import com.cylelin.android.gpstracker.di.module.PreferenceModule;
import com.cylelin.android.gpstracker.di.module.StorageModule;
import com.cylelin.android.gpstracker.di.module.UtilsModule;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupEditPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.mvp.view.AttributeView;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.mvp.view.DriverListView;
import com.cylelin.android.gpstracker.mvp.view.GeofenceListView;
import com.cylelin.android.gpstracker.mvp.view.GroupEditView;
import com.cylelin.android.gpstracker.mvp.view.GroupListView;
import com.cylelin.android.gpstracker.mvp.view.NotificationListView;
import com.cylelin.android.gpstracker.mvp.view.PermissionView;
import com.cylelin.android.gpstracker.holders.DialogViewHolder;
import com.cylelin.android.gpstracker.holders.GroupTreeRootItemHolder;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.GroupTree;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.TreeNode;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.ColorHelper;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.ModelActionListener;
import com.cylelin.android.gpstracker.utils.UserRoles;

import e.d.c.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.inject.Inject;

public class GroupCollectionActivity extends BaseAttributesActivity implements GroupListView, GroupEditView, AttributeView,
        DriverListView, GeofenceListView, ModelActionListener, PermissionView, NotificationListView, CommandView {

    /**
     * Kept as a field so the item handler and onBackPressed can dismiss whichever menu is open; a
     * new menu replaces it each time showPermissionMenu runs.
     */
    PowerMenu powerMenu;
    /**
     * Replaced on every showGroupDialog call, and saveGroupName reads the name from this field, so
     * it always refers to the dialog opened most recently.
     */
    DialogViewHolder dialogHolder;
    /**
     * The list that refreshTree rebuilds the tree from; it stays null until the first group load
     * or group creation.
     */
    List<Group> groups;
    GroupTree groupTree;
    /**
     * Set by the onEdit and onAdd row actions and cleared by onAttributeMenu; showGroupCreated
     * uses it as the parent of a new sub group.
     */
    TreeNode selectedTreeNode;
    @Inject
    public User currentUser;
    @Inject
    public f_2 gson;
    @Inject
    public GroupListPresenter ownerSharer;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    public GroupEditPresenter groupController;
    @Inject
    public GeofenceListPresenter geofenceController;
    @Inject
    public DriverListPresenter driverController;
    @Inject
    public PermissionPresenter permissionController;
    @Inject
    public AppStates appStates;
    @Inject
    public AttributesPresenter attributeController;
    @Inject
    public NotificationListPresenter notificationController;
    @Inject
    public CommandListPresenter commandController;
    e.m.a.a.d.a treeView;
    e.m.a.a.c.a rootNode;
    e.m.a.a.c.a activeNode;
    /**
     * The group whose menu was opened last; the second, group-filtered loads and
     * onAttributeUpdated act on it.
     */
    private Group selectedGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_selection);
        // Binding must follow setContentView, because the container and toolbar views only exist
        // after the layout is inflated.
        ButterKnife.bind(this);
        setupToolbar(toolbar, "All Groups", null, true);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        // Injection has to finish before the next two steps, which use the injected currentUser
        // and presenters.
        DaggerGroupCollectionComponent.builder()
                .appComponent(appComponent)
                .utilsModule(new UtilsModule())
                .groupPresenterModule(new GroupPresenterModule())
                .networkModule(new NetworkModule())
                .geofenceModule(new GeofenceModule())
                .alarmModule(new AlarmModule())
                .networkModule3(new NetworkModule3())
                .preferenceModule(new PreferenceModule())
                .storageModule(new StorageModule())
                .activityModule2(new ActivityModule2())
                .build()
                .inject(this);
        appComponent.getDataComponent().bindUser(currentUser);
        bindControllers();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add action, and with it the create-group dialog, is only offered to users that
        // UserRoles does not report as read-only.
        if (!UserRoles.isReadOnly(currentUser))
            getMenuInflater().inflate(R.menu.add_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_add:
                // A null group with parent id 0 opens the dialog in "Create Group" mode for a
                // top-level group.
                showGroupDialog(null, 0, false);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so coming back to the screen reloads the full group list from
        // a reset state instead of keeping the old one.
        ownerSharer.reset();
        ownerSharer.loadMoreGroups();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The matching cleanup for onStart and bindControllers; the driver and geofence presenters
        // are stopped with cancelLoading, the others with dispose.
        ownerSharer.dispose();
        groupController.dispose();
        permissionController.dispose();
        attributeController.dispose();
        driverController.cancelLoading();
        geofenceController.cancelLoading();
        notificationController.dispose();
        commandController.dispose();
    }

    /**
     * A non-zero parentGroupId selects the "Sub Group" labels and makes the saved group a child of
     * that id. The shown callers pass (null, 0, false) from the add action, (group, 0, true) from
     * onEdit and (null, parentId, false) from onAdd, so an edited group always gets the top-level
     * labels. isEditing needs a non-null group, because its name is read to fill the text field.
     */
    private void showGroupDialog(Group group, long parentGroupId, boolean isEditing) {
        View view = getLayoutInflater().inflate(R.layout.dialog_txt_submit, null);
        dialogHolder = new DialogViewHolder(view);
        AlertDialog groupDialog = new AlertDialog.Builder(this)
                .create();
        groupDialog.setView(view);
        Group newGroup;
        // When the group is edited, the same object is changed in place; otherwise a fresh Group
        // is filled in and sent to be created.
        if (group == null) {
            newGroup = new Group();
        } else
            newGroup = group;
        if (parentGroupId != 0) {
            setViewObjectText(dialogHolder.getTxtHeader(), "Sub Group Name");
            if (isEditing) {
                setObjectText(dialogHolder.getTxtName(), group.getName());
                setViewObjectText(dialogHolder.getDialogHeader(), "Update Sub Group");
            } else {
                setViewObjectText(dialogHolder.getDialogHeader(), "Create Sub Group");
            }
            // For example, onAdd on a row whose group id is 7 gives a new Group with groupId 7,
            // which showGroupCreated later reads as a sub group.
            newGroup.setGroupId(parentGroupId);
        } else {
            setViewObjectText(dialogHolder.getTxtHeader(), "Group Name");
            if (isEditing) {
                setObjectText(dialogHolder.getTxtName(), group.getName());
                setViewObjectText(dialogHolder.getDialogHeader(), "Update Group");
            } else {
                setViewObjectText(dialogHolder.getDialogHeader(), "Create Group");
            }

        }
        // The listener captures newGroup and isEditing, so pressing the button saves exactly the
        // object this dialog was opened for.
        dialogHolder.getBtnUpdate().setOnClickListener(v ->
                applyGroupChange(newGroup, isEditing, groupDialog, v));
        groupDialog.show();
    }

    /**
     * Depth first: the node for this TreeNode is created before its children, and each child is
     * then attached under it recursively, so the recursion goes as deep as the group tree.
     * Children are skipped when ListUtils.isEmpty reports the list empty.
     */
    private void addTreeNodes(e.m.a.a.c.a parentLevel, TreeNode entities) {
        e.m.a.a.c.a child = createTreeNode(parentLevel, entities);
        if (!ListUtils.isEmpty(entities.getChildren())) {
            for (TreeNode obj : entities.getChildren()) {
                addTreeNodes(child, obj);
            }
        }
    }

    /**
     * Every row gets its own holder and listener. Edit and add store the clicked row and its
     * TreeNode for the later created or updated callback, while the attribute menu clears them.
     */
    private e.m.a.a.c.a createTreeNode(e.m.a.a.c.a parentTreeNode, TreeNode item) {
        GroupTreeRootItemHolder groupTreeRootItemHolder = new GroupTreeRootItemHolder(this);
        groupTreeRootItemHolder.h(R.style.TreeNodeStyleCustom);
        GroupTreeRootItemHolder.OnTreeItemActionListener actionListener = new GroupTreeRootItemHolder.OnTreeItemActionListener() {
            @Override
            public void onEdit(e.m.a.a.c.a parent, TreeNode node) {
                // Parent id 0 is passed even when the row is a sub group, so the dialog uses the
                // top-level labels. The group keeps its own groupId because the existing object is
                // edited.
                activeNode = parent;
                selectedTreeNode = node;
                showGroupDialog(node.getGroup(), 0, true);
            }

            @Override
            public void onAttributeMenu(e.m.a.a.c.a parent, TreeNode node, View v) {
                activeNode = null;
                selectedTreeNode = null;
                showPermissionMenu(node.getGroup(), v);
            }

            @Override
            public void onAdd(e.m.a.a.c.a parent, TreeNode node) {
                // The row's group id becomes the parent id of the new group, and this TreeNode is
                // remembered as its parent for showGroupCreated.
                activeNode = parent;
                selectedTreeNode = node;
                showGroupDialog(null, node.getGroup().getId(), false);
            }
        };
        groupTreeRootItemHolder.setListener(actionListener);

        e.m.a.a.c.a treeNode = new e.m.a.a.c.a(item);
        treeNode.o(groupTreeRootItemHolder);
        e.m.a.a.c.a parent;
        // A null parent falls back to rootNode, so buildTree must assign rootNode before any node
        // is created.
        if (parentTreeNode == null)
            parent = rootNode;
        else
            parent = parentTreeNode;
        parent.a(treeNode);
        return treeNode;
    }

    /**
     * A new root is made on every call, and each entry of the tree's group map is added with its
     * whole subtree below it.
     */
    private void buildTree(GroupTree entityMap) {
        rootNode = e.m.a.a.c.a.k();
        for (Map.Entry<Long, TreeNode> entity : entityMap.getGroupMap().entrySet()) {
            addTreeNodes(rootNode, entity.getValue());
        }
    }

    /**
     * groupController and ownerSharer are connected through setView, and the other presenters
     * through attachView; all of this must happen before onStart starts the first load.
     */
    private void bindControllers() {
        groupController.setView(this);
        permissionController.attachView(this);
        attributeController.attachView(this);

        driverController.attachView(this);
        geofenceController.attachView(this);
        notificationController.attachView(this);
        commandController.attachView(this);

        ownerSharer.setView(this);
    }

    /**
     * Saves first and then closes the dialog, because saveGroupName reads the name from the
     * dialog's text field.
     */
    private void applyGroupChange(Group group, boolean isEditing, AlertDialog groupDialog, View v2) {
        saveGroupName(group, isEditing);
        groupDialog.dismiss();
    }

    /**
     * The group is handed to the controller before deleteGroup, which takes no argument;
     * showGroupDeleted updates the tree afterwards.
     */
    private void deleteGroup(Group group, SweetAlertDialog alertDialog) {
        groupController.setGroup(group);
        groupController.deleteGroup();
        alertDialog.dismiss();
    }

    /**
     * Matches the clicked item by title against the strings the menu was built with, and the first
     * match wins. The first five kinds clear the permission selection, then load that kind for
     * currentUser with list-wide flags. Attributes are handled by loadAttributes, and delete asks
     * for confirmation first.
     */
    private void handlePowerMenuSelection(String sGOSName, String sDGName, String sGFName, String sNName, String menuTitle5, String menuTitle6, Group group, String delGroup, int position, PowerMenuItem item) {
        powerMenu.dismiss();
        if (item.getTitle().equals(sGOSName)) {
            permissionController.clearSelection();
            attributeController.loadUser(currentUser);
            attributeController.setIncludeDisabled(true);
            attributeController.setUseAttributeList(true);
            attributeController.load();
        } else {
            if (item.getTitle().equals(sDGName)) {
                permissionController.clearSelection();
                driverController.filterByUser(currentUser);
                driverController.setShowAll(true);
                driverController.setDriverFilter(true);
                driverController.loadDrivers();
            } else if (item.getTitle().equals(sGFName)) {
                permissionController.clearSelection();
                geofenceController.filterByUser(currentUser);
                geofenceController.setShowAll(true);
                geofenceController.setGeofenceFilter(true);
                geofenceController.loadGeofences();
            } else if (item.getTitle().equals(sNName)) {
                permissionController.clearSelection();
                notificationController.filterByUser(currentUser);
                notificationController.setRefresh(true);
                notificationController.setAllNotifications(true);
                notificationController.loadNotifications();
            } else if (item.getTitle().equals(menuTitle5)) {
                permissionController.clearSelection();
                commandController.setUser(currentUser);
                commandController.setIncludeAll(true);
                commandController.setListOnly(true);
                commandController.load();
            } else if (item.getTitle().equals(menuTitle6)) {
                loadAttributes(currentUser, group);
            } else if (item.getTitle().equals(delGroup)) {
                // Nothing is deleted unless the confirmation callback runs, and it then also
                // closes the dialog.
                showCancelableDialog("Are you sure?", "Can't recover the Group.", "Delete!", alertDialog -> deleteGroup(group, alertDialog));
            }
        }
    }

    /**
     * An id of 0 means the group has not been saved yet, so there is nothing to own permissions.
     * permission and selectedGroup are set before any list loads, so attach actions point at
     * this group.
     */
    private void showPermissionMenu(Group group, View view) {
        if (group.getId() == 0) {
            showToast("Can't attach permissions without creating Group");
            return;
        }

        permission.setOwnerClass(Group.class);
        permission.setOwnerId(group.getId());
        selectedGroup = group;
        // The titles are read once and captured by the click listener, so the menu items and the
        // comparisons in handlePowerMenuSelection use the same strings.
        String sGOSName = getString(R.string.sharedComputedAttributes);
        String sDGName = getString(R.string.sharedDrivers);
        String sGFName = getString(R.string.sharedGeofences);
        String sNName = getString(R.string.sharedNotifications);
        String menuTitle5 = getString(R.string.sharedCommands);
        String menuTitle6 = getString(R.string.sharedAttributes);
        String delGroup = getString(R.string.sharedDelete);
        PowerMenu.Builder menuBuilder = new PowerMenu.Builder(this);
        menuBuilder.addItem(new PowerMenuItem(sGOSName, false));
        menuBuilder.addItem(new PowerMenuItem(sDGName, false));
        menuBuilder.addItem(new PowerMenuItem(sGFName, false));
        menuBuilder.addItem(new PowerMenuItem(sNName, false));
        menuBuilder.addItem(new PowerMenuItem(menuTitle5, false));
        menuBuilder.addItem(new PowerMenuItem(menuTitle6, false));
        menuBuilder.addItem(new PowerMenuItem(delGroup, false));
        menuBuilder.setMenuRadius(10f);
        menuBuilder.setMenuShadow(10f);
        menuBuilder.setTextColor(getColorCompat(R.color.colorAccent));
        menuBuilder.setSelectedTextColor(Color.WHITE);
        menuBuilder.setMenuColor(Color.WHITE);
        menuBuilder.setOnMenuItemClickListener((position, item) -> handlePowerMenuSelection(sGOSName, sDGName, sGFName, sNName, menuTitle5, menuTitle6, group, delGroup, position, item));
        powerMenu = menuBuilder.build();
        powerMenu.showAsDropDown(view);
    }

    /**
     * The name is trimmed before it is stored. isUpdate decides between updateGroup for an
     * existing group and createGroup for a new one.
     */
    private void saveGroupName(Group group, boolean isUpdate) {
        group.setName(getTrimmedText(dialogHolder.getTxtName()));
        groupController.setGroup(group);
        if (isUpdate)
            groupController.updateGroup();
        else
            groupController.createGroup();
    }

    @Override
    public void showDrivers(List<Driver> result) {
        // Results are combined with the permission set up in showPermissionMenu, so attach and
        // detach actions act on the selected group.
        attachModelList(modelFragment, permission, result, this);
    }

    @Override
    public void onPermissionAdded(Permission p) {
        permissionController.attachPermission(p);
    }

    @Override
    public void appendGroups(List<Group> result) {
        // Every page replaces the whole tree with this result instead of appending to it.
        showGroups2(result);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Attribute results are not shown here; only the search and page callbacks below show
     * attributes.
     */
    @Override
    public void showAttributes(List<Attribute> result) {
    }

    /**
     * Rebuilds everything from scratch: the groups list, the GroupTree, the node tree and the tree
     * view, whose view is put into the emptied container.
     */
    private void showGroups2(List<Group> getBody) {
        if (container != null)
            container.removeAllViews();
        groups = getBody;
        groupTree = new GroupTree(getBody);
        buildTree(groupTree);
        treeView = new e.m.a.a.d.a(this, rootNode);
        treeView.p(true);
        treeView.q(R.style.TreeNodeStyleDivided, true);
        treeView.s(true);
        View view = treeView.k();
        container.addView(view);
        treeView.t(true);
        treeView.i();
    }

    @Override
    public void showNotifications(List<Notification> result) {
        attachModelList(modelFragment, permission, result, this);
    }

    @Override
    public void showCommands(List<Command> result) {
    }


    @Override
    public void showGroups(List<Group> result) {
        showGroups2(result);
    }

    @Override
    public void showNotificationPage(List<Notification> result) {

    }

    @Override
    public void showDriverPage(List<Driver> result) {

    }

    @Override
    public void showCommandPage(List<Command> result) {
        attachModelList(modelFragment, permission, result, this);
    }

    @Override
    public void showGroupUpdated(Group getBody) {
        // Drops the first group whose id matches and then appends the new copy, so an updated
        // group moves to the end of the list. For example, [A(1), B(2), C(3)] updated with B'
        // gives [A, C, B']. If no id matches, the group is simply appended.
        ListIterator<Group> groupListIterator = groups.listIterator();
        while (groupListIterator.hasNext()) {
            Group g = groupListIterator.next();
            if (g.getId() == getBody.getId()) {
                groupListIterator.remove();
                break;
            }
        }
        groups.add(getBody);
        refreshTree();
    }

    /**
     * Does nothing while container is null; otherwise it builds a new GroupTree from groups, so
     * the tree always matches the list.
     */
    private void refreshTree() {
        if (container != null) {
            container.removeAllViews();
            groupTree = new GroupTree(groups);
            buildTree(groupTree);
            treeView = new e.m.a.a.d.a(this, rootNode);
            treeView.p(true);
            treeView.q(R.style.TreeNodeStyleCustom, true);
            treeView.s(true);
            View view = treeView.k();
            container.addView(view);
            treeView.t(true);
            treeView.i();
        }
    }

    @Override
    public void showCommandSearch(List<Command> getBody) {
    }

    @Override
    public void showNotificationSearch(List<Notification> getBody) {
        // An empty list only shows a toast, and the group-filtered load that follows is not
        // started.
        if (getBody.isEmpty()) {
            showToast("You don't have Notifications!");
            return;
        }
        for (Notification notification : getBody) {
            // Each notification's type is turned into an event key and then a display string
            // before the list is shown, so rows show a readable name.
            String msg = resolveString(ColorHelper.toEventKey(notification.getType()));
            notification.setShowName(msg);
        }
        showModelFragment(currentUser, "Attach Notifications", getBody);
        // After the user's notifications are shown, a second load is filtered by selectedGroup
        // with the all-notifications flag turned off.
        notificationController.filterByGroup(selectedGroup);
        notificationController.setAllNotifications(false);
        notificationController.loadNotifications();
    }

    @Override
    public void showDriverSearch(List<Driver> getBody) {
        if (getBody.isEmpty()) {
            showToast("You don't have Drivers!");
            return;
        }
        // After the user's drivers are shown, the drivers are loaded again filtered by
        // selectedGroup with the driver filter turned off.
        showModelFragment(currentUser, "Attach Drivers", getBody);
        driverController.filterByGroup(selectedGroup);
        driverController.setDriverFilter(false);
        driverController.loadDrivers();
    }

    @Override
    public void showGroupCreated(Group getBody) {
        // A create can arrive before any group load, so the list and tree are set up first.
        if (groups == null) {
            groups = new ArrayList<>();
            groupTree = new GroupTree(groups);
        }
        groups.add(getBody);
        TreeNode treeNode = new TreeNode(getBody);
        // Parent id 0 marks a top-level group, which is added to the tree's group map under its
        // own id. Any other value marks a sub group, which is linked to the row that opened the
        // add dialog.
        if (getBody.getGroupId() == 0) {
            groupTree.getGroupMap().put(getBody.getId(), treeNode);
        } else {
            treeNode.setParent(selectedTreeNode);
        }
        // The redraw still builds a new GroupTree from the groups list, so the created group
        // appears wherever that list places it.
        refreshTree();
    }

    @Override
    public void showGeofences(List<Geofence> getBody) {
        if (getBody.isEmpty()) {
            showToast("You don't have Geofence!");
            return;
        }
        showModelFragment(currentUser, "Attach Geofences", getBody);
        // After the user's geofences are shown, the geofences are loaded again filtered by
        // selectedGroup with the geofence filter turned off.
        geofenceController.setGeofenceFilter(false);
        geofenceController.filterByGroup(selectedGroup);
        geofenceController.loadGeofences();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showNotificationFilter(List<Notification> result) {

    }

    @Override
    public void onPermissionRemoved(Permission p) {
        permissionController.removePermission(p);
    }

    @Override
    public void showGeofencePage(List<Geofence> result) {

    }

    @Override
    public void showSavedCommands(List<Command> getBody) {
        if (getBody.isEmpty()) {
            showToast("You don't have Commands!");
            return;
        }
        showModelFragment(currentUser, "Attach Commands", getBody);
        // After the user's saved commands are shown, the commands are loaded again for
        // selectedGroup with listOnly turned off.
        commandController.setGroup(selectedGroup);
        commandController.setListOnly(false);
        commandController.load();
    }

    @Override
    public void showGroupDeleted(Group getBody) {
        // List.remove(Object) uses Group.equals, so the deleted group is found only if equals
        // matches the returned object.
        groups.remove(getBody);
        for (Group group : groups) {
            // Only direct children are changed: their parent id becomes 0, the value treated as
            // top level in showGroupCreated, while groups further down keep their parent.
            if (group.getGroupId() == getBody.getId())
                group.setGroupId(0);
        }
        refreshTree();
    }

    @Override
    public void showAttributeSearch(List<Attribute> getBody) {
        if (getBody.isEmpty()) {
            showToast("You don't have Attributes!");
            return;
        }
        showModelFragment(currentUser, "Attach Attributes", getBody);
        // After the user's attributes are shown, the attributes are loaded again for selectedGroup
        // with the attribute list turned off.
        attributeController.loadGroup(selectedGroup);
        attributeController.setUseAttributeList(false);
        attributeController.load();
    }

    @Override
    public void showMessage(String title, String message) {
        showWarningDialog(title, message);
    }

    @Override
    public void showGeofenceSearch(List<Geofence> getBody) {
        attachModelList(modelFragment, permission, getBody, this);
    }

    @Override
    public void showAttributePage(List<Attribute> result) {
        attachModelList(modelFragment, permission, result, this);
    }

    @Override
    public void onAttributeUpdated() {
        // Saves selectedGroup again after its attributes change, through the same update path as a
        // rename.
        groupController.setGroup(selectedGroup);
        groupController.updateGroup();
    }

    @Override
    public void onLoadingStarted() {
        // Fills the inherited attributes field from the group_attributes raw resource before the
        // attribute load runs.
        attributes = getListValue(gson, AttributeParser.class, readRawResource(R.raw.group_attributes));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open group menu and only leaves the screen when no menu is showing.
        if (powerMenu != null && powerMenu.isShowing()) {
            powerMenu.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showAttributeSummary(List<Attribute> result) {

    }

    @Override
    public void showDialog(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void showDriverFilter(List<Driver> result) {

    }

    @Override
    public void showGeofenceFilter(List<Geofence> result) {

    }

    @Override
    public void showPermission(Permission p) {
        if (modelFragment != null) {
            // Removes the permission's property from the open list's selection; nothing happens if
            // no list fragment is open.
            modelFragment.deselectId(p.getPropertyId());
        }
    }

    @Override
    public void showPermissionEdit(Permission p) {
        if (modelFragment != null) {
            // Marks the permission's property as selected in the open list; nothing happens if no
            // list fragment is open.
            modelFragment.selectId(p.getPropertyId());
        }
    }
}
