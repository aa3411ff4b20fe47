/*
 * Shows a list of attributes in a dialog with a heading and a footer New button, and forwards the
 * user's actions to an AttributeActionListener. A tap calls onEditAttribute, a long press calls
 * onDeleteAttribute and the button calls onAddAttribute. The caller sets the list and listener
 * first. onCreateView binds the views, sets the heading from the data argument, builds the adapter
 * and then appends the footer. Later changes go through updateAttributes, which replaces both the
 * field and the adapter's data so that positions keep matching.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.AttributeParserQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.utils.AttributeActionListener;

import java.util.List;

public class RecyclerViewAttributeFragment extends DialogFragment {

    /**
     * The click handlers index this list by adapter position, so it must be the same list the
     * adapter shows.
     */
    private List<AttributeParser> attributes;
    private AttributeParserQuickAdapter adapter;
    private AttributeActionListener listener;

    /**
     * Needs mRecyclerView bound and the adapter created, so it runs last in onCreateView. The parent is
     * passed only for layout params; the adapter attaches the footer itself.
     */
    private void addFooterButton() {
        View footerView = getActivity().getLayoutInflater()
                .inflate(R.layout.content_button, (ViewGroup) mRecyclerView.getParent(), false);

        Button btn = (Button) footerView.findViewById(R.id.btn);
        btn.setText("New");
        btn.setOnClickListener(view -> onAddClicked(view));

        adapter.addFooterView(footerView);
    }

    private void onAddClicked(View view) {
        // Throws NullPointerException if setListener was never called.
        listener.onAddAttribute();
    }

    @BindView(R.id.heading)
    TextView heading;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    public RecyclerViewAttributeFragment() {
    }

    public static RecyclerViewAttributeFragment newInstance(Bundle args) {
        RecyclerViewAttributeFragment fragment = new RecyclerViewAttributeFragment();
        fragment.setArguments(args);
        return fragment;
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

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter and matches attributes as long as both hold the same
        // list.
        listener.onEditAttribute(attributes.get(position));
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        listener.onDeleteAttribute(attributes.get(position));
        // Returning true marks the long press as handled.
        return true;
    }

    public void updateAttributes(List<AttributeParser> attributes) {
        // Requires the view to exist, because adapter is null before onCreateView runs.
        this.attributes = attributes;
        adapter.setNewData(attributes);
    }

    public void setListener(AttributeActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only takes effect if called before onCreateView, where the adapter is built from this field.
     */
    public void setAttributes(List<AttributeParser> attributes) {
        this.attributes = attributes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_attribute_recycler_view, container, false);
        // heading and mRecyclerView stay null until this binding runs, so it must come before they
        // are used.
        ButterKnife.bind(this, rootView);

        Bundle args = getArguments();

        if(args != null) {
            // A missing data key falls back to "Attributes". With no arguments at all, the heading
            // keeps its text from the layout.
            heading.setText(args.getString("data", "Attributes"));
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new AttributeParserQuickAdapter(attributes);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));
        mRecyclerView.setAdapter(adapter);

        addFooterButton();

        return rootView;
    }
}
