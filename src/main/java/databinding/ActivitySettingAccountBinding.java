/*
 * Binds the inflated activity_setting_account layout to typed references for 28 required views: a
 * toolbar, a SwipeRefreshLayout, an ImageView, three TextViews, seven LinearLayouts, a
 * RelativeLayout, a CustomKycBoxInfo, two Buttons and eleven AccountSettingItem rows. inflate
 * produces the tree and passes its root to bind, which resolves the 28 ids one by one in
 * declaration order and throws at the first that comes back null. Unlike the other bindings here,
 * the root is kept as a plain View, so bind casts nothing, getRoot returns View and any root type
 * is accepted.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.accountsettingitem.AccountSettingItem;
import id.co.alrozo.core.core_common.shared_component.kycbox.CustomKycBoxInfo;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_setting_account (the account tab): the root and the views the screen looks up.
 */
public final class ActivitySettingAccountBinding implements ViewBinding {
    /**
     * Plain View rather than a layout type: bind passes rootView through uncast, so the layout's
     * root can change type without touching this class, and callers needing layout methods must
     * cast getRoot() themselves.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshProfile;

    @NonNull
    public final LinearLayout llProfile;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final TextView tvFullname;

    @NonNull
    public final TextView tvUsername;

    /**
     * llBgStatusVerif and llBgStatusNotVerif are both required, so the layout must carry both ids
     * at once; bind does not accept a layout with only one of them.
     */
    @NonNull
    public final LinearLayout llBgStatusVerif;

    @NonNull
    public final LinearLayout llBgStatusNotVerif;

    @NonNull
    public final TextView tvStatusKyc;

    @NonNull
    public final RelativeLayout rlProfileAccountBefore;

    @NonNull
    public final CustomKycBoxInfo rlVerificationAccount;

    @NonNull
    public final LinearLayout llAction;

    /**
     * btLogin and btSignUp are both required Buttons; a layout without either fails bind at the
     * 13th or 14th lookup.
     */
    @NonNull
    public final Button btLogin;

    @NonNull
    public final Button btSignUp;

    /**
     * Eleven AccountSettingItem rows follow, all of one type; only the R.id used for each in bind
     * tells them apart.
     */
    @NonNull
    public final AccountSettingItem asiPersonal;

    @NonNull
    public final AccountSettingItem asiSecurity;

    @NonNull
    public final AccountSettingItem asiWd;

    @NonNull
    public final AccountSettingItem asiReferral;

    @NonNull
    public final AccountSettingItem asiTradeMode;

    @NonNull
    public final AccountSettingItem asiNotification;

    @NonNull
    public final AccountSettingItem asiAppSetting;

    @NonNull
    public final AccountSettingItem asiInternalSetting;

    @NonNull
    public final AccountSettingItem asiInstallId;

    @NonNull
    public final AccountSettingItem asiAboutIndodax;

    @NonNull
    public final AccountSettingItem asiSignOut;

    /**
     * The last three fields are the last three lookups in bind, so a layout missing any of them
     * fails only after at least 25 successful finds.
     */
    @NonNull
    public final LinearLayout layoutCustomerService;

    @NonNull
    public final LinearLayout layoutContactUs;

    @NonNull
    public final LinearLayout layoutLiveChat;

