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

import c.a.a.b.g.k_2;

import com.solletor.spinpay.R;
import com.solletor.spinpay.adapter.QuizCategoryAdapter;

import d.e.a.a.a;
import d.e.a.b.b;
import d.e.a.b.m;

import java.util.ArrayList;

import k.c0;
import k.d_2;

/**
 * Loads quiz categories from the server once on creation and lists them. The list is only
 * refreshed by restarting the activity when request 103 returns.
 */
public class QuizCategoryActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    public ArrayList<b> quizCatList = null;
    public QuizCategoryAdapter quizCategoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_category_activity);

        Drawable backArrow = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        backArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);

        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + "#ffffff" + "\">" + getString(R.string.title_activity_quiz_draw) + "</font>"));

        recyclerView = findViewById(R.id.recycler_view);

        getLatestJobs();
    }

    private void getLatestJobs() {
        // All five request values come from the "com.myspin" preferences. Missing keys fall back
        // to the defaults given here.
        k.b<m> call = k_2.h().a(a.class)
                .d(getSharedPreferences("com.myspin", 0).getInt("userId", 0),
                        getSharedPreferences("com.myspin", 0).getString("securitytoken", ""),
                        getSharedPreferences("com.myspin", 0).getString("versionName", ""),
                        getSharedPreferences("com.myspin", 0).getInt("versionCode", 0),
                        getSharedPreferences("com.myspin", 0).getString("userFrom", ""));
        // The call is only built above and is not sent until call.a below, so the dialog is up
        // before any reply can dismiss it.
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(QuizCategoryActivity.this);
            progressDialog.setMessage(getString(R.string.progress_dialog_loading));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        call.a(new d_2<m>() {
            @Override
            public void a(k.b<m> call, c0<m> res) {
                // Dismissed first so the dialog closes on every outcome, including non-200 codes
                // and null bodies.
                dismissProgressDialog();
                // A null field in the reply ends in a toast with the exception text instead of a
                // crash.
                try {
                    // When res.a() is false, nothing is shown beyond closing the dialog.
                    if (res.a()) {
                        // Only a body code of 200 fills the list. Any other code goes to a toast
                        // with res.b.a appended.
                        if (res.b.b == 200) {
                            quizCatList = (ArrayList<b>) res.b.e;
                            boolean firebaseData = res.b.c;
                            int firebaseImageUrlCount = res.b.d;
                            quizCategoryAdapter = new QuizCategoryAdapter(quizCatList, QuizCategoryActivity.this, firebaseData, firebaseImageUrlCount);
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(QuizCategoryActivity.this);
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(quizCategoryAdapter);
                        } else {
                            Toast.makeText(QuizCategoryActivity.this, getString(R.string.api_failure_message) + res.b.a, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (NullPointerException ex) {
                    Toast.makeText(QuizCategoryActivity.this, getString(R.string.api_failure_message) + ex, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void a(k.b<m> call, Throwable throwable) {
                dismissProgressDialog();
                try {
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
        // The dialog is null if it was never created, and isShowing guards against dismissing it
        // twice. This makes the pause, destroy and callback calls harmless in any order.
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
        // Request 103 reloads the screen by finishing and restarting the same intent, which
        // fetches the list again.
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
        // Dismissed on pause as well as destroy, so the dialog never outlives the visible window.
        dismissProgressDialog();
        super.onPause();
    }
}
