/*
 * Rows show each user's name and e-mail, plus an expiry line when one is set, with the time
 * formatted for the signed-in user. JackQuickAdapter's filter narrows the rows through
 * matchesQuery, which looks at the name, e-mail and phone. The row buttons hand the row's user to
 * the listener.
 */
package com.cylelin.android.gpstracker.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.listener.ItemChangeListener;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import java.util.List;

/**
 * Searchable user list. The two action buttons appear only when a listener is supplied.
 */
public class UserQuickAdapter extends JackQuickAdapter<User> {

    /**
     * The signed-in user, whose time zone the expiry is shown in.
     */
    private final User user;

    private final ItemChangeListener<User> listener;

    public UserQuickAdapter(User user, List<User> data, ItemChangeListener<User> listener) {
        super(R.layout.list_item_users, data);
        this.user = user;
        this.listener = listener;
    }

    /**
     * As in DeviceQuickAdapter, btnUpdate reports the user as unchecked and btnUpdate1 as checked.
     */
    @Override
    protected void convert(BaseViewHolder helper, User item) {
        helper.setText(R.id.txtName, item.getName())
                .setText(R.id.txtEmail, item.getEmail());

        // Visibility is set in both branches because rows are recycled: a row that once showed
        // another user's expiry would keep that line otherwise.
        if (!ListUtils.isNull(item.getExpirationTime())) {
            helper.setVisible(R.id.txtExpiration, true);
            helper.setText(R.id.txtExpiration, "Expiration Time: " + UnitFormatter.formatTimeForUser(user, item.getExpirationTime()));
        } else {
            helper.setVisible(R.id.txtExpiration, false);
        }

        // The listener is fixed at construction, so every row takes the same branch.
        if (listener != null) {
            helper.getView(R.id.buttonsContainer).setVisibility(View.VISIBLE);
            helper.getView(R.id.btnUpdate).setOnClickListener(v -> listener.onItemUnchecked(item));
            helper.getView(R.id.btnUpdate1).setOnClickListener(v -> listener.onItemChecked(item));
        } else {
            helper.getView(R.id.buttonsContainer).setVisibility(View.GONE);
        }
    }

    @Override
    boolean matchesQuery(User item, String searchQuery) {
        // Any one field matching is enough, and a null field never matches. For example, "ann"
        // matches the e-mail "Ann@host" even when the name and phone are null.
        return textMatches(item.getName(), searchQuery)
                || textMatches(item.getEmail(), searchQuery)
                || textMatches(item.getPhone(), searchQuery);
    }
}
