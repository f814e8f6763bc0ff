/*
 * Loads a URL passed in the launching Intent into a WebView and keeps most link navigation inside
 * that same view, with a progress dialog shown while each page loads. Play Store links are handled
 * differently: a "market" link or a Play Store details page is handed to another app through an
 * ACTION_VIEW intent, and this screen then closes. onCreate sets up the title and calls
 * getIntentData, which configures the WebView, installs the clients and starts the load. The
 * anonymous WebViewClient and dismissProgress share the progressDoalog field.
 */
package com.solletor.spinpay.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solletor.spinpay.R;

public class Activity_Webview extends BaseActivity {

    public WebView webView;
    public Context context;
    /**
     * Created only in getIntentData, so it stays null when the Intent carries no extras. It is
     * shown in onPageStarted and hidden through dismissProgress.
     */
    public ProgressDialog progressDoalog;
    public String TAG = "Testing_webview";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);
        context = this;
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.Tv_offify) + "</font>"));
        getIntentData();
    }

    /**
     * Reads the "URL" extra, then sets up zoom, JavaScript, the clients and the progress dialog
     * before loading the page.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        // With no extras, the method returns before finding the WebView, so the layout's web view
        // shows nothing and has no client attached.
        if (intent.getExtras() == null) {
            return;
        } else {
            final String URL = intent.getExtras().getString("URL");
            webView = findViewById(R.id.webviewpriv);
            // JavaScript is switched on before the first loadUrl so the page's scripts run from
            // its first load.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(URL);
            webView.setHorizontalScrollBarEnabled(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);// Enable Multitouch if supported ever
            webView.getSettings().setDisplayZoomControls(true);
            webView.setWebChromeClient(new ChromeClient(this));
            progressDoalog = new ProgressDialog(this);
            progressDoalog.setMessage(getString(R.string.please_wait));

            // Tracks the page lifecycle to drive the progress dialog and decides which links stay
            // in the view. A load error hides the dialog just as a finished page does, so the
            // dialog does not stay on screen.
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    dismissProgress();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    progressDoalog.show();
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    dismissProgress();
                }

                // Every link the page follows comes here first. Each branch either opens another
                // app and finishes, or reloads the link inside this view, so the WebView never
                // follows a link by its own default handling.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e(TAG, "shouldOverrideUrlLoading:1 " + url);
                    Uri uri = Uri.parse(url);
                    if (uri.getScheme().equals("market")) {
                        dismissProgress();
                        Log.e(TAG, "shouldOverrideUrlLoading:2 market ");
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            // The store app is started from the Activity that owns the WebView,
                            // and finish() then closes this screen so the back button does not
                            // return to it.
                            Activity host = (Activity) view.getContext();
                            host.startActivity(intent);
                            finish();
                            return true;
                        } catch (ActivityNotFoundException e) {
                            Log.e(TAG, "shouldOverrideUrlLoading:3 excption " + url);
                            // No store app installed: fall back to the web version of the store page
                            Uri marketUri = Uri.parse(url);
                            view.loadUrl("http://play.google.com/store/apps/"
                                    + marketUri.getHost() + "?" + marketUri.getQuery());
                            finish();
                            return false;
                        }
                    } else if (url.contains("https://play.google.com/store/apps/details")) {
                        Log.e(TAG, "shouldOverrideUrlLoading:4 elseif " + url);
                        dismissProgress();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // The flags open the store page in a new task and document, apart from
                        // this activity's stack, before finish() closes this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        startActivity(intent);
                        finish();
                    } else {
                        Log.e(TAG, "shouldOverrideUrlLoading:5 url " + url);
                        // Ordinary links are reloaded in the same WebView. The method returns
                        // true, so the view's default navigation is skipped in favour of this
                        // explicit load.
                        webView.loadUrl(url);
                    }
                    return true;
                }
            });
            // Loads the page again now that the WebViewClient is in place, so the progress
            // callbacks and link routing apply to this load.
            webView.loadUrl(URL);
            // clearCache(true) also removes cached files on disk. Clearing history stops the back
            // stack from reaching pages that were loaded before this point.
            webView.clearCache(true);
            webView.clearHistory();
        }
    }

    /**
     * Ignores its Context argument and adds no overrides, so the WebView gets the default
     * WebChromeClient behaviour.
     */
    public class ChromeClient extends WebChromeClient {
        public ChromeClient(Context context) {
        }
    }

    /**
     * Checks isShowing first, so it can be called from both the finish and error callbacks without
     * hiding the dialog twice.
     */
    private void dismissProgress() {
        if (progressDoalog.isShowing()) {
            progressDoalog.dismiss();
        }
    }
}
