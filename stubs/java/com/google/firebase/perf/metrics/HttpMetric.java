// Stand-in for Firebase Performance's network metric (not served here): keeps its values, sends
// nothing.
package com.google.firebase.perf.metrics;

/**
 * Keeps the values it is given but, unlike Firebase Performance, stop() uploads no metric.
 */
public class HttpMetric {
    private final String url;
    private final String httpMethod;
    private long requestPayloadSize = -1;
    private int httpResponseCode = -1;
    private boolean running;

    public HttpMetric(String url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void setRequestPayloadSize(long bytes) {
        requestPayloadSize = bytes;
    }

    public void setHttpResponseCode(int code) {
        httpResponseCode = code;
    }
}
