package id.co.alrozo.models.search;

import java.util.ArrayList;

import jc.b_2;

public class SearchModel {

    /**
     * Null when the key is absent.
     */
    @b_2("value")
    public ArrayList<String> value;
}
