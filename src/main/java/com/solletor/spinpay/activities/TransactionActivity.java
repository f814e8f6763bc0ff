/*
 * Shows the signed-in user's transaction history together with stored coin and money totals and a
 * banner ad. onCreate sets up the action bar, fills the two totals from the "com.myspin" shared
 * preferences, then calls getMyTransactions, which sends an asynchronous Retrofit request built
 * from the stored user id, security token, version name, version code and userFrom value. A
 * non-cancelable progress dialog covers the wait, and the callback dismisses it and either binds
 * the returned list to the recycler view or shows a toast with the error. onPause and onStop also
 * dismiss the dialog so it does not outlive the visible screen.
 */
package com.solletor.spinpay.activities;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.b.g.ApiClient;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.solletor.spinpay.R;
import com.solletor.spinpay.adapter.MYTransactionAdapter;

import d.e.a.a.ApiService;
import d.e.a.b.Transaction;
import d.e.a.b.TransactionsResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class TransactionActivity extends BaseActivity {


    /**
     * Created only in getMyTransactions, and only when the activity is not finishing; the
     * callbacks and dismissProgressDialog all act on this one instance.
     */
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    /**
     * Starts empty and is replaced, not filled, by the list from a successful response; until then
     * the recycler view has no adapter.
     */
    public ArrayList<Transaction> myTransactionArrayList = new ArrayList<>();
    public MYTransactionAdapter myTransactionAdapter;
    public TextView totalcoins,totalamount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427371);

        // Every setup step after the layout sits in one try, so a failure such as a missing view
        // only prints a stack trace and skips the remaining steps, including the request and the
        // ad.
        try{


            final Drawable upArrow = getResources().getDrawable(2131165362);
            upArrow.setColorFilter(getResources().getColor(2131034423), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + "#ffffff" + "\">" + getString(2131689699)  + "</font>"));

            totalcoins = findViewById(R.id.totalcoins);
            totalamount = findViewById(R.id.totalamount);
            // Totals are shown only when both stored strings are non-empty; if either is missing,
            // both views keep their layout text. Example: totalamount "12.5" and curency "USD"
            // display as "12.5 USD".
            if (!getSharedPreferences("com.myspin", MODE_PRIVATE).getString("totalamount", "").equals("") &&
                    !getSharedPreferences("com.myspin", MODE_PRIVATE).getString("totalcoins", "").equals(""))
            {

                totalamount.setText(getSharedPreferences("com.myspin", MODE_PRIVATE).getString("totalamount", "") + " " + getSharedPreferences("com.myspin", MODE_PRIVATE).getString("curency", ""));
                totalcoins.setText(getSharedPreferences("com.myspin", MODE_PRIVATE).getString("totalcoins", ""));
            }
            // Must be assigned before getMyTransactions runs, because the response callback
            // configures this view.
            recyclerView = findViewById(R.id.task_recycler);
            getMyTransactions();

            // Full-width, wrap-height banner appended to the adparentview container and loaded
            // after the request has been queued.
            AppLovinAdView adView = new AppLovinAdView( AppLovinAdSize.BANNER, this );

            adView.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
            ((LinearLayout) findViewById( R.id.adparentview ) ).addView( adView );
            //load the ad
            adView.loadNextAd();

        }catch(Exception e){
            e.printStackTrace();
        }


    }

    private void getMyTransactions() {


        // Each value is read from the same preferences file, falling back to 0 or "" when the key
        // has never been stored.
        Call<TransactionsResponse> call = ApiClient.get().create(ApiService.class).
                getTransactions(this.getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("userId", 0), this.getSharedPreferences("com.myspin", MODE_PRIVATE).getString("securitytoken", ""),
                        this.getSharedPreferences("com.myspin", MODE_PRIVATE).getString("versionName", ""),
                        this.getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("versionCode", 0),
                      this.getSharedPreferences("com.myspin", MODE_PRIVATE).getString("userFrom", ""));
        Log.e("transaction", "getMyTransactions: userid: "+this.getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("userId", 0)+
                " vestioncocde: "+this.getSharedPreferences("com.myspin", MODE_PRIVATE).getString("versionName", "")+
                " vername: "+this.getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("versionCode", 0));

        // The dialog is shown only while the activity is not finishing, since a dialog window
        // cannot be attached to an activity that is going away; setCancelable(false) keeps the
        // user from dismissing it by hand during the load.
        if (!TransactionActivity.this.isFinishing())
        {
            progressDialog = new ProgressDialog(TransactionActivity.this,2131755246);
            progressDialog.setMessage(getString(2131689584));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the views can be touched directly here.
        call.enqueue(new Callback<TransactionsResponse>() {
            @Override
            public void onResponse(Call<TransactionsResponse> call, Response<TransactionsResponse> tResponse) {
                // Dismissed before anything else so that every outcome below, including a caught
                // exception, clears the wait.
                progressDialog.dismiss();
                try {
                    if (tResponse!= null) {
                        if (tResponse.isSuccessful()){
                            // Only an HTTP-success response whose body code is 200 counts as data;
                            // any other body code shows the server's message after the error
                            // prefix string.
                            if (tResponse.body().code == 200) {
                                // A new adapter and layout manager are built on each successful
                                // load instead of once in onCreate.
                                myTransactionArrayList = tResponse.body().transactions;
                                myTransactionAdapter = new MYTransactionAdapter(myTransactionArrayList, TransactionActivity.this);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(TransactionActivity.this);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(myTransactionAdapter);

                            }else{
                                Toast.makeText(TransactionActivity.this, getString(2131689690)+tResponse.body().message, Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            // A non-2xx HTTP status ends here, with the error body object appended
                            // to the toast.
                            Toast.makeText(TransactionActivity.this, getString(2131689690)+tResponse.errorBody(), Toast.LENGTH_SHORT).show();
                        }

                    }else{
                        Toast.makeText(TransactionActivity.this, getString(2131689690)+tResponse.errorBody(), Toast.LENGTH_SHORT).show();
                    }
                }catch (NullPointerException e0) {
                    Toast.makeText(TransactionActivity.this, getString(2131689690)+e0, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TransactionsResponse> call, Throwable t) {
                // Reached on network or conversion failures where no response was received.
                progressDialog.dismiss();
                try{
                    Toast.makeText(TransactionActivity.this, getString(2131689690)+t.getMessage(), Toast.LENGTH_SHORT).show();
                }catch (NullPointerException e) {
                    Toast.makeText(TransactionActivity.this, getString(2131689690)+e, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The null check covers the case where the activity was already finishing when the request
     * started, so no dialog was created; isShowing avoids a second dismiss after the callback
     * already closed it.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onPause() {
        // Dismissing on pause and stop keeps the dialog window from leaking when the user leaves
        // before the response arrives.
        dismissProgressDialog();
        super.onPause();
    }

    @Override
    public void onStop() {
        dismissProgressDialog();
        super.onStop();
    }
}
