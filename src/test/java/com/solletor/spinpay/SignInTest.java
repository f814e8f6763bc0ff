/*
 * Drives the launcher sign-in screen through Google sign-in, referral capture, the policy dialogs
 * and the double-back exit. reply() taps the Google button, checks the sign-in intent it sent, and
 * answers it with a chosen result code and data. After an OK reply the screen talks to the test
 * API server; success shows as the activity finishing after starting MainActivity, with the
 * account and balance saved in the "com.myspin" preferences. The referrer comes from the
 * "spinpay.install.referrer" system property, cleared after each test because system properties
 * persist for the whole process.
 */
package com.solletor.spinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solletor.spinpay.activities.SignWithGplusActivity;

import d.f.a.d.b.a.d.c.m;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

public class SignInTest extends AppTestBase {

    @After
    public void clearReferrer() {
        System.clearProperty("spinpay.install.referrer");
    }

    private static SignWithGplusActivity screen() {
        return Robolectric.buildActivity(SignWithGplusActivity.class).setup().get();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences("com.myspin", 0);
    }

    /** Taps the Google button and answers the sign-in intent it sent with the given reply. */
    private static void reply(SignWithGplusActivity activity, int resultCode, Intent data) {
        activity.findViewById(R.id.btnGoogleSignin).performClick();
        // The same click is also recorded as a plain start, which is consumed two lines down.
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", sent.intent.getAction());
        assertEquals(SignWithGplusActivity.RC_SIGN_IN, sent.requestCode);
        shadowOf(activity).getNextStartedActivity(); // the same intent, from the list of plain starts
        // Delivers the reply to the screen's onActivityResult as if the sign-in screen had
        // returned it.
        shadowOf(activity).receiveResult(sent.intent, resultCode, data);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void googleSignInOpensHomeWithServerAccount() throws Exception {
        SignWithGplusActivity activity = screen();
        // The new user's id turns out to be this count plus one, as the stored userId confirms
        // below.
        int before = server.users.size();
        reply(activity, Activity.RESULT_OK, account("g1"));
        // One task at a time until the server has signed the user up, so the account call comes later.
        long end = System.currentTimeMillis() + 10000;
        while (server.users.size() == before) {
            assertTrue("no sign-up", System.currentTimeMillis() < end);
            // Runs tasks only when one is queued; when idle, sleeping gives the network thread
            // time to reach the server.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // Set after sign-up but before the account call is answered, so 250 coins travel to the
        // stored balance and show as amount "2.5".
        server.users.get(before + 1).coins = 250;
        waitFor(activity::isFinishing);

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The photo URL of account "g1" is passed on to the home screen.
        assertEquals("http://127.0.0.1/g1.png", home.getStringExtra("userimage"));
        assertEquals(before + 1, prefs().getInt("userId", 0));
        assertFalse(prefs().getString("securitytoken", "").isEmpty());
        assertEquals("250", prefs().getString("totalcoins", null));
        assertEquals("2.5", prefs().getString("totalamount", null));
        assertEquals("USD", prefs().getString("curency", null));
        assertEquals(100, prefs().getInt("paycoinLimit", 0));

        // Launched with the very intent sign-in started, so the header reflects what sign-in
        // stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals("User g1", text(main, R.id.username));
        assertEquals("250", text(main, R.id.totalcoins));
        assertEquals("2.5 USD", text(main, R.id.totalamount));
    }

    @Test
    public void cancelledOrRefusedSignInStaysOnSignInScreen() {
        SignWithGplusActivity activity = screen();
        // A cancelled reply must neither finish the screen nor start anything.
        reply(activity, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        int before = server.users.size();
        // An empty account id reaches the server, which refuses it; its error text is shown after
        // "Error: " and no user is added.
        reply(activity, Activity.RESULT_OK, account(""));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error: social_user_id is required", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(before, server.users.size());
    }

    @Test
    public void referrerAndAdvertisingIdReachTheServer() {
        // Set before the screen is created, because the referrer is read when it starts.
        System.setProperty("spinpay.install.referrer", "utm_source=X&utm_medium=Y");
        SignWithGplusActivity activity = screen();
        // The advertising id is stored asynchronously; once it is there, the referrer fields are
        // checked as well.
        waitFor(() -> !prefs().getString("adverId", "").isEmpty());
        assertEquals("X", prefs().getString("utm_source", null));
        assertEquals("Y", prefs().getString("utm_medium", null));
        // The raw referrer string is kept alongside the parsed parts.
        assertEquals("utm_source=X&utm_medium=Y", prefs().getString("referrerUrl", null));

        reply(activity, Activity.RESULT_OK, account("r1"));
        waitFor(activity::isFinishing);
        // The server record is found by the user id saved at sign-in.
        ApiServer.User user = server.users.get(prefs().getInt("userId", 0));
        assertEquals("X", user.utmSource);
        assertEquals("Y", user.utmMedium);
        assertEquals("utm_source=X&utm_medium=Y", user.referrerUrl);
        // The stored advertising id is sent to the server as followId.
        assertEquals(prefs().getString("adverId", null), user.followId);

        // A referrer of one part gives the source alone
        System.setProperty("spinpay.install.referrer", "utm_source=Z");
        screen();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Z", prefs().getString("utm_source", null));
        // A missing medium is stored as an empty string rather than being removed.
        assertEquals("", prefs().getString("utm_medium", null));
    }

    @Test
    public void signInGoesOnWithoutStoredLastAccount() {
        SignWithGplusActivity activity = screen();
        reply(activity, Activity.RESULT_OK, account("n1"));
        // Set after the reply is delivered and before sign-in finishes; sign-in must still
        // complete and save the email of account "n1".
        m.last = null;
        waitFor(activity::isFinishing);
        assertEquals("n1@mail.example", prefs().getString("userEmail", null));
    }

    @Test
    public void privacyAndTermsOpenPageDialogWithAccept() {
        SignWithGplusActivity activity = screen();
        Object[][] links = {
                {R.id.privacy, "Privacy Policy", "https://app.example/info-files/privacy-policy.html"},
                {R.id.terms, "Terms Of Services", "https://app.example/info-files/terms-conditions.html"}};
        for (Object[] link : links) {
            activity.findViewById((Integer) link[0]).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(link[1], ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            // The page is the first child of the dialog's custom view container.
            WebView page = (WebView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
            assertEquals(link[2], shadowOf(page).getLastLoadedUrl());
            assertEquals("Accept", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            // "Accept" is the negative button, and tapping it closes the dialog.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Lets the dismissal posted by the click run before isShowing is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        SignWithGplusActivity activity = screen();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After 2001 ms the two-second window has passed, so the next press counts as a first
        // press again and only toasts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press comes within two seconds of the previous one, so the screen finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
