package id.co.alrozo.models.response.account;

import java.io.Serializable;

import jc.b_2;

public class PhonesNew implements Serializable {
    @b_2("country_code")
    public String countryCode;

    @b_2("no")
    public String no;

    @b_2("type")
    public String type;

    /**
     * This is a String, not a boolean, so compare its text instead of testing it as a flag.
     */
    @b_2("is_verified")
    public String isVerified;
}
