/*
 * Tests the transaction list and the withdraw flow against the test API server, whose users and
 * withdraw settings the tests change directly. earn() posts coins through the app's own API
 * client. agreed() sets a user's server balance between two sign-ins, opens the withdraw screen,
 * accepts its consent dialog and waits for the amount list. The Paytm and PayPal switches and the
 * threshold are reset after each test, because the static server is shared by all tests.
 */
package com.solletor.spinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;

import c.a.a.b.g.ApiClient;

import com.solletor.spinpay.activities.TransactionActivity;
import com.solletor.spinpay.activities.WithdrawMoneyActivity;

import d.e.a.a.ApiService;
import d.e.a.b.SubmitResponse;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import server.ApiServer;

public class WalletTest extends AppTestBase {

    @After
    public void resetWithdrawOptions() {
        // Defaults: both modes offered and a threshold of 1, which the consent test reads back as
        // "1 USD".
        server.data.withdraw.paytm = true;
        server.data.withdraw.paypal = true;
        server.data.withdraw.threshold = 1;
    }

    static SharedPreferences prefs() {
        return context().getSharedPreferences("com.myspin", 0);
    }

    static ApiServer.User user() {
        // Looks up the server record of whoever signed in last, by the stored userId.
        return server.users.get(prefs().getInt("userId", 0));
    }

    /** Earns coins on the server through the app's API, as the earning screens do. */
    static void earn(int coins, String mode) {
        // An array so the anonymous callback can set it; onFailure leaves it false, so a failed
        // call never ends the wait normally.
        boolean[] done = {false};
        // Uses the userId and security token that signIn stored, the same credentials the earning
        // screens send.
        ApiClient.get().create(ApiService.class).submit(prefs().getInt("userId", 0), prefs().getString("securitytoken", ""), "", 0, coins, mode, "t")
                .enqueue(new Callback<SubmitResponse>() {
                    public void onResponse(Call<SubmitResponse> call, Response<SubmitResponse> response) {
                        done[0] = true;
                    }

                    public void onFailure(Call<SubmitResponse> call, Throwable t) {
                    }
                });
        waitFor(() -> done[0]);
    }

    @Test
    public void transactionsShowStoredTotalsAndServerRows() {
        signIn("transactions");
        // Submitted counts of 3 and 2 appear as rows of 15 and 10, and their sum of 25 coins is
        // the total shown below.
        earn(3, "captcha");
        earn(2, "math");
        // Signs in again so the stored totals the screen shows include the new earnings.
        signIn("transactions");
        TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class).setup().visible().get();
        assertEquals("25", activity.totalcoins.getText().toString());
        assertEquals("0.25 USD", activity.totalamount.getText().toString());
        waitFor(() -> activity.recyclerView.getChildCount() == 2);
        // Newest first: "math" was earned last and fills the top row.
        String[][] rows = {{"math", "10"}, {"captcha", "15"}};
        for (int i = 0; i < 2; i++) {
            View row = activity.recyclerView.getChildAt(i);
            assertEquals(rows[i][0], OfferTest.text(row, R.id.tv_title));
            assertEquals(rows[i][1], OfferTest.text(row, R.id.tv_amount));
            // Dates use the pattern yyyy-MM-dd HH:mm:ss in digits.
            assertTrue(OfferTest.text(row, R.id.tv_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }
    }

    /** Signs in with the coins on the server, opens the withdraw screen and agrees. */
    static WithdrawMoneyActivity agreed(String id, int coins) {
        signIn(id);
        // The first sign-in creates the user so user() can find it; the second sign-in picks up
        // the new balance.
        user().coins = coins;
        signIn(id);
        WithdrawMoneyActivity activity = agree();
        // The amount adapter is set only after the withdraw options have loaded.
        waitFor(() -> activity.spinner.getAdapter() != null);
        return activity;
    }

    static WithdrawMoneyActivity agree() {
        WithdrawMoneyActivity activity = Robolectric.buildActivity(WithdrawMoneyActivity.class).setup().visible().get();
        // The positive button agrees to the consent dialog, which appears when the screen is
        // created.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return activity;
    }

    static void choose(WithdrawMoneyActivity activity, int position) {
        activity.spinner.setSelection(position);
        // Lets the selection listener run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void consentDisagreeClosesAndAgreeLoadsOptions() {
        signIn("consent");
        // Not made visible, since only the consent dialog is used here.
        WithdrawMoneyActivity refused = Robolectric.buildActivity(WithdrawMoneyActivity.class).setup().get();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Withdraw Information", shadowOf(consent).getTitle().toString());
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());

        // Even a zero balance loads the options, notes and amounts.
        WithdrawMoneyActivity activity = agreed("consent", 0);
        assertEquals("Minimum withdraw amount is 1 USD.", activity.thresoldalert.getText().toString());
        assertEquals("<p>Withdrawals are paid within 7 days.</p>", shadowOf((android.webkit.WebView) activity.findViewById(R.id.webViewText)).getLastLoadData().data);
        assertTrue(activity.radioButtonPaytm.isShown() && activity.radioButtonPayPal.isShown());
        assertTrue(activity.mobile.isShown() && activity.email.isShown());
        Adapter amounts = activity.spinner.getAdapter();
        // Entry 0 is the "Select Amount" prompt and entry 3 is "10"; entry 2 is 5 USD, as the
        // withdraw test shows.
        assertEquals(4, amounts.getCount());
        assertEquals("Select Amount", amounts.getItem(0));
        assertEquals("10", amounts.getItem(3));
    }

