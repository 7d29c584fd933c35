/*
 * Serializable record of three strings, id, name and key, each bound to the JSON key of the same
 * name.
 */
package id.co.alrozo.models.response.account;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class GeneralModel implements Serializable{
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("key")
    public String key;
}
