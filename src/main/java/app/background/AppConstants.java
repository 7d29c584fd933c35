/*
 * Holds two static defaults: a Boolean set to false and the Integer 781.
 */
package app.background;

public final class AppConstants {

    public static final Boolean defaultFlag = Boolean.FALSE;

    public static final Integer defaultCode;

    static {
        defaultCode = 781;
    }
}
