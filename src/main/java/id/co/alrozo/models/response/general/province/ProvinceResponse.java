/*
 * A single id and name pair; it holds no list of its own.
 */
package id.co.alrozo.models.response.general.province;

import com.google.gson.annotations.SerializedName;

public class ProvinceResponse {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;
}
