// Stand-in for Play services' Status: 0 is success.
package com.google.android.gms.common.api;

public class Status {

    public final int code;

    public Status(int code) {
        this.code = code;
    }

    public boolean j() {
        return code == 0;
    }
}
