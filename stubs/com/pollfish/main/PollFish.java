// Stand-in for Pollfish: no survey is ever available; it records what it was given and tells the activity so.
package com.pollfish.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;

public class PollFish {

    public static Activity activity;
    public static ParamsBuilder paramsBuilder;
    public static boolean shown;

    public static void initWith(final Activity activity, ParamsBuilder paramsBuilder) {
        PollFish.activity = activity;
        PollFish.paramsBuilder = paramsBuilder;
        // Always reports that no survey is available; real Pollfish asks its servers whether one
        // is.
        if (activity instanceof PollfishSurveyNotAvailableListener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ((PollfishSurveyNotAvailableListener) activity).onPollfishSurveyNotAvailable();
                }
            });
        }
    }

    /**
     * Only sets a flag, whereas Pollfish's show() opens the survey panel.
     */
    public static void show() {
        shown = true;
    }

    public static class ParamsBuilder {

        public String apiKey;
        public boolean releaseMode;
        public boolean rewardMode;
        public boolean offerWallMode;

        public ParamsBuilder(String apiKey) {
            this.apiKey = apiKey;
        }

        public ParamsBuilder releaseMode(boolean releaseMode) {
            this.releaseMode = releaseMode;
            return this;
        }

        public ParamsBuilder rewardMode(boolean rewardMode) {
            this.rewardMode = rewardMode;
            return this;
        }

        public ParamsBuilder offerWallMode(boolean offerWallMode) {
            this.offerWallMode = offerWallMode;
            return this;
        }

        public ParamsBuilder build() {
            return this;
        }
    }
}
