package id.co.alrozo.trade_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * The lite trade amount entry (fragment_valle_vex): header with back, coin and balance, the amount shortcuts, info / error / last-price lines, the keypad and the next button.
 */
public final class FragmentValleVexBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final Guideline glCenter;
    @NonNull
    public final ImageView icBack;
    @NonNull
    public final ImageView ivChangeAmountType;
    @NonNull
    public final ImageView ivCoin;
    @NonNull
    public final RecyclerView rvKeyboard;
    @NonNull
    public final TextView tv100Percent;
    @NonNull
    public final TextView tv25Percent;
    @NonNull
    public final TextView tv50Percent;
    @NonNull
    public final TextView tv75Percent;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvHeaderBalance;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvLastPrice;

    private FragmentValleVexBinding(@NonNull View rootView, @NonNull Button btnNext, @NonNull Guideline glCenter, @NonNull ImageView icBack, @NonNull ImageView ivChangeAmountType, @NonNull ImageView ivCoin, @NonNull RecyclerView rvKeyboard, @NonNull TextView tv100Percent, @NonNull TextView tv25Percent, @NonNull TextView tv50Percent, @NonNull TextView tv75Percent, @NonNull TextView tvError, @NonNull TextView tvHeaderBalance, @NonNull TextView tvInfo, @NonNull TextView tvLastPrice) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.glCenter = glCenter;
        this.icBack = icBack;
        this.ivChangeAmountType = ivChangeAmountType;
        this.ivCoin = ivCoin;
        this.rvKeyboard = rvKeyboard;
        this.tv100Percent = tv100Percent;
        this.tv25Percent = tv25Percent;
        this.tv50Percent = tv50Percent;
        this.tv75Percent = tv75Percent;
        this.tvError = tvError;
        this.tvHeaderBalance = tvHeaderBalance;
        this.tvInfo = tvInfo;
        this.tvLastPrice = tvLastPrice;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentValleVexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentValleVexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_valle_vex, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static FragmentValleVexBinding bind(@NonNull View view) {
        Button btnNext = ViewFinder.findChildViewById(R.id.btnNext, view);
        if (btnNext == null) {
            throw missing(view, R.id.btnNext);
        }
        Guideline glCenter = ViewFinder.findChildViewById(R.id.glCenter, view);
        if (glCenter == null) {
            throw missing(view, R.id.glCenter);
        }
        ImageView icBack = ViewFinder.findChildViewById(R.id.icBack, view);
        if (icBack == null) {
            throw missing(view, R.id.icBack);
        }
        ImageView ivChangeAmountType = ViewFinder.findChildViewById(R.id.ivChangeAmountType, view);
        if (ivChangeAmountType == null) {
            throw missing(view, R.id.ivChangeAmountType);
        }
        ImageView ivCoin = ViewFinder.findChildViewById(R.id.ivCoin, view);
        if (ivCoin == null) {
            throw missing(view, R.id.ivCoin);
        }
        RecyclerView rvKeyboard = ViewFinder.findChildViewById(R.id.rvKeyboard, view);
        if (rvKeyboard == null) {
            throw missing(view, R.id.rvKeyboard);
        }
        TextView tv100Percent = ViewFinder.findChildViewById(R.id.tv100Percent, view);
        if (tv100Percent == null) {
            throw missing(view, R.id.tv100Percent);
        }
        TextView tv25Percent = ViewFinder.findChildViewById(R.id.tv25Percent, view);
        if (tv25Percent == null) {
            throw missing(view, R.id.tv25Percent);
        }
        TextView tv50Percent = ViewFinder.findChildViewById(R.id.tv50Percent, view);
        if (tv50Percent == null) {
            throw missing(view, R.id.tv50Percent);
        }
        TextView tv75Percent = ViewFinder.findChildViewById(R.id.tv75Percent, view);
        if (tv75Percent == null) {
            throw missing(view, R.id.tv75Percent);
        }
        TextView tvError = ViewFinder.findChildViewById(R.id.tvError, view);
        if (tvError == null) {
            throw missing(view, R.id.tvError);
        }
        TextView tvHeaderBalance = ViewFinder.findChildViewById(R.id.tvHeaderBalance, view);
        if (tvHeaderBalance == null) {
            throw missing(view, R.id.tvHeaderBalance);
        }
        TextView tvInfo = ViewFinder.findChildViewById(R.id.tvInfo, view);
        if (tvInfo == null) {
            throw missing(view, R.id.tvInfo);
        }
        TextView tvLastPrice = ViewFinder.findChildViewById(R.id.tvLastPrice, view);
        if (tvLastPrice == null) {
            throw missing(view, R.id.tvLastPrice);
        }
        return new FragmentValleVexBinding(view, btnNext, glCenter, icBack, ivChangeAmountType, ivCoin, rvKeyboard, tv100Percent, tv25Percent, tv50Percent, tv75Percent, tvError, tvHeaderBalance, tvInfo, tvLastPrice);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
