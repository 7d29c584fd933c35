/*
 * Top-level market payload whose list array holds the groups, each wrapping one market row.
 */
package id.co.alrozo.models.response.market;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MarketResponse implements Serializable {
    @SerializedName("list")
    public ArrayList<MarketListItemInsideList> list;
}
