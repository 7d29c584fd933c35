/*
 * Loads the c++_shared library and then native-lib when the class initializes. It exposes four
 * static native methods, each returning a String produced inside native-lib.
 */
package id.co.alrozo.controllers;

import database2.PrefsHelper;

@Deprecated(since = "sudah ada class yg kotlin")
public class EnSeed {

    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("native-lib");
    }
    public EnSeed() {
        new PrefsHelper.SharedPrefsCache();
        new PrefsHelper.PrefsReader();
        new PrefsHelper.PrefsReader();
    }
    public static native String en_seed_1();

    public static native String en_seed_2();

    public static native String su_seed_1();

    public static native String su_seed_2();
}
