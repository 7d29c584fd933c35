/*
 * Finds and holds the views of the pro coin deposit page. inflate builds the layout and passes it
 * to bind, bind looks up 21 IDs into an array in a fixed order, and the private constructor reads
 * that array by index into the fields. The ID list and the constructor's indexes must stay in
 * step, because each position in one is read at the same position in the other. Adding or moving a
 * view therefore means changing both.
 */
package app.fund.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * The pro coin deposit page (TaldaToProFragment): balance, network, address with its QR code,
 * memo, warnings and coin rules, and the save / share buttons. DepositInfoBinder names the network
 * value tvNetwork, the memo row llMemo and the memo value tvMemo; the fragment names them
 * tvNetworkValue, lyMemo and tvMemoValue.
 */
public final class DepositLayoutBinding implements ViewBinding {
    /**
     * Unlike the other fields this one is private, so outside code reaches it only through
     * getRoot.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvBalanceTitle;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvNetworkValue;
    @NonNull
    public final TextView tvNetwork;
    @NonNull
    public final ImageView ivSelectNetwork;
    @NonNull
    public final TextView tvLabelAddress;
    @NonNull
    public final TextView tvAddressValue;
    @NonNull
    public final ImageView ivCopyAddress;
    @NonNull
    public final ImageView ivQRCode;
    @NonNull
    public final View lyMemo;
    @NonNull
    public final View llMemo;
    @NonNull
    public final TextView tvMemoLabel;
    @NonNull
    public final TextView tvMemoValue;
    @NonNull
    public final TextView tvMemo;
    @NonNull
    public final ImageView ivCopyMemo;
    @NonNull
    public final View clWarning;
    @NonNull
    public final TextView tvWarningMessage;
    @NonNull
    public final RecyclerView rvWarningMessage;
    @NonNull
    public final TextView tvExtraInfo;
    @NonNull
    public final RecyclerView rvCoinRule;
    @NonNull
    public final TextView tvInfoDeposit;
    @NonNull
    public final TextView tvReadDeveloper;
    @NonNull
    public final View btnSave;
    @NonNull
    public final View btnShare;

    /**
     * views holds exactly the 21 views of bind's ID list, in that order. Three slots fill two
     * fields each: index 2 goes to tvNetworkValue and tvNetwork, index 8 to lyMemo and llMemo, and
     * index 10 to tvMemoValue and tvMemo. Each pair is therefore one and the same view, and a
     * change made through either name shows on it.
     */
    private DepositLayoutBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = rootView;
        tvBalanceTitle = (TextView) views[0];
        tvBalance = (TextView) views[1];
        tvNetworkValue = tvNetwork = (TextView) views[2];
        ivSelectNetwork = (ImageView) views[3];
        tvLabelAddress = (TextView) views[4];
        tvAddressValue = (TextView) views[5];
        ivCopyAddress = (ImageView) views[6];
        ivQRCode = (ImageView) views[7];
        lyMemo = llMemo = views[8];
        tvMemoLabel = (TextView) views[9];
        tvMemoValue = tvMemo = (TextView) views[10];
        ivCopyMemo = (ImageView) views[11];
        clWarning = views[12];
        tvWarningMessage = (TextView) views[13];
        rvWarningMessage = (RecyclerView) views[14];
        tvExtraInfo = (TextView) views[15];
        rvCoinRule = (RecyclerView) views[16];
        tvInfoDeposit = (TextView) views[17];
        tvReadDeveloper = (TextView) views[18];
        btnSave = views[19];
        btnShare = views[20];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DepositLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DepositLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for inflating but attachToRoot is false. The inflater can then size
        // the view with the parent's layout params, while the add happens just below and only when
        // attachToParent asks for it.
        View view = inflater.inflate(R.layout.fragment_coin_deposit_pro, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static DepositLayoutBinding bind(@NonNull View view) {
        // The order here is the constructor's index order, from tvBalanceTitle at 0 up to btnShare
        // at 20.
        int[] ids = {
            R.id.tvBalanceTitle, R.id.tvBalance, R.id.tvNetworkValue, R.id.ivSelectNetwork,
            R.id.tvLabelAddress, R.id.tvAddressValue, R.id.ivCopyAddress, R.id.ivQRCode,
            R.id.lyMemo, R.id.tvMemoLabel, R.id.tvMemoValue, R.id.ivCopyMemo,
            R.id.clWarning, R.id.tvWarningMessage, R.id.rvWarningMessage, R.id.tvExtraInfo,
            R.id.rvCoinRule, R.id.tvInfoDeposit, R.id.tvReadDeveloper, R.id.btnSave,
            R.id.btnShare
        };
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewFinder.findChildViewById(ids[index], view);
            // The loop stops at the first missing view. For example, if no tvBalance (index 1) is
            // found, the exception names that resource and no binding is made, whatever else is
            // missing later in the list.
            if (views[index] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[index]));
            }
        }
        return new DepositLayoutBinding(view, views);
    }
}
