/*
 * Performs one blocking HTTP request over HttpURLConnection and records its timings. execute
 * stores the request, then calls openConnection, applyHeaders, writeBody, connect and readResponse
 * in that order, and each step writes its cost into the shared TimeCostDetails. Any failure goes
 * through fail, and the finally block stamps the totals and disconnects. request, connection,
 * timing and response are instance fields reused by every call, so each execute overwrites the
 * previous result. HTTPS connections get either a process-wide tracking socket factory or a
 * per-host pinning factory, chosen by the request label.
 */
package app.camera.dispatch;

import ai.advance.network.NetworkFailedException;

import android.text.TextUtils;

import app.strings.StringUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import httpbody.FormBody;
import httpbody.JsonBody;
import httpbody.MultipartBody;
import httpbody.RequestBody;

import interceptor.Interceptor;
import interceptor.InterceptorChain;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import ssl.PinningTrustManager;
import ssl.SocketFactoryCache;
import ssl.TrackingSocketFactory;

import app.analytics4.MultiCallback;

public final class HttpClient {
    /**
     * These are created once per client, so execute returns the same HttpResponse instance every
     * time.
     */
    public final TimeCostDetails timing;
    public final HttpResponse response;
    public final InterceptorChain interceptors;
    public final int timeoutMillis;

    /**
     * When this is not -1 at the end of execute, it replaces timing.httpCode, even after a
     * failure.
     */
    public int statusOverride = -1;

    public HttpURLConnection connection;
    public HttpRequest request;

    /**
     * Interceptors are copied one by one into the chain when the client is built, so anything
     * added to the builder's list later never reaches this client.
     */
    public HttpClient(Builder builder) {
        new MainThreadExecutor();
        interceptors = new InterceptorChain(0);
        timing = new TimeCostDetails();
        System.currentTimeMillis();
        response = new HttpResponse(null, timing);
        // This is a JVM-wide system property, so the change applies to all code in the process
        // that reads it, not just this client.
        System.setProperty("http.maxConnections", "30");
        int buildTimeout = builder.timeoutMillis;
        timeoutMillis = buildTimeout;
        ArrayList interceptorList = builder.interceptors;
        if (!interceptorList.isEmpty()) {
            Iterator iterator = interceptorList.iterator();
            while (iterator.hasNext()) {
                Interceptor interceptor = (Interceptor) iterator.next();
                ((List) interceptors.entries).add(interceptor);
            }
        }
    }

