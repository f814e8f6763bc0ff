// Stand-in for Pollfish's "user not eligible" listener.
package com.pollfish.interfaces;

public interface PollfishUserNotEligibleListener {

    void onUserNotEligible();
}
