package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A list that a search text can narrow. Filtering changes the shown list in place, so a caller
 * that indexes its own list by adapter position still finds the row it sees.
 */
public abstract class JackQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Every item, copied at the first filter; later filters choose from this copy.
     */
    private List<T> allItems;

    public JackQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Shows the items that match the query; an empty or null query shows them all again.
     */
    public void filter(String query) {
        if (allItems == null) {
            allItems = new ArrayList<>(getData());
        }
        getData().clear();
        for (T item : allItems) {
            if (query == null || query.trim().isEmpty() || matchesQuery(item, query.trim())) {
                getData().add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Whether the item is shown for the (trimmed, non-empty) query.
     */
    abstract boolean matchesQuery(T item, String searchQuery);

    /**
     * Case-insensitive contains; a null text never matches.
     */
    boolean textMatches(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }
}
