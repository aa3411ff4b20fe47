/*
 * Turns a failed call into a dialog on the view held by NetworkErrorObserver: the Throwable picks
 * the title and the message, then loading is hidden and the dialog shown if the view still exists.
 * This handler differs from the parent's in two ways. Any 4xx other than 401 gets a fixed message
 * instead of text taken from the error body, and a 401 does not call showNoData.
 */
package com.cylelin.android.gpstracker.network;

import com.cylelin.android.gpstracker.mvp.view.BaseView;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class CallErrorObserver<T> extends NetworkErrorObserver<T>{
    public CallErrorObserver(BaseView view) {
        super(view);
    }

    @Override
    public void a(Throwable e) {
        // getView() holds the view weakly, so it may already be gone; the null check before the
        // dialog depends on this.
        BaseView baseView = getView().get();

        String title = "Error";
        String displayedMessage = "Something wrong happened";
        if (e instanceof HttpException) {
            // The status code picks the branch. Codes outside 400–599 other than 401, such as 3xx,
            // keep the default "Something wrong happened".
            Response<?> response = ((HttpException) e).response();
            int code = response.code();
            if (code == 401){
                displayedMessage = "You don't have permission to access this resource";
                try {
                    //tries to get the real error response
                    String errorMessage = response.errorBody().string();
                    // An empty error body keeps the default 401 text rather than showing a blank
                    // dialog.
                    if (!errorMessage.isEmpty()){
                        displayedMessage = errorMessage;
                    }
                }
                //If we cannot parse the response, return a default message
                catch (IOException ignored) {

                }
            }
            else if (code>=500&&code<600){
                displayedMessage = "Something wrong happened in the server";
            }
            else if (code>=400&&code<500){
                displayedMessage = "Something wrong happened during call";
            }
        } else if (e instanceof SocketTimeoutException) {
            title = "Timeout";
            displayedMessage = "It's taking too time to get the response";
        } else if (e instanceof IOException) {
            title = "Network error";
            displayedMessage = "Unable to make Network call";
        } else {
            // Any other exception shows its own message, which getMessage may return as null.
            displayedMessage = e.getMessage();
        }
        if (baseView != null) {
            baseView.hideLoading();
            baseView.showDialog(title, displayedMessage);
        }
    }
}
