package com.cylelin.android.gpstracker.network;

import com.cylelin.android.gpstracker.mvp.view.BaseView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Classe abstrata de tratamento de erros genérico Pode ser herdado para tratamento específico de
 * cada caso
 * <p>
 * Seu objetivo é mostrar as mensagens de erro de forma centralizada e apresentar ao usuário em uma
 * caixa de diálogo
 */
public abstract class NetworkErrorObserver<T> extends i.c.x.a<T> {
    /**
     * Held weakly so a pending request does not keep the view reachable; every use must check
     * get() for null.
     */
    private WeakReference<BaseView> view; //Captura a View com o método getView
    protected abstract void onSuccess(T response); //Implementação do método de sucesso específico de cada caso
    @Override
    public void c() {
    }//No caso, a conclusão não está sendo usada

    public NetworkErrorObserver(BaseView view) {
        this.view = new WeakReference<>(view);
    }

    /**
     * Maps a failure to a title and message and shows them in a dialog. HTTP codes outside
     * 400–599, such as 302, keep the default texts.
     */
    @Override
    public void a(Throwable e) {
        //Pega a view
        BaseView baseView = view.get();
        //Captura o título dependendo do tipo de erro
        String title = "Error";
        //Captura a mensagem dependendo do tipo de erro
        String displayedMessage = "Something wrong happened";
        //Faz a transformação da mensagem de erro
        if (e instanceof HttpException) {
            Response response = ((HttpException) e).response();
            //Captura o código de erro do response
            int code = response.code();
            //Erro de autenticação
            if (code == 401){
                displayedMessage = "You don't have permission to access this resource";
                try {
                    //tries to get the real error response
                    String errorMessage = response.errorBody().string();
                    // An empty error body keeps the default permission text.
                    if (!errorMessage.isEmpty()){
                        displayedMessage = errorMessage;
                    }
                } catch (IOException ignored) {

                }

                if (baseView!=null){
                    baseView.showNoData();
                }
            }
            //Erros de servidor
            else if (code>=500&&code<600){
                displayedMessage = "Something wrong happened in the server";
            }
            //Erros do aplicativo
            else if (code>=400&&code<500){
                displayedMessage = extractErrorMessage(response);
            }
        } else if (e instanceof SocketTimeoutException) {
            title = "Timeout";
            displayedMessage = "It's taking too time to get the response";
        } else if (e instanceof IOException) {
            title = "Network error";
            displayedMessage = "Unable to make Network call";
        } else {
            // Any other throwable shows its own message, which can be null.
            displayedMessage = e.getMessage();
        }
        // Loading is hidden and the dialog shown only while the view still exists.
        if (baseView != null) {
            baseView.hideLoading();
            baseView.showDialog(title, displayedMessage);
        }
    }

    /**
     * Keeps the text before the first marker found, tried in the order below. Example: "Name taken
     * - RuntimeException: ..." gives "Name taken". With no marker, the whole body is shown.
     */
    private String extractErrorMessage(Response response){
        //If we cannot parse the response, return a default message
        String displayedMessage = "Something wrong happened during call";
        try{
            //tries to get the real error response
            String errorMessage = response.errorBody().string();
            if (errorMessage.contains(" - SecurityException")) {
                displayedMessage = errorMessage.substring(0, errorMessage.indexOf(" - SecurityException"));
            }
            else if (errorMessage.contains(" - MySQLIntegrityConstraintViolationException")) {
                displayedMessage = errorMessage.substring(0, errorMessage.indexOf(" - MySQLIntegrityConstraintViolationException"));
                displayedMessage = translateConstraintMessage(displayedMessage);
            }
            else if (errorMessage.contains(" - IllegalArgumentException")) {
                displayedMessage = errorMessage.substring(0, errorMessage.indexOf(" - IllegalArgumentException"));
            }
            else if (errorMessage.contains(" - RuntimeException")) {
                displayedMessage = errorMessage.substring(0, errorMessage.indexOf(" - RuntimeException"));
            }

            System.out.println(displayedMessage);
        }
        catch (IOException ignored) {
        }
        return displayedMessage;
    }

    /**
     * Swaps one constraint name for a readable label; only the first match is replaced. Example:
     * "Duplicate entry for uk_user_email" becomes "Duplicate entry for Email".
     */
    private String translateConstraintMessage(String errorMessage){
        String constraint = "uk_device_uniqueid";
        if (errorMessage.contains(constraint)){
            return errorMessage.replace(constraint, "IMEI");
        }
        constraint = "uk_user_username";
        if (errorMessage.contains(constraint)){
            return errorMessage.replace(constraint, "Username");
        }
        constraint = "uk_user_email";
        if (errorMessage.contains(constraint)){
            return errorMessage.replace(constraint, "Email");
        }

        return errorMessage;
    }

    /**
     * Loading is hidden before onSuccess runs, so the subclass gets the result with the view
     * already out of its loading state.
     */
    @Override
    public void b(T t) {
        if (view.get() != null) {
            view.get().hideLoading();
        }
        onSuccess(t);
    }

    public WeakReference<BaseView> getView() {
        return view;
    }
}
