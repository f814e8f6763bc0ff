// Stand-in for Mintegral's offer wall: keeps its properties and records that it was started; shows nothing.
package com.mintegral.msdk.out;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MtgWallHandler {

    public Map<String, Object> properties;
    public Context context;
    public boolean started;

    public static Map<String, Object> getWallProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public MtgWallHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
        this.context = context;
    }

    public void startWall() {
        started = true;
    }
}
