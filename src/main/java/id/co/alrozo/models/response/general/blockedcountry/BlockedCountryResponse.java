package id.co.alrozo.models.response.general.blockedcountry;

import java.util.ArrayList;

import jc.b_2;

public class BlockedCountryResponse {

    /**
     * This is null until assigned, so check it before iterating.
     */
    @b_2("list")
    public ArrayList<BlockedCountryList> list;
}
