package telephony;

/**
 * The telephony service's call control as the OTP screen uses it (before Android P) to end the
 * verification missed call: endCall is true when a call was ended.
 */
public interface ITelephony {
    boolean endCall();
}
