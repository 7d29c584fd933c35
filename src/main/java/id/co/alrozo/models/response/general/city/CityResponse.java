package id.co.alrozo.models.response.general.city;

import java.util.ArrayList;

import jc.b_2;

public class CityResponse {

    @b_2("province_name")
    public String provinceName;

    /**
     * The field and its element type share the name list, and Java keeps them apart.
     */
    @b_2("list")
    public ArrayList<list> list;
}
