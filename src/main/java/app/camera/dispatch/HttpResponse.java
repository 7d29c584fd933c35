/*
 * Holds the body string, null after most failures, and the timing record of one execute call.
 */
package app.camera.dispatch;

public final class HttpResponse {
    public String responseBody;
    public TimeCostDetails timing;

    public HttpResponse(String responseBody, TimeCostDetails timing) {
        this.responseBody = responseBody;
        this.timing = timing;
    }
}
