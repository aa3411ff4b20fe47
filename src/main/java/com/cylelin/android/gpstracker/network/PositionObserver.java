/*
 * Handles the result of a call that yields one Position. On success it hides the view's loading
 * state and hands the position to onPositionReceived. On failure it never shows a dialog: a 401
 * additionally calls showNoData, and every failure hides loading while the view is still
 * referenced.
 */
package com.cylelin.android.gpstracker.network;

import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Classe abstrata de tratamento de erros especializada para a classe Position
 */
public abstract class PositionObserver extends i.c.x.a<Position> {
    protected abstract void onPositionReceived(Position t); //Chamado com a posição recebida
    private WeakReference<BaseView> view; //Referência fraca para a View, evita vazamento de memória

    public PositionObserver(BaseView view, Position position) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void a(Throwable e) {
        // The view is held weakly and may already be collected, so each use checks for null.
        BaseView baseView = view.get();

        if (e instanceof HttpException) {
            Response response = ((HttpException) e).response();
            if (response.code() == 401){
                if (baseView!=null){
                    baseView.showNoData();
                }
            }
        } else if (e instanceof SocketTimeoutException) {

        } else if (e instanceof IOException) {

        } else {
            String message = e.getMessage();
        }
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

    @Override
    public void c() {
    }

    @Override
    public void b(Position t) {
        if(view.get()!=null) {
            view.get().hideLoading();
        }
        // onPositionReceived runs even when the view is gone, so subclasses must not assume it
        // exists.
        onPositionReceived(t);
    }

}
