/*
 * Shows the privacy policy page: it sets the host's action bar title, inflates a layout holding a
 * WebView and loads a fixed web page in it with JavaScript enabled.
 */
package com.solletor.spinpay.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.solletor.spinpay.MainActivity;
import com.solletor.spinpay.R;

public class PrivacyPolicyFragment extends Fragment {

    public View view=null;
    public WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity)getActivity()).getSupportActionBar().setTitle("Privacy Policy");
        view = inflater.inflate(R.layout.privacy_policy_fragment,
                container, false);
        mWebView=view.findViewById(R.id.webView);
        mWebView.loadUrl("https://app-host.example/privacy-policy.html");
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link navigation load inside this WebView instead of handing
        // it to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        return view;
    }

}