    /**
     * Builds the connection for request.url, wrapped by Firebase Performance instrumentation. The
     * time from URL parsing through timeout setup is recorded as dnsCostTime. A URL that does not
     * start with "http" is first passed through StringUtils.concat with a null first argument.
     */
    public final void openConnection(TimeCostDetails details) throws IOException {
        String url = request.url;
        if (!url.startsWith("http")) {
            String fullUrl = StringUtils.concat(null, url);
            url = fullUrl;
        }
        long start = System.currentTimeMillis();
        URL url2 = new URL(url);
        if (url.startsWith("https")) {
            Object opened = url2.openConnection();
            HttpsURLConnection instrument = (HttpsURLConnection)
                    FirebasePerfUrlConnection.instrument((URLConnection) opened);
            connection = instrument;
            String label = request.label;
            // An empty or null label selects the shared default-factory path instead of pinning.
            // The builder's label defaults to null.
            if (TextUtils.isEmpty(label)) {
                SSLSocketFactory origin = HttpsURLConnection.getDefaultSSLSocketFactory();
                // The global default is replaced only while it is not already a tracking factory,
                // so later requests keep the factory installed first.
                if (!(origin instanceof TrackingSocketFactory)) {
                    SSLSocketFactory defaultSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
                    SSLSocketFactory trackingSocketFactory =
                            new TrackingSocketFactory(defaultSocketFactory, new CallbackDispatcher(this, 0));
                    HttpsURLConnection.setDefaultSSLSocketFactory(trackingSocketFactory);
                }
            } else {
                HttpsURLConnection httpsConn = (HttpsURLConnection) connection;
                MultiCallback callback =
                        new MultiCallback(this, 0);
                ConcurrentHashMap factoryMap = SocketFactoryCache.factories;
                try {
                    String hostName = httpsConn.getURL().getHost();
                    ConcurrentHashMap factoryMap2 = SocketFactoryCache.factories;
                    // Factories are cached by host name only. The first label used for a host
                    // therefore decides the pinning for every later request to that host, whatever
                    // label those requests carry.
                    SSLSocketFactory socketFactory = (SSLSocketFactory) factoryMap2.get(hostName);
                    if (socketFactory == null) {
                        TrustManager[] trustManagers = {new PinningTrustManager(label)};
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, trustManagers, new SecureRandom());
                        SSLSocketFactory factory = sslContext.getSocketFactory();
                        socketFactory = new TrackingSocketFactory(factory, callback);
                        factoryMap2.put(hostName, socketFactory);
                    }
                    httpsConn.setSSLSocketFactory(socketFactory);
                } catch (Exception ignored) {}
            }
        } else {
            Object opened2 = url2.openConnection();
            connection = (HttpURLConnection)
                    FirebasePerfUrlConnection.instrument((URLConnection) opened2);
        }
        // The builder timeout, 30000 ms by default, bounds both the connect and each read.
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        long now = System.currentTimeMillis();
        details.dnsCostTime = now - start;
    }

    /**
     * Only status 200 counts as success. Any other code, including other 2xx values, stores the
     * status message in failedMessage and returns null. Lines are joined without their line
     * breaks, so a body "a\nb" comes back as "ab" before interceptors see it.
     */
    public final String readResponse(TimeCostDetails details, HttpURLConnection httpURLConnection) throws NetworkFailedException, IOException {
        String body;
        long start = System.currentTimeMillis();
        int code = httpURLConnection.getResponseCode();
        details.httpCode = code;
        if (code == 200) {
            try (BufferedReader buffered = new BufferedReader(
                    new InputStreamReader(httpURLConnection.getInputStream()))) {
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = buffered.readLine()) != null) {
                    sb.append(line);
                }
                body = sb.toString();
                long end = System.currentTimeMillis();
                details.responseCostTime = end - start;
                details.endTime = end;
                InterceptorChain interceptors2 = interceptors;
                // Interceptors run only when at least one is registered. They start at index 0
                // with the connection and the joined body, and their result replaces the body.
                if (!((List) interceptors2.entries).isEmpty()) {
                    body = interceptors2.proceed(0, httpURLConnection, body);
                }
            }
        } else {
            long end = System.currentTimeMillis();
            details.responseCostTime = end - start;
            details.endTime = end;
            String msg = httpURLConnection.getResponseMessage();
            details.failedMessage = msg;
            body = null;
        }
        return body;
    }

    /**
     * On failure the returned body is null unless a NetworkFailedException supplied one; the cause
     * is kept in timing.httpCode and failedMessage.
     */
    public final HttpResponse execute(HttpRequest httpRequest) {
        request = httpRequest;
        long start = System.currentTimeMillis();
        timing.startTime = start;
        long end;
        try {
            // keeps the cancellation handler below valid for the compiler; never taken
            if (false) {
                throw (InterruptedException) null;
            }
            // The method and headers must be set before writeBody opens the output stream, because
            // HttpURLConnection rejects request properties once connected. The later connect call
            // is ignored if writeBody already connected.
            openConnection(timing);
            applyHeaders(timing, connection);
            writeBody(timing, connection);
            connection.connect();
            String body = readResponse(timing, connection);
            response.responseBody = body;
        } catch (InterruptedException ie) {
            fail(connection, "-1", "Network is canceled", -1, null);
        } catch (NetworkFailedException nfe) {
            // Records httpCode 200 with the exception's message, and passes the exception's a and
            // b fields as the code and body arguments.
            fail(connection, nfe.a, nfe.getMessage(), HttpURLConnection.HTTP_OK, nfe.b);
        } catch (Exception e) {
            // Any other exception, such as a malformed URL, a timeout or a rejected method, is
            // recorded as httpCode -2 with its message.
            fail(connection, "-2", e.getMessage(), -2, null);
        } finally {
            end = System.currentTimeMillis();
            timing.totalCostTime = end - start;
            timing.endTime = end;
            int overriding = statusOverride;
            if (overriding != -1) {
                timing.httpCode = overriding;
            }
            HttpURLConnection toClose = connection;
            if (toClose != null) {
                toClose.disconnect();
            }
        }
        return response;
    }

    /**
     * Stores httpCode and message in the shared timing, disconnects a non-null connection and sets
     * the response body. Callers pass a null body except in the NetworkFailedException case.
     */
    public final void fail(HttpURLConnection conn, String code, String message, int httpCode, String body) {
        TimeCostDetails timing = this.timing;
        timing.httpCode = httpCode;
        timing.failedMessage = message;
        if (conn != null) {
            conn.disconnect();
        }
        response.responseBody = body;
    }

    /**
     * Writes a body only when the method is exactly "POST" and the body is not null. Other
     * methods, a lowercase "post" or a null body send nothing and leave requestBodyCostTime and
     * contentLength at their previous values.
     */
    public final void writeBody(TimeCostDetails details, HttpURLConnection httpURLConnection) throws IOException {
        HttpRequest req = request;
        RequestBody body = req.body;
        boolean post = "POST".equals(req.method);
        if (post && body != null) {
            long t = System.currentTimeMillis();
            httpURLConnection.setDoOutput(true);
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
            } else if (body instanceof JsonBody) {
                String jsonStr = ((JsonBody) body).json;
                // An empty JSON string writes nothing, but output mode is already on and
                // contentLength is still recorded below.
                if (!TextUtils.isEmpty(jsonStr)) {
                    httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    try (DataOutputStream out = new DataOutputStream(httpURLConnection.getOutputStream())) {
                        out.write(jsonStr.getBytes("UTF-8"));
                    }
                }
            } else if (body instanceof MultipartBody) {
                MultipartBody multipart = (MultipartBody) body;
                // Prebuilt raw bytes take priority; otherwise the parts are encoded. Both paths
                // declare the same fixed boundary that MultipartBodyEncoder writes, so the header
                // and the encoder must change together.
                byte[] raw = multipart.raw;
                if (raw != null) {
                    httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=esu2fhj1C0QmBl2Z");
                    try (OutputStream os = new DataOutputStream(httpURLConnection.getOutputStream())) {
                        os.write(raw);
                    }
                } else {
                    httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=esu2fhj1C0QmBl2Z");
                    try (OutputStream os2 = new DataOutputStream(httpURLConnection.getOutputStream())) {
                        os2.write(MultipartBodyEncoder.buildMultipartBody(multipart));
                    }
                }
            }
            details.requestBodyCostTime = System.currentTimeMillis() - t;
            // This length comes from the body object itself, not from counting the bytes written.
            details.contentLength = body.contentLength();
        }
    }

    /**
     * setRequestMethod throws ProtocolException for a method HttpURLConnection does not accept,
     * and execute records that as httpCode -2. Headers with an empty key or a null value are
     * skipped; the rest are sent as their toString values.
     */
    public final void applyHeaders(TimeCostDetails details, HttpURLConnection httpURLConnection) throws ProtocolException {
        long t = System.currentTimeMillis();
        String method = request.method;
        httpURLConnection.setRequestMethod(method);
        HashMap headers = request.headers;
        if (!headers.isEmpty()) {
            Iterator iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                if (!TextUtils.isEmpty(key) && value != null) {
                    httpURLConnection.setRequestProperty(key, value.toString());
                }
            }
        }
        details.requestHeaderCostTime = System.currentTimeMillis() - t;
    }

    /**
     * Defaults are a 30000 ms timeout and no interceptors. Callers add Interceptor objects to the
     * list before constructing HttpClient.
     */
    public static final class Builder {
        public int timeoutMillis = 30000;
        public final ArrayList interceptors = new ArrayList();
    }
}
