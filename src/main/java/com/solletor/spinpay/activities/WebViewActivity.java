/*
 * Opens the address passed in the "URL" intent extra inside a JavaScript-enabled WebView with zoom
 * controls, covering each page load with a progress dialog. The WebViewClient keeps link
 * navigation inside the view and ties the dialog to page events: shown when a page starts,
 * dismissed when it finishes, fails, or a link is followed, and again when the activity is
 * destroyed.
 */
package com.solletor.spinpay.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solletor.spinpay.R;

public class WebViewActivity extends BaseActivity {

    public ProgressDialog progressDoalog;
    public WebView webView;
    public String TAG = "Testing_webviewActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427356);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + "#ffffff" + "\">" + getString(2131689539)+ "</font>"));


        Intent intent = getIntent();
        // Stays null when the intent carries no extras or no "URL" entry.
        String link = null;
        if(intent.getExtras() != null)
        {
            Bundle bundle = intent.getExtras();
            link = bundle.getString("URL");


        }
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(link);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);



        // One dialog is reused for every page; the client below shows and dismisses it rather than
        // creating new ones.
        progressDoalog = new ProgressDialog(WebViewActivity.this);
        progressDoalog.setMessage(getString(2131689584));
        progressDoalog.show();


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true after loading the URL here keeps each followed link in this
                // WebView instead of handing it to another app; onPageStarted shows the dialog
                // again for the new load.
                dismissProgress();
                view.loadUrl(url);
                Log.e(TAG,"shouldOverrideUrlLoading:3 webview "+url);
                return true;

            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                progressDoalog.show();


            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                dismissProgress();


            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This callback can fire for a failed sub-resource such as an image, so the dialog
                // may close before the main page has finished.
                super.onReceivedError(view, request, error);
                dismissProgress();
            }
        });




    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A page still loading leaves its dialog showing; it goes with the screen.
        dismissProgress();
    }

    /**
     * The isShowing check lets finish, error, link and destroy callbacks all call this without
     * dismissing twice.
     */
    private void dismissProgress()
    {
        if (progressDoalog.isShowing())
        {
            progressDoalog.dismiss();
        }
    }
}
