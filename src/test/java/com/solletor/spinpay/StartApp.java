/*
 * Starts the launcher screen against the test API server. It prints the server address, the action
 * bar title and every shown text, so the app can be run and inspected from a single test.
 */
package com.solletor.spinpay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solletor.spinpay.activities.SignWithGplusActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Starts the app: the API server on loopback and the launcher screen, printing the texts on it. */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        SignWithGplusActivity activity = Robolectric.buildActivity(SignWithGplusActivity.class).setup().visible().get();
        System.out.println("API server: http://127.0.0.1:" + server.port() + "/");
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth-first. A shown TextView, buttons and edit fields included, is
     * printed and not descended into; a hidden one is skipped.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
