/*
 * Shows points transactions through PointsTransactionPresenter. onCreate binds the views with
 * ButterKnife, injects the fields, reads the optional user from the "data" extra and attaches
 * itself as the view. onStart resets the presenter, narrows it to that user if there is one, and
 * loads. Each result callback rebuilds the adapter with the signed-in user, and onStop disposes
 * the presenter's work.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.PointsTransactionQuickAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerPointsTransactionComponent;
import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.mvp.view.PointsView;
import com.cylelin.android.gpstracker.presenter.PointsTransactionPresenter;

import e.d.c.f_2;

import java.util.List;

/**
 * Lists points transactions: those of the user passed as "data", or, without one, those the
 * signed-in user may see.
 */
public class PointsTransactionActivity extends BaseFormActivity implements PointsView {

    /**
     * Nothing in this class assigns these fields; they are read only after inject runs in
     * onCreate.
     */
    public AppStates appStates;
    public f_2 serializer;
    public PointsTransactionPresenter pointsTransactionPresenter;
    public User user;

    /**
     * These bound views are filled by ButterKnife.bind, which has to run after setContentView
     * because the views are looked up in that layout.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.buttonAdd)
    FloatingActionButton buttonAdd;

    PointsTransactionQuickAdapter adapter;
    User transactionUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        DaggerPointsTransactionComponent.builder()
                .setAppComponent(appComponent)
                .build()
                .inject(this);
        sendUserRequest(appComponent, user);

        // This is null without a "data" extra. In that case the toolbar has no subtitle and
        // onStart sets no user on the presenter.
        transactionUser = getDataExtraObject(serializer, User.class);
        setupToolbar(toolbar, "Points Transactions", transactionUser != null ? transactionUser.getName() : null, Boolean.TRUE);
        // Points are added from the user form, not here.
        makeViewGone(buttonAdd);
        pointsTransactionPresenter.attachView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // reset runs before setUser on every start, so the passed user is set again after each
        // reset.
        pointsTransactionPresenter.reset();
        if (transactionUser != null) {
            pointsTransactionPresenter.setUser(transactionUser);
        }
        pointsTransactionPresenter.loadTransactions();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This pairs with the load that onStart begins.
        pointsTransactionPresenter.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showTransactions(List<PointsTransaction> transactions) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter replaces the old one for every result. The adapter gets the signed-in
        // user, not transactionUser.
        adapter = new PointsTransactionQuickAdapter(this, transactions, user, R.layout.list_item_points_transaction);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showPointsTransactions(List<PointsTransaction> pointsTransactions) {
        showTransactions(pointsTransactions);
    }

    /**
     * Page, search and filter results all replace the list the same way.
     */
    @Override
    public void showPointsPage(List<PointsTransaction> page) {
        showTransactions(page);
    }

    @Override
    public void showPointsSearch(List<PointsTransaction> filter) {
        showTransactions(filter);
    }

    @Override
    public void showPointsFilter(List<PointsTransaction> pointsTransactions) {
        showTransactions(pointsTransactions);
    }

    @Override
    public void showLoading() {
        // The progress dialog is shown here and closed in hideLoading.
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showError(String message) {
        showErrorToast(message);
    }

    @Override
    public void showDialog(String title, String message) {
        showWarningDialog(title, message);
    }

    /**
     * showMessage opens the error dialog, while showDialog opens the warning dialog.
     */
    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }
}
