package id.co.alrozo.models.response.general.blockedcountry;

import jc.b_2;

public class BlockedCountryList {
    /**
     * All three are text, so compare them with equals rather than ==.
     */
    @b_2("id")
    public String id;

    @b_2("code")
    public String code;

    @b_2("name")
    public String name;
}
