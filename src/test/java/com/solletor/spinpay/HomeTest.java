/*
 * Drives MainActivity under Robolectric for a signed-in user and checks where its menu items,
 * dashboard cards and withdraw card lead. Each test launches the screen with home(), using the
 * intent signIn returns for a given id. open() clicks a view and reads the next started intent to
 * name the target screen. The withdraw test also writes the "com.myspin" shared preferences
 * directly, because the withdraw gate and the refreshed balance labels follow the coin and amount
 * strings stored there.
 */
package com.solletor.spinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solletor.spinpay.activities.CaptchaWinActivity;
import com.solletor.spinpay.activities.GamesActivity;
import com.solletor.spinpay.activities.MathematicsQuizActivity;
import com.solletor.spinpay.activities.OfferListsActivity;
import com.solletor.spinpay.activities.OfferwallActivity;
import com.solletor.spinpay.activities.QuizCategoryActivity;
import com.solletor.spinpay.activities.ShareEarnActivity;
import com.solletor.spinpay.activities.ShopingActivity;
import com.solletor.spinpay.activities.TransactionActivity;
import com.solletor.spinpay.activities.WithdrawMoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The home screen and its dashboard, for a signed-in user. */
public class HomeTest extends AppTestBase {

    /**
     * Runs MainActivity through create, start and resume, launched with the intent signIn returns
     * for this id.
     */
    private static MainActivity home(String id) {
        return Robolectric.buildActivity(MainActivity.class, signIn(id)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a card and returns the screen it started, if any. */
    private static String open(MainActivity main, int card) {
        main.findViewById(card).performClick();
        // Pops the oldest unconsumed start, so the name returned belongs to this click as long as
        // earlier starts were consumed. It is null when the click showed something else, such as a
        // dialog.
        Intent started = shadowOf(main).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void menuOpensPagesAndSurveyWall() {
        MainActivity main = home("h1");
        Object[][] pages = {
                {R.id.privacy_policy, "Privacy Policy", "https://app-host.example/privacy-policy.html"},
                {R.id.terms_of_services, "Terms of Services", "https://app-host.example/terms-conditions.html"}};
        for (Object[] page : pages) {
            shadowOf(main).clickMenuItem((Integer) page[0]);
            // Runs the work the menu handler posted, so the title and WebView are read after it
            // has taken effect.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page[1], main.getSupportActionBar().getTitle().toString());
            // The same WebView is read on both passes, so the second page has to replace the first
            // URL.
            assertEquals(page[2], shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl());
        }
        // Unlike the two pages, this item leaves the screen and starts the offer wall.
        shadowOf(main).clickMenuItem(R.id.survey_wall);
        assertEquals(OfferwallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dashboardCardsOpenTheirScreens() {
        MainActivity main = home("d1");
        Object[][] cards = {
                {R.id.card_captch_code, CaptchaWinActivity.class}, {R.id.card_math_quiz, MathematicsQuizActivity.class},
                {R.id.card_share, ShareEarnActivity.class}, {R.id.card_games, GamesActivity.class},
                {R.id.card_quiz, QuizCategoryActivity.class}, {R.id.card_shoping, ShopingActivity.class},
                {R.id.card_offerwall, OfferListsActivity.class}, {R.id.card_transaction, TransactionActivity.class}};
        for (Object[] card : cards) {
            // Compared by class name, since the started intent carries only the component.
            assertEquals(((Class<?>) card[1]).getName(), open(main, (Integer) card[0]));
        }
    }

    @Test
    public void withdrawNeedsPayLimitAndLabelsRefreshOnReturn() {
        MainActivity main = home("d2");
        // With no stored balance, the withdraw card must refuse.
        context().getSharedPreferences("com.myspin", 0).edit().remove("totalcoins").commit();
        // Null means the click started no screen; it showed the dialog checked below instead.
        assertNull(open(main, R.id.card_witdthdraw));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Insufficient Cashback Balance",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Minimum Transaction Amount is 100 coins"));

        // Exactly 100 coins passes, so the 100-coin minimum in the message is inclusive.
        context().getSharedPreferences("com.myspin", 0).edit().putString("totalcoins", "100").commit();
        assertEquals(WithdrawMoneyActivity.class.getName(), open(main, R.id.card_witdthdraw));

        // These cards start their screens for a result, and the reply makes the home screen reload
        // its labels.
        int[] forResult = {R.id.card_captch_code, R.id.card_math_quiz, R.id.card_witdthdraw, R.id.card_quiz};
        for (int i = 0; i < forResult.length; i++) {
            main.findViewById(forResult[i]).performClick();
            // The request recorded for this click; answering it below triggers the refresh.
            Intent sent = shadowOf(main).getNextStartedActivityForResult().intent;
            // Values differ on each pass, for example "201" and "2.01" when i is 1, so a label
            // left over from an earlier pass would fail.
            context().getSharedPreferences("com.myspin", 0).edit()
                    .putString("totalcoins", "20" + i).putString("totalamount", "2.0" + i).commit();
            // Delivers RESULT_OK to onActivityResult with no data; the labels must come from the
            // preferences written just before.
            shadowOf(main).receiveResult(sent, Activity.RESULT_OK, null);
            assertEquals("20" + i, text(main, R.id.totalcoins));
            // The amount label adds " USD" to the stored string, for example "2.01 USD".
            assertEquals("2.0" + i + " USD", text(main, R.id.totalamount));
        }
    }
}
