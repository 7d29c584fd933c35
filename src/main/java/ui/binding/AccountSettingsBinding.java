/*
 * Keeps references to eleven AccountSettingItem rows and a toolbar under a LinearLayout root, so
 * one screen's code can read each row directly. The constructor is the only place the fields are
 * set and all are final, so a binding points at the same views for its whole lifetime.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.accountsettingitem.AccountSettingItem;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class AccountSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AccountSettingItem item1;

    /**
     * Fields are declared as item1, item10, item11, item2 and onward, which is string sort order,
     * while the constructor takes them in numeric order, item1 to item11.
     */
    @NonNull
    public final AccountSettingItem item10;

    @NonNull
    public final AccountSettingItem item11;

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
    public final AccountSettingItem item8;

    @NonNull
    public final AccountSettingItem item9;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * Eleven same-typed items are matched by position only, so an out-of-order call still compiles
     * and silently binds, for example, item10's view to item2.
     */
    public AccountSettingsBinding(
        @NonNull LinearLayout rootView,
        @NonNull AccountSettingItem item1,
        @NonNull AccountSettingItem item2,
        @NonNull AccountSettingItem item3,
        @NonNull AccountSettingItem item4,
        @NonNull AccountSettingItem item5,
        @NonNull AccountSettingItem item6,
        @NonNull AccountSettingItem item7,
        @NonNull AccountSettingItem item8,
        @NonNull AccountSettingItem item9,
        @NonNull AccountSettingItem item10,
        @NonNull AccountSettingItem item11,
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
        this.item8 = item8;
        this.item9 = item9;
        this.item10 = item10;
        this.item11 = item11;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
