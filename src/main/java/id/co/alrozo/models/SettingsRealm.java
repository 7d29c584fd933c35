/*
 * Serializable settings record that Gson maps by the listed JSON keys. Gson builds it through the
 * no-argument constructor, so a JSON payload missing isNotification or isRealtimeEnable leaves
 * that flag true.
 */
package id.co.alrozo.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SettingsRealm implements Serializable {

    @SerializedName("isNotification")
    public boolean isNotification = true;

    @SerializedName("isRealtimeEnable")
    public boolean isRealtimeEnable = true;

    @SerializedName("language")
    public String language;

    @SerializedName("isWhite")
    public boolean isWhite;
}
