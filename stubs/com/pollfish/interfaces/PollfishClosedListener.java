// Stand-in for Pollfish's "survey panel closed" listener.
package com.pollfish.interfaces;

public interface PollfishClosedListener {

    void onPollfishClosed();
}