    @Test
    public void withdrawTakesAmountWithEachOfferedMode() {
        // Pass 0 offers only Paytm, pass 1 only PayPal, and passes 2 and 3 offer both, with PayPal
        // and then Paytm picked by radio button.
        String[] sent = {"Paytm", "Paypal", "Paypal", "Paytm"};
        for (int i = 0; i < 4; i++) {
            server.data.withdraw.paytm = i != 1;
            server.data.withdraw.paypal = i != 0;
            // A new user per pass, each starting with 1000 coins.
            WithdrawMoneyActivity activity = agreed("withdraw" + i, 1000);
            choose(activity, 2);
            if (activity.mobile.isShown()) {
                activity.mobile.setText("9876543210");
            }
            // On pass 3, Paytm is chosen with the email left empty, so the email is not required
            // for Paytm.
            if (activity.email.isShown() && i != 3) {
                activity.email.setText("payee@mail.example");
            }
            if (i == 2) {
                activity.radioButtonPayPal.performClick();
            }
            if (i == 3) {
                activity.radioButtonPaytm.performClick();
            }
            activity.withdrawNow.performClick();
            waitFor(() -> "Withdraw Message".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
            assertEquals("Your withdrawal of 5 USD by " + sent[i] + " is being processed.",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // Position 2 is 5 USD, so 500 of the 1000 coins are taken and the screen shows 500
            // coins and "5.0".
            assertEquals(500, user().coins);
            assertEquals("500", activity.totalcoins.getText().toString());
            assertEquals("5.0", activity.drawamount.getText().toString());
        }
    }

    @Test
    public void withdrawReportsFailedRequests() {
        String api = System.getProperty("spinpay.api.url");
        try {
            WithdrawMoneyActivity activity = agreed("failures", 1000);
            choose(activity, 2);
            activity.mobile.setText("9876543210");
            activity.radioButtonPaytm.performClick();
            // Every path of this address answers 404
            System.setProperty("spinpay.api.url", api + "missing/");
            activity.withdrawNow.performClick();
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Withdraw failed: "));
            // A failed request leaves the server balance untouched.
            assertEquals(1000, user().coins);

            // Clears the earlier toast so the next wait needs a new failure.
            ShadowToast.reset();
            // A freshly opened withdraw screen loads its options from the same missing path and
            // reports the failure the same way.
            agree();
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Withdraw failed: "));

            // No server on this port: the request fails and the screen is usable again
            System.setProperty("spinpay.api.url", "http://127.0.0.1:1/");
            WithdrawMoneyActivity offline = agree();
            // The progress dialog closes even when the connection is refused.
            waitFor(() -> !offline.progressDialog.isShowing());
        } finally {
            // Restored in any case, because the property is process-wide and the other tests need
            // the real server.
            System.setProperty("spinpay.api.url", api);
        }
    }

    @Test
    public void withdrawRefusesIncompleteOrUncoveredRequests() {
        server.data.withdraw.paypal = false;
        WithdrawMoneyActivity paytm = agreed("refuse-paytm", 500);
        // Tapping with no amount chosen is stopped before any other check.
        paytm.withdrawNow.performClick();
        assertEquals("Select Amount", ShadowToast.getTextOfLatestToast());
        // 10 USD, while 500 coins are worth 5 USD.
        choose(paytm, 3);
        paytm.withdrawNow.performClick();
        // The mobile field gets the error, rather than a toast, while it is empty.
        assertEquals("Paytm Mobile Required", String.valueOf(paytm.mobile.getError()));
        paytm.mobile.setText("9876543210");
        paytm.withdrawNow.performClick();
        // With the mobile number filled in, the amount check comes next and fails: 10 USD exceeds
        // the 5 USD balance.
        assertEquals("You don't have sufficient amount to withdraw.", ShadowToast.getTextOfLatestToast());

        server.data.withdraw.paytm = false;
        server.data.withdraw.paypal = true;
        server.data.withdraw.threshold = 6;
        WithdrawMoneyActivity paypal = agreed("refuse-paypal", 500);
        // Position 1 is below the threshold of 6 set above.
        choose(paypal, 1);
        paypal.withdrawNow.performClick();
        assertEquals("PayPal Email Required", String.valueOf(paypal.email.getError()));
        paypal.email.setText("payee@mail.example");
        paypal.withdrawNow.performClick();
        // The threshold message follows the email check once the email is filled in.
        assertEquals("Sorry! Minimum withdraw amount is USD6", ShadowToast.getTextOfLatestToast());
    }
}
