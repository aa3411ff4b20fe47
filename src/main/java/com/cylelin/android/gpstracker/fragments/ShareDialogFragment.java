/*
 * Shows a caller-supplied list of share durations, with an optional message above it, in a
 * titleless, transparent dialog that closes on back or an outside touch. setShareTimes, setMessage
 * and setListener must be called before the view is created, because onCreateView hands shareTimes
 * to the adapter and reads message once. A tapped row's LiveLocationShareTime is looked up by
 * position and passed to the listener.
 */
package com.cylelin.android.gpstracker.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.DeviceLiveLocationOptionsQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareTime;
import com.cylelin.android.gpstracker.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogFragment extends DialogFragment {
    private DeviceLiveLocationOptionsQuickAdapter adapter;
    private RecyclerView recyclerView;
    private OnShareTimeSelectedListener listener;
    /**
     * Starts empty, so the dialog shows no rows if setShareTimes is never called. setShareTimes
     * replaces this reference rather than adding to it.
     */
    private List<LiveLocationShareTime> shareTimes = new ArrayList<>();
    private String message;
    private TextView messageView;

    public static ShareDialogFragment newInstance() {
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position indexes shareTimes because the adapter was built from this same list. The
        // listener must be set before a row is tapped.
        listener.onShareTimeSelected(shareTimes.get(position));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setListener(ShareDialogFragment.OnShareTimeSelectedListener listener) {
        this.listener = listener;
    }

    public void setShareTimes(List<LiveLocationShareTime> shareTimes) {
        this.shareTimes = shareTimes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_dialog, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        messageView = view.findViewById(R.id.message);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DeviceLiveLocationOptionsQuickAdapter(shareTimes);
        // The message view is written only when ListUtils.isNotEmpty accepts message; otherwise it
        // keeps whatever text the layout defines.
        if (ListUtils.isNotEmpty(message))
            messageView.setText(message);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> onItemClick(baseQuickAdapter, view1, i));
        return view;
    }

    public interface OnShareTimeSelectedListener {
        void onShareTimeSelected(LiveLocationShareTime shareTime);
    }
}
