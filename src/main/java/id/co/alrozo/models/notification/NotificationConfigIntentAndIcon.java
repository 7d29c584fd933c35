/*
 * Pairs an Android Intent with an int icon value; the icon reads 0 when never set.
 */
package id.co.alrozo.models.notification;

import android.content.Intent;

import com.google.gson.annotations.SerializedName;

public class NotificationConfigIntentAndIcon {

    @SerializedName("intent")
    public Intent intent;

    @SerializedName("icon")
    public int icon;
}
