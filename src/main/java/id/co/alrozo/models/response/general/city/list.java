package id.co.alrozo.models.response.general.city;

import jc.b_2;

/**
 * Renaming this lowercase class means updating the type argument in CityResponse too.
 */
public class list {

    @b_2("id")
    public String id;

    @b_2("name")
    public String name;
}
