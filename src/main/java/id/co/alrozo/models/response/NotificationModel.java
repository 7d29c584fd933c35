package id.co.alrozo.models.response;

import java.io.Serializable;

import jc.b_2;

public class NotificationModel implements Serializable {
    @b_2("id")
    public String id;

    @b_2("title")
    public String title;

    @b_2("body")
    public String body;

    /**
     * userId and actionTime are boxed, so they can be null, and unboxing them unchecked throws
     * NullPointerException.
     */
    @b_2("user_id")
    public Integer userId;

    @b_2("pair")
    public String pair;

    @b_2("type")
    public String type;

    @b_2("type_mobile")
    public String typeMobile;

    @b_2("tx")
    public String tx;

    @b_2("redirect")
    public String redirect;

    /**
     * Price, unit and amount are kept as text, so parse them before any arithmetic.
     */
    @b_2("price")
    public String price;

    @b_2("unit")
    public String unit;

    @b_2("action_time")
    public Long actionTime;

    @b_2("action_id")
    public String actionId;

    @b_2("status")
    public String status;

    @b_2("url")
    public String url;

    @b_2("amount")
    public String amount;
}
