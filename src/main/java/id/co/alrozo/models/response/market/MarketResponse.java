package id.co.alrozo.models.response.market;

import java.io.Serializable;
import java.util.ArrayList;

import jc.b_2;

public class MarketResponse implements Serializable {
    /**
     * The list is null when the key is absent; each entry wraps one MarketListItemModel.
     */
    @b_2("list")
    public ArrayList<MarketListItemInsideList> list;
}
