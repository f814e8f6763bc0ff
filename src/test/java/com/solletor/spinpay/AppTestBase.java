package com.solletor.spinpay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.solletor.spinpay.activities.SignWithGplusActivity;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

/** Runs the API server from stubs/ on loopback and points the app at it; signs in as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("spinpay.api.url", "http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The sign-in stand-in's reply carrying a Google account. */
    public static Intent account(String id) {
        return new Intent().putExtra("id", id).putExtra("idToken", "token-" + id)
                .putExtra("email", id + "@mail.example").putExtra("name", "User " + id)
                .putExtra("photo", "http://127.0.0.1/" + id + ".png");
    }

    /** Signs in through the sign-in screen and returns the intent it opens MainActivity with. */
    public static Intent signIn(String id) {
        ActivityController<SignWithGplusActivity> controller = Robolectric.buildActivity(SignWithGplusActivity.class).setup();
        SignWithGplusActivity activity = controller.get();
        activity.findViewById(R.id.btnGoogleSignin).performClick();
        Intent signInIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signInIntent, Activity.RESULT_OK, account(id));
        waitFor(activity::isFinishing);
        Intent home = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clearNextStartedActivities();
        return home;
    }
}
