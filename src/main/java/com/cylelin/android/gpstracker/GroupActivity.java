/*
 * Edits a group's name. onCreate injects the presenter, user, app state and JSON parser. It then
 * uses that parser to read the group and the group list from the intent extras, fills the form and
 * registers itself as the presenter's view. The button runs validation; on success the trimmed
 * name goes onto the group and the presenter is asked to create it, and results come back through
 * the view callbacks.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.presenter.GroupEditPresenter;
import com.cylelin.android.gpstracker.mvp.view.GroupEditView;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.ActivityComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.GroupPresenterModule;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupActivity extends BaseFormActivity
        implements Validator.ValidationListener, GroupEditView {

    public GroupEditPresenter groupService;
    public User currentUser;
    public AppStates appStates;
    public e.d.c.f_2 gson;
    /**
     * Replaced in onCreate by the group from the extras, or by a fresh Group when none was sent.
     */
    Group group = new Group();
    List<Group> groups;
    Validator validator;
    /**
     * Stays null when no groups were passed in.
     */
    HashMap<Long, String> groupNameById;
    List<String> groupNames;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtGroupName)
    @NotEmpty
    EditText txtGroupName;
    @BindView(R.id.spinnerGroup)
    MaterialSpinner spinnerGroup;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    private void registerView() {
        groupService.setView(this);
    }

    private void submitForm(View view) {
        validator.validate();
    }

    /**
     * With a null or empty list the spinner is left unchanged. A repeated id keeps its last name
     * in groupNameById, while groupNames keeps every entry in list order.
     */
    private void populateForm() {
        setObjectText(txtGroupName, group.getName());

        if (groups != null && !groups.isEmpty()) {
            groupNameById = new HashMap<>();
            groupNames = new ArrayList<>();
            for (Group group : groups) {
                groupNameById.put(group.getId(), group.getName());
                groupNames.add(group.getName());
            }

            spinnerGroup.setItems(groupNames);
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showGroupUpdated(Group group) {

    }

    @Override
    public void showGroupCreated(Group group) {

    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showGroupDeleted(Group group) {

    }

    @Override
    public void showDialog(String title, String message) {
        showWarningDialog(title, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_add);

        ButterKnife.bind(this);

        // SET UP TOOLBAR
        this.setupToolbar(toolbar, "Group", null, Boolean.TRUE);

        // Injection must finish first: gson, currentUser and groupService are filled by inject and
        // used immediately after.
        AppComponent appComponent = ((GPSTrackerApplication) this.getApplication()).getComponent();
        ActivityComponent.Builder builder = ActivityComponent.builder();
        builder.appComponent(appComponent);
        builder.groupPresenterModule(new GroupPresenterModule());
        builder.activityModule(new ActivityModule2());
        builder.build().inject(this);
        this.sendUserRequest(appComponent, this.currentUser);

        this.group = this.getDataExtraObject(gson, Group.class);

        // The anonymous TypeToken keeps the ArrayList<Group> type, which erasure would otherwise
        // drop.
        Type listType = new TypeToken<ArrayList<Group>>() {
        }.getType();

        this.groups = this.getSecondDataExtraType(gson, listType);

        if (group == null) {
            group = new Group();
        }

        validator = new Validator(this);
        validator.setValidationListener(this);

        btnUpdate.setOnClickListener(view -> submitForm(view));

        populateForm();

        // Registered after the form is filled, so the presenter holds this view before any submit.
        registerView();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs every time the screen leaves the foreground.
        groupService.dispose();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    @Override
    public void onValidationSucceeded() {
        group.setName(txtGroupName.getText().toString().trim());
        groupService.setGroup(group);
        groupService.createGroup();
    }

    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }
}
