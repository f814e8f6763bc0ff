/*
 * Robolectric tests that drive the home screen's survey and custom offer-wall cards, the offer
 * wall activity, the install-referrer broadcast and the offer list's touch listener. Each test
 * then checks what PollFish and MtgWallHandler recorded in their public fields, what landed in
 * shared preferences, or which taps were reported. Activities are built from the intent that
 * signIn from AppTestBase returns. Several steps idle the main looper so that work posted there,
 * such as the no-survey callback or the referrer setup reply, has run before the assertions.
 */
package com.solletor.spinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.mintegral.msdk.out.MtgWallHandler;
import com.pollfish.main.PollFish;
import com.solletor.spinpay.Fragments.DashBoardFragment;
import com.solletor.spinpay.activities.OfferListsActivity;
import com.solletor.spinpay.activities.OfferwallActivity;
import com.solletor.spinpay.adapter.RecyclerTouchListener;
import com.solletor.spinpay.receiver.PackageStatusReceiver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WallsTest extends AppTestBase {

    /**
     * Takes MainActivity through setup and visible, so performClick on its cards reaches attached,
     * laid-out views.
     */
    static MainActivity home(String id) {
        return Robolectric.buildActivity(MainActivity.class, signIn(id)).setup().visible().get();
    }

    @Test
    public void surveyWallShowsPollfishAndOfferwallWaitsForIt() {
        MainActivity home = home("survey");
        // shown is static and keeps its value between tests, so it is cleared before the click
        // that must set it.
        PollFish.shown = false;
        home.findViewById(R.id.card_survey_wall).performClick();
        assertSame(home, PollFish.activity);
        assertTrue(PollFish.paramsBuilder.rewardMode);
        assertTrue(PollFish.shown);

        ActivityController<OfferwallActivity> controller = Robolectric.buildActivity(OfferwallActivity.class).create().start();
        OfferwallActivity wall = controller.get();
        // After create and start the dialog is already up, before resume hands the activity to
        // PollFish.
        assertTrue(wall.progressDialog.isShowing());
        controller.resume();
        assertSame(wall, PollFish.activity);
        assertTrue(PollFish.paramsBuilder.offerWallMode);
        // Still showing after resume, because PollFish only posts its no-survey callback to the
        // main looper; the idle below runs it, after which the dialog must be gone.
        assertTrue(wall.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wall.progressDialog.isShowing());
        assertFalse(wall.isFinishing());
        // The wall must finish once it is told the Pollfish panel closed.
        wall.onPollfishClosed();
        assertTrue(wall.isFinishing());
    }

    @Test
    public void customOfferWallStartsWithStyledProperties() {
        MainActivity home = home("custom-wall");
        home.findViewById(R.id.card_custom_offerwall).performClick();
        // The click creates the handler inside the dashboard fragment held in R.id.container, so
        // the handler is read from that fragment.
        DashBoardFragment dashboard = (DashBoardFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        MtgWallHandler wall = dashboard.mtgHandler;
        assertTrue(wall.started);
        assertSame(home, wall.context);
        Map<String, Object> properties = wall.properties;
        assertEquals("YOUR_MINTEGRAL_WALL_UNIT_ID", properties.get("unit_id"));
        assertEquals("Fantastic OfferWall", properties.get("wall_title_logo_text"));
        // Resource ids are stored boxed in the map, so equals compares them as Integer values.
        assertEquals(com.mintegral.msdk.appwall.R.drawable.mintegral_wall_shape_btn, properties.get("wall_button_background_id"));
        assertEquals(com.mintegral.msdk.appwall.R.layout.mintegral_wall_click_loading, properties.get("wall_load_id"));
        assertEquals(R.color.white, properties.get("wall_main_background_id"));
        assertEquals("#000000", properties.get("wall_tab_selected_text_color"));
        // For the logo only the key's presence is checked, not its value.
        assertTrue(properties.containsKey("wall_title_logo"));
    }

    @Test
    public void firstLaunchStoresInstallReferrer() {
        // Mode 0 is MODE_PRIVATE; the test relies on the receiver writing to this same
        // "com.myspin" file.
        SharedPreferences prefs = context().getSharedPreferences("com.myspin", 0);
        try {
            // The referrer client reads this property when it connects; the finally block clears
            // it, so later tests get no referrer and response code 2.
            System.setProperty("spinpay.install.referrer", "utm_source=X&utm_medium=Y");
            context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_FIRST_LAUNCH));
            // Idling runs the posted setup reply, which lets the receiver store the three values
            // before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("X", prefs.getString("utm_source", null));
            assertEquals("Y", prefs.getString("utm_medium", null));
            assertEquals("utm_source=X&utm_medium=Y", prefs.getString("referrerUrl", null));

            System.setProperty("spinpay.install.referrer", "utm_source=Z&utm_medium=W");
            // A package-added intent, delivered straight to a new receiver, must leave the stored
            // source X unchanged even though the property now says Z.
            new PackageStatusReceiver().onReceive(context(), new Intent(Intent.ACTION_PACKAGE_ADDED));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("X", prefs.getString("utm_source", null));

            System.setProperty("spinpay.install.referrer", "utm_source=Z");
            // A second first-launch does overwrite: with only utm_source=Z, the source becomes Z
            // and the missing medium is stored as an empty string rather than kept as Y or
            // removed.
            context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_FIRST_LAUNCH));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Z", prefs.getString("utm_source", null));
            assertEquals("", prefs.getString("utm_medium", null));
        } finally {
            System.clearProperty("spinpay.install.referrer");
        }
    }

    /**
     * Sends one event at the list's horizontal centre and the given y; down is the start time
     * shared by every event of one gesture, and each event is recycled once dispatched.
     */
    static void touch(RecyclerView list, long down, int action, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, list.getWidth() / 2f, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void touchListenerReportsTapsAndLongPressesAndLetsListScroll() {
        signIn("touch");
        OfferListsActivity activity = Robolectric.buildActivity(OfferListsActivity.class).setup().visible().get();
        RecyclerView list = activity.recyclerView;
        // At least two rows must be laid out before the second row's top can be read.
        waitFor(() -> list.getChildCount() > 1);
        List<String> reports = new ArrayList<>();
        list.addOnItemTouchListener(new RecyclerTouchListener(activity, list, new RecyclerTouchListener.OnItemClickListener() {
            public void onClick(View view, int position) {
                reports.add("click " + position);
            }

            public void onLongClick(View view, int position) {
                reports.add("long " + position);
            }
        }));
        // Ten pixels inside row 1, so a quick down then up counts as a tap on position 1.
        float second = list.getChildAt(1).getTop() + 10;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, second);
        touch(list, down, MotionEvent.ACTION_UP, second);
        down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, 10);
        // Advancing the looper clock past the long-press timeout before the up turns the press at
        // y 10, on row 0, into a long press, which gives the order click 1, long 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(list, down, MotionEvent.ACTION_UP, 10);
        assertEquals(List.of("click 1", "long 0"), reports);

        down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, list.getHeight() - 10);
        // Drags upward in 20-pixel steps from 30 above the bottom until y is no longer above 10;
        // the list must scroll, and the listener must add nothing, so the count stays at 2.
        for (int y = list.getHeight() - 30; y > 10; y -= 20) {
            touch(list, down, MotionEvent.ACTION_MOVE, y);
        }
        touch(list, down, MotionEvent.ACTION_UP, 10);
        assertTrue(list.computeVerticalScrollOffset() > 0);
        assertEquals(2, reports.size());
    }
}
