/*
 * Binds one points transaction to a list row. The transaction type picks a sign and a text color,
 * and the purpose code is looked up in a fixed label map that the constructor fills. The purpose
 * also decides whether device or user identity lines are filled. An extra block with the rate, old
 * points and remarks is shown only to admins, or to a manager who performed the transaction. The
 * user given at construction drives both that visibility rule and the time formatting.
 */
package com.cylelin.android.gpstracker.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.BaseFormActivity;
import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.UserRoles;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.ListUtils;

import java.util.HashMap;
import java.util.List;

public class PointsTransactionQuickAdapter extends BaseQuickAdapter<PointsTransaction, BaseViewHolder> {
    /**
     * Viewer whose roles decide the detail visibility and whose settings shape the formatted
     * transaction time.
     */
    private final User user;
    /**
     * Held only to resolve color resources through getColorCompat.
     */
    private final BaseFormActivity resources;

    /**
     * Maps a purpose code to its display text; filled once in the constructor and only read in
     * convert.
     */
    private final HashMap<String, String> purposeLabels = new HashMap<>();

    public PointsTransactionQuickAdapter(BaseFormActivity activity, List<PointsTransaction> pointsTransactions, User user, int layout) {
        // The base adapter keeps the list and inflates the given layout for every row.
        super(layout, pointsTransactions);
        this.user = user;
        this.resources = activity;


        // Labels shown for each transaction purpose
        purposeLabels.put("USER_MAIDEN", "Point deducted for new user");
        purposeLabels.put("USER_MAIDEN_POINTS", "New User Points");
        purposeLabels.put("USER_REVIVAL", "Points deducted for user renewal");
        purposeLabels.put("USER_REVIVAL_POINTS", "User renewal Points");
        purposeLabels.put("DEVICE_MAIDEN", "Point deducted for new device");
        purposeLabels.put("DEVICE_MAIDEN_POINTS", "New Device Points");
        purposeLabels.put("DEVICE_REVIVAL", "Points deducted for device renewal");
        purposeLabels.put("DEVICE_REVIVAL_POINTS", "Device renewal Points");

    }

