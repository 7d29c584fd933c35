package id.co.alrozo.models.notification;

import android.content.Intent;

import jc.b_2;

public class NotificationConfigIntentAndIcon {

    @b_2("intent")
    public Intent intent;

    /**
     * This is a primitive int, so it reads 0 when never assigned and is never null.
     */
    @b_2("icon")
    public int icon;
}
