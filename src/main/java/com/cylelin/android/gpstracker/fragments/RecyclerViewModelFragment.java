/*
 * Shows a searchable, checkable list of models in a dialog, with selected items first. The caller
 * supplies items, selected ids, user, permission and listener through the setters before the view
 * exists. onCreateView sorts the items, builds a ModelCheckBoxQuickAdapter from them, and sends
 * the search text to the adapter's filter. selectId and deselectId change the selection
 * afterwards, then re-sort and push the new order to the adapter.
 */
package com.cylelin.android.gpstracker.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.g.e.a;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.ModelCheckBoxQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.ModelActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RecyclerViewModelFragment<T extends BaseModel> extends DialogFragment {

    @BindView(R.id.heading)
    TextView heading;

    @BindView(R.id.searchView)
    MaterialSearchView searchView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.action_up_btn)
    ImageButton action_up_btn;

    private User user;
    /**
     * setSelectedIds replaces this with the caller's own list, which selectId and deselectId then
     * modify. onCreateView also hands it to the adapter.
     */
    private List<Long> selectedIds = new ArrayList<>();
    /**
     * sortSelectedFirst reassigns this to a new list. After the first sort, the list the caller
     * passed holds only the unselected items.
     */
    private List<T> items;
    private Permission permission;
    private ModelActionListener listener;
    private ModelCheckBoxQuickAdapter adapter;

    private void clearSearch() {
        searchView.A();
        searchView.clearFocus();
    }

    public static RecyclerViewModelFragment newInstance(Bundle args) {
        RecyclerViewModelFragment fragment = new RecyclerViewModelFragment();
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

    public void selectId(Long id) {
        // Requires the view to exist, since adapter is created in onCreateView. Adding an id twice stores it
        // twice.
        selectedIds.add(id);
        sortSelectedFirst();
        adapter.setNewData(items);
    }

    public void deselectId(Long id) {
        // Since id is a Long, remove(Object) is used and drops only the first match. An id added
        // twice therefore stays selected after one deselect. Removing an id that is absent changes
        // nothing, but the list is still re-sorted.
        selectedIds.remove(id);
        sortSelectedFirst();
        adapter.setNewData(items);
    }

    public void setSelectedIds(List<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public void setListener(ModelActionListener listener) {
        this.listener = listener;
    }

    public void setUser(User user) {
        this.user = user;
    }

    // Moves the selected items to the front, followed by the remaining items in sorted order.
    private void sortSelectedFirst() {
        List<T> selected = new ArrayList<>();

        // Example: items with ids 3, 1, 2 and selectedIds [2]. The model with id 2 is pulled out
        // first. The rest, 3 and 1, are sorted with compareTo and appended after it. Selected
        // items keep their relative order from items; only the rest are sorted.
        for(Iterator<T> iterator = items.iterator(); iterator.hasNext();) {
            T model = iterator.next();
            if(selectedIds.contains(model.getId())) {
                selected.add(model);
                // Removing through the iterator avoids ConcurrentModificationException. It also
                // requires items to be a mutable list.
                iterator.remove();
            }
        }

        Collections.sort(items, BaseModel::compareTo);
        selected.addAll(items);
        items = selected;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        ButterKnife.bind(this, rootView);

        Bundle args = getArguments();

        if(args != null) {
            heading.setText(args.getString("data", "View"));
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Sorting before the adapter is built means the adapter starts in selected-first order.
        // items must be set by then, or this throws NullPointerException.
        sortSelectedFirst();

        adapter = new ModelCheckBoxQuickAdapter(user, items);
        adapter.setPermission(permission);
        adapter.setListener(listener);
        adapter.setSelectedIds(selectedIds);

        mRecyclerView.setAdapter(adapter);

        searchView.setBackIcon(a.f(getActivity(), android.R.drawable.ic_menu_search));
        action_up_btn.setOnClickListener(v -> {
        });

        // Runs clearSearch 100 ms later on the handler of the current thread. It uses searchView,
        // so the view must still be bound by then.
        new Handler().postDelayed(() ->  clearSearch(), 100);

        // Both query callbacks filter the adapter with the given text and return true to mark the
        // event handled.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean a(String newText) {
                adapter.filter(newText);
                return true;
            }

            @Override
            public boolean b(String query) {
                adapter.filter(query);
                return true;
            }
        });

        return rootView;
    }
}
