// Stand-in for AppLovin's ad sizes: only the banner.
package com.applovin.sdk;

public class AppLovinAdSize {

    public static final AppLovinAdSize BANNER = new AppLovinAdSize();
}
