package id.co.alrozo.models.response.general.textverification;

import jc.b_2;

public class TextVerificationList {
    /**
     * These are arrays, not lists, and each stays null unless assigned.
     */
    @b_2("wni")
    public String[] wni;

    @b_2("wna")
    public String[] wna;
}
