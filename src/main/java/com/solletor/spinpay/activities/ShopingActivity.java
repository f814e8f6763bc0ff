/*
 * Opens the shop page in a web view with JavaScript on, under an action-bar title drawn in white.
 */
package com.solletor.spinpay.activities;

import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solletor.spinpay.R;

/**
 * Shows the shop page; links stay inside the web view.
 */
public class ShopingActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the games layout, which supplies the view with id webview.
        setContentView(R.layout.activity_games);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.shopping) + "</font>"));

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a client of its own, a tapped link would be handed to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://app-host.example/shop.html");
    }
}
