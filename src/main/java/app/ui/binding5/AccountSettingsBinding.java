/*
 * Holds the already created views of an account settings screen: a LinearLayout root, a switch,
 * four setting items and a toolbar. getRoot exposes the root for RootBinding. The constructor only
 * stores references, so which views belong together is decided entirely by the caller.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import id.co.alrozo.core.core_common.shared_component.accountsettingitem.AccountSettingItem;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import app.ui.root.RootBinding;

public final class AccountSettingsBinding implements RootBinding
{
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final SwitchCompat switchToggle;
    /**
     * The four items are told apart only by position. What each one shows depends on the layout
     * they came from.
     */
    @NonNull
    public final AccountSettingItem item1;
    @NonNull
    public final AccountSettingItem item2;
    @NonNull
    public final AccountSettingItem item3;
    @NonNull
    public final AccountSettingItem item4;
    @NonNull
    public final CustomToolbarTextAlign toolbar;

    public AccountSettingsBinding(@NonNull final LinearLayout root,
                                  @NonNull final SwitchCompat switchToggle,
                                  @NonNull final AccountSettingItem item1,
                                  @NonNull final AccountSettingItem item2,
                                  @NonNull final AccountSettingItem item3,
                                  @NonNull final AccountSettingItem item4,
                                  @NonNull final CustomToolbarTextAlign toolbar)
    {
        this.root = root;
        this.switchToggle = switchToggle;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.toolbar = toolbar;
    }

    /**
     * Returns the stored root as a plain View, while the switch, items and toolbar stay reachable
     * through the public fields.
     */
    @Override
    @NonNull
    public final View getRoot()
    {
        return root;
    }
}
