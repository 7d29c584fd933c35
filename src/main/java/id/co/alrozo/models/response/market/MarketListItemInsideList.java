/*
 * Gson-mapped group entry pairing a name and a coin name with the nested market_list object, which
 * is read as a single MarketListItemModel rather than an array.
 */
package id.co.alrozo.models.response.market;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class MarketListItemInsideList implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("coin_name")
    public String coinName;
    @SerializedName("market_list")
    public MarketListItemModel marketList;

}
