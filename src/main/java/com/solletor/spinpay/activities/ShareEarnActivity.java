package com.solletor.spinpay.activities;

import android.content.Intent;
import android.os.Bundle;

import com.solletor.spinpay.R;

/**
 * Hands an invitation to install the app, with its store link, to the system share sheet.
 */
public class ShareEarnActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text)
                + "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(share, getString(R.string.share_title)));
        finish();
    }
}
