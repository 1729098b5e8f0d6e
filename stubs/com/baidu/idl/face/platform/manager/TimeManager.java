// Stands in for the Baidu face liveness SDK (not on Maven Central): holds how long the current action's guide animation runs.
package com.baidu.idl.face.platform.manager;

public final class TimeManager {
    private static final TimeManager INSTANCE = new TimeManager();
    private int activeAnimTime;

    private TimeManager() {
    }

    public static TimeManager getInstance() {
        return INSTANCE;
    }

    /** Length of the guide animation, in ms. */
    public void setActiveAnimTime(int time) {
        activeAnimTime = time;
    }

    public int getActiveAnimTime() {
        return activeAnimTime;
    }
}
