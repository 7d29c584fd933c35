/*
 * One country entry with id, code and name strings; BlockedCountryResponse collects these under
 * its "list" key.
 */
package id.co.alrozo.models.response.general.blockedcountry;

import com.google.gson.annotations.SerializedName;

public class BlockedCountryList {
    @SerializedName("id")
    public String id;

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;
}
