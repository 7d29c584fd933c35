/*
 * Groups six AccountSettingItem rows and a CustomToolbarTextAlign toolbar under a LinearLayout
 * root so screen code can use them as fields. Every field is final and set once in the
 * constructor, and getRoot returns the same LinearLayout that was passed in.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.accountsettingitem.AccountSettingItem;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class AccountSettingsListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AccountSettingItem item1;

    @NonNull
    public final AccountSettingItem item2;

    @NonNull
    public final AccountSettingItem item3;

    @NonNull
    public final AccountSettingItem item4;

    @NonNull
    public final AccountSettingItem item5;

    @NonNull
    public final AccountSettingItem item6;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * Items are bound by argument position, and because all six share a type the compiler cannot
     * catch a swapped pair; keep the item1 to item6 order.
     */
    public AccountSettingsListBinding(
        @NonNull LinearLayout rootView,
        @NonNull AccountSettingItem item1,
        @NonNull AccountSettingItem item2,
        @NonNull AccountSettingItem item3,
        @NonNull AccountSettingItem item4,
        @NonNull AccountSettingItem item5,
        @NonNull AccountSettingItem item6,
        @NonNull CustomToolbarTextAlign toolbar
    ) {
        this.rootView = rootView;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
