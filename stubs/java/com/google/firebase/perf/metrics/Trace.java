// Stand-in for Firebase Performance's custom trace (not served here): keeps its attributes, sends
// nothing.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Clock;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Firebase Performance, start and stop do nothing and the constructor ignores all but the
 * name, so no trace is timed or sent.
 */
public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();

    public Trace(String name, TransportManager transportManager, Clock clock,
            AppStateMonitor appStateMonitor, GaugeManager gaugeManager) {
        this.name = name;
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void start() {
    }

    public void stop() {
    }
}
