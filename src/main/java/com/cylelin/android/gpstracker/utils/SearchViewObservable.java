package com.cylelin.android.gpstracker.utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.reactivex.Observable;

import i.c.i_2;

/**
 * The texts typed or submitted in a search view, as a stream.
 */
public class SearchViewObservable {

    public static i_2<String> fromView(MaterialSearchView searchView) {
        return new i_2<>(Observable.create(emitter -> searchView.setOnQueryTextListener(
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
                })));
    }
}
