/*
 * Tests the offer list, the offer detail screen and two web screens against the test API server.
 * The list and detail screens load over the network, so each check first waits with waitFor until
 * rows appear or the progress dialog closes. start() taps "start offer" on a detail screen and
 * returns the intent the server's reply made it launch. That intent differs per offer: a browser
 * VIEW intent, Activity_Webview or WebViewActivity, or nothing when the offer is unknown.
 */
package com.solletor.spinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.spinpay.activities.Activity_Webview;
import com.solletor.spinpay.activities.OfferDetailActivity;
import com.solletor.spinpay.activities.OfferListsActivity;
import com.solletor.spinpay.activities.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OfferTest extends AppTestBase {

    /**
     * Package-visible so WalletTest can read row texts with it too.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void offerListShowsServerRowsAndOpensTappedOffer() {
        // The returned intent is not used; the list screen is launched with no extras.
        signIn("offer-list");
        // visible() attaches the window, so the RecyclerView lays out its rows and getChildCount
        // can rise above zero.
        OfferListsActivity activity = Robolectric.buildActivity(OfferListsActivity.class).setup().visible().get();
        // Rows arrive asynchronously; the adapter count, not the child count, confirms all three
        // rows.
        waitFor(() -> activity.recyclerView.getChildCount() > 1);
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        View first = activity.recyclerView.getChildAt(0);
        assertEquals("Visit Partner Site", text(first, R.id.tv_title));
        // This expected text is 85 characters long and ends mid-word, so long descriptions appear
        // cut. The shorter second row below is shown whole.
        assertEquals("Open the partner site and browse for a minute. Coins are credited once the partner co", text(first, R.id.tv_description));
        assertEquals("50", text(first, R.id.tv_amount));
        assertEquals("Visit", text(first, R.id.tv_register));
        assertEquals("Web", text(first, R.id.tv_type));
        // The row's image is the placeholder drawable resource, identified by the id it was
        // created from.
        assertEquals(R.drawable.offer_placeholder, shadowOf(((android.widget.ImageView) first.findViewById(R.id.iv_image)).getDrawable()).getCreatedFromResId());
        View second = activity.recyclerView.getChildAt(1);
        assertEquals("Install the partner app and open it once.", text(second, R.id.tv_description));

        second.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfferDetailActivity.class.getName(), open.getComponent().getClassName());
        // A default of 0 would show up if the extra were missing, since offer ids here start at 1.
        assertEquals(2, open.getIntExtra("offerId", 0));
        assertEquals("Install Partner App", open.getStringExtra("offerName"));
    }

    private static OfferDetailActivity detail(int offerId) {
        // Only offerId is passed; the screen loads everything else itself.
        Intent intent = new Intent(context(), OfferDetailActivity.class).putExtra("offerId", offerId);
        OfferDetailActivity activity = Robolectric.buildActivity(OfferDetailActivity.class, intent).setup().visible().get();
        // The dialog closing marks the end of the detail load.
        waitFor(() -> !activity.progressDialog.isShowing());
        return activity;
    }

    /** Taps "start offer" and returns the screen the server's redirect opens. */
    private static Intent start(OfferDetailActivity activity) {
        // Drops starts left from setup or earlier taps, so the intent returned is the one this tap
        // caused.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.linearLayout_startoffernow).performClick();
        // The dialog covers the server round trip; the start, if any, is queued by the time it
        // closes.
        waitFor(() -> !activity.progressDialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void offerDetailsShowOfferAndStartFollowsRedirect() {
        signIn("offer-detail");
        OfferDetailActivity activity = detail(1);
        assertEquals("Visit Partner Site", text(activity.getWindow().getDecorView(), R.id.title));
        assertEquals("50", activity.t_offerAmount.getText().toString());
        assertEquals("Visit", activity.txt_register.getText().toString());
        assertEquals("Partner site visit: open the site from this offer and keep it open for at least one m", activity.shortdescription.getText().toString());
        // The WebViews receive HTML through loadData, so only containment of the sentence is
        // checked, not the whole markup.
        assertTrue(shadowOf(activity.txtdescription).getLastLoadData().data.contains("Coins are credited once the partner confirms the visit."));
        assertTrue(shadowOf(activity.offerdetails).getLastLoadData().data.contains("Coins are credited after the visit is confirmed."));
        RecyclerView steps = activity.recycler_view_instruction;
        // The step list fills after the detail loads, so both rows are waited for.
        waitFor(() -> steps.getChildCount() == 2);
        // The first step's left compound drawable is ic_arrow and the second's is ic_right.
        int[] arrows = {R.drawable.ic_arrow, R.drawable.ic_right};
        for (int i = 0; i < 2; i++) {
            TextView name = steps.getChildAt(i).findViewById(R.id.propertyname);
            assertEquals("Step " + (i + 1), name.getText().toString());
            assertEquals(arrows[i], shadowOf(name.getCompoundDrawables()[0]).getCreatedFromResId());
        }
        assertEquals("Browse the site", text(steps.getChildAt(1), R.id.propertyid));

        Intent browser = start(activity);
        // Offer 1 leaves the app through a VIEW intent whose data is the redirect URL on port
        // 8080, ending in the offer id.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:8080/offers/1", browser.getDataString());
        Intent app = start(detail(2));
        // Offer 2 stays in the app and passes the same kind of URL as the "URL" extra.
        assertEquals(Activity_Webview.class.getName(), app.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/offers/2", app.getStringExtra("URL"));
        Intent web = start(detail(3));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/offers/3", web.getStringExtra("URL"));

        // Offer 99 starts nothing; the server's error text is shown in a toast after "Something
        // went wrong: ".
        assertEquals(null, start(detail(99)));
        assertEquals("Something went wrong: Offer not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webScreensLoadTheirUrlAndRouteLinks() {
        // Both web screens below read only this "URL" extra.
        Intent intent = new Intent().putExtra("URL", "http://127.0.0.1/offer");
        Activity_Webview app = Robolectric.buildActivity(Activity_Webview.class, intent).setup().get();
        WebView view = app.webView;
        assertEquals("http://127.0.0.1/offer", shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Returning true means the client handled the link itself, here by loading it into the
        // same view, and the screen stays open.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://127.0.0.1/next"));
        assertEquals("http://127.0.0.1/next", shadowOf(view).getLastLoadedUrl());
        assertFalse(app.isFinishing());
        // Both the market: scheme and the Play Store https form count as store links.
        for (String link : new String[] {"market://details?id=com.example.partner", "https://play.google.com/store/apps/details?id=com.example.partner"}) {
            assertTrue(client.shouldOverrideUrlLoading(view, link));
            Intent store = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(link, store.getDataString());
            // The view keeps the last ordinary page; the store link goes out as a VIEW intent and
            // the screen finishes.
            assertEquals("http://127.0.0.1/next", shadowOf(view).getLastLoadedUrl());
            assertTrue(app.isFinishing());
        }

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/offer", shadowOf(web.webView).getLastLoadedUrl());
        // WebViewActivity, unlike Activity_Webview, loads even a store link in its own view and
        // starts nothing.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "https://play.google.com/store/apps/details?id=x"));
        assertEquals("https://play.google.com/store/apps/details?id=x", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }
}
