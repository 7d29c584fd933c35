package id.co.alrozo.models.response.funds;

import java.io.Serializable;

import jc.b_2;

public class asset implements Serializable{

    @b_2("name")
    public String name;

    @b_2("display_name")
    public String displayName;

    @b_2("balance")
    public String balance;

    @b_2("balance_idr")
    public String balanceIdr;

    /**
     * This is an int flag rather than a boolean, and it is 0 unless set.
     */
    @b_2("is_maintenance")
    public int isMaintenance;

    @b_2("coin_name")
    public String coinName;

    @b_2("img_svg")
    public String imgSvg;
}
