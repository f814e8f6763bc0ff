// Stand-in for Pollfish's "survey panel opened" listener.
package com.pollfish.interfaces;

public interface PollfishOpenedListener {

    void onPollfishOpened();
}
