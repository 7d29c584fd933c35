/*
 * One id and name pair, collected by CityResponse under "list".
 */
package id.co.alrozo.models.response.general.city;

import com.google.gson.annotations.SerializedName;

public class list {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;
}
