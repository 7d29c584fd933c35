package verificationitems

/**
 * The input a verification item asks for (its componentType): 1 the boxed OTP input
 * (AuthBoxView), 2 the single text field (AuthVerificationView); 0 is none set.
 */
object AuthViewType {
    const val BOX = 1
    const val EDIT_TEXT = 2
}
