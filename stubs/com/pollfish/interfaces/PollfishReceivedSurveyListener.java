// Stand-in for Pollfish's "survey received" listener.
package com.pollfish.interfaces;

import com.pollfish.classes.SurveyInfo;

public interface PollfishReceivedSurveyListener {

    void onPollfishSurveyReceived(SurveyInfo surveyInfo);
}
