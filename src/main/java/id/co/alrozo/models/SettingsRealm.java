package id.co.alrozo.models;

import java.io.Serializable;

import jc.b_2;

/**
 * Notifications and realtime default to true. language starts null and isWhite false.
 */
public class SettingsRealm implements Serializable {

    @b_2("isNotification")
    public boolean isNotification = true;

    @b_2("isRealtimeEnable")
    public boolean isRealtimeEnable = true;

    @b_2("language")
    public String language;

    @b_2("isWhite")
    public boolean isWhite;
}
