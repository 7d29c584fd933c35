package id.co.alrozo.models.response.general.province;

import jc.b_2;

/**
 * This is a single entry with a text id and name, despite the Response suffix.
 */
public class ProvinceResponse {

    @b_2("id")
    public String id;

    @b_2("name")
    public String name;
}
