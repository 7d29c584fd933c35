/*
 * Loads the same two native libraries in the same order as EnSeed, then declares six static native
 * methods whose String results all come from native-lib.
 */
package id.co.alrozo.controllers;

public class SharedController {

    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("native-lib");
    }


    public static native String galviMexBaseUrl();

    public static native String GoSquared();

    public static native String livenessSDKKey();

    public static native String appsflyerSDKKey();

    public static native String captcha_KEY();

    public static native String safety_net();
}
