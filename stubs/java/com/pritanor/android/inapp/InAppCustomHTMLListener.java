// Stand-in for the push SDK's listener of clicks in custom-HTML in-app messages (vendor SDK not served by Maven
// Central).
package com.pritanor.android.inapp;

public interface InAppCustomHTMLListener {
    void onCustomHtmlInAppClick(String url, String customPayload);
}
