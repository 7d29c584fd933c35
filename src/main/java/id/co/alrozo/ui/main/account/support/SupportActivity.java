/*
 * Support screen with help center, email and live chat rows plus a back arrow. onCreate copies the
 * configured help links into supportData as key-value pairs, and helpCenter later reads its
 * "support_mobile_app" entry from that map, so the links have to be loaded before a tap. The
 * binding class wires each row to one of these methods through the small listener classes.
 * liveChat hands off to the chat room through NavigationHelper.
 */
package id.co.alrozo.ui.main.account.support;

import app.dialog3.AppHelper;
import app.dialog3.UserAgentHelper;
import app.config.ConfigEntry;
import app.config.ConfigItemList;
import app.prefs.DeviceIdentity;
import encoding.TextCharsets;
import app.feature.GeneralUseCase;
import app.navigation.AppEntryContract;
import app.navigation2.NavigationHelper;
import storage.Preferences.PrefsReader;
import storage.Preferences.SharedPrefsCache;
import app.util.CommonHelpers;
import app.util.ViewFinder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;

public class SupportActivity extends BaseActivity {

    /**
     * Raw map from config entry key to value, filled only in onCreate. It stays empty when no help
     * link config exists, and helpCenter then passes null as the page.
     */
    public final HashMap supportData = new HashMap();
    /**
     * Self-reference set in onCreate; the click methods use it as their Context.
     */
    public SupportActivity activity;

    @OnClick
    public void backAction(){
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        ButterKnife.bind(this);
        activity = this;
        // getHelpLink is called twice, once for the check and once for the value. The
        // requireNonNull calls throw a NullPointerException if the second call or its item list
        // comes back null.
        if (GeneralUseCase.getHelpLink(this) != null){
            ConfigItemList configItemList = GeneralUseCase.getHelpLink(activity);
            Objects.requireNonNull(configItemList);
            ArrayList<ConfigEntry> configEntryArrayList = configItemList.getItems();
            Objects.requireNonNull(configEntryArrayList);
            for (ConfigEntry configEntry :
                    configEntryArrayList) {
                supportData.put(configEntry.getKey(), configEntry.getValue());

            }

        }

    }

    @OnClick
    public void helpCenter(){
        CommonHelpers.openHelpPage(activity, (String) supportData.get("support_mobile_app"), null);
    }

    @OnClick
    public void liveChat(){
        new PrefsReader();
        new SharedPrefsCache();
        new SharedPrefsCache();
        new PrefsReader();
        new SharedPrefsCache();
        new SharedPrefsCache();
        String ip;
        // Without an activity, the IP part falls back to an empty string.
        if (activity == null) {
            ip = "";
        } else {
            ip = PrefsReader.getString(activity, "Shared_PREF_KEY_IP_ADDRESS", "ip_address");
        }
        LinkedList stockList= new LinkedList();
        stockList.add(ViewFinder.removeDots(AppHelper.getUserName()));
        stockList.add(DeviceIdentity.getDeviceId(this));
        stockList.add(UserAgentHelper.getUserAgent());
        stockList.add(ip);
        String plainKey = "Email = "+ViewFinder.removeDots(AppHelper.getUserName()) +
                "Device id =" + DeviceIdentity.getDeviceId(this) +
                "Device info =" + UserAgentHelper.getUserAgent() + "ip public ="+ip;
        // The encoded identity payload is built but not used further.
        Base64.encodeToString(plainKey.getBytes(TextCharsets.DEFAULT_CHARSET), 0);
        // The chat room, as the home menu's chat entry opens it.
        AppEntryContract chatRoom = new AppEntryContract(0);
        // Opens the chat room's destination screen and passes it the entry serialized as JSON.
        NavigationHelper.navigateWithModel(this, chatRoom.getDestinationClass(false), chatRoom.toJSON(), null);
    }

    @OnClick
    public void email(){
        String email = activity.getResources().getString(R.string.setting_send_email);
        Uri uri = Uri.fromParts("mailto", "support@helpdesk.example", null);
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
        // Wraps the mailto intent in a chooser titled with the setting_send_email string, so the
        // user picks the mail app.
        startActivity(Intent.createChooser(emailIntent,email));
    }
}
