/*
 * Shows a fixed web game page in a WebView with JavaScript enabled, keeps every link the page
 * follows inside that same view, and adds an AppLovin banner below it. Overview mode and wide
 * viewport settings let the page lay itself out to fit the screen width.
 */
package com.solletor.spinpay.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.solletor.spinpay.R;

public class GamesActivity extends BaseActivity {
    public WebView webView;
    public String TAG = "testing";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);


        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.white_text), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.Tv_games) + "</font>"));

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // shouldOverrideUrlLoading reloads each link in this view and returns true, so links do
        // not open in an outside browser. onPageFinished is overridden with an empty body.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.loadUrl("https://games-host.example/cricket-game/index.html");

        // The banner is created in code and added to the llBanner container. loadNextAd starts its
        // first request.
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(params);
        LinearLayout ll = findViewById(R.id.llBanner);
        ll.addView(adView);
        adView.loadNextAd();
    }
}
