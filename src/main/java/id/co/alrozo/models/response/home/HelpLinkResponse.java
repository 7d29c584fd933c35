package id.co.alrozo.models.response.home;

import java.util.ArrayList;

import jc.b_2;

public class HelpLinkResponse {
    /**
     * The list is null when the key is absent, so callers need a null check before iterating.
     */
    @b_2("list")
    public ArrayList<HelpLinkModel> list;
}
