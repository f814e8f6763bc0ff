/*
 * Shows a loading dialog that cannot be cancelled while the Pollfish SDK, started on every resume
 * in reward and offer-wall mode, looks for a survey. The SDK's listener callbacks then either
 * clear the dialog or close the screen. The received, not-available and not-eligible callbacks
 * each dismiss the dialog on the UI thread. Closing the Pollfish panel finishes the activity. The
 * dialog is created in onCreate, so it exists before onResume starts the SDK.
 */
package com.solletor.spinpay.activities;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.solletor.spinpay.R;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.main.PollFish;

/**
 * Implements six Pollfish listener interfaces, so each SDK event below reaches this screen as a
 * method call.
 */
public class OfferwallActivity extends BaseActivity implements PollfishCompletedSurveyListener, PollfishReceivedSurveyListener, PollfishOpenedListener, PollfishClosedListener, PollfishSurveyNotAvailableListener, PollfishUserNotEligibleListener {

    /**
     * Created in onCreate unless the activity is already finishing; the callbacks below dismiss
     * it.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offerwall);
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(OfferwallActivity.this);
            progressDialog.setMessage(getString(R.string.progress_dialog_loading));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume rather than once in onCreate, so coming back to this screen starts
        // the SDK again with the same reward and offer-wall settings.
        PollFish.initWith(this, new PollFish.ParamsBuilder("YOUR_POLLFISH_API_KEY")
                .rewardMode(true)
                .offerWallMode(true)
                .build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing goes with the screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPollfishSurveyReceived(final SurveyInfo surveyInfo) {
        // The dismissal is posted to the UI thread, because the dialog belongs to that thread and
        // this callback's thread is not assumed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onPollfishSurveyCompleted(final SurveyInfo surveyInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing to do once a survey is completed
            }
        });
    }

    @Override
    public void onPollfishOpened() {
        // called after Pollfish has opened
    }

    /**
     * Closing the Pollfish panel ends this activity and returns the user to the previous screen.
     */
    @Override
    public void onPollfishClosed() {
        // called after Pollfish has closed
        finish();
    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        // no surveys available at the moment
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same dismissal as for a received survey, so the loading dialog never stays up
                // when no survey comes.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onUserNotEligible() {
        // triggered if a device does not meet eligibility criteria
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

}
