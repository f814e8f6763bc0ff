/*
 * Runs a Google sign-in screen that ends in the app's own sign-up and account requests. A tap on
 * the sign-in button starts an activity for result, and the returned account is turned into a
 * Firebase credential. On success, device and app details are sent to the server with userSignUp.
 * Its returned user ID and token are stored, and openApp then loads the account and opens
 * MainActivity. onCreate also starts reading the install referrer and the advertising ID, and
 * saves both under keys that sign-up reads back, so they only reach the server if they were stored
 * first. Both requests share one progress-dialog field, which lifecycle callbacks also dismiss.
 */
package com.solletor.spinpay.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import c.a.a.b.g.ApiClient;

import com.solletor.spinpay.MainActivity;
import com.solletor.spinpay.R;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

import d.e.a.a.ApiService;
import d.e.a.b.AccountResponse;
import d.e.a.b.SignUpResponse;
import d.e.a.c.PrefUtils;
import d.f.a.d.b.a.d.a;
import d.f.a.d.b.a.d.c.m;
import d.f.a.d.j.c_2;
import d.f.c.j.h0.b0;
import d.f.c.j.h0.x;
import d.f.c.j.q;
import d.f.c.j.u;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignWithGplusActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "testing_SignGActivity";
    /**
     * onActivityResult acts only on results carrying this request code; other codes go to super
     * alone.
     */
    public static final int RC_SIGN_IN = 101;

    /**
     * Set in onCreate; firebaseAuthWithGoogle signs in through it and then reads the signed-in
     * user from its f field.
     */
    public FirebaseAuth mAuth;

    /**
     * Built in onCreate from the configured options; signIn reads this activity's context and the
     * options back from it to build the intent.
     */
    public a mGoogleSignInClient;
    /**
     * Filled from the account response in openApp and stored under "tranTxt".
     */
    public String tranTxt = "";
    /**
     * Set after Firebase sign-in, stored as "userEmail", and passed to userSignUp as the email.
     */
    public String personEmail;
    public TextView privacypolicy,termcondition;
    /**
     * Each request creates a new dialog and assigns it here, so dismissProgressDialog can only
     * reach the most recent one.
     */
    public ProgressDialog progressDialog;
    /**
     * Created in getRefrealCode and reused inside its own listener to read the referrer details
     * and close the connection.
     */
    public d.a.a.a.a referrerClient;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable.
     */
    public boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_with_gplus);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.sign_in_with_google) + "</font>"));
        // Registers the referrer listener; the referral keys it stores are read when the sign-up
        // request is built.
        getRefrealCode();

        privacypolicy = findViewById(R.id.privacy);
        termcondition = findViewById(R.id.terms);

        privacypolicy.setOnClickListener(this);
        termcondition.setOnClickListener(this);


        // The sign-in button and the privacy and terms links all route into onClick.
        findViewById(R.id.btnGoogleSignin).setOnClickListener(this);

        // Configure Google Sign In
        GoogleSignInOptions.a gsoBuilder = new GoogleSignInOptions.a(GoogleSignInOptions.p);
        gsoBuilder.a("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
        // Request the user's email address
        gsoBuilder.a.add(GoogleSignInOptions.l);
        GoogleSignInOptions gso = gsoBuilder.a();
        d.f.a.d.c.m.u.a(gso);

        // signIn depends on this client having been built here before the button can be tapped.
        mGoogleSignInClient = new a(this, gso);

        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();

        // Stores the advertising ID under "adverId"; if sign-up runs before that, PrefUtils.get
        // returns the "" default and that is sent instead.
        getIdThread1();
    }

    /**
     * Picks one of three intent variants by looking up client.e() - 1 in a table, so e() must be
     * at least 1. Cases 1 and default also set an action string on the intent. It is launched with
     * RC_SIGN_IN so the answer comes back to onActivityResult.
     */
    private void signIn() {
        // Builds the sign-in intent for the Google Sign-In implementation available on the device
        a client = mGoogleSignInClient;
        Context context = client.a_4;
        Intent signInIntent;
        switch (d.f.a.d.b.a.d.h_2.a_4[client.e() - 1]) {
            case 1: {
                d.f.a.d.b.a.d.c.g_2.a.a("getFallbackSignInIntent()");
                signInIntent = d.f.a.d.b.a.d.c.g_2.a(context, client.c);
                signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;
            }
            case 2:
                signInIntent = d.f.a.d.b.a.d.c.g_2.a(context, client.c);
                break;
            default: {
                d.f.a.d.b.a.d.c.g_2.a.a("getNoImplementationSignInIntent()");
                signInIntent = d.f.a.d.b.a.d.c.g_2.a(context, client.c);
                signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
            }
        }
        startActivityForResult(signInIntent, RC_SIGN_IN);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            d.f.a.d.b.a.d.b signInResult = d.f.a.d.b.a.d.c.g_2.a(data);
            GoogleSignInAccount signInAccount = signInResult.b;
            // The task holds the account only when the status check passes and the account is
            // non-null; otherwise it holds an exception built from the status.
            d.f.a.d.j.g_2 task = signInResult.a.j() && signInAccount != null
                    ? d.f.a.d.c.q.f_2.b(signInAccount)
                    : d.f.a.d.c.q.f_2.a(ApiClient.apiException(signInResult.a));
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = (GoogleSignInAccount) task.a(d.f.a.d.c.k.b.class);
                // Reached only when the account came out of the task; on the catch path only a
                // warning is logged, with no toast, and the user stays on this screen.
                firebaseAuthWithGoogle(account);
            } catch (d.f.a.d.c.k.b e) {
                // Google Sign In failed, update UI appropriately
                Log.w(TAG, "Google sign in failed", e);
            }
        }
    }

    /**
     * Builds a credential from the account's ID token, with null as the second argument, and signs
     * in. The listener acts only when task.d() is true; otherwise nothing is shown and nothing is
     * retried. On that branch it gathers device and app data, stores the version and email, and
     * calls userSignUp.
     */
    private void firebaseAuthWithGoogle(final GoogleSignInAccount account) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + account.b);
        String idToken = account.c_4;
        u credential = new u(idToken, null);
        mAuth.a(credential)
                .a(this, new c_2<d.f.c.j.d_2>() {
                    @Override
                    public void a(@NonNull d.f.a.d.j.g_2<d.f.c.j.d_2> task) {
                        if (task.d()) {
                            // Sign in success, update UI with the signed-in user's information
                            q firebaseUser = mAuth.f;
                            Log.e(TAG, "onComplete: " + ((b0) firebaseUser).b.c_4);
                            Log.e(TAG, "onComplete: " + ((b0) firebaseUser).b.f);
                            x userInfo = ((b0) firebaseUser).b;
                            // Photo URI is parsed lazily from its string form
                            if (!TextUtils.isEmpty(userInfo.d_4) && userInfo.e == null) {
                                userInfo.e = Uri.parse(userInfo.d_4);
                            }
                            Log.e(TAG, "onComplete:pho " + userInfo.e);

                            // The SDK level as text, such as "30" on a device at API level 30.
                            String api_version=String.valueOf(Build.VERSION.SDK_INT);
                            String device_id = Settings.Secure.getString(getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                            String device_model = Build.MODEL;


                            // These defaults of "" and 0 stay if the package lookup fails, and
                            // they are then stored and sent as they are.
                            String versionName = "";
                            int versionCode = 0;
                            try {
                                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                                versionName = info.versionName;
                                versionCode = info.versionCode;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }

                            // Sign-up takes the last signed-in account, or the account just
                            // signed in when none is stored.
                            GoogleSignInAccount acct = m.a(SignWithGplusActivity.this).b();
                            if (acct == null) {
                                acct = account;
                            }
                            personEmail = acct.d_4;

                            // openApp later reads "versionCode" and "versionName" back by these
                            // keys for the account request.
                            PrefUtils.put(SignWithGplusActivity.this,"versionCode",versionCode);
                            PrefUtils.put(SignWithGplusActivity.this,"versionName",versionName);
                            PrefUtils.put(SignWithGplusActivity.this,"userEmail",personEmail);
                            // Arguments follow userSignUp's parameter order: platform fixed to
                            // "google", acct.b as the social ID, acct.e as the name, acct.f as the
                            // avatar, and the stored advertising ID, or "" if none is stored.
                            userSignUp(api_version,device_id,device_model,"google",acct.b,personEmail,acct.e,acct.f,PrefUtils.get(SignWithGplusActivity.this,"adverId",""),versionName,versionCode );
                        }
                    }
                });
    }


    // Dismisses the progress dialog if it is showing.
    private void dismissProgressDialog() {
        // The null check covers lifecycle calls that arrive before any request has created a
        // dialog. The isShowing check makes a second dismiss, such as from a late callback, do
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void onResume(){
        super.onResume();
    }

    @Override
            public void onPause() {
                super.onPause();
        dismissProgressDialog();
    }

    @Override
        public void onStop() {
        super.onStop();
        dismissProgressDialog();
    }

    @Override
               public void onDestroy() {
                   super.onDestroy();
        dismissProgressDialog();
    }

    /**
     * Shows a blocking dialog, then posts the given fields plus four values read from
     * "com.myspin": token, utm_source, utm_medium and referrerUrl, each "" when absent. Code 200
     * stores the user ID and token and calls openApp. Any other code shows the body's message, an
     * HTTP error shows errorBody, and a network failure shows the Throwable.
     */
    private void userSignUp(String api_version,String device_id,String device_model,String social_platform,String social_user_id,String email,String name,Uri avathar,String follow_id,String version_name,int version_code){
        // A finishing activity gets no dialog, but the request is still sent.
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
            // With cancel off, back cannot close the dialog; only the callbacks and lifecycle
            // methods dismiss it.
            progressDialog.setCancelable(false);
        }

        ApiClient.get().create(ApiService.class).signUp(api_version,
                device_id,
                device_model,
                social_platform,
                social_user_id,
                email,
                name,
                avathar,
                follow_id,
                version_name,
                version_code,
                getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("token", ""),
                getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("utm_source", ""),
                getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("utm_medium", ""),
                getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString("referrerUrl", ""))
                .enqueue(new Callback<SignUpResponse>() {
                    @Override
                    public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                        // Dismissed before the response is inspected, so the dialog closes on
                        // every outcome, including the exception path.
                        dismissProgressDialog();
                        try {
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    if (response.body().code == 200) {
                                        String success = response.body().message;
                                        String securitytoken = response.body().token;
                                        int userId = response.body().userId;
                                        String uname = response.body().name;
                                        String umage = response.body().image;

                                        // openApp reads "userId" and "securitytoken" back from
                                        // preferences rather than taking them as arguments, so
                                        // they must be stored before that call.
                                        PrefUtils.put(SignWithGplusActivity.this, "userId", response.body().userId.intValue());
                                        PrefUtils.put(SignWithGplusActivity.this, "securitytoken", response.body().token);

                                        openApp(uname, umage);
                                    } else {
                                        Toast.makeText(SignWithGplusActivity.this, getString(R.string.error) + response.body().message, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(SignWithGplusActivity.this, getString(R.string.error) + response.errorBody(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(SignWithGplusActivity.this, getString(R.string.error) + response.errorBody(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any exception while reading the body is only printed, which leaves
                            // the user on this screen with no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SignUpResponse> call, Throwable t) {
                        dismissProgressDialog();
                        Toast.makeText(SignWithGplusActivity.this, getString(R.string.error) + t, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Reads the user ID (default 0), token (default ""), and version name and code from
     * "com.myspin" to build the account request. On code 200 it stores the account fields, opens
     * MainActivity with the given name and image as extras, and finishes. Other outcomes show a
     * toast the same way userSignUp does.
     */
    public void openApp(String uname, String umage) {
        SharedPreferences prefs   = getSharedPreferences("com.myspin", Context.MODE_PRIVATE);

        int  userid=prefs.getInt("userId",0);
        String  securitytoken=prefs.getString("securitytoken","");
        String  versionName=prefs.getString("versionName","");
        int  versionCode=prefs.getInt("versionCode",0);



        Call<AccountResponse> call = ApiClient.get().create(ApiService.class).getAccount(
                userid,
                securitytoken,
                versionName,
                versionCode);

        // The sign-up dialog was already dismissed in its callback, so this new dialog replaces
        // the field without leaving a visible one behind.
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        call.enqueue(new Callback<AccountResponse>() {
            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                dismissProgressDialog();
                try {
                    if (response != null) {
                        if (response.isSuccessful()) {

                            if (response.body().code == 200) {
                                String totalamount = String.valueOf(response.body().amount);
                                String totalcoins = String.valueOf(response.body().coins);
                                String curency = String.valueOf(response.body().currency);
                                int paycoinLimit = response.body().paycoinLimit;
                                String fburl = response.body().fbUrl;
                                String twurl = response.body().twUrl;
                                String tgmurl = response.body().tgmUrl;
                                final String forceUpdatePackage=response.body().forceUpdatePackage;
                                final String versionString = response.body().version;

                                // "userFrom" is always stored as the fixed value "spinpay" on this
                                // path.
                                PrefUtils.put(SignWithGplusActivity.this, "userFrom", "spinpay");
                                PrefUtils.put(SignWithGplusActivity.this, "forceUpdatePackage", forceUpdatePackage);
                                PrefUtils.put(SignWithGplusActivity.this, "paycoinLimit", paycoinLimit);
                                PrefUtils.put(SignWithGplusActivity.this, "totalamount", totalamount);
                                PrefUtils.put(SignWithGplusActivity.this, "totalcoins", totalcoins);
                                PrefUtils.put(SignWithGplusActivity.this, "curency", curency);
                                PrefUtils.put(SignWithGplusActivity.this, "fburl", fburl);
                                PrefUtils.put(SignWithGplusActivity.this, "twurl", twurl);
                                PrefUtils.put(SignWithGplusActivity.this, "tgmurl", tgmurl);

                                tranTxt = response.body().tranTxt;
                                PrefUtils.put(SignWithGplusActivity.this, "tranTxt", tranTxt);

                                // The name and image passed in from the sign-up response travel as
                                // extras rather than through preferences.
                                Intent intent = new Intent(SignWithGplusActivity.this, MainActivity.class);
                                intent.putExtra("username", uname);
                                intent.putExtra("userimage", umage);
                                startActivity(intent);
                                // Finishing removes this screen, so back from MainActivity does
                                // not return to sign-in.
                                finish();

                            }else {
                                Toast.makeText(SignWithGplusActivity.this, getString(R.string.error) + response.body().message, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(SignWithGplusActivity.this, getString(R.string.error) + response.errorBody(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SignWithGplusActivity.this, getString(R.string.error) + response.errorBody(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable t) {
                dismissProgressDialog();
                Toast.makeText(SignWithGplusActivity.this, getString(R.string.error)+t, Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * The overridden a(Void...) fetches the advertising ID, stores it as "adverId" and returns it.
     * c(String) receives that value and does nothing with it.
     */
    public void getIdThread1() {
        f.a.a.a.p.c.a<Void, Void, String> ifa = new f.a.a.a.p.c.a<Void, Void, String>() {
            @Override
            public String a(Void... params) {
                AdvertisingIdClient.Info mAdInfo = null;
                try {
                    // Any failure here is only printed and leaves mAdInfo null.
                    mAdInfo = AdvertisingIdClient.getAdvertisingIdInfo(
                            getApplicationContext());
                } catch (d.f.a.d.c.g_2 e) {
                    e.printStackTrace();
                } catch (d.f.a.d.c.h_2 e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                String id = null;
                try {
                    // When mAdInfo is null, this call throws, the exception is caught, and
                    // "adverId" is not stored, so sign-up sends "".
                    id = mAdInfo.getId();
                    PrefUtils.put(SignWithGplusActivity.this, "adverId", id);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return id;
            }

            @Override
            public void c(String s) {

            }
        };
        ifa.a(f.a.a.a.p.c.a.n);
    }

    public void getRefrealCode() {
        referrerClient = new d.a.a.a.b(this);
        // The int callback receives a response code; only 0 leads to reading the referrer.
        referrerClient.a(new d.a.a.a.c_2() {
            @Override
            public void a(int response) {
                // Only response 0 is read. Any other code only ends the connection, and the
                // referral fields keep their "" defaults at sign-up.
                switch (response) {
                    case 0:
                        // Connection established.
                        try {
                            // Three keys are read from the returned bundle, but only the
                            // install_referrer string is used beyond logging.
                            d.a.a.a.d_2 response1 = referrerClient.b();
                            String referrerUrlRefreral = response1.a.getString("install_referrer");
                            long referrerClickTime = response1.a.getLong("referrer_click_timestamp_seconds");
                            long iinstallBeginTime = response1.a.getLong("install_begin_timestamp_seconds");

                            Log.e(TAG, "InstallReferrer " + referrerUrlRefreral);
                            Log.e(TAG, "clickTimestamp " + referrerClickTime);
                            Log.e(TAG, "installTimestamp " + iinstallBeginTime);


                            //handle refreral url

                            handleRefrellUrl(referrerUrlRefreral);

                            // Connection closed.
                            referrerClient.a();
                        } catch (RemoteException e) {
                            Log.e(TAG, "" + e.getMessage());
                            // The connection is closed on the failure path too, and the referral
                            // keys keep their defaults.
                            referrerClient.a();
                        }
                        break;
                    default:
                        referrerClient.a();
                }
            }

            @Override
            public void a() {

            }
        });

    }

    /**
     * Example: "utm_source=abc&utm_medium=xyz" splits into "utm_source=abc" and "utm_medium=xyz".
     * Taking the text after the last "=" of each gives "abc" and "xyz". A part without "=" is kept
     * whole, because lastIndexOf returns -1 and -1 + 1 is 0; a referrer without "&" gives an empty
     * medium. Null input stores nothing.
     */
    private void handleRefrellUrl(String referrerUrlRefreral) {
        if (referrerUrlRefreral != null) {

            // An empty referrer splits into one empty part, so separated[0] exists and both stored
            // values come out as "".
            String[] separated = referrerUrlRefreral.split("&");

            String orinur = separated[0];
            String rewarid = separated.length > 1 ? separated[1] : "";


            String oriname = orinur.substring((orinur.lastIndexOf("=") + 1));
            String refferlname = rewarid.substring((rewarid.lastIndexOf("=") + 1));

            Log.e(TAG, "handleRefrellUrl:utm_source " + oriname);
            Log.e(TAG, "handleRefrellUrl:utm_medium " + refferlname);

            PrefUtils.put(SignWithGplusActivity.this, "utm_source", oriname);
            PrefUtils.put(SignWithGplusActivity.this, "utm_medium", refferlname);
            // The whole raw string is kept as well, and userSignUp sends it as referrerUrl.
            PrefUtils.put(SignWithGplusActivity.this, "referrerUrl", referrerUrlRefreral);
        }
    }


    /**
     * Shows a dialog titled msg with a WebView that loads url. The client loads each clicked link
     * in the same view and returns true, so navigation stays inside the dialog instead of leaving
     * for another app.
     */
    private void webViewLoad(String url, String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(SignWithGplusActivity.this);
        builder.setTitle(msg);


        WebView wv = new WebView(SignWithGplusActivity.this);
        wv.loadUrl(url);
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                view.loadUrl(url);

                return true;
            }

        });
        builder.setView(wv);

        // The button labelled "Accept" only dismisses the dialog; nothing is recorded.
        builder.setNegativeButton("Accept", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.show();

    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first leaves through super. For example, presses at
        // 0 and 1500 ms exit, while presses at 0 and 2500 ms only show the toast twice.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }


    @Override
    public void onClick(View view) {

        // Views with other IDs do nothing here.
        switch (view.getId()) {

            case R.id.btnGoogleSignin:
                signIn();
                break;

            case R.id.privacy:
                // Both documents open in the in-app dialog through webViewLoad, with these titles.
                webViewLoad("https://app.example/info-files/privacy-policy.html", "Privacy Policy");
                break;

            case R.id.terms:
                webViewLoad("https://app.example/info-files/terms-conditions.html", "Terms Of Services");
                break;
        }
    }
}
