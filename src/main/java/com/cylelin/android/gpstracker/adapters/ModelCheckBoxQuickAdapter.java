package com.cylelin.android.gpstracker.adapters;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.ManagedUser;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.ModelActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Searchable check-box list of models that can be linked to an owner. A box is checked when the
 * model's id is among the selected ids; ticking or unticking it asks the listener to add or
 * remove the link. The box changes only when the selection is set again.
 */
public class ModelCheckBoxQuickAdapter<T extends BaseModel> extends JackQuickAdapter<T> {

    /**
     * The signed-in user; a read-only user sees the boxes but cannot change them.
     */
    private final User user;
    private ModelActionListener listener;

    /**
     * Holds the owner; each request copies it and adds the ticked model as the property.
     */
    private Permission permission;
    private List<Long> selectedIds = new ArrayList<>();

    public ModelCheckBoxQuickAdapter(User user, List<T> data) {
        super(R.layout.list_item_model_checkbox, data);
        this.user = user;
    }

    public void setListener(ModelActionListener listener) {
        this.listener = listener;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public void setSelectedIds(List<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        CheckBox checkBox = helper.getView(R.id.checkBox);
        boolean selected = selectedIds.contains(item.getId());
        checkBox.setText(labelOf(item));
        checkBox.setChecked(selected);
        checkBox.setEnabled(!user.isReadonly());
        checkBox.setOnClickListener(v -> onBoxClicked(checkBox, item, selected));
    }

    /**
     * The box goes back to the shown selection; the listener's reply sets the new one.
     */
    private void onBoxClicked(CheckBox checkBox, T item, boolean selected) {
        checkBox.setChecked(selected);
        if (listener == null) {
            return;
        }
        Permission request = new Permission();
        request.setOwnerClass(permission.getOwnerClass());
        request.setOwnerId(permission.getOwnerId());
        // A user linked to an owner user is one the owner manages (key managedUserId, not userId).
        request.setPropertyClass(item instanceof User ? ManagedUser.class : item.getClass());
        request.setPropertyId(item.getId());
        if (selected) {
            listener.onPermissionRemoved(request);
        } else {
            listener.onPermissionAdded(request);
        }
    }

    @Override
    boolean matchesQuery(T item, String searchQuery) {
        return textMatches(labelOf(item), searchQuery);
    }

    // The model's name, or its description or shown type name for the models that have no name.
    private String labelOf(T item) {
        if (item instanceof Device) return ((Device) item).getName();
        if (item instanceof User) return ((User) item).getName();
        if (item instanceof Group) return ((Group) item).getName();
        if (item instanceof Geofence) return ((Geofence) item).getName();
        if (item instanceof Driver) return ((Driver) item).getName();
        if (item instanceof Calendar) return ((Calendar) item).getName();
        if (item instanceof Command) return ((Command) item).getDescription();
        if (item instanceof Attribute) return ((Attribute) item).getDescription();
        if (item instanceof Notification) return ((Notification) item).getShowName();
        return "ID: " + item.getId();
    }
}
