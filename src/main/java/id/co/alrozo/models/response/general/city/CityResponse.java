/*
 * Pairs a province name with an ArrayList of city list entries, each an id and a name.
 */
package id.co.alrozo.models.response.general.city;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CityResponse {

    @SerializedName("province_name")
    public String provinceName;

    @SerializedName("list")
    public ArrayList<list> list;
}
