package com.cylelin.android.gpstracker.utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.reactivex.Observable;

import i.c.i_2;

/**
 * The texts typed or submitted in a search view, as a stream. Like a text-change binding it
 * starts with the query the view holds when subscribed (empty: callers subscribe as the screen is
 * built), which the callers skip.
 */
public class SearchViewObservable {

    public static i_2<String> fromView(MaterialSearchView searchView) {
        return new i_2<>(Observable.<String>create(emitter -> searchView.setOnQueryTextListener(
                new MaterialSearchView.OnQueryTextListener() {
                    @Override
                    public boolean a(String newText) {
                        emitter.onNext(newText);
                        return true;
                    }

                    @Override
                    public boolean b(String query) {
                        emitter.onNext(query);
                        return true;
                    }
                })).startWith(""));
    }
}
