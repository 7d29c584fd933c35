/*
 * One asset entry: name, display name, balance amounts and an image string, plus an int
 * maintenance flag.
 */
package id.co.alrozo.models.response.funds;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class asset implements Serializable{

    @SerializedName("name")
    public String name;

    @SerializedName("display_name")
    public String displayName;

    /**
     * Balances stay strings, so callers convert them before doing any arithmetic.
     */
    @SerializedName("balance")
    public String balance;

    @SerializedName("balance_idr")
    public String balanceIdr;

    /**
     * Primitive int, so a missing key gives 0.
     */
    @SerializedName("is_maintenance")
    public int isMaintenance;

    @SerializedName("coin_name")
    public String coinName;

    @SerializedName("img_svg")
    public String imgSvg;
}
