/*
 * Named ticker wrapper: Gson reads name and the nested data object into a TickerData.
 */
package id.co.alrozo.models.response.trade;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Ticker implements Serializable {

    @SerializedName("name")
    public String name;
    @SerializedName("data")
    public TickerData data;

}
