package confirmphone;

/**
 * Contract of the confirm-phone screen (AccountConfirmPhone). The presenter's callbacks cast its
 * view to this type.
 */
public interface ConfirmPhoneView {
    /** The typed PIN was refused: the field is emptied. */
    void showPinError(String error);

    /** Sending the SMS failed. */
    void showSmsError(String error);

    /** The verification request itself failed. */
    void showVerifyError(String error);

    /** The number is confirmed. */
    void showSuccessDialog();
}
