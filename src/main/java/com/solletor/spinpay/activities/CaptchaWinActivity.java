/*
 * Runs a daily captcha game: the user copies a random 8-character code and, if it matches exactly,
 * the app sends a reward to the server. onCreate builds the screen, preloads a rewarded
 * interstitial ad, adds a banner ad and decides whether to reset the daily counters. Those
 * counters live in the "com.myspin" preferences: "Counter", "incrementCounter" and "counterDay".
 * onClick checks the entry, advances the counters and calls submitCoins. The Retrofit callback
 * updates the locally stored coin total, may show the rewarded ad, and closes the activity.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class CaptchaWinActivity extends BaseActivity implements View.OnClickListener {

    public TextView captcha, captchaLeft;
    public Button submit;
    public EditText enterCaptcha;
    /**
     * These are the values written back to preferences when the daily counters are reset. Both
     * start at 1.
     */
    public int counter = 1, incrementCounter = 1;
    /**
     * Preloaded in onCreate and shown after a successful submission when it is ready. It is
     * preloaded again once it is hidden, so the next show has an ad available.
     */
    public AppLovinIncentivizedInterstitial myIncent;
    public String TAG = "testing";
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captchawin);

        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.white_text), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.Tv_captcha) + "</font>"));

        captcha = findViewById(R.id.captcha);
        submit = findViewById(R.id.submit);
        enterCaptcha = findViewById(R.id.enter_captcha);
        captchaLeft = findViewById(R.id.captcha_left);

        // The first code is filled in before the click listener is attached, so the first Submit
        // always compares against a real code.
        captcha.setText(getSaltString());
        submit.setOnClickListener(this);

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
            // reset and grows by one with each accepted captcha.
            captchaLeft.setText(String.valueOf(getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("incrementCounter", 0)));
        } else {
            // The reset branch runs when Counter is still 0 (the default read when the key is
            // absent) or when the limit is used up on an earlier day. It sets both counters to 1.
            PrefUtils.put(CaptchaWinActivity.this, "Counter", counter);
            PrefUtils.put(CaptchaWinActivity.this, "incrementCounter", incrementCounter);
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
        builder1.setMessage("Your Daily Limit Of Captcha Win Has Been Exceeded Please Try Out Tomorrow.");
        builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder1.setCancelable(false);
        builder1.show();
    }

    @Override
    public void onClick(View v) {
        String text = enterCaptcha.getText().toString();
        // The comparison is exact and case-sensitive with no trimming, so a trailing space or
        // lowercase letters count as a wrong entry.
        if (text.equals(captcha.getText().toString())) {
            // The limit allows an entry while incrementCounter is at most 5. Counting up from 1
            // after a reset, entries are accepted at values 1 through 5, which makes five per day,
            // and a sixth is refused once the value reaches 6.
            if (getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("Counter", 0) > 0 &&
                    getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("incrementCounter", 0) <= 5) {

                // The incremented value is saved together with today's date in yyyyMMdd form.
                // onCreate later compares that date to decide whether an exhausted limit may be
                // reset.
                int newCount = getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("incrementCounter", 0) + 1;
                PrefUtils.put(CaptchaWinActivity.this, "incrementCounter", newCount);
                PrefUtils.put(CaptchaWinActivity.this, "counterDay", DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString());
                Toast.makeText(CaptchaWinActivity.this, "You Have Successfully Submitted Captcha", Toast.LENGTH_SHORT).show();
                // Each accepted captcha sends 4 as the coin amount, "abcdefgh" as the transaction
                // id and "transCaptcha" as the mode.
                submitCoins(4, "abcdefgh", "transCaptcha");

                // While newCount is at most 5, a new code is shown. Otherwise only the input is
                // cleared, and the next tap then reaches agreeDialog.
                if (newCount <= 5) {
                    getCaptchAgain();
                } else {
                    enterCaptcha.setText("");
                }
            } else {
                agreeDialog();
            }
        } else {
            enterCaptcha.setError(text.isEmpty() ? "Enter Captcha" : "You Have Entered Wrong Captcha");
        }
    }

    /**
     * Refreshes the displayed counter, draws a new code and clears the input so the next entry
     * starts empty.
     */
    private void getCaptchAgain() {
        captchaLeft.setText(String.valueOf(getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("incrementCounter", 0)));
        captcha.setText(getSaltString());
        enterCaptcha.setText("");
    }

    private void submitCoins(int coins, String transTnxId, String transMode) {
        // User id, security token and version details are read from preferences, with 0 or "" used
        // when a key is missing.
        Call<SubmitResponse> call = ApiClient.get().create(ApiService.class).submit(getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("userId", 0), getSharedPreferences("com.myspin", MODE_PRIVATE).getString("securitytoken", ""), getSharedPreferences("com.myspin", MODE_PRIVATE).getString("versionName", ""), getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("versionCode", 0), coins, transMode, transTnxId);
        // The dialog is only built while the activity is not finishing, because showing a dialog
        // on a closing activity can fail.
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
                            // The stored total is a string. For example, with coins = 4 this adds
                            // 20, so a stored "180" becomes "200" and "totalamount" becomes "2.0",
                            // which is the total divided by 100.
                            int coinsToAdd=(5*coins);
                            int currentCoins=Integer.parseInt(PrefUtils.get(CaptchaWinActivity.this, "totalcoins", "0"));
                            int totalCoins = coinsToAdd + currentCoins;
                            String coinsStr = String.valueOf(totalCoins);
                            Double totalAmongrs = Double.valueOf(totalCoins) / 100;
                            PrefUtils.put(CaptchaWinActivity.this, "totalcoins", coinsStr);
                            PrefUtils.put(CaptchaWinActivity.this, "totalamount", String.valueOf(totalAmongrs));
                            Toast.makeText(CaptchaWinActivity.this, "Submit " + message + "lly.", Toast.LENGTH_SHORT).show();

                            // Sets "count" to 0 after each successful submission.
                            PrefUtils.put(CaptchaWinActivity.this, "count", 0);
                            if (myIncent.isAdReadyToDisplay()) {
                                myIncent.show(CaptchaWinActivity.this, null, null, new AppLovinAdDisplayListener() {
                                    @Override
                                    public void adDisplayed(AppLovinAd appLovinAd) {
                                    }

                                    @Override
                                    public void adHidden(AppLovinAd appLovinAd) {
                                        myIncent.preload(null);
                                    }
                                });
                            }
                            // The activity finishes right after a success, whether or not the ad
                            // was shown, so the user returns to the previous screen.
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
                Toast.makeText(CaptchaWinActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<SubmitResponse> call, Throwable t) {
                // A network or conversion failure hides the dialog and shows the Throwable's text,
                // and the screen stays open.
                progressDialog.dismiss();
                String error;
                error = getString(R.string.error) + t;
                Toast.makeText(CaptchaWinActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the code from 36 characters (uppercase letters and digits).
     */
    public String getSaltString() {
        String SALTCHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuffer salt = new StringBuffer();
        Random rnd = new Random();

        while (salt.length() < 8) {
            // nextFloat is in [0, 1), so the index ranges from 0 to 35 and never goes past the end
            // of SALTCHARS.
            int index = (int) (rnd.nextFloat() * SALTCHARS.length());
            salt.append(SALTCHARS.charAt(index));
        }
        String saltStr = salt.toString();
        return saltStr;

    }
}
