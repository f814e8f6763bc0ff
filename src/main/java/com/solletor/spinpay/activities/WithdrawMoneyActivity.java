/*
 * Runs a withdrawal screen. The user must first accept a data-collection notice; the screen then
 * fetches the offered payment modes, a minimum threshold, an HTML terms text and a list of
 * amounts. On submit, the chosen amount is checked against the balance stored in the "com.myspin"
 * preferences before a withdraw request is sent. Control runs agreeDialog, getDropDownValues, then
 * onClick, one of three invalidateData methods and walletRedeemData. The options callback fills
 * payPalOp, paytmOp and thresoldValue, which onClick and the validators read later, and the
 * spinner listener fills itemPrice.
 */
package com.solletor.spinpay.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

import com.solletor.spinpay.R;

import c.a.a.b.g.ApiClient;

import d.e.a.a.ApiService;
import d.e.a.b.WithdrawOptionsResponse;
import d.e.a.b.WithdrawResponse;
import d.e.a.c.PrefUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

/**
 * Both network calls reuse one progressDialog field, and every callback, plus onPause and onStop,
 * closes it through dismissProgressDialog.
 */
public class WithdrawMoneyActivity extends BaseActivity implements View.OnClickListener{

    public Spinner spinner;
    public TextView drawamount, totalcoins, curency, thresoldalert;
    public EditText email, mobile;
    public CardView cardViewPaypalEmail, cardViewPaytmNumber, withdrawNow;
    public AppCompatRadioButton radioButtonPayPal, radioButtonPaytm ;
    /**
     * Sent as the mode by invalidateDataSpinner. It starts as "Paytm" and changes only in
     * onRadioButtonClicked or the single-mode validators.
     */
    public String paymode = "Paytm";
    /**
     * Null until the spinner listener first reports a selection. The validators call isEmpty on
     * it, so they rely on a selection having happened.
     */
    public String itemPrice;
    /**
     * Both stay false until the options call succeeds, so a submit tap before then matches no
     * branch in onClick and does nothing.
     */
    public boolean payPalOp, paytmOp;
    /**
     * Zero until the options response sets it, so an earlier check would let any balance pass the
     * minimum test.
     */
    public int thresoldValue;
    /**
     * Replaced by a new dialog on each request, so dismissProgressDialog only ever closes the most
     * recent one.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception while building the screen is only printed, so the activity stays open with
        // whatever views were bound before the failure.
        try {
            setContentView(R.layout.activity_withdrawamount);

            Drawable upArrow = getResources().getDrawable(R.drawable.back_arrow_white);
            upArrow.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + "#ffffff" + "\">" + getString(R.string.withdrawamount) + "</font>"));

            spinner = this.findViewById(R.id.spinner);
            withdrawNow = this.findViewById(R.id.submitwd);

            cardViewPaytmNumber = this.findViewById(R.id.mobilelayout);
            cardViewPaypalEmail = this.findViewById(R.id.emaillayout);

            drawamount = this.findViewById(R.id.totalamount);
            curency = this.findViewById(R.id.curency);
            totalcoins = this.findViewById(R.id.totalcoins);

            email = this.findViewById(R.id.emailnumber);
            mobile = this.findViewById(R.id.mobileno);

            radioButtonPaytm = findViewById(R.id.radioButtonPaytm);
            radioButtonPayPal = findViewById(R.id.radioButtonPayPal);

            thresoldalert = this.findViewById(R.id.thresoldalert);

            withdrawNow.setOnClickListener(this);

            RadioGroup radioGroup= findViewById(R.id.paymentOptions);

            // The labels show the stored strings as they are, and each shows an empty string when
            // its key is missing.
            drawamount.setText(getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("totalamount", ""));
            curency.setText(getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("curency", ""));
            totalcoins.setText(getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("totalcoins", ""));

            // Called last so that the views it later fills are already bound; the options request
            // waits for AGREE.
            agreeDialog();

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Gates the whole screen. AGREE starts the options request and DISAGREE closes the activity,
     * so nothing is loaded without consent.
     */
    private void agreeDialog(){

        AlertDialog.Builder mAlert = new AlertDialog.Builder(WithdrawMoneyActivity.this);
        mAlert.setTitle("Withdraw Information");
        String num = "Your Email Id or Mobile Number will be Collected by Us for the Purpose of Transaction.";
        mAlert.setMessage(num);

        mAlert.setPositiveButton("AGREE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                getDropDownValues();
            }
        });

        mAlert.setNegativeButton("DISAGREE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
                finish();
            }
        });

        // Not cancelable, so back or an outside tap can't dismiss it and the user must pick one of
        // the two buttons.
        mAlert.setCancelable(false);
        mAlert.show();
    }

    // Loads withdraw options, threshold and amount list
    private void getDropDownValues() {
        Call<WithdrawOptionsResponse> call;
        // Builds a Retrofit call whose arguments are all read from the "com.myspin" preferences;
        // missing keys send 0 or an empty string.
        call = ApiClient.get().create(ApiService.class)
                .getWithdrawOptions(getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getInt("userId", 0),
                        getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("securitytoken", ""),
                        getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("versionName", ""),
                        getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getInt("versionCode", 0),
                        getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("userFrom", ""));

      // The progress dialog is skipped if the activity is already closing, which avoids attaching
      // a window to a finishing activity.
      if(!isFinishing()) {
          progressDialog = new ProgressDialog(WithdrawMoneyActivity.this, R.style.CustomProgressDialog);
          progressDialog.setMessage(getString(R.string.please_wait));
          progressDialog.show();
          progressDialog.setCancelable(false);
      }


        call.enqueue(new Callback<WithdrawOptionsResponse>() {
            @Override
            public void onResponse(Call<WithdrawOptionsResponse> call, Response<WithdrawOptionsResponse> response) {
                // Dismissed first, so the spinner goes away on every outcome, including the toasts
                // below.
                dismissProgressDialog();

                  if(response != null){
                      // Options are applied only on an HTTP success whose response.body().code is 200;
                      // anything else shows a toast instead.
                      if(response.isSuccessful() && response.body().code == 200) {

                          // These fields are written here and read later by onClick and the
                          // validators, which ties submit behavior to the last successful load.
                          thresoldValue = response.body().threshold;
                          paytmOp = response.body().paytm;
                          payPalOp = response.body().paypal;
                          String alert = response.body().alert;
                          thresoldalert.setText(alert);

                          //webview for message
                          String termsString = response.body().terms;
                          WebView alertWebView = findViewById(R.id.webViewText);
                          // The text is rendered as HTML, so markup in response.body().terms takes effect.
                          alertWebView.loadData(termsString, "text/html", "UTF-8");

                          // With both modes offered, no radio button is pre-checked, so the user
                          // must choose and invalidateDataSpinner validates the choice. With one
                          // mode, that button is checked here and its own validator runs. With
                          // neither, nothing is made visible.
                          if(payPalOp && paytmOp){
                              radioButtonPayPal.setVisibility(View.VISIBLE);
                              cardViewPaypalEmail.setVisibility(View.VISIBLE);
                              radioButtonPaytm.setVisibility(View.VISIBLE);
                              cardViewPaytmNumber.setVisibility(View.VISIBLE);
                          }
                          else if(paytmOp){
                              radioButtonPaytm.setVisibility(View.VISIBLE);
                              cardViewPaytmNumber.setVisibility(View.VISIBLE);
                              radioButtonPaytm.setChecked(true);
                          }
                          else if(payPalOp){
                              radioButtonPayPal.setVisibility(View.VISIBLE);
                              cardViewPaypalEmail.setVisibility(View.VISIBLE);
                              radioButtonPayPal.setChecked(true);
                          }

                          // Spinner entries come straight from response.body().amounts, so each entry must be
                          // either an integer string or "Select Amount".
                          ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                  WithdrawMoneyActivity.this, R.layout.txt_layout, (response.body().amounts));

                          adapter.setDropDownViewResource(2131427480);

                          spinner.setAdapter(adapter);
                          // The listener only records the selected text; validation and the
                          // numeric parsing of that text happen at submit time.
                          spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                              @Override
                              public void onItemSelected(AdapterView<?> parent, View parentView,
                                                         int position, long id) {
                                  itemPrice = parent.getItemAtPosition(position).toString();

                              }

                              @Override
                              public void onNothingSelected(AdapterView<?> parentView) {
                              }

                          });
                      }
                      else
                          Toast.makeText(WithdrawMoneyActivity.this, WithdrawMoneyActivity.this.getString(R.string.withdraw_failed_) + response.errorBody(), Toast.LENGTH_SHORT).show();
                  }
                  else
                      Toast.makeText(WithdrawMoneyActivity.this, WithdrawMoneyActivity.this.getString(R.string.withdraw_failed_) + response.errorBody(), Toast.LENGTH_SHORT).show();

            }

            // Covers transport errors such as no connection, and shows the throwable's text after
            // the failure prefix.
            @Override
            public void onFailure(Call<WithdrawOptionsResponse> call, Throwable t) {
                dismissProgressDialog();
                Toast.makeText(WithdrawMoneyActivity.this, WithdrawMoneyActivity.this.getString(R.string.withdraw_failed_) + t, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Keeps the two radio buttons exclusive by hand. paymode is set on each click, whether or not
     * the button ended up checked.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.radioButtonPayPal:
                if (checked) {
                    radioButtonPaytm.setChecked(false);
                }
                paymode = "Paypal";
                break;
            case R.id.radioButtonPaytm:
                if (checked) {
                    radioButtonPayPal.setChecked(false);
                }
                paymode = "Paytm";
                break;
        }

    }

    /**
     * This path runs when both modes are offered. A request is sent only when a mode is checked,
     * an amount is chosen and the checked mode's field is non-empty: the mobile for Paytm, the
     * email for PayPal. Otherwise a toast or field error below says what is missing; with no mode
     * checked, it asks for both fields before the mode.
     */
    private void invalidateDataSpinner() {
        String edtEmail, itemP, edtMobile;
        edtEmail = email.getText().toString();
        itemP = itemPrice;
        edtMobile = mobile.getText().toString();

        boolean checked = radioButtonPayPal.isChecked();
        boolean checked1 = radioButtonPaytm.isChecked();

        boolean result = false;

        // result says whether a mode is chosen; it gates both the last toast and the send step
        // below.
        if(checked || checked1){
            result = true;
        }

        // This branch shows a toast without returning. The send step is still skipped, because its
        // test needs itemP to be non-empty.
        if(itemP.isEmpty()) {
            Toast.makeText(this,"Select Amount", Toast.LENGTH_SHORT).show();
        }
        else if(itemP.equals("Select Amount")) {
            Toast.makeText(this,"Select Amount", Toast.LENGTH_SHORT).show();
            return;
        }

        else if(!checked && edtMobile.isEmpty()){
            mobile.setError("Paytm Mobile Required");
            mobile.requestFocus();
            return;
        }

        else if(!checked1 && edtEmail.isEmpty()){
            email.setError("PayPal Email Required");
            email.requestFocus();
            return;
        }
        else if(!result) {
            Toast.makeText(this,"Please select your payment mode.", Toast.LENGTH_LONG).show();
        }

        // Reached only when no branch above returned. For example, if a mode is checked, the
        // amount is "50" and the needed field is filled, this block runs. Both typed fields are
        // sent as they stand.
        if(!itemP.equals("") && result) {
            try {

                String totalamt = getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("totalamount", "");

                // The stored total may hold decimals and is cut toward zero, so "125.75" becomes
                // 125. An empty or non-numeric stored value throws NumberFormatException, which
                // the catch below handles.
                double amt_double = Double.parseDouble(totalamt);
                int amt_int = (int) amt_double;

                // Only whole-number amount entries parse; text such as "10.5" throws and ends in
                // the error dialog.
                int selectAmt = Integer.parseInt(itemP);

                // Two checks in order. For example, with a balance of 125 and a threshold of 100,
                // choosing 150 shows the insufficient-amount toast, and choosing 100 sends the
                // request. With a balance of 80, the minimum toast shows whatever amount is
                // chosen.
                if(amt_int >= thresoldValue) {
                    if(amt_int >= selectAmt){
                        walletRedeemData(edtEmail, edtMobile, String.valueOf(selectAmt), paymode);
                    }
                    else
                        Toast.makeText(this, "You don't have sufficient amount to withdraw.", Toast.LENGTH_SHORT).show();
                }
                else
                    Toast.makeText(this, "Sorry! Minimum withdraw amount is " + getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("curency", "") + thresoldValue, Toast.LENGTH_SHORT).show();

            }
            catch (NumberFormatException e){
                // The exception is logged with an empty tag and also shown to the user in a
                // dialog.
                Log.e("", "invalidateData: " + e);

                numberFormatException(e);
            }

        }
    }


    /**
     * Used when only the email-based mode is offered. The mode is forced to "Paypal" whatever
     * paymode held before.
     */
    private void invalidateDataPayPal(){
        String edtEmail, itemP;
        edtEmail = email.getText().toString();
        itemP = itemPrice;

        paymode = "Paypal";

        if(itemP.isEmpty()) {
            Toast.makeText(this,"Select Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        else if(itemP.equals("Select Amount")) {
            Toast.makeText(this,"Select Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        else if(edtEmail.isEmpty()){
            email.setError("PayPal Email Required");
            email.requestFocus();
            return;
        }

        // Always true once the returns above have passed; the balance checks then match those in
        // invalidateDataSpinner.
        if(!edtEmail.equals("") && !itemP.equals("")){

            try
            {
                String totalamt = getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("totalamount", "");

                double amt_double = Double.parseDouble(totalamt);
                int amt_int = (int) amt_double;

                int selectAmt = Integer.parseInt(itemP);

                if(amt_int >= thresoldValue) {
                    if(amt_int >= selectAmt){
                        // The mobile slot carries the literal "mobile" instead of a number,
                        // because this mode sends only the email.
                        walletRedeemData(edtEmail, "mobile", String.valueOf(selectAmt), paymode);
                    }
                    else
                        Toast.makeText(this, "You don't have sufficient amount to withdraw.", Toast.LENGTH_SHORT).show();
                }
                else
                    Toast.makeText(this, "Sorry! Minimum withdraw amount is " + getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("curency", "") + thresoldValue, Toast.LENGTH_SHORT).show();

            }
            catch (NumberFormatException e) {
                Log.e("", "invalidateData: " + e);
                numberFormatException(e);
            }

        }




    }

    /**
     * Used when only the mobile-based mode is offered. The mode is forced to "Paytm" and the email
     * slot is filled with a literal.
     */
    private void invalidateDataPaytm(){
        String edtMobile, itemP;
        edtMobile = mobile.getText().toString();
        itemP = itemPrice;

        paymode = "Paytm";

        if(itemP.isEmpty()) {
            Toast.makeText(this,"Select Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        else if(itemP.equals("Select Amount")) {
            Toast.makeText(this,"Select Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        else if(edtMobile.isEmpty()){
            mobile.setError("Paytm Mobile Required");
            mobile.requestFocus();
            return;
        }


        if(!edtMobile.equals("") && !itemP.equals("")){

            try
            {
                String totalamt = getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("totalamount", "");

                double amt_double = Double.parseDouble(totalamt);
                int amt_int = (int) amt_double;

                int selectAmt = Integer.parseInt(itemP);

                if(amt_int >= thresoldValue) {
                    if(amt_int >= selectAmt){
                        // The email slot carries the literal "email", because this mode sends only
                        // the mobile number.
                        walletRedeemData("email", edtMobile, String.valueOf(selectAmt), paymode);
                    }
                    else
                        Toast.makeText(this, "You don't have sufficient amount to withdraw.", Toast.LENGTH_SHORT).show();
                }
                else
                    Toast.makeText(this, "Sorry! Minimum withdraw amount is " + getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("curency", "") + thresoldValue, Toast.LENGTH_SHORT).show();

            }
            catch (NumberFormatException e) {
                Log.e("", "invalidateData: " + e);
                numberFormatException(e);
            }

        }
    }

    /**
     * Only the submit card is handled. Which validator runs depends on the flags from the last
     * successful options load.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submitwd:
                if(payPalOp && paytmOp){
                    invalidateDataSpinner();
                }
                else {
                    if(paytmOp) {
                        invalidateDataPaytm();
                    }
                    else if(payPalOp) {
                        invalidateDataPayPal();
                    }
                }
        }
    }


    // Sends the withdraw request
    private void walletRedeemData(String email, String mobile, String amount, String mode) {
        // Arguments go to withdraw by position: user id, token, mobile, amount, email, mode, then
        // version and source. This order must stay in step with that method's declaration,
        // whatever the order of this method's parameters.
        Call<WithdrawResponse> call = ApiClient.get().create(ApiService.class)
                .withdraw(getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getInt("userId", 0), getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("securitytoken", ""),
                        mobile,
                        amount,
                        email,
                        mode,
                        getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("versionName", ""),
                        getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getInt("versionCode", 0),
                        getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("userFrom", ""));

        // Same guard as in getDropDownValues; both requests share the progressDialog field.
        if(!isFinishing()) {
            progressDialog = new ProgressDialog(WithdrawMoneyActivity.this, R.style.CustomProgressDialog);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        call.enqueue(new Callback<WithdrawResponse>() {
            @Override
            public void onResponse(Call<WithdrawResponse> call, Response<WithdrawResponse> response) {
                dismissProgressDialog();
                  if(response != null){
                      if(response.isSuccessful()) {
                          // An HTTP success can still carry a failure code in the body; in that
                          // case the body's status text is shown instead.
                          if(response.body().code == 200) {
                              String coins = response.body().coins;
                              String totalamount = response.body().amount;
                              String message = response.body().message;

                              // The new balance and coins are saved before being shown, so a later
                              // validation reads the updated totalamount.
                              PrefUtils.put(WithdrawMoneyActivity.this, "totalamount", totalamount);
                              PrefUtils.put(WithdrawMoneyActivity.this, "totalcoins", coins);

                              drawamount.setText(PrefUtils.get(WithdrawMoneyActivity.this, "totalamount", ""));
                              totalcoins.setText(PrefUtils.get(WithdrawMoneyActivity.this, "totalcoins", ""));

                              AlertDialog.Builder mAlert = new AlertDialog.Builder(WithdrawMoneyActivity.this);
                              mAlert.setTitle("Withdraw Message");
                              mAlert.setMessage(message);
                              // Closing the result dialog also finishes the activity, so each
                              // successful withdrawal ends the screen.
                              mAlert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                  public void onClick(DialogInterface dialog, int arg1) {
                                      dialog.dismiss();
                                      finish();
                                  }
                              });
                              mAlert.setCancelable(false);
                              mAlert.show();
                          }
                          else {
                              Toast.makeText(WithdrawMoneyActivity.this, WithdrawMoneyActivity.this.getString(R.string.withdraw_failed_) + response.body().status, Toast.LENGTH_SHORT).show();
                          }
                      }
                      else {
                          Toast.makeText(WithdrawMoneyActivity.this, WithdrawMoneyActivity.this.getString(R.string.withdraw_failed_) + response.errorBody(), Toast.LENGTH_SHORT).show();
                      }
                  }else {
                      Toast.makeText(WithdrawMoneyActivity.this, WithdrawMoneyActivity.this.getString(R.string.withdraw_failed_) + response.errorBody(), Toast.LENGTH_SHORT).show();
                  }

            }

            @Override
            public void onFailure(Call<WithdrawResponse> call, Throwable t) {
                dismissProgressDialog();
                Toast.makeText(WithdrawMoneyActivity.this, WithdrawMoneyActivity.this.getString(R.string.withdraw_failed_) + t, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Safe to call repeatedly or before any request, since it checks for null and for a dialog
     * that is showing.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the exception text in an ordinary dialog. The empty listener still lets the button
     * close it, as AlertDialog buttons dismiss by default.
     */
    private void numberFormatException(NumberFormatException e){
        final AlertDialog.Builder mAlert = new AlertDialog.Builder(this);
        mAlert.setTitle("Number Format Exception");
        mAlert.setMessage(e + "");
        mAlert.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        mAlert.show();
    }

    /**
     * Closes a pending progress dialog when the screen loses focus. A callback that arrives later
     * still calls dismissProgressDialog, which then does nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissProgressDialog();
    }

    /**
     * Repeats the dismissal for the case where the activity stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        dismissProgressDialog();
    }

}
