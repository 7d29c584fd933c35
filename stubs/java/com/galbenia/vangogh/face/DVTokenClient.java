// Stand-in for the device-risk SDK's token client (not served by Maven Central). There is no
// risk service here: every token request is answered at once with an empty token and an error code.
package com.galbenia.vangogh.face;

import android.content.Context;

import java.util.Map;

public final class DVTokenClient {
    /** The error code given with every answer: the service is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private static DVTokenClient instance;

    private String customDomain = "";

    private DVTokenClient() {
    }

    public static synchronized DVTokenClient getInstance(Context context) {
        if (instance == null) instance = new DVTokenClient();
        return instance;
    }

    public void setDVCustomDomain(String domain) {
        customDomain = domain == null ? "" : domain;
    }

    public void initToken(String accessKey, String secretKey, Map<String, String> userParams, InitResultListener listener) {
        if (listener != null) listener.onResult("", ERROR_NOT_AVAILABLE);
    }

    public void initDeviceToken(String accessKey, String secretKey, Map<String, String> userParams, InitResultListener listener) {
        if (listener != null) listener.onResult("", ERROR_NOT_AVAILABLE);
    }

    public interface InitResultListener {
        void onResult(String token, int errorCode);
    }
}
