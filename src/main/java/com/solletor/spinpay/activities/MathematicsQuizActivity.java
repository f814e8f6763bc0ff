/*
 * Runs a daily addition quiz: two random numbers from 0 to 99 are shown, and a correct sum sends a
 * reward to the server. A wrong answer swaps the main view for a try-again view, and tapping it
 * restarts the activity with new numbers. The daily limit uses the same keys in the "com.myspin"
 * preferences as the captcha screen ("Counter", "incrementCounter", "counterDay"), so answers here
 * and captchas there share one count. After a successful submission the stored coin total is
 * updated, a rewarded ad may be shown, and the activity finishes.
 */
package com.solletor.spinpay.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import c.a.a.b.g.ApiClient;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdSize;
import com.solletor.spinpay.R;

import d.e.a.a.ApiService;
import d.e.a.b.SubmitResponse;
import d.e.a.c.PrefUtils;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class MathematicsQuizActivity extends BaseActivity implements View.OnClickListener {

    public TextView tv_first_number, tv_second_number, tv_check_number, try_again, captchaLeft;
    public EditText et_total;
    /**
     * total holds the expected sum as a string, set by getRandomNum. enter_value holds the user's
     * latest entry.
     */
    public String total, enter_value;
    /**
     * Only one of these is visible at a time: scroll_main for the question and scroll_try_again
     * after a wrong answer.
     */
    public NestedScrollView scroll_main, scroll_try_again;
    /**
     * Written to preferences when the daily counters are reset. Both start at 1.
     */
    public int counter = 1, incrementCounter = 1;
    public AppLovinIncentivizedInterstitial myIncent;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mathematics_quiz);

        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.white_text), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.Tv_math) + "</font>"));

        // initView must run before the counter check below, because that check writes to
        // captchaLeft, which initView looks up.
        initView();

        myIncent = AppLovinIncentivizedInterstitial.create(this);
        myIncent.preload(null);

        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(params);
        LinearLayout ll = findViewById(R.id.llBanner);
        ll.addView(adView);
        adView.loadNextAd();

        // Reset the daily counters once the limit is used up, on a day after the last count
        if (getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("Counter", 0) > 0 &&
                (getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("incrementCounter", 0) <= 5
                        || DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString().equals(PrefUtils.get(this, "counterDay", "")))) {
            // Shows the stored incrementCounter when the counters are kept. It starts at 1 after a
            // reset.
            captchaLeft.setText(String.valueOf(getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("incrementCounter", 0)));
        } else {
            // Runs when Counter is 0, the default when the key is absent, or when the limit is
            // used up on an earlier day. Both counters go back to 1.
            PrefUtils.put(this, "Counter", counter);
            PrefUtils.put(this, "incrementCounter", incrementCounter);
            captchaLeft.setText(String.valueOf(getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("Counter", 0)));
        }
    }

    /**
     * Tells the user the daily limit is reached. The dialog cannot be cancelled, and OK only
     * dismisses it.
     */
    private void agreeDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("Usage Info");
        builder1.setMessage("Your Daily Limit Of Quiz Has Been Exceeded Please Try Out Tomorrow.");
        builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder1.setCancelable(false);
        builder1.show();
    }

    /**
     * Looks up the views, sends both taps to onClick and draws the first question.
     */
    private void initView() {
        captchaLeft = findViewById(R.id.captcha_left);
        scroll_main = findViewById(R.id.scroll_main);
        scroll_try_again = findViewById(R.id.scroll_try_again);
        tv_first_number = findViewById(R.id.tv_first_number);
        tv_second_number = findViewById(R.id.tv_second_number);
        et_total = findViewById(R.id.et_total);
        tv_check_number = findViewById(R.id.tv_check_number);
        try_again = findViewById(R.id.try_again);
        tv_check_number.setOnClickListener(this);
        try_again.setOnClickListener(this);

        getRandomNum();
    }

    /**
     * nextInt(100) gives values from 0 to 99, so the sum ranges from 0 to 198. For example, 37 and
     * 58 store total as "95".
     */
    public void getRandomNum() {
        Random rand = new Random();
        int first = rand.nextInt(100);
        int second = rand.nextInt(100);
        tv_first_number.setText(first + "");
        tv_second_number.setText(second + "");
        total = String.valueOf(first + second);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishing and restarting with the same Intent gives a new activity with new numbers
            // and the main view visible again.
            case R.id.try_again:
                finish();
                startActivity(getIntent());
                break;
            case R.id.tv_check_number:
                checkSum();
                break;
        }
    }

    private void checkSum() {
        enter_value = et_total.getText().toString();
        // An empty entry only shows an error and does not count as a wrong answer.
        if (enter_value.isEmpty()) {
            et_total.setError("Please Enter valid Answer.");
        } else if (total.equals(enter_value)) {
            // An answer is accepted while incrementCounter is at most 5. Counting up from 1 after
            // a reset, that allows five correct answers per day, shared with the captcha screen
            // because both use the same keys.
            if (getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("Counter", 0) > 0 &&
                    getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("incrementCounter", 0) <= 5) {

                // The counter is saved with today's date in yyyyMMdd form. onCreate compares that
                // date when deciding on a reset.
                PrefUtils.put(this, "incrementCounter", getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("incrementCounter", 0) + 1);
                PrefUtils.put(this, "counterDay", DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString());
                Toast.makeText(MathematicsQuizActivity.this, "match successfully", Toast.LENGTH_SHORT).show();
                // Sends 4 coins with "abcdefgh" as the transaction id and "mathematics" as the
                // mode.
                submitCoins(4, "abcdefgh", "mathematics");
                // A new question is drawn right away, without waiting for the server's reply.
                getChanceAgain();
            } else {
                agreeDialog();
            }
        } else {
            // A wrong sum hides the question and shows the try-again view. The counters are not
            // touched.
            scroll_try_again.setVisibility(View.VISIBLE);
            scroll_main.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the updated counter, clears the answer field and draws a new pair of numbers.
     */
    private void getChanceAgain() {
        captchaLeft.setText(String.valueOf(getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("incrementCounter", 0)));
        et_total.setText("");
        getRandomNum();
    }

    private void submitCoins(int coins, String transTnxId, String transMode) {
        // User id, security token and version details are read from preferences, with 0 or "" used
        // when a key is missing.
        Call<SubmitResponse> call = ApiClient.get().create(ApiService.class).submit(getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("userId", 0), getSharedPreferences("com.myspin", MODE_PRIVATE).getString("securitytoken", ""), getSharedPreferences("com.myspin", MODE_PRIVATE).getString("versionName", ""), getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("versionCode", 0), coins, transMode, transTnxId);
        // The dialog is created only while the activity is not finishing.
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        call.enqueue(new Callback<SubmitResponse>() {
            @Override
            public void onResponse(Call<SubmitResponse> call, Response<SubmitResponse> response) {
                progressDialog.dismiss();
                String error;
                if (response != null) {
                    if (response.isSuccessful()) {
                        // Only a body code of 200 counts as success. Any other code shows the
                        // server's message in a toast.
                        if (response.body().getCode() == 200) {
                            String message = response.body().getMessage();
                            // For example, coins = 4 adds 20. A stored "180" becomes "200", and
                            // "totalamount" becomes "2.0", which is the total divided by 100.
                            int coinsToAdd=(5*coins);
                            int currentCoins=Integer.parseInt(PrefUtils.get(MathematicsQuizActivity.this, "totalcoins", "0"));
                            int totalCoins = coinsToAdd + currentCoins;
                            String coinsStr = String.valueOf(totalCoins);
                            Double totalAmongrs = Double.valueOf(totalCoins) / 100;
                            PrefUtils.put(MathematicsQuizActivity.this, "totalcoins", coinsStr);
                            PrefUtils.put(MathematicsQuizActivity.this, "totalamount", String.valueOf(totalAmongrs));
                            Toast.makeText(MathematicsQuizActivity.this, "Submit " + message + "lly.", Toast.LENGTH_SHORT).show();

                            // Sets "count" to 0 after each successful submission.
                            PrefUtils.put(MathematicsQuizActivity.this, "count", 0);
                            // The rewarded ad is shown only if it has finished preloading, and it
                            // is preloaded again once hidden.
                            if (myIncent.isAdReadyToDisplay()) {
                                myIncent.show(MathematicsQuizActivity.this, null, null, new AppLovinAdDisplayListener() {
                                    @Override
                                    public void adDisplayed(AppLovinAd appLovinAd) {
                                    }

                                    @Override
                                    public void adHidden(AppLovinAd appLovinAd) {
                                        myIncent.preload(null);
                                    }
                                });
                            }
                            // The activity closes right after a success, whether or not the ad was
                            // shown.
                            finish();
                            return;
                        } else {
                            error = getString(R.string.error) + response.body().getMessage();
                        }

                    } else {
                        error = getString(R.string.error) + response.errorBody();
                    }
                } else {
                    error = getString(R.string.error) + response.errorBody();
                }


                // Reached only on failure branches, because the success branch returns before this
                // toast.
                Toast.makeText(MathematicsQuizActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<SubmitResponse> call, Throwable t) {
                // A network or conversion failure hides the dialog and shows the Throwable's text,
                // and the screen stays open.
                progressDialog.dismiss();
                String error;
                error = getString(R.string.error) + t;
                Toast.makeText(MathematicsQuizActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
