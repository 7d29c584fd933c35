// Stand-in for the device-risk SDK's string bridge. It holds no value and decodes nothing: every
// answer is empty.
package com.galbenia.vangogh.bridge;

public final class crypto {
    private crypto() {
    }

    public static String convert(String value) {
        return "";
    }
}
