/*
 * Shows a list of commands in a borderless, cancelable dialog and reports the one tapped. The
 * caller passes the list with setCommands and a receiver with setListener before the dialog is
 * shown. onCreateView builds the adapter from that list. A tap looks up the command at the tapped
 * position in the same list and hands it to the listener.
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

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.DeviceCommandsQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.Command;

import java.util.ArrayList;
import java.util.List;

public class DeviceCommandsFragment extends DialogFragment {
    public interface CommandListener {
        void onCommandSelected(Command command);
    }

    private RecyclerView recyclerView;
    private DeviceCommandsQuickAdapter adapter;
    private CommandListener listener;
    /**
     * Starts empty, so the dialog shows an empty list if setCommands is never called.
     */
    private List<Command> commands = new ArrayList<>();

    public DeviceCommandsFragment() {
    }

    public static DeviceCommandsFragment newInstance() {
        DeviceCommandsFragment fragment = new DeviceCommandsFragment();

        // Arguments are set empty, so getArguments() returns a non-null bundle.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the dialog's content is set, which is why the
        // title is removed here at creation. The transparent background leaves only the layout's
        // own drawing visible.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void onCommandClick(BaseQuickAdapter adapter, View view, int position) {
        // Needs setListener to have been called first, or the first tap throws
        // NullPointerException. The position indexes commands, the same list the adapter was built
        // from.
        listener.onCommandSelected(commands.get(position));
    }

    public void setListener(CommandListener listener) {
        this.listener = listener;
    }

    public void setCommands(List<Command> commands) {
        // Only replaces the field. The adapter is built from it in onCreateView, so call this before the
        // view is created.
        this.commands = commands;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_commands, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.commandRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new DeviceCommandsQuickAdapter(commands);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onCommandClick(adapter, view, position));

        return rootView;
    }
}
