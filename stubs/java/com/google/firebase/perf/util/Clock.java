// Stand-in for Firebase Performance's clock (not served here).
package com.google.firebase.perf.util;

public class Clock {
    public Timer getTime() {
        return new Timer();
    }
}
