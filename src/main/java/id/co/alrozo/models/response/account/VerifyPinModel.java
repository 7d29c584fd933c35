package id.co.alrozo.models.response.account;

import java.io.Serializable;

import jc.b_2;

@Deprecated(since = "Code V2 not used anymore")
public class VerifyPinModel implements Serializable {
    /**
     * Primitive flags read false unless set, while sdkKey stays null.
     */
    @b_2("gauth_enabled")
    public boolean gauthEnabled;
    @b_2("need_verify_2fa")
    public boolean needVerify2fa;
    @b_2("sdk_key")
    public String sdkKey;
}
