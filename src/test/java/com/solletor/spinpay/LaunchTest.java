/*
 * Checks that the launcher sign-in screen, started with no intent, shows the Google sign-in button
 * and both policy link texts.
 */
package com.solletor.spinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.solletor.spinpay.activities.SignWithGplusActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherShowsGoogleButtonAndPolicyLinks() {
        // No extras are given, so these views must come from the layout alone.
        SignWithGplusActivity activity = Robolectric.buildActivity(SignWithGplusActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.btnGoogleSignin));
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.privacy)).getText().toString());
        assertEquals("Terms of Services", ((TextView) activity.findViewById(R.id.terms)).getText().toString());
    }
}
