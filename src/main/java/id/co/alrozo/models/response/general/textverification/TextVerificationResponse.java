package id.co.alrozo.models.response.general.textverification;

import java.util.ArrayList;

import jc.b_2;

public class TextVerificationResponse {
    /**
     * The entries sit under data, which is null until assigned.
     */
    @b_2("data")
    public ArrayList<TextVerificationList> data;
}
