/*
 * Exposes two methods to JavaScript in a WebView that fetch a token for the page. Each reads
 * native access and secret values, checks them and the page's env against the native env, posts an
 * error callback when a check fails, then asks DVTokenClient for a token with the parsed user
 * params. The token, a device id and any error text go back through
 * window.dvEdgeRapahel_GetNativeToken with the page's callback id. Script always runs through
 * mWebView.post because JavascriptInterface methods are called off the UI thread.
 */
package com.galbenia.vangogh.storage.local;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.galbenia.vangogh.bridge.crypto;
import com.galbenia.vangogh.face.DVTokenClient;
import com.galbenia.vangogh.util.a_2;
import com.galbenia.vangogh.util.c_2;
import com.galbenia.vangogh.util.f_2;
import com.galbenia.vangogh.util.h_2;
import com.galbenia.vangogh.util.network.b_2;
import com.datavisorobfus.q;

import java.util.Map;

import org.json.JSONObject;

public class DVJS2Native {
    private Context mContext;
    private WebView mWebView;

    public DVJS2Native(Context context, WebView webView) {
         mContext = context;
         mWebView = webView;
    }

    /**
     * Builds the fourth argument of the JS call. Null becomes the literal null; an id made only of
     * letters, digits, '_', '$' and '.' is inserted bare, so JS reads it as an expression such as
     * a function reference; any other id, empty ones included, is JSON-quoted into a string
     * literal. Example: onDone stays onDone, but cb-1 becomes "cb-1".
     */
    private static String jsCallbackArg(String callbackId) {
        if (callbackId == null) {
            return "null";
        }
        if (callbackId.isEmpty()) {
            return JSONObject.quote(callbackId);
        }
        for (int i = 0; i < callbackId.length(); i++) {
            char c = callbackId.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '.')) {
                return JSONObject.quote(callbackId);
            }
        }
        return callbackId;
    }

    /**
     * Checks the setup, then requests a token through DVTokenClient.initToken; the result arrives
     * in the listener below. Nothing is returned to JS directly; every answer goes through the
     * callback function.
     */
    @JavascriptInterface
    public void initToken(final String callbackId, String jsEnv, String userParams) {
        try {
            String access = c_2.c().a();
            String secret = c_2.c().b();

            String errorMsg = "";
            boolean flagSuccess = true;

            // Current Native code has no AccessSecret, so reports an error to JS
            if (h_2.a(access) || h_2.a(secret)) {
                errorMsg = "Native code has no access or secret";
                flagSuccess = false;
            }

            if (h_2.a(jsEnv)) { // jsEnv is null or empty
                errorMsg = "JS Env is empty";
                flagSuccess = false;
            }

            String nativeEnv = b_2.a(this.mContext).b();
            if (h_2.a(nativeEnv)) {
                errorMsg = "Native env is empty";
                flagSuccess = false;
            }

            // Each failing check overwrites errorMsg, so only the last failure in this order is
            // reported: with an empty jsEnv and a native env that fails the two-argument h_2.a
            // test, the page sees the env-mismatch message, not the empty-env one.
            if (!h_2.a(nativeEnv, jsEnv)) {
                errorMsg = "JS env is not equal to Native env";
                flagSuccess = false;
            }

            // Posting this error callback does not end the method; the token request below still
            // runs, so the page can get a second callback from the listener.
            if (!flagSuccess) {
                final String strJSCommand =
                        String.format("window.dvEdgeRapahel_GetNativeToken('%s', '%s', '%s', %s);", "", "", errorMsg,
                                jsCallbackArg(callbackId));

                f_2.a("strJSCommand ErrorCase: " + strJSCommand);

                // evaluateJavascript must run on the WebView's thread, so the command is queued
                // with post rather than run here.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.evaluateJavascript(strJSCommand, null);
                    }
                });
            }

            // userParams is parsed only when h_2.b accepts it; otherwise a_2.a gets null. A parse
            // failure leaves the map null and the token request goes on with it.
            Map<String, String> userParamsMap = null;
            try {
                JSONObject jsonObject = null;
                if (h_2.b(userParams)) {
                    jsonObject = new JSONObject(userParams);
                }
                userParamsMap = a_2.a(jsonObject);
            } catch (Throwable t) {
                f_2.a("initToken userParam JSON exception: " + t);
            }

            DVTokenClient.getInstance(mContext).initToken(access, secret, userParamsMap, new DVTokenClient.InitResultListener() {
                @Override
                public void onResult(String strToken, int errorCode) {
                    // The device id is fetched again on every result; a blank token or id is sent
                    // as an empty string.
                    final String strDeviceID = q.a(mContext).a(crypto.convert(""));

                    final String finalStrToken = h_2.a(strToken) ? "" : strToken;
                    final String finalStrDeviceID = h_2.a(strDeviceID) ? "" : strDeviceID;

                    // Example: errorCode 7 gives the message "Native Error Code: 7"; 0 leaves it
                    // empty.
                    String errorMsg = "";
                    if (0 != errorCode) { // Native code did actually failed.
                        errorMsg = "Native Error Code: ";
                        errorMsg += errorCode;
                    }

                    final String strJSCommand =
                            String.format("window.dvEdgeRapahel_GetNativeToken('%s', '%s', '%s', %s);", finalStrToken, finalStrDeviceID, errorMsg,
                                    jsCallbackArg(callbackId));

                    f_2.a("strJSCommand initToken Case: " + strJSCommand);

                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.evaluateJavascript(strJSCommand, null);
                        }
                    });
                }
            });
        } catch (Throwable t) {
            // Any throwable from the setup steps is passed to f_2.a, and the page gets no callback
            // unless the error one was already posted.
            f_2.a("JS2Native initToken Exception: " + t);
        }
    }


    /**
     * Same flow as initToken, but the request goes to DVTokenClient.initDeviceToken; results still
     * use window.dvEdgeRapahel_GetNativeToken, so the page can tell the two apart only by its
     * callback id.
     */
    @JavascriptInterface
    public void initLongToken(final String callbackId, String jsEnv, String userParams) {
        try {
            String access = c_2.c().a();
            String secret = c_2.c().b();

            String errorMsg = "";
            boolean flagSuccess = true;

            if (h_2.a(access) || h_2.a(secret)) {
                errorMsg = "Native code has no access or secret";
                flagSuccess = false;
            }

            if (h_2.a(jsEnv)) { // jsEnv is null or empty
                errorMsg = "JS Env is empty";
                flagSuccess = false;
            }

            String nativeEnv = b_2.a(this.mContext).b();
            if (h_2.a(nativeEnv)) {
                errorMsg = "Native env is empty";
                flagSuccess = false;
            }

            if (!h_2.a(nativeEnv, jsEnv)) {
                errorMsg = "JS env is not equal to Native env";
                flagSuccess = false;
            }

            if (!flagSuccess) {
                final String strJSCommand =
                        String.format("window.dvEdgeRapahel_GetNativeToken('%s', '%s', '%s', %s);", "", "", errorMsg,
                                jsCallbackArg(callbackId));

                f_2.a("strJSCommand ErrorCase: " + strJSCommand);

                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.evaluateJavascript(strJSCommand, null);
                    }
                });
            }

            Map<String, String> userParamsMap = null;
            try {
                JSONObject jsonObject = null;
                if (h_2.b(userParams)) {
                    jsonObject = new JSONObject(userParams);
                }
                userParamsMap = a_2.a(jsonObject);
            } catch (Throwable t) {
                f_2.a("initLongToken userParam JSON exception: " + t);
            }

            // Only this call and the log labels differ from initToken; a change to the checks or
            // the callback format has to be made in both methods.
            DVTokenClient.getInstance(mContext).initDeviceToken(access, secret, userParamsMap, new DVTokenClient.InitResultListener() {
                @Override
                public void onResult(String strToken, int errorCode) {
                    final String strDeviceID = q.a(mContext).a(crypto.convert(""));

                    final String finalStrToken = h_2.a(strToken) ? "" : strToken;
                    final String finalStrDeviceID = h_2.a(strDeviceID) ? "" : strDeviceID;

                    String errorMsg = "";
                    if (0 != errorCode) { // Native code did actually failed.
                        errorMsg = "Native Error Code: ";
                        errorMsg += errorCode;
                    }

                    final String strJSCommand =
                            String.format("window.dvEdgeRapahel_GetNativeToken('%s', '%s', '%s', %s);", finalStrToken, finalStrDeviceID, errorMsg,
                                    jsCallbackArg(callbackId));

                    f_2.a("strJSCommand initLongToken Case: " + strJSCommand);

                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.evaluateJavascript(strJSCommand, null);
                        }
                    });
                }
            });
        } catch (Throwable t) {
            f_2.a("JS2Native initLongToken Exception: " + t);
        }
    }
}
