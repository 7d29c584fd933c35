/*
 * One chart candle read by Gson from capitalised JSON keys; the time, prices and volume all arrive
 * as strings that the caller has to parse.
 */
package id.co.alrozo.models.response.market;

import com.google.gson.annotations.SerializedName;

public class ChartResponseV2 {
    @SerializedName("Time")
    public String time;
    @SerializedName("Open")
    public String open;
    @SerializedName("High")
    public String high;
    @SerializedName("Low")
    public String low;
    @SerializedName("Close")
    public String close;
    @SerializedName("Volume")
    public String volume;
}