    /**
     * Private and reached only from bind; its 29 parameters are the root plus the 28 views in
     * lookup order.
     */
    private ActivitySettingAccountBinding(@NonNull View rootView, @NonNull CustomToolbarTextAlign toolbar, @NonNull SwipeRefreshLayout swipeRefreshProfile, @NonNull LinearLayout llProfile, @NonNull ImageView ivProfile, @NonNull TextView tvFullname, @NonNull TextView tvUsername, @NonNull LinearLayout llBgStatusVerif, @NonNull LinearLayout llBgStatusNotVerif, @NonNull TextView tvStatusKyc, @NonNull RelativeLayout rlProfileAccountBefore, @NonNull CustomKycBoxInfo rlVerificationAccount, @NonNull LinearLayout llAction, @NonNull Button btLogin, @NonNull Button btSignUp, @NonNull AccountSettingItem asiPersonal, @NonNull AccountSettingItem asiSecurity, @NonNull AccountSettingItem asiWd, @NonNull AccountSettingItem asiReferral, @NonNull AccountSettingItem asiTradeMode, @NonNull AccountSettingItem asiNotification, @NonNull AccountSettingItem asiAppSetting, @NonNull AccountSettingItem asiInternalSetting, @NonNull AccountSettingItem asiInstallId, @NonNull AccountSettingItem asiAboutIndodax, @NonNull AccountSettingItem asiSignOut, @NonNull LinearLayout layoutCustomerService, @NonNull LinearLayout layoutContactUs, @NonNull LinearLayout layoutLiveChat) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.swipeRefreshProfile = swipeRefreshProfile;
        this.llProfile = llProfile;
        this.ivProfile = ivProfile;
        this.tvFullname = tvFullname;
        this.tvUsername = tvUsername;
        this.llBgStatusVerif = llBgStatusVerif;
        this.llBgStatusNotVerif = llBgStatusNotVerif;
        this.tvStatusKyc = tvStatusKyc;
        this.rlProfileAccountBefore = rlProfileAccountBefore;
        this.rlVerificationAccount = rlVerificationAccount;
        this.llAction = llAction;
        this.btLogin = btLogin;
        this.btSignUp = btSignUp;
        this.asiPersonal = asiPersonal;
        this.asiSecurity = asiSecurity;
        this.asiWd = asiWd;
        this.asiReferral = asiReferral;
        this.asiTradeMode = asiTradeMode;
        this.asiNotification = asiNotification;
        this.asiAppSetting = asiAppSetting;
        this.asiInternalSetting = asiInternalSetting;
        this.asiInstallId = asiInstallId;
        this.asiAboutIndodax = asiAboutIndodax;
        this.asiSignOut = asiSignOut;
        this.layoutCustomerService = layoutCustomerService;
        this.layoutContactUs = layoutContactUs;
        this.layoutLiveChat = layoutLiveChat;
    }

    /**
     * Returns View, the type ViewBinding.getRoot declares; the other bindings here narrow it
     * covariantly, while this one keeps View because the root is never cast.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so nothing is added to any parent
        // and the null parent never reaches addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the layout's own root, while passing parent
        // still lets the inflater build layout params for it.
        View root = inflater.inflate(R.layout.activity_setting_account, parent, false);
        // Done by hand after inflating and before bind, so a missing view makes this call throw
        // with the root already added to parent; true with a null parent throws
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivitySettingAccountBinding bind(@NonNull View rootView) {
        // Updated before every lookup; whichever id it holds when a break fires is the one
        // reported.
        int id = 0;
        // Each null result breaks out of this block to the throw; a full pass ends in the return
        // instead and never reaches the throw.
        missingId: {
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.swipeRefreshProfile;
            SwipeRefreshLayout swipeRefreshProfile = ViewFinder.findView(id, rootView);
            if (swipeRefreshProfile == null) {
                break missingId;
            }
            id = R.id.llProfile;
            LinearLayout llProfile = ViewFinder.findView(id, rootView);
            if (llProfile == null) {
                break missingId;
            }
            id = R.id.ivProfile;
            ImageView ivProfile = ViewFinder.findView(id, rootView);
            if (ivProfile == null) {
                break missingId;
            }
            id = R.id.tvFullname;
            TextView tvFullname = ViewFinder.findView(id, rootView);
            if (tvFullname == null) {
                break missingId;
            }
            id = R.id.tvUsername;
            TextView tvUsername = ViewFinder.findView(id, rootView);
            if (tvUsername == null) {
                break missingId;
            }
            id = R.id.llBgStatusVerif;
            LinearLayout llBgStatusVerif = ViewFinder.findView(id, rootView);
            if (llBgStatusVerif == null) {
                break missingId;
            }
            id = R.id.llBgStatusNotVerif;
            LinearLayout llBgStatusNotVerif = ViewFinder.findView(id, rootView);
            if (llBgStatusNotVerif == null) {
                break missingId;
            }
            id = R.id.tvStatusKyc;
            TextView tvStatusKyc = ViewFinder.findView(id, rootView);
            if (tvStatusKyc == null) {
                break missingId;
            }
            id = R.id.rlProfileAccountBefore;
            RelativeLayout rlProfileAccountBefore = ViewFinder.findView(id, rootView);
            if (rlProfileAccountBefore == null) {
                break missingId;
            }
            // Worked case: this is the 11th lookup; if it is absent, id holds
            // rlVerificationAccount's id, the ten views before it are found and dropped, and the
            // 17 after it are never looked up.
            id = R.id.rlVerificationAccount;
            CustomKycBoxInfo rlVerificationAccount = ViewFinder.findView(id, rootView);
            if (rlVerificationAccount == null) {
                break missingId;
            }
            id = R.id.llAction;
            LinearLayout llAction = ViewFinder.findView(id, rootView);
            if (llAction == null) {
                break missingId;
            }
            id = R.id.btLogin;
            Button btLogin = ViewFinder.findView(id, rootView);
            if (btLogin == null) {
                break missingId;
            }
            id = R.id.btSignUp;
            Button btSignUp = ViewFinder.findView(id, rootView);
            if (btSignUp == null) {
                break missingId;
            }
            // From here to asiSignOut the lookups are all AccountSettingItem; a missing row names
            // its own id, so asiWd absent after asiPersonal and asiSecurity are found gives a
            // message ending in id/asiWd.
            id = R.id.asiPersonal;
            AccountSettingItem asiPersonal = ViewFinder.findView(id, rootView);
            if (asiPersonal == null) {
                break missingId;
            }
            id = R.id.asiSecurity;
            AccountSettingItem asiSecurity = ViewFinder.findView(id, rootView);
            if (asiSecurity == null) {
                break missingId;
            }
            id = R.id.asiWd;
            AccountSettingItem asiWd = ViewFinder.findView(id, rootView);
            if (asiWd == null) {
                break missingId;
            }
            id = R.id.asiReferral;
            AccountSettingItem asiReferral = ViewFinder.findView(id, rootView);
            if (asiReferral == null) {
                break missingId;
            }
            id = R.id.asiTradeMode;
            AccountSettingItem asiTradeMode = ViewFinder.findView(id, rootView);
            if (asiTradeMode == null) {
                break missingId;
            }
            id = R.id.asiNotification;
            AccountSettingItem asiNotification = ViewFinder.findView(id, rootView);
            if (asiNotification == null) {
                break missingId;
            }
            id = R.id.asiAppSetting;
            AccountSettingItem asiAppSetting = ViewFinder.findView(id, rootView);
            if (asiAppSetting == null) {
                break missingId;
            }
            id = R.id.asiInternalSetting;
            AccountSettingItem asiInternalSetting = ViewFinder.findView(id, rootView);
            if (asiInternalSetting == null) {
                break missingId;
            }
            id = R.id.asiInstallId;
            AccountSettingItem asiInstallId = ViewFinder.findView(id, rootView);
            if (asiInstallId == null) {
                break missingId;
            }
            id = R.id.asiAboutIndodax;
            AccountSettingItem asiAboutIndodax = ViewFinder.findView(id, rootView);
            if (asiAboutIndodax == null) {
                break missingId;
            }
            id = R.id.asiSignOut;
            AccountSettingItem asiSignOut = ViewFinder.findView(id, rootView);
            if (asiSignOut == null) {
                break missingId;
            }
            // This is the 26th lookup, so a miss from here on is reported after all eleven
            // AccountSettingItem rows were found.
            id = R.id.layoutCustomerService;
            LinearLayout layoutCustomerService = ViewFinder.findView(id, rootView);
            if (layoutCustomerService == null) {
                break missingId;
            }
            id = R.id.layoutContactUs;
            LinearLayout layoutContactUs = ViewFinder.findView(id, rootView);
            if (layoutContactUs == null) {
                break missingId;
            }
            id = R.id.layoutLiveChat;
            LinearLayout layoutLiveChat = ViewFinder.findView(id, rootView);
            if (layoutLiveChat == null) {
                break missingId;
            }
            // No cast: rootView goes into the binding as given. Argument order follows the
            // constructor, and with eleven AccountSettingItem and seven LinearLayout arguments a
            // swap would compile and bind the wrong view to a field.
            return new ActivitySettingAccountBinding(rootView, toolbar, swipeRefreshProfile, llProfile, ivProfile, tvFullname, tvUsername, llBgStatusVerif, llBgStatusNotVerif, tvStatusKyc, rlProfileAccountBefore, rlVerificationAccount, llAction, btLogin, btSignUp, asiPersonal, asiSecurity, asiWd, asiReferral, asiTradeMode, asiNotification, asiAppSetting, asiInternalSetting, asiInstallId, asiAboutIndodax, asiSignOut, layoutCustomerService, layoutContactUs, layoutLiveChat);
        }
        // getResourceName yields the id's full package:type/entry name, so the message reads like
        // Missing required view with ID: <package>:id/llAction; being unchecked, the exception
        // passes up through both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
