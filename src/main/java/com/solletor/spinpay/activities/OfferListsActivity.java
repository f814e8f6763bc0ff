/*
 * Loads a list of offers and shows it in a recycler view. onCreate sets the layout and a white
 * action bar title, then calls getOfferList. That method enqueues a Retrofit getOffers request
 * with the user id, security token, version name and code, and userFrom taken from the com.myspin
 * preferences. On a 200 status the offers in the body go to a new OfferListAdapter; otherwise a
 * toast shows the body's message or the error body. The loading dialog in progressDialog is closed
 * by each callback and by onPause and onDestroy.
 */
package com.solletor.spinpay.activities;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.b.g.ApiClient;

import com.solletor.spinpay.R;
import com.solletor.spinpay.adapter.OfferListAdapter;

import d.e.a.a.ApiService;
import d.e.a.b.OfferItem;
import d.e.a.b.OfferListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class OfferListsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both stay null until the first reply with a 200 status.
     */
    public ArrayList<OfferItem> offerArrayList = null;
    public OfferListAdapter offerListAdapter = null;
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A setup exception is only printed; if it happens before the last line, no request is
        // sent.
        try {
            this.setContentView(R.layout.listofoffer);
            recyclerView = findViewById(R.id.recyclerView);

            // The back arrow is tinted with colorIcon, keeping its shape and replacing its color.
            Drawable upArrow = getResources().getDrawable(R.drawable.back_arrow);
            upArrow.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);

            String catNameText = "<font color=\"#ffffff\">" + getString(R.string.offers) + "</font>";
            getSupportActionBar().setTitle(Html.fromHtml(catNameText));

            getOfferList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getOfferList() {
        Call<OfferListResponse> call;

        // This try covers only building and enqueueing the call; the callbacks handle their own
        // exceptions.
        try {
            call = ApiClient.get().create(ApiService.class).getOffers(getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("userId", 0),
                    getSharedPreferences("com.myspin", MODE_PRIVATE).getString("securitytoken", ""),
                    getSharedPreferences("com.myspin", MODE_PRIVATE).getString("versionName", ""),
                    getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("versionCode", 0),
                    getSharedPreferences("com.myspin", MODE_PRIVATE).getString("userFrom", ""));

            // No dialog is shown if the activity is already finishing, and dismissProgressDialog
            // then finds none to close.
            if (!OfferListsActivity.this.isFinishing()) {
                progressDialog = new ProgressDialog(OfferListsActivity.this);
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.show();
                // The dialog cannot be cancelled by the user, so only dismissProgressDialog closes
                // it.
                progressDialog.setCancelable(false);
            }
            call.enqueue(new Callback<OfferListResponse>() {
                @Override
                public void onResponse(Call<OfferListResponse> call, Response<OfferListResponse> response) {
                    dismissProgressDialog();
                    try {
                        // When response.isSuccessful() is false, the error body is shown.
                        if (response.isSuccessful()) {

                            if (response.body().code == 200) {
                                // The offers list from the body is handed to the adapter as it is,
                                // with no copy or filtering.
                                offerArrayList = response.body().offers;
                                offerListAdapter = new OfferListAdapter(offerArrayList, OfferListsActivity.this);
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(OfferListsActivity.this);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(offerListAdapter);

                            } else {
                                // A non-200 code shows the body's message field after the error
                                // text.
                                Toast.makeText(OfferListsActivity.this, getString(R.string.vsnack_something_went_wrong) + response.body().message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(OfferListsActivity.this, getString(R.string.vsnack_something_went_wrong) + response.errorBody(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (NullPointerException e) {
                        Log.d("novaluethegun", String.valueOf(e));
                    }
                }

                @Override
                public void onFailure(Call<OfferListResponse> call, Throwable t) {
                    // A failed call closes the dialog and shows the error.
                    dismissProgressDialog();
                    Toast.makeText(OfferListsActivity.this, getString(R.string.vsnack_something_went_wrong) + t, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null and isShowing checks allow calls before any dialog exists and repeated calls.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Closes the dialog before the activity leaves the foreground so that it does not stay on
        // screen.
        dismissProgressDialog();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Every id falls through to default, so clicks have no effect here.
        switch (view.getId()) {
            default:
                break;
        }
    }
}
