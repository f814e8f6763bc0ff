/*
 * Drives the earning screens under Robolectric: each test signs in its own user id, opens a screen
 * from the dashboard or directly, acts on its views, and checks both the screen's reaction and the
 * coins that reached the server and the local preferences. Replies arrive on the main looper, so
 * checks that follow a request go through waitFor. The server's quiz data is shared by every test
 * in the class, so tests that change it put it back, in the @After method or in a finally block.
 */
package com.solletor.spinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.spinpay.activities.CaptchaWinActivity;
import com.solletor.spinpay.activities.GamesActivity;
import com.solletor.spinpay.activities.MathematicsQuizActivity;
import com.solletor.spinpay.activities.QuizCategoryActivity;
import com.solletor.spinpay.activities.ShareEarnActivity;
import com.solletor.spinpay.activities.ShopingActivity;
import com.solletor.spinpay.activities.SingleQuizTestActivity;

import d.e.a.c.PrefUtils;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The earning screens, opened from the dashboard of a signed-in user, against the server stand-in. */
public class EarnTest extends AppTestBase {

    @After
    public void allowQuiz() {
        // quizCategoriesOpenQuizOrShowWait turns quizzes off; resetting after each test keeps that
        // from reaching the tests that follow.
        server.data.quiz.allowed = true;
    }

    /** Signs in and opens the home screen with its dashboard. */
    private static Activity home(String id) {
        // signIn returns the intent the sign-in screen opened the home screen with, carrying the
        // user's name and image, so the home is built exactly as the app would start it.
        return Robolectric.buildActivity(MainActivity.class, signIn(id)).setup().get();
    }

    /** Taps a dashboard card and opens the screen it starts. */
    private static <T extends Activity> T open(Activity home, int card, Class<T> type) {
        home.findViewById(card).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Fails the test if the card starts a different screen than the one named.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The screen is built from the very intent the card produced, so any extras the dashboard
        // put in it reach the screen.
        return Robolectric.buildActivity(type, next).setup().visible().get();
    }

    private static int serverCoins() {
        // Looks up the server's record for the user id the app saved at sign-in; 0 is the default
        // when none is saved.
        return server.users.get(PrefUtils.get(context(), "userId", 0)).coins;
    }

