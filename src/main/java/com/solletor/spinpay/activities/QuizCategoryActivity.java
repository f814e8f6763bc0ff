/*
 * Fetches quiz categories from the server and shows them in a list. onCreate styles the action
 * bar, then calls getLatestJobs. That method builds a Retrofit call from the user id, token,
 * version and userFrom values in shared preferences, shows a blocking dialog and enqueues the
 * call. The callback closes the dialog, then either binds the categories to a RecyclerView through
 * QuizCategoryAdapter or shows a toast. Result code 103 restarts the activity so the list is
 * fetched again. Pausing or destroying the screen dismisses the dialog.
 */
package com.solletor.spinpay.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.b.g.ApiClient;

import com.solletor.spinpay.R;
import com.solletor.spinpay.adapter.QuizCategoryAdapter;

import d.e.a.a.ApiService;
import d.e.a.b.QuizCategory;
import d.e.a.b.QuizCategoriesResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class QuizCategoryActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    /**
     * Stays null until a reply with body code 200 arrives.
     */
    public ArrayList<QuizCategory> quizCatList = null;
    public QuizCategoryAdapter quizCategoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_category_activity);

        Drawable backArrow = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        // SRC_ATOP paints white only where the arrow is drawn, so the arrow keeps its shape on the
        // action bar.
        backArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);

        // Html.fromHtml turns the font tag into a span, which makes the title text white.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + "#ffffff" + "\">" + getString(R.string.title_activity_quiz_draw) + "</font>"));

        recyclerView = findViewById(R.id.recycler_view);

        getLatestJobs();
    }

    private void getLatestJobs() {
        // Missing preference keys fall back to 0 for the ints and "" for the strings, so the call
        // is still sent with those defaults.
        Call<QuizCategoriesResponse> call = ApiClient.get().create(ApiService.class)
                .getQuizCategories(getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("userId", 0),
                        getSharedPreferences("com.myspin", MODE_PRIVATE).getString("securitytoken", ""),
                        getSharedPreferences("com.myspin", MODE_PRIVATE).getString("versionName", ""),
                        getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("versionCode", 0),
                        getSharedPreferences("com.myspin", MODE_PRIVATE).getString("userFrom", ""));
        // The call is only built above and is not sent until call.enqueue below, so the dialog is up
        // before any reply can dismiss it.
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(QuizCategoryActivity.this);
            progressDialog.setMessage(getString(R.string.progress_dialog_loading));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        call.enqueue(new Callback<QuizCategoriesResponse>() {
            @Override
            public void onResponse(Call<QuizCategoriesResponse> call, Response<QuizCategoriesResponse> res) {
                dismissProgressDialog();
                try {
                    // When res.isSuccessful() is false, nothing is shown beyond closing the dialog.
                    if (res.isSuccessful()) {
                        // Only a body code of 200 fills the list. Any other code goes to a toast
                        // with res.body().message appended.
                        if (res.body().code == 200) {
                            quizCatList = res.body().categories;
                            // The local names do not match the fields they hold: firebaseData
                            // takes quizAllowed and firebaseImageUrlCount takes waitMinutes, and
                            // both go to the adapter.
                            boolean firebaseData = res.body().quizAllowed;
                            int firebaseImageUrlCount = res.body().waitMinutes;
                            quizCategoryAdapter = new QuizCategoryAdapter(quizCatList, QuizCategoryActivity.this, firebaseData, firebaseImageUrlCount);
                            // The adapter and layout manager are set only after the reply arrives,
                            // so the list stays empty while loading or after any failure.
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(QuizCategoryActivity.this);
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(quizCategoryAdapter);
                        } else {
                            Toast.makeText(QuizCategoryActivity.this, getString(R.string.api_failure_message) + res.body().message, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (NullPointerException ex) {
                    // Catches a null body on a successful reply, or any other null dereference in
                    // the block above, and shows the exception text in the toast.
                    Toast.makeText(QuizCategoryActivity.this, getString(R.string.api_failure_message) + ex, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QuizCategoriesResponse> call, Throwable throwable) {
                dismissProgressDialog();
                try {
                    // The throwable's toString is appended to the failure message, for example its
                    // exception class and message.
                    Toast.makeText(QuizCategoryActivity.this, getString(R.string.api_failure_message) + throwable, Toast.LENGTH_SHORT).show();
                } catch (NullPointerException ex) {
                    Toast.makeText(QuizCategoryActivity.this, getString(R.string.api_failure_message) + ex, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Dismiss PROGRESS_DIALOG
     */
    private void dismissProgressDialog() {
        // Checking for null and isShowing lets this run from the callbacks, onPause and onDestroy
        // in any order without dismissing twice.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * On activity result to refresh activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 103 matters; the result code is ignored. Finishing and then starting
        // the same intent runs onCreate again, which fetches the categories afresh.
        if (requestCode == 103) {
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Dismissing here means a reply that arrives after the pause finds the dialog not showing,
        // so dismissProgressDialog skips it.
        dismissProgressDialog();
        super.onPause();
    }
}
