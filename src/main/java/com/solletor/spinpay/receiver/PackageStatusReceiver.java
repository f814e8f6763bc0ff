/*
 * Reads the referral string delivered on an app's first launch and stores its source and medium.
 * onReceive reacts only to ACTION_PACKAGE_FIRST_LAUNCH. There it builds the client from the
 * context, registers this receiver for its callbacks and keeps the context, which
 * handleReferrerUrl needs for PrefUtils. The callback a(int) handles only the OK code: it reads
 * the "install_referrer" string, then parses and saves it before ending the connection. Other
 * codes are only logged.
 */
package com.solletor.spinpay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import d.a.a.a.a;
import d.a.a.a.b;
import d.a.a.a.c_2;
import d.a.a.a.d_2;
import d.e.a.c.PrefUtils;

public class PackageStatusReceiver extends BroadcastReceiver implements c_2 {

    public a referrerClient;
    public Context context;


    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action or any action other than first launch is ignored.
        if (intent.getAction() != null) {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_FIRST_LAUNCH)) {
                if (context == null)
                    throw new IllegalArgumentException("Please provide a valid Context.");

                //Everything is fine, So Initiate a connection
                referrerClient = new b(context);
                referrerClient.a(this);
                this.context = context;
            }
        }
    }

    // Install referrer setup finished callback
    @Override
    public void a(int responseCode) {

        switch (responseCode) {
            case 0: // OK
                Log.d("testing_broad", "InstallReferrer Response.OK");
                try {
                    // A RemoteException here or below is logged, skips the remaining steps and
                    // ends the connection.
                    d_2 referrerDetails = referrerClient.b();

                    String referrerUrl = referrerDetails.a.getString("install_referrer");
                    referrerDetails.a.getLong("referrer_click_timestamp_seconds");
                    referrerDetails.a.getLong("install_begin_timestamp_seconds");

                    Log.d("testing_broad", "InstallReferrer "+referrerUrl);
                    handleReferrerUrl(referrerUrl);
                    
                    referrerClient.a();
                } catch (RemoteException e) {
                    Log.e("testing_broad", "" + e.getMessage());
                    referrerClient.a();
                }
                break;
            case 2: // FEATURE_NOT_SUPPORTED
                Log.w("testing_broad", "InstallReferrer Response.FEATURE_NOT_SUPPORTED");
                break;
            case -1: // SERVICE_DISCONNECTED
                Log.w("testing_broad", "InstallReferrer Response.SERVICE_DISCONNECTED");
                break;
            case 1: // SERVICE_UNAVAILABLE
                Log.w("testing_broad", "InstallReferrer Response.SERVICE_UNAVAILABLE");
                break;
            case 3: // DEVELOPER_ERROR
                Log.w("testing_broad", "InstallReferrer Response.DEVELOPER_ERROR");
                break;
        }
        // Any code but OK ends the connection here.
        if (responseCode != 0) {
            // A code not listed in the switch is not logged, but it still reaches this line and
            // ends the connection.
            referrerClient.a();
        }

    }

    // Install referrer service disconnected callback
    @Override
    public void a() {
        // This only logs; the connection is neither retried nor ended here.
        Log.w("testing_broad", "InstallReferrer onInstallReferrerServiceDisconnected()");

    }

    /**
     * Null is ignored. Without an '&', the medium is empty.
     * Example: "utm_source=google&utm_medium=cpc" gives source "google" and medium "cpc".
     */
    public final void handleReferrerUrl(@Nullable String referrerUrl) {
        if (referrerUrl != null)
        {
            // Only the first two '&' parts are parsed. For example, "a=x&b=y&c=z" gives source "x"
            // and medium "y", and the full string is still stored.
            String[] separated = referrerUrl.split("&");

            // When there is no '=', lastIndexOf returns -1, so +1 gives 0 and the whole part is
            // kept. For example, "google" gives source "google".
            String utm_source = separated[0].substring(separated[0].lastIndexOf("=")+1);
            String utm_medium = separated.length > 1 ? separated[1].substring(separated[1].lastIndexOf("=")+1) : "";
            Log.e("testing_broad","handleRefrellUrl:utm_source "+utm_source);
            Log.e("testing_broad","handleRefrellUrl:utm_medium "+utm_medium);

            // These writes use the context saved in onReceive, under the keys "utm_source",
            // "utm_medium" and "referrerUrl".
            PrefUtils.put(context,"utm_source",utm_source);
            PrefUtils.put(context,"utm_medium",utm_medium);
            PrefUtils.put(context,"referrerUrl",referrerUrl);

        }
    }
}
