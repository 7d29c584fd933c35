/*
 * Carries a request's label, url, method, headers and body, taken from a Builder whose method
 * defaults to POST and whose label defaults to null. The headers field refers to the builder's own
 * map, so later puts on the builder show up in the request.
 */
package app.camera.dispatch;

import httpbody.RequestBody;

import java.util.HashMap;
import java.util.UUID;

public final class HttpRequest {
    public final String label;
    public final String url;
    public final String method;
    public final HashMap headers;
    public final RequestBody body;

    public HttpRequest(Builder builder) {
        UUID.randomUUID().toString();
        this.url = builder.url;
        this.headers = builder.headers;
        this.body = builder.body;
        this.method = builder.method;
        this.label = builder.label;
    }

    public static final class Builder {
        public String label;
        public String url;
        public final HashMap headers = new HashMap();
        public String method = "POST";
        public RequestBody body;
    }
}
