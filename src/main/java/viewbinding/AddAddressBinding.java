/*
 * Holds the add-address form's views for a screen that finds them itself and passes them in;
 * nothing here inflates or looks up views. Each field is final and is set once in the constructor,
 * so a binding never points at other views after it is made. The androidx @NonNull marks carry no
 * runtime check, so a caller that passes null gets no error here, only later at first use. getRoot
 * hands back the root ConstraintLayout, which lets the binding go wherever an androidx ViewBinding
 * is expected. scanResultView is not a view of its own but a second name for etRecipientAddress.
 */
package viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of a layout that the screen looks up by id and hands in (see CoinAddAddressActivity.kt).
 */
public final class AddAddressBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The top of the form's view tree and the one view getRoot returns; the other fields are
     * expected to sit inside it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign appbar;

    @NonNull
    public final Button btnSaveCoinAddress;

    /**
     * CustomBox is used as the type stands; no method of it is called here.
     */
    @NonNull
    public final CustomBox cbAttention;

    @NonNull
    public final CheckBox cbWhiteList;

    @NonNull
    public final ConstraintLayout clRecipientAddress;

    /**
     * The constructor takes the eight EditText fields from etAddressLabel down to etSelectWallet
     * in this order, so the field order is the order callers must follow.
     */
    @NonNull
    public final EditText etAddressLabel;

    @NonNull
    public final EditText etMemo;

    @NonNull
    public final EditText etOtherExchangeOrWallet;

    @NonNull
    public final EditText etRecipientAddress;

    /** [etRecipientAddress], where the scanned QR address goes (addaddress.AddressResultHandler). */
    @NonNull
    public final EditText scanResultView;

    @NonNull
    public final EditText etRecipientsName;

    @NonNull
    public final EditText etSelectAddressOrigin;

    @NonNull
    public final EditText etSelectExchanged;

    @NonNull
    public final EditText etSelectWallet;

    /**
     * A second CheckBox besides cbWhiteList; both take CheckBox parameters, so passing them in
     * swapped order still compiles.
     */
    @NonNull
    public final CheckBox filterCheckBox;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivScanQR;

    @NonNull
    public final ImageView ivWhiteListInfo;

    @NonNull
    public final ConstraintLayout llWhitelist;

    @NonNull
    public final LinearLayout lyAddressOrigin;

    @NonNull
    public final LinearLayout lySelectNetwork;

    @NonNull
    public final LinearLayout lyWithdrawalRules;

    /**
     * The twelve TextView fields from here to the end are filled from twelve TextView parameters
     * in a row, where a swap also compiles.
     */
    @NonNull
    public final TextView tvAddressLabelError;

    @NonNull
    public final TextView tvCoinName;

    @NonNull
    public final TextView tvLabelAddressUsername;

    @NonNull
    public final TextView tvLabelAddressUsernameRecipient;

    @NonNull
    public final TextView tvMemo;

    @NonNull
    public final TextView tvMemoError;

    @NonNull
    public final TextView tvOtherExchangeOrWallet;

    @NonNull
    public final TextView tvRecipientAddressError;

    @NonNull
    public final TextView tvRecipientsNameError;

    @NonNull
    public final TextView tvSelectExchanged;

    @NonNull
    public final TextView tvSelectNetwork;

    @NonNull
    public final TextView tvSelectWallet;

    /**
     * Takes 34 views for 35 fields, because scanResultView has no parameter. The parameters follow
     * field order, and many share a type (eight EditText, twelve TextView), so the compiler cannot
     * catch two views passed in the wrong place.
     */
    public AddAddressBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarTextAlign appbar, @NonNull Button btnSaveCoinAddress, @NonNull CustomBox cbAttention, @NonNull CheckBox cbWhiteList, @NonNull ConstraintLayout clRecipientAddress, @NonNull EditText etAddressLabel, @NonNull EditText etMemo, @NonNull EditText etOtherExchangeOrWallet, @NonNull EditText etRecipientAddress, @NonNull EditText etRecipientsName, @NonNull EditText etSelectAddressOrigin, @NonNull EditText etSelectExchanged, @NonNull EditText etSelectWallet, @NonNull CheckBox filterCheckBox, @NonNull ImageView ivCoin, @NonNull ImageView ivScanQR, @NonNull ImageView ivWhiteListInfo, @NonNull ConstraintLayout llWhitelist, @NonNull LinearLayout lyAddressOrigin, @NonNull LinearLayout lySelectNetwork, @NonNull LinearLayout lyWithdrawalRules, @NonNull TextView tvAddressLabelError, @NonNull TextView tvCoinName, @NonNull TextView tvLabelAddressUsername, @NonNull TextView tvLabelAddressUsernameRecipient, @NonNull TextView tvMemo, @NonNull TextView tvMemoError, @NonNull TextView tvOtherExchangeOrWallet, @NonNull TextView tvRecipientAddressError, @NonNull TextView tvRecipientsNameError, @NonNull TextView tvSelectExchanged, @NonNull TextView tvSelectNetwork, @NonNull TextView tvSelectWallet) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnSaveCoinAddress = btnSaveCoinAddress;
        this.cbAttention = cbAttention;
        this.cbWhiteList = cbWhiteList;
        this.clRecipientAddress = clRecipientAddress;
        this.etAddressLabel = etAddressLabel;
        this.etMemo = etMemo;
        this.etOtherExchangeOrWallet = etOtherExchangeOrWallet;
        this.etRecipientAddress = etRecipientAddress;
        // Both fields hold the one EditText passed as etRecipientAddress, so setText or a listener
        // on either name acts on the same field on screen.
        this.scanResultView = etRecipientAddress;
        this.etRecipientsName = etRecipientsName;
        this.etSelectAddressOrigin = etSelectAddressOrigin;
        this.etSelectExchanged = etSelectExchanged;
        this.etSelectWallet = etSelectWallet;
        this.filterCheckBox = filterCheckBox;
        this.ivCoin = ivCoin;
        this.ivScanQR = ivScanQR;
        this.ivWhiteListInfo = ivWhiteListInfo;
        this.llWhitelist = llWhitelist;
        this.lyAddressOrigin = lyAddressOrigin;
        this.lySelectNetwork = lySelectNetwork;
        this.lyWithdrawalRules = lyWithdrawalRules;
        this.tvAddressLabelError = tvAddressLabelError;
        this.tvCoinName = tvCoinName;
        this.tvLabelAddressUsername = tvLabelAddressUsername;
        this.tvLabelAddressUsernameRecipient = tvLabelAddressUsernameRecipient;
        this.tvMemo = tvMemo;
        this.tvMemoError = tvMemoError;
        this.tvOtherExchangeOrWallet = tvOtherExchangeOrWallet;
        this.tvRecipientAddressError = tvRecipientAddressError;
        this.tvRecipientsNameError = tvRecipientsNameError;
        this.tvSelectExchanged = tvSelectExchanged;
        this.tvSelectNetwork = tvSelectNetwork;
        this.tvSelectWallet = tvSelectWallet;
    }

    /**
     * The androidx ViewBinding contract method; it returns the stored rootView and does not look
     * anything up.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
