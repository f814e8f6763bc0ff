/*
 * Runs a paged quiz for one category. It fetches the category's questions from the server and
 * shows one question at a time in a RecyclerView through DemoAdapter. When the user steps past the
 * last question, it submits the tally of right and wrong answers. DemoAdapter calls back through
 * AnswerListener: counter() raises a count kept in PrefUtils under the key count, which the submit
 * step treats as right answers, and answered() re-enables Next. A successful submission credits
 * coins locally, resets that count, may show a rewarded AppLovin ad and closes the screen.
 */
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

import c.a.a.b.g.ApiClient;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdSize;
import com.solletor.spinpay.R;
import com.solletor.spinpay.adapter.DemoAdapter;

import d.e.a.a.ApiService;
import d.e.a.a.AnswerListener;
import d.e.a.b.QuestionsResponse;
import d.e.a.b.QuizQuestion;
import d.e.a.b.QuizResultResponse;
import d.e.a.c.PrefUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class SingleQuizTestActivity extends BaseActivity implements AnswerListener {

    /**
     * Points at this activity; PrefUtils reads and writes go through it.
     */
    public Context context;
    /**
     * Zero-based index of the question on screen. Because each page holds one question, it equals
     * the question index, and reaching totalPages triggers the finish dialog instead of a new
     * page.
     */
    public int currentPage = 0;
    public int ITEMS_PER_PAGE = 1;
    /**
     * Stays 0 until the question list arrives, then holds the number of questions.
     */
    public int totalPages = 0;
    public ArrayList<QuizQuestion> arrayList;
    public RecyclerView recyclerView;
    public Button nextBtn, prevBtn;
    public DemoAdapter demoAdapter1;
    /**
     * Per-instance tally that counter() mirrors into PrefUtils. It starts at 0 for each new
     * activity, while the stored value survives until a successful submit resets it.
     */
    public int count = 0;
    public int countplus;
    /**
     * Shared by both requests. Each request start replaces it, and the matching callback dismisses
     * it.
     */
    public ProgressDialog progressDialog;

    /**
     * Rewarded interstitial that is preloaded here and shown only after a successful submit.
     */
    public AppLovinIncentivizedInterstitial myIncent;

    /**
     * The question request starts before the buttons are looked up, but its listeners are attached
     * only in the response callback, so the buttons exist by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_today_quiz_list_layout);
        context = SingleQuizTestActivity.this;
        // Tints the back arrow white with SRC_ATOP so it shows on the action bar, matching the
        // white HTML title set next.
        final Drawable upArrow = getResources().getDrawable(R.drawable.back_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + "#ffffff" + "\">" + getString(R.string.quiz_label) + "</font>"));

        Intent i = getIntent();
        if (i != null) {
            // A missing extra yields category "0".
            String categoryId = String.valueOf(i.getIntExtra("categoryId", 0));
            getQuizTest(categoryId);
        }

        myIncent     = AppLovinIncentivizedInterstitial.create( this );
        myIncent.preload( null );

        nextBtn = findViewById(R.id.next_Button);
        prevBtn = findViewById(R.id.previous_Button);

        // Previous starts disabled because the first question is index 0.
        prevBtn.setEnabled(false);

        /*******
         * Adding AppLovin Add
         * ****/
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);

        // FILL_PARENT makes the banner span the full width of the host layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        adView.setLayoutParams(params);

        LinearLayout linearLayout = findViewById(R.id.banner_add_layout);
        linearLayout.addView(adView);
        adView.loadNextAd();

    }

    /**
     * Loads the questions for the category using identity and version values from the com.myspin
     * preferences, then builds the first page and wires Next and Previous once the reply succeeds.
     */
    private void getQuizTest(String categoryId) {
        final ApiService api = ApiClient.get().create(ApiService.class);
        // The int user id is turned into a String here and parsed back to int for the call. An
        // absent id becomes 0.
        String userId = String.valueOf(getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("userId", 0));
        String securityToken = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("securitytoken", "");
        String versionName = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("versionName", "");
        int versionCode = getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("versionCode", 0);
        String userFrom = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("userFrom", "");
        final Call<QuestionsResponse> todayQuiz = api.getQuestions(categoryId, Integer.parseInt(userId), securityToken, versionName, versionCode, userFrom);
        // The progress dialog is shown only while the activity is not finishing.
        if (!SingleQuizTestActivity.this.isFinishing()) {
            progressDialog = new ProgressDialog(SingleQuizTestActivity.this);
            progressDialog.setMessage(getString(R.string.loading_data));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        todayQuiz.enqueue(new Callback<QuestionsResponse>() {
            @Override
            public void onResponse(Call<QuestionsResponse> call, Response<QuestionsResponse> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // The server status code inside the body is checked separately from HTTP
                    // success; a non-200 code shows the body's message instead.
                    if (response.body().code == 200) {
                        arrayList = response.body().questions;
                        totalPages = arrayList.size();
                        recyclerView = findViewById(R.id.recyclerv);
                        // Page 0 is the first question; the adapter also gets this activity as its
                        // AnswerListener.
                        demoAdapter1 = new DemoAdapter(generatePage(currentPage), SingleQuizTestActivity.this, SingleQuizTestActivity.this);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SingleQuizTestActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(demoAdapter1);



                        nextBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The index is raised before the range check. With 5 questions, a
                                // click on index 4 gives 5, which fails totalPages > currentPage
                                // and opens the summary dialog.
                                currentPage += 1;
                                if (totalPages > currentPage) {
                                    recyclerView.setAdapter(new DemoAdapter(generatePage(currentPage), SingleQuizTestActivity.this, SingleQuizTestActivity.this));
                                    // Next stays disabled on the new question until DemoAdapter
                                    // calls answered().
                                    nextBtn.setEnabled(false);
                                } else {
                                    nextBtn.setEnabled(false);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SingleQuizTestActivity.this);
                                    builder.setTitle("Congratulations!!");
                                    builder.setMessage("You have answered " + PrefUtils.get(context, "count", 0) + " out of " + totalPages + " questions in Quiz, Coins will be credit soon!!");
                                    builder.setPositiveButton("SUBMIT", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            dialog.dismiss();
                                            // Wrong answers are whatever is not counted right. For
                                            // example, count 7 out of 10 questions gives 3 wrong.
                                            int rightAnswer = PrefUtils.get(context, "count", 0);
                                            int wrongAnswer = totalPages - rightAnswer;
                                            // The quiz token from the question response is
                                            // captured here and sent with the result.
                                            String quizToken = response.body().quizToken;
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
                                // Only the button states change here; the adapter on screen is not
                                // replaced.
                                currentPage -= 1;
                                toggleButtons();
                            }
                        });

                    } else {
                        Toast.makeText(SingleQuizTestActivity.this, getString(R.string.somethingWentWrong) + response.body().message, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(SingleQuizTestActivity.this, getString(R.string.somethingWentWrong) + response.errorBody(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QuestionsResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(SingleQuizTestActivity.this, getString(R.string.somethingWentWrong) + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Paging
    public ArrayList<QuizQuestion> generatePage(int pageNumber) {

        // With ITEMS_PER_PAGE at 1, pages equals totalPages and leftover is 0. Any pageNumber
        // below totalPages yields a one-element list holding arrayList.get(pageNumber), and
        // pageNumber at or past totalPages yields an empty list. The value of from only bounds the
        // loop count.
        int from;
        from = pageNumber * ITEMS_PER_PAGE + 1;


        int pages = totalPages / ITEMS_PER_PAGE;
        int leftover = totalPages % ITEMS_PER_PAGE;

        ArrayList<QuizQuestion> tempList = new ArrayList<QuizQuestion>();

        // This branch runs only for a partial last page, which needs ITEMS_PER_PAGE above 1 with a
        // remainder. It adds leftover entries, each read from index pageNumber.
        if (pageNumber == pages && leftover > 0) {
            for (int i = from; i < from + leftover; i++) tempList.add(arrayList.get(pageNumber));
        } else if (pageNumber < pages) {
            for (int i = from; i < from + ITEMS_PER_PAGE; i++) tempList.add(arrayList.get(pageNumber));
        }

        return tempList;
    }


    /**
     * Sends the result and, on a 200 code, credits coins locally and closes the activity.
     */
    final void submitQuiz(String categoryId, String quizToken, final int rightAnswer, final int wrongAnswer) {
        final ApiService api = ApiClient.get().create(ApiService.class);
        int userId = getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("userId", 0);
        String securityToken = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("securitytoken", "");
        String versionName = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("versionName", "");
        int versionCode = getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("versionCode", 0);
        // Values stored under categoryId, quizToken, rightAnswer and wrongAnswer take priority.
        // The passed-in arguments are used only when a key is absent.
        categoryId = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("categoryId", categoryId);
        quizToken = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("quizToken", quizToken);
        String rightAnswer1 = String.valueOf(rightAnswer);
        rightAnswer1 = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("rightAnswer", rightAnswer1);
        String wrongAnswer1 = String.valueOf(wrongAnswer);
        wrongAnswer1 = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("wrongAnswer", wrongAnswer1);
        String userFrom = getSharedPreferences("com.myspin", MODE_PRIVATE).getString("userFrom", "");
        final Call<QuizResultResponse> submitQuizSubject = api.submitQuizResult(userId, securityToken, versionName, versionCode, categoryId, quizToken, rightAnswer1, wrongAnswer1, userFrom);
        if (!SingleQuizTestActivity.this.isFinishing()) {
            progressDialog = new ProgressDialog(SingleQuizTestActivity.this);
            progressDialog.setMessage(getString(R.string.loading_data));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        submitQuizSubject.enqueue(new Callback<QuizResultResponse>() {
            @Override
            public void onResponse(Call<QuizResultResponse> call, Response<QuizResultResponse> response) {
                progressDialog.dismiss();
                // Any non-200 outcome, HTTP failure or null response shows a toast and leaves the
                // activity open.
                if (response != null) {
                    if (response.isSuccessful()) {
                        if (response.body().code == 200) {

                            String status = response.body().status;
                            // Coins come from the int parameter, not the possibly overridden
                            // string. Five coins per right answer means 7 right gives 35.
                            int rightAnswerCoins = rightAnswer * 5;

                            // The running total is stored as a decimal string, with "0" when
                            // absent. The amount divides it by 100, so 135 coins is stored as
                            // 1.35.
                            int totalCoins = Integer.parseInt(PrefUtils.get(SingleQuizTestActivity.this, "totalcoins", "0")) + rightAnswerCoins;
                            String totalcoins = String.valueOf(totalCoins);
                            Double totalAmount = Double.valueOf(totalCoins) / 100;
                            PrefUtils.put(SingleQuizTestActivity.this, "totalcoins", totalcoins);
                            PrefUtils.put(SingleQuizTestActivity.this, "totalamount", String.valueOf(totalAmount));
                                Toast.makeText(SingleQuizTestActivity.this, "Submit " + status + "lly.", Toast.LENGTH_SHORT).show();
                            // The count resets only after a successful submit, so the next quiz
                            // starts its stored tally from 0.
                            PrefUtils.put(context,"count",0);
                                // The rewarded ad is shown only if the preload has finished;
                                // otherwise this step is skipped.
                                if (myIncent.isAdReadyToDisplay()) {
                                    myIncent.show( SingleQuizTestActivity.this, null, null, new AppLovinAdDisplayListener() {
                                        @Override
                                        public void adDisplayed(AppLovinAd ad) {
                                        }

                                        @Override
                                        public void adHidden(AppLovinAd ad) {
                                            // A new ad is preloaded after each display is closed.
                                            myIncent.preload( null );
                                        }

                                    });
                                }

                            // finish() runs right after the show call and does not wait for
                            // adHidden.
                            finish();

                        } else {

                            Toast.makeText(SingleQuizTestActivity.this, getString(R.string.somethingWentWrong) + response.body().status, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SingleQuizTestActivity.this, getString(R.string.somethingWentWrong) + response.errorBody(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SingleQuizTestActivity.this, getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QuizResultResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(SingleQuizTestActivity.this, getString(R.string.somethingWentWrong) + t, Toast.LENGTH_SHORT).show();
            }
        });

    }

    //Toggle Next and Previous Buttons
    final void toggleButtons() {
        // Branches are checked in order: past the end, then the start, then the middle. With 5
        // questions, index 0 disables Previous and enables Next, and index 2 enables both.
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

    /**
     * Raises the per-instance tally and copies it into the count key that the summary dialog and
     * submitQuiz read.
     */
    @Override
    public void counter() {

        count++;
        countplus = count;
        PrefUtils.put(context,"count",countplus);
    }


    /**
     * Unlocks Next after the current question gets an answer, undoing the disable set when the
     * page changed.
     */
    @Override
    public void answered() {
        nextBtn.setEnabled(true);
    }
}
