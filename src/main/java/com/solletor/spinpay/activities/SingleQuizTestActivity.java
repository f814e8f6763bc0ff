package com.solletor.spinpay.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdSize;
import com.solletor.spinpay.R;
import com.solletor.spinpay.adapter.DemoAdapter;

import d.e.a.a.a;
import d.e.a.a.b;
import d.e.a.b.k_2;
import d.e.a.b.l;
import d.e.a.b.p;
import d.e.a.c.e_2;

import java.util.ArrayList;

import k.c0;
import k.d_2;

public class SingleQuizTestActivity extends BaseActivity implements b {

    public Context context;
    public int currentPage = 0;
    public int ITEMS_PER_PAGE = 1;
    public int totalPages = 0;
    public ArrayList<l> arrayList;
    public RecyclerView recyclerView;
    public Button nextBtn, prevBtn;
    public DemoAdapter demoAdapter1;
    public int count = 0;
    public int countplus;
    public ProgressDialog progressDialog;

    public AppLovinIncentivizedInterstitial myIncent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_today_quiz_list_layout);
        context = SingleQuizTestActivity.this;
        final Drawable upArrow = getResources().getDrawable(R.drawable.back_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + "#ffffff" + "\">" + getString(R.string.quiz_label) + "</font>"));

        Intent i = getIntent();
        if (i != null) {
            String categoryId = String.valueOf(i.getIntExtra("categoryId", 0));
            getQuizTest(categoryId);
        }

        myIncent     = AppLovinIncentivizedInterstitial.create( this );
        myIncent.preload( null );

        nextBtn = (Button) findViewById(R.id.next_Button);
        prevBtn = (Button) findViewById(R.id.previous_Button);

        prevBtn.setEnabled(false);

        /*******
         * Adding AppLovin Add
         * ****/
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        adView.setLayoutParams(params);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.banner_add_layout);
        linearLayout.addView(adView);
        adView.loadNextAd();

    }

    private void getQuizTest(String categoryId) {
        final a api = c.a.a.b.g.k_2.h().a(a.class);
        String userId = String.valueOf(getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("userId", 0));
        String securityToken = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("securitytoken", "");
        String versionName = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("versionName", "");
        int versionCode = getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("versionCode", 0);
        String userFrom = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("userFrom", "");
        final k.b<k_2> todayQuiz = api.a(categoryId, Integer.parseInt(userId), securityToken, versionName, versionCode, userFrom);
        if (!SingleQuizTestActivity.this.isFinishing()) {
            progressDialog = new ProgressDialog(SingleQuizTestActivity.this);
            progressDialog.setMessage(getString(R.string.loading_data));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        todayQuiz.a(new d_2<k_2>() {
            @Override
            public void a(k.b<k_2> call, c0<k_2> response) {
                progressDialog.dismiss();
                if (response.a()) {
                    if (response.b.b == 200) {
                        arrayList = (ArrayList<l>) response.b.d;
                        totalPages = arrayList.size();
                        recyclerView = (RecyclerView) findViewById(R.id.recyclerv);
                        demoAdapter1 = new DemoAdapter(generatePage(currentPage), SingleQuizTestActivity.this, SingleQuizTestActivity.this);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SingleQuizTestActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(demoAdapter1);



                        nextBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                currentPage += 1;
                                if (totalPages > currentPage) {
                                    recyclerView.setAdapter(new DemoAdapter(generatePage(currentPage), SingleQuizTestActivity.this, SingleQuizTestActivity.this));
                                    nextBtn.setEnabled(false);
                                } else {
                                    nextBtn.setEnabled(false);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SingleQuizTestActivity.this);
                                    builder.setTitle("Congratulations!!");
                                    builder.setMessage("You have answered " + e_2.a(context, "count", 0) + " out of " + totalPages + " questions in Quiz, Coins will be credit soon!!");
                                    builder.setPositiveButton("SUBMIT", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            dialog.dismiss();
                                            int rightAnswer = e_2.a(context, "count", 0);
                                            int wrongAnswer = totalPages - rightAnswer;
                                            String quizToken = response.b.c;
                                            submitQuiz(categoryId, quizToken, rightAnswer, wrongAnswer);

                                        }
                                    });
                                    builder.setCancelable(false);
                                    builder.show();

                                }
                            }
                        });
                        prevBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                currentPage -= 1;
                                toggleButtons();
                            }
                        });

                    } else {
                        Toast.makeText(SingleQuizTestActivity.this, getString(R.string.somethingWentWrong) + response.b.a, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(SingleQuizTestActivity.this, getString(R.string.somethingWentWrong) + response.c, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void a(k.b<k_2> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(SingleQuizTestActivity.this, getString(R.string.somethingWentWrong) + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Paging
    public ArrayList<l> generatePage(int pageNumber) {

        int from;
        from = pageNumber * ITEMS_PER_PAGE + 1;


        int pages = totalPages / ITEMS_PER_PAGE;
        int leftover = totalPages % ITEMS_PER_PAGE;

        ArrayList<l> tempList = new ArrayList<l>();

        if (pageNumber == pages && leftover > 0) {
            for (int i = from; i < from + leftover; i++) tempList.add(arrayList.get(pageNumber));
        } else if (pageNumber < pages) {
            for (int i = from; i < from + ITEMS_PER_PAGE; i++) tempList.add(arrayList.get(pageNumber));
        }

        return tempList;
    }


    final void submitQuiz(String categoryId, String quizToken, final int rightAnswer, final int wrongAnswer) {
        final a api = c.a.a.b.g.k_2.h().a(a.class);
        int userId = getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("userId", 0);
        String securityToken = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("securitytoken", "");
        String versionName = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("versionName", "");
        int versionCode = getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("versionCode", 0);
        categoryId = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("categoryId", categoryId);
        quizToken = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("quizToken", quizToken);
        String rightAnswer1 = String.valueOf(rightAnswer);
        rightAnswer1 = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("rightAnswer", rightAnswer1);
        String wrongAnswer1 = String.valueOf(wrongAnswer);
        wrongAnswer1 = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("wrongAnswer", wrongAnswer1);
        String userFrom = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("userFrom", "");
        final k.b<p> submitQuizSubject = api.a(userId, securityToken, versionName, versionCode, categoryId, quizToken, rightAnswer1, wrongAnswer1, userFrom);
        if (!SingleQuizTestActivity.this.isFinishing()) {
            progressDialog = new ProgressDialog(SingleQuizTestActivity.this);
            progressDialog.setMessage(getString(R.string.loading_data));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        submitQuizSubject.a(new d_2<p>() {
            @Override
            public void a(k.b<p> call, c0<p> response) {
                progressDialog.dismiss();
                if (response != null) {
                    if (response.a()) {
                        if (response.b.b == 200) {

                            String status = response.b.a;
                            int rightAnswerCoins = Integer.parseInt(String.valueOf(rightAnswer * 5));

                            int totalCoins = Integer.parseInt(e_2.a(SingleQuizTestActivity.this, "totalcoins", "0")) + rightAnswerCoins;
                            String totalcoins = String.valueOf(totalCoins);
                            Double totalAmount = Double.valueOf(totalCoins) / 100;
                            e_2.b(SingleQuizTestActivity.this, "totalcoins", totalcoins);
                            e_2.b(SingleQuizTestActivity.this, "totalamount", String.valueOf(totalAmount));
                                Toast.makeText(SingleQuizTestActivity.this, "Submit " + status + "lly.", Toast.LENGTH_SHORT).show();
                            e_2.b(context,"count",0);
                                if (myIncent.isAdReadyToDisplay()) {
                                    myIncent.show( SingleQuizTestActivity.this, null, null, new AppLovinAdDisplayListener() {
                                        @Override
                                        public void adDisplayed(AppLovinAd ad) {
                                        }

                                        @Override
                                        public void adHidden(AppLovinAd ad) {
                                            myIncent.preload( null );
                                        }

                                    });
                                }

                            finish();

                        } else {

                            Toast.makeText(SingleQuizTestActivity.this, getString(R.string.somethingWentWrong) + response.b.a, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SingleQuizTestActivity.this, getString(R.string.somethingWentWrong) + response.c, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SingleQuizTestActivity.this, getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void a(k.b<p> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(SingleQuizTestActivity.this, getString(R.string.somethingWentWrong) + t, Toast.LENGTH_SHORT).show();
            }
        });

    }

    //Toggle Next and Previous Buttons
    final void toggleButtons() {
        if (currentPage == totalPages) {
            nextBtn.setEnabled(false);
            prevBtn.setEnabled(true);
        } else if (currentPage == 0) {
            prevBtn.setEnabled(false);
            nextBtn.setEnabled(true);
        } else if (currentPage >= 1 && currentPage <= totalPages) {
            nextBtn.setEnabled(true);
            prevBtn.setEnabled(true);
        }
    }

    @Override
    public void counter() {

        count++;
        countplus = count;
        e_2.b(context,"count",countplus);
    }


    @Override
    public void foo() {
        nextBtn.setEnabled(true);
    }
}
