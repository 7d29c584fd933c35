/*
 * Holds one notification record parsed by Gson, mostly as strings; price and amount are also kept
 * as text, so no number parsing or rounding happens here.
 */
package id.co.alrozo.models.response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class NotificationModel implements Serializable {
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("body")
    public String body;

    /**
     * Boxed Integer, so a missing user_id stays null, and unboxing it without a check would throw.
     */
    @SerializedName("user_id")
    public Integer userId;

    @SerializedName("pair")
    public String pair;

    @SerializedName("type")
    public String type;

    @SerializedName("type_mobile")
    public String typeMobile;

    @SerializedName("tx")
    public String tx;

    @SerializedName("redirect")
    public String redirect;

    @SerializedName("price")
    public String price;

    @SerializedName("unit")
    public String unit;

    /**
     * Boxed Long, likewise left null when action_time is absent.
     */
    @SerializedName("action_time")
    public Long actionTime;

    @SerializedName("action_id")
    public String actionId;

    @SerializedName("status")
    public String status;

    @SerializedName("url")
    public String url;

    @SerializedName("amount")
    public String amount;
}