    @Override
    protected void convert(
            BaseViewHolder baseViewHolder,
            PointsTransaction pointsTransaction
    ) {
        String shift = "";
        // Admins see details on every row; a manager sees them only on rows they acted on. For
        // example, a manager with id 7 sees details when getActionById is 7, and not when it is 8.
        boolean viewAdopterDetails = ((UserRoles.isAdmin(user))) || ((UserRoles.isManager(user)) && pointsTransaction.getActionById() == user.getId());


        // Set the color of texts and shift symbols to respectively elements
        switch (pointsTransaction.getType()) {
            // Types other than ADD and DEDUCT leave shift empty and do not change the three text
            // colors.
            case "ADD":
                shift = "+";
                ((TextView) baseViewHolder.getView(R.id.txtPoints)).setTextColor(resources.getColorCompat(R.color.green_dark));
                ((TextView) baseViewHolder.getView(R.id.txtTransactionPurpose)).setTextColor(resources.getColorCompat(R.color.green_dark));
                ((TextView) baseViewHolder.getView(R.id.txtTransactionTime)).setTextColor(resources.getColorCompat(R.color.green_dark));
                break;
            case "DEDUCT":
                shift = "-";
                ((TextView) baseViewHolder.getView(R.id.txtPoints)).setTextColor(resources.getColorCompat(R.color.red));
                ((TextView) baseViewHolder.getView(R.id.txtTransactionPurpose)).setTextColor(resources.getColorCompat(R.color.red));
                ((TextView) baseViewHolder.getView(R.id.txtTransactionTime)).setTextColor(resources.getColorCompat(R.color.red));
                break;
        }

        baseViewHolder.setText(R.id.txtTransactionPurpose, "" + purposeLabels.get(pointsTransaction.getPurpose()));
        // The sign is prefixed to the raw amount; for example, a DEDUCT of 50 points shows "-50".
        baseViewHolder.setText(R.id.txtPoints, shift + pointsTransaction.getPoints());
        baseViewHolder.setText(R.id.txtTransactionTime, UnitFormatter.formatTimeForUser(user, pointsTransaction.getTransactionTime()));
        // When the purpose is null, the entity lines keep whatever visibility and text they
        // already had.
        if (pointsTransaction.getPurpose() != null) {
            baseViewHolder.getView(R.id.txtEntityName).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.txtEntityUniqueId).setVisibility(View.VISIBLE);
            // Device purposes show the device name and IMEI, but only when deviceName is
            // non-empty; otherwise the texts are left unchanged.
            if (pointsTransaction.getPurpose().equals("DEVICE_MAIDEN") || pointsTransaction.getPurpose().equals("DEVICE_REVIVAL")) {
                if (ListUtils.isNotEmpty(pointsTransaction.getString("deviceName"))) {
                    baseViewHolder.setText(R.id.txtEntityName, "Device Name: " + pointsTransaction.getString("deviceName"));
                    baseViewHolder.setText(R.id.txtEntityUniqueId, "Device IMEI: " + pointsTransaction.getString("deviceUniqueId"));
                }
            } else {
                // User purposes and the two device *_POINTS purposes show user identity. The
                // userName fields are preferred, and the respectiveUser fields are the fallback
                // when userName is empty.
                if (pointsTransaction.getPurpose().equals("USER_MAIDEN") || pointsTransaction.getPurpose().equals("USER_MAIDEN_POINTS") || pointsTransaction.getPurpose().equals("USER_REVIVAL") || pointsTransaction.getPurpose().equals("USER_REVIVAL_POINTS") || pointsTransaction.getPurpose().equals("DEVICE_REVIVAL_POINTS") || pointsTransaction.getPurpose().equals("DEVICE_MAIDEN_POINTS")) {
                    if (ListUtils.isNotEmpty(pointsTransaction.getString("userName"))) {
                        baseViewHolder.setText(R.id.txtEntityName, "User Name: " + pointsTransaction.getString("userName"));
                        baseViewHolder.setText(R.id.txtEntityUniqueId, "User Username: " + pointsTransaction.getString("userUniqueId"));
                    } else {
                        baseViewHolder.setText(R.id.txtEntityName, "User Name: " + pointsTransaction.getString("respectiveUserName"));
                        baseViewHolder.setText(R.id.txtEntityUniqueId, "User Username: " + pointsTransaction.getString("respectiveUserUniqueId"));
                    }
                }
            }
        }

        LinearLayout actionProperties = baseViewHolder.getView(R.id.actionProperties);
        // Both setVisibility and setVisible are applied to the same block before its texts are
        // filled.
        if (viewAdopterDetails) {
            actionProperties.setVisibility(View.VISIBLE);
            baseViewHolder.setVisible(R.id.actionProperties, true);
            baseViewHolder.setText(R.id.txtRate, "Rate : " + pointsTransaction.getRate()
            );

            TextView txtOldPoints = baseViewHolder.getView(R.id.txtOldPoints);
            // Old points and remarks appear only when the attribute key exists. Otherwise they are
            // set to GONE so a reused row does not keep an earlier value.
            if (pointsTransaction.attributesContainskey("oldPoints")) {
                txtOldPoints.setVisibility(View.VISIBLE);
                txtOldPoints.setText("Old Points : " + pointsTransaction.getLong("oldPoints"));
            } else {
                txtOldPoints.setVisibility(View.GONE);
            }

            TextView txtRemarks = baseViewHolder.getView(R.id.txtRemarks);
            if (pointsTransaction.attributesContainskey("remarks")) {
                txtRemarks.setVisibility(View.VISIBLE);
                txtRemarks.setText("Remarks : " + pointsTransaction.getString("remarks"));
            } else {
                txtRemarks.setVisibility(View.GONE);
            }
        } else {
            // For viewers without detail rights, the whole block is collapsed, and the rate, old
            // points and remarks are not written.
            actionProperties.setVisibility(View.GONE);
        }

    }
}
