package id.co.alrozo.models.response.market;

import java.io.Serializable;

import jc.b_2;

/**
 * Serializable as a whole only because MarketListItemModel is Serializable too; any new field type
 * must also be Serializable.
 */
public class MarketListItemInsideList implements Serializable {
    @b_2("name")
    public String name;
    @b_2("coin_name")
    public String coinName;
    @b_2("market_list")
    public MarketListItemModel marketList;

}
