// Stand-in for Pollfish's survey details.
package com.pollfish.classes;

public class SurveyInfo {
}
