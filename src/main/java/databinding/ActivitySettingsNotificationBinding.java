/*
 * Keeps final references to the views of the activity_notification_setting layout so screen code
 * reaches them through typed fields. Both inflate overloads create the view tree and hand it to
 * bind, which resolves the six ids one by one and runs the constructor only when every one was
 * found. bind can also be called directly on a tree inflated elsewhere. An instance holds nothing
 * beyond these references, each fixed at construction, so it stays tied to the tree it was built
 * from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.accountsettingitem.AccountSettingItem;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import androidx.viewbinding.ViewBinding;

/**
 * The notification settings screen (SettingsNotiticationActivity, layout activity_notification_setting):
 * the toolbar, the master switch and the account, transaction, news and slippery topic rows.
 */
public final class ActivitySettingsNotificationBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; typed LinearLayout because bind casts the root
     * view to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final SwitchCompat scAllNotification;

    @NonNull
    public final AccountSettingItem scNotifAccount;

    @NonNull
    public final AccountSettingItem scNotifTransaction;

    @NonNull
    public final AccountSettingItem scNotifNews;

    @NonNull
    public final AccountSettingItem scNotifSlippery;

    public ActivitySettingsNotificationBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbarTextAlign toolbar, @NonNull SwitchCompat scAllNotification, @NonNull AccountSettingItem scNotifAccount, @NonNull AccountSettingItem scNotifTransaction, @NonNull AccountSettingItem scNotifNews, @NonNull AccountSettingItem scNotifSlippery) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scAllNotification = scAllNotification;
        this.scNotifAccount = scNotifAccount;
        this.scNotifTransaction = scNotifTransaction;
        this.scNotifNews = scNotifNews;
        this.scNotifSlippery = scNotifSlippery;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater generates no LayoutParams for the root, and the caller
        // must add the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand, so a non-null parent still
        // supplies LayoutParams even when not attaching; with attachToParent true the parent must
        // be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivitySettingsNotificationBinding bind(@NonNull View rootView) {
        // Every break follows an assignment to id, so at the throw id holds the first id in lookup
        // order whose result was null; the toolbar comes first here, so its absence is reported
        // ahead of any other.
        int id = 0;
        missingId: {
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.scAllNotification;
            SwitchCompat scAllNotification = ViewFinder.findView(id, rootView);
            if (scAllNotification == null) {
                break missingId;
            }
            id = R.id.scNotifAccount;
            AccountSettingItem scNotifAccount = ViewFinder.findView(id, rootView);
            if (scNotifAccount == null) {
                break missingId;
            }
            id = R.id.scNotifTransaction;
            AccountSettingItem scNotifTransaction = ViewFinder.findView(id, rootView);
            if (scNotifTransaction == null) {
                break missingId;
            }
            id = R.id.scNotifNews;
            AccountSettingItem scNotifNews = ViewFinder.findView(id, rootView);
            if (scNotifNews == null) {
                break missingId;
            }
            id = R.id.scNotifSlippery;
            AccountSettingItem scNotifSlippery = ViewFinder.findView(id, rootView);
            if (scNotifSlippery == null) {
                break missingId;
            }
            // Reached only when all six lookups succeeded; the cast requires rootView to be a
            // LinearLayout and throws ClassCastException otherwise.
            return new ActivitySettingsNotificationBinding((LinearLayout) rootView, toolbar, scAllNotification, scNotifAccount, scNotifTransaction, scNotifNews, scNotifSlippery);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
