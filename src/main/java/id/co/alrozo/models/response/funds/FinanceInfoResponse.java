package id.co.alrozo.models.response.funds;

import java.io.Serializable;
import java.util.ArrayList;

import jc.b_2;

public class FinanceInfoResponse implements Serializable {

    /**
     * balance is text while totalAsset is a nullable Double, so parse or null-check before
     * arithmetic.
     */
    @b_2("balance")
    public String balance;

    @b_2("total_asset")
    public Double totalAsset;

    @b_2("need_complete_profile")
    public int needCompleteProfile;

    @b_2("asset")
    public ArrayList<asset> asset;
}