    private static void assertStoredCoins(int coins) {
        assertEquals(coins, serverCoins());
        assertEquals(String.valueOf(coins), PrefUtils.get(context(), "totalcoins", ""));
        // The amount is coins divided by 100 as a double: 20 coins are stored as "0.2", 10 as
        // "0.1".
        assertEquals(String.valueOf(coins / 100.0), PrefUtils.get(context(), "totalamount", ""));
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    @Test
    public void captchaCreditsRightEntryAndRefusesOthers() {
        Activity home = home("captcha");
        CaptchaWinActivity screen = open(home, R.id.card_captch_code, CaptchaWinActivity.class);
        EditText entry = screen.findViewById(R.id.enter_captcha);
        String captcha = screen.captcha.getText().toString();
        assertEquals(8, captcha.length());

        click(screen, R.id.submit);
        assertEquals("Enter Captcha", entry.getError().toString());
        // Dropping the first character and adding "#" keeps the length at 8 but changes the text,
        // for example "abcdefgh" becomes "bcdefgh#".
        entry.setText(captcha.substring(1) + "#");
        click(screen, R.id.submit);
        assertEquals("You Have Entered Wrong Captcha", entry.getError().toString());
        // A wrong entry is expected to leave the screen open for another try.
        assertFalse(screen.isFinishing());

        entry.setText(captcha);
        click(screen, R.id.submit);
        assertEquals("You Have Successfully Submitted Captcha", ShadowToast.getTextOfLatestToast());
        // A right entry is expected to draw a new captcha before the credit reply closes the
        // screen.
        assertNotEquals(captcha, screen.captcha.getText().toString());
        waitFor(screen::isFinishing);
        // One right captcha is expected to add 20 coins, both on the server and in the stored
        // totals.
        assertStoredCoins(20);

        // Past the count (five captchas used today), the screen opened again refuses a right entry
        PrefUtils.put(context(), "incrementCounter", 6);
        screen = open(home, R.id.card_captch_code, CaptchaWinActivity.class);
        ((EditText) screen.findViewById(R.id.enter_captcha)).setText(screen.captcha.getText());
        click(screen, R.id.submit);
        assertEquals("Usage Info", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Drains the looper so the checks below see the state after everything the refusal set
        // off.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertStoredCoins(20);

        // On a later day the count starts again
        PrefUtils.put(context(), "counterDay", "20000101");
        screen = open(home, R.id.card_captch_code, CaptchaWinActivity.class);
        // Once the stored day no longer matches, the captcha_left view is expected to read "1".
        assertEquals("1", ((TextView) screen.findViewById(R.id.captcha_left)).getText().toString());
    }

    @Test
    public void sumsCreditRightAnswerAndOfferRetry() {
        Activity home = home("sums");
        MathematicsQuizActivity screen = open(home, R.id.card_math_quiz, MathematicsQuizActivity.class);
        EditText answer = screen.findViewById(R.id.et_total);
        click(screen, R.id.tv_check_number);
        assertEquals("Please Enter valid Answer.", answer.getError().toString());

        int sum = Integer.parseInt(screen.tv_first_number.getText().toString())
                + Integer.parseInt(screen.tv_second_number.getText().toString());
        // sum + 1 is never the right total, so this takes the wrong-answer path.
        answer.setText(String.valueOf(sum + 1));
        click(screen, R.id.tv_check_number);
        assertEquals(View.VISIBLE, screen.scroll_try_again.getVisibility());
        assertEquals(View.GONE, screen.scroll_main.getVisibility());
        click(screen, R.id.try_again);
        // Try again is expected to close this screen and start a fresh one in its place, with new
        // numbers.
        assertTrue(screen.isFinishing());
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(MathematicsQuizActivity.class.getName(), again.getComponent().getClassName());

        screen = Robolectric.buildActivity(MathematicsQuizActivity.class, again).setup().get();
        sum = Integer.parseInt(screen.tv_first_number.getText().toString())
                + Integer.parseInt(screen.tv_second_number.getText().toString());
        screen.et_total.setText(String.valueOf(sum));
        click(screen, R.id.tv_check_number);
        assertEquals("match successfully", ShadowToast.getTextOfLatestToast());
        waitFor(screen::isFinishing);
        // A right sum is expected to add 20 coins, the same as a captcha.
        assertStoredCoins(20);

        // The count is shared with the captchas: past it, the screen opened again refuses a right answer
        PrefUtils.put(context(), "incrementCounter", 6);
        screen = open(home, R.id.card_math_quiz, MathematicsQuizActivity.class);
        // Enters the screen's own expected total, a right answer, so only the usage counter can
        // refuse it.
        screen.et_total.setText(screen.total);
        click(screen, R.id.tv_check_number);
        assertEquals("Usage Info", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void quizCategoriesOpenQuizOrShowWait() {
        Activity home = home("categories");
        QuizCategoryActivity screen = open(home, R.id.card_quiz, QuizCategoryActivity.class);
        // Waiting for two rows makes sure the categories reply has arrived and been bound.
        waitFor(() -> screen.recyclerView.getChildCount() == 2);
        View row = screen.recyclerView.getChildAt(1);
        assertEquals("Mathematics", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        Intent quiz = shadowOf(screen).getNextStartedActivity();
        assertEquals(SingleQuizTestActivity.class.getName(), quiz.getComponent().getClassName());
        // The second row, Mathematics, is expected to open the quiz with category id 2.
        assertEquals(2, quiz.getIntExtra("categoryId", 0));

        // Coming back from the quiz reloads the list, which the server now gives with quizzes not allowed
        server.data.quiz.allowed = false;
        // Delivering the quiz's result is expected to make the list restart itself rather than
        // refresh in place.
        shadowOf(screen).receiveResult(quiz, Activity.RESULT_OK, null);
        Intent reload = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuizCategoryActivity.class.getName(), reload.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        QuizCategoryActivity reloaded = Robolectric.buildActivity(QuizCategoryActivity.class, reload).setup().visible().get();
        waitFor(() -> reloaded.recyclerView.getChildCount() == 2);
        reloaded.recyclerView.getChildAt(0).performClick();
        // With quizzes not allowed, a tap is expected to show a wait message instead of starting
        // the quiz.
        assertEquals("You have to wait 30 mintues, Please complete Offers to Earn more Money.", ShadowToast.getTextOfLatestToast());
    }

    private static View question(SingleQuizTestActivity screen, String text) {
        // Waits until the list holds exactly one row showing this text, which is how the test
        // knows the next question has replaced the last one.
        waitFor(() -> screen.recyclerView != null && screen.recyclerView.getChildCount() == 1
                && ((TextView) screen.recyclerView.getChildAt(0).findViewById(R.id.tv_questions)).getText().toString().equals(text));
        return screen.recyclerView.getChildAt(0);
    }

    private static int cardColour(View row, int card) {
        // Answer cards are expected to have a plain colour background; any other drawable fails
        // the cast and so the test.
        return ((ColorDrawable) row.findViewById(card).getBackground()).getColor();
    }

    @Test
    public void quizCountsRightAnswersAndSubmitsThem() {
        signIn("quiz");
        // Removing the stored total means the final check can pass only on a value written during
        // this quiz.
        context().getSharedPreferences("com.myspin", 0).edit().remove("totalcoins").commit();
        Intent intent = new Intent(context(), SingleQuizTestActivity.class).putExtra("categoryId", 1);
        SingleQuizTestActivity screen = Robolectric.buildActivity(SingleQuizTestActivity.class, intent).setup().visible().get();
        int right = context().getColor(R.color.right_answer_card);
        int wrong = context().getColor(R.color.wrong_answer_card);

        View row = question(screen, "1. How many days are in a week?");
        // Confirms the options arrive in the server's order before the third card, the right one,
        // is tapped.
        assertEquals("8", ((TextView) row.findViewById(R.id.tv_option4)).getText().toString());
        row.findViewById(R.id.cv_card3).performClick();
        assertEquals("Right Answer", ShadowToast.getTextOfLatestToast());
        assertEquals(right, cardColour(row, R.id.cv_card3));
        // After an answer the tapped card is expected to be disabled.
        assertFalse(row.findViewById(R.id.cv_card3).isEnabled());

        click(screen, R.id.next_Button);
        row = question(screen, "2. Which colour is the sky on a clear day?");
        row.findViewById(R.id.cv_card1).performClick();
        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
        assertEquals(wrong, cardColour(row, R.id.cv_card1));
        // After a wrong answer the right card is expected to be marked only after a delay, so the
        // looper is advanced one second before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(right, cardColour(row, R.id.cv_card2));

        click(screen, R.id.next_Button);
        row = question(screen, "3. How many legs does a spider have?");
        row.findViewById(R.id.cv_card3).performClick();
        click(screen, R.id.next_Button);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Congratulations!!", shadowOf(done).getTitle().toString());
        // Two right answers out of three are expected to credit 10 coins once the dialog is
        // confirmed.
        assertEquals("You have answered 2 out of 3 questions in Quiz, Coins will be credit soon!!", shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        assertStoredCoins(10);
    }

    @Test
    public void quizWithoutQuestionsOpensEmpty() {
        signIn("empty-quiz");
        // categories.get(0) is the category the app opens with id 1.
        var questions = server.data.quiz.categories.get(0).questions;
        server.data.quiz.categories.get(0).questions = new ArrayList<>();
        try {
            Intent intent = new Intent(context(), SingleQuizTestActivity.class).putExtra("categoryId", 1);
            SingleQuizTestActivity screen = Robolectric.buildActivity(SingleQuizTestActivity.class, intent).setup().visible().get();
            waitFor(() -> screen.recyclerView != null);
            // An empty question list is expected to leave the quiz with no rows rather than crash.
            assertEquals(0, screen.recyclerView.getChildCount());
        } finally {
            // Restored in finally so the shared server data keeps its questions even when an
            // assertion above fails.
            server.data.quiz.categories.get(0).questions = questions;
        }
    }

    @Test
    public void gamePageLoadsAndKeepsLinksInside() {
        GamesActivity games = open(home("games"), R.id.card_games, GamesActivity.class);
        WebView web = games.webView;
        assertEquals("https://games-host.example/cricket-game/index.html", shadowOf(web).getLastLoadedUrl());
        // A true return, with the new url then recorded as last loaded, shows the link opened
        // inside the same web view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://games-host.example/level2.html"));
        assertEquals("https://games-host.example/level2.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void shopOpensItsPageAndShareHandsInvitationToShareSheet() {
        Activity home = home("shop");
        ShopingActivity shop = open(home, R.id.card_shoping, ShopingActivity.class);
        assertEquals("https://app-host.example/shop.html", shadowOf(shop.webView).getLastLoadedUrl());

        ShareEarnActivity share = open(home, R.id.card_share, ShareEarnActivity.class);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in its EXTRA_INTENT extra.
        Intent invitation = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, invitation.getAction());
        assertEquals("Earn coins with SpinPay! Install it: https://play.google.com/store/apps/details?id=" + share.getPackageName(),
                invitation.getStringExtra(Intent.EXTRA_TEXT));
        // The share screen is expected to close itself right after handing off.
        assertTrue(share.isFinishing());
    }
}
