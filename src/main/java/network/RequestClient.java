package network;

import app.chart.ChartLoader;

/** The chart request's answer as the pro market detail's chart callback receives it. */
public final class RequestClient {

    private RequestClient() {
    }

    /**
     * A chart loader response ({@link ChartLoader.ResponseCallback}) under the name the pro market
     * detail implements: the response text, and whether the request succeeded.
     */
    public interface Callback extends ChartLoader.ResponseCallback {
        void onRequestComplete(String response, boolean success);

        @Override
        default void onChartResponse(String response, boolean success) {
            onRequestComplete(response, success);
        }
    }
}
