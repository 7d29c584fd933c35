/*
 * Summary holding a balance string, a Double total, an int flag and an ArrayList of asset entries.
 */
package id.co.alrozo.models.response.funds;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FinanceInfoResponse implements Serializable {

    @SerializedName("balance")
    public String balance;

    @SerializedName("total_asset")
    public Double totalAsset;

    /**
     * Primitive int, so an absent key gives 0.
     */
    @SerializedName("need_complete_profile")
    public int needCompleteProfile;

    @SerializedName("asset")
    public ArrayList<asset> asset;
}
