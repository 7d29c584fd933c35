/*
 * Holds direct references to the views of one screen, seven AccountSettingItem rows and a
 * CustomToolbarTextAlign toolbar under a LinearLayout root, so callers reach each view without
 * repeated lookups. Each view is passed to the constructor once, and getRoot hands the root to
 * whatever attaches or displays it.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.accountsettingitem.AccountSettingItem;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class AccountPreferencesBinding implements ViewBinding {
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
    public final AccountSettingItem item7;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * Arguments are matched by position and all seven items share a type, so a swapped pair still
     * compiles but binds the wrong rows; pass them in item1 to item7 order.
     */
    public AccountPreferencesBinding(
        @NonNull LinearLayout rootView,
        @NonNull AccountSettingItem item1,
        @NonNull AccountSettingItem item2,
        @NonNull AccountSettingItem item3,
        @NonNull AccountSettingItem item4,
        @NonNull AccountSettingItem item5,
        @NonNull AccountSettingItem item6,
        @NonNull AccountSettingItem item7,
        @NonNull CustomToolbarTextAlign toolbar
    ) {
        this.rootView = rootView;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.item7 = item7;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
