package app.ui.binding8;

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
 * The lite trade amount entry (fragment_valle_vex) as the trade2 listeners and observers see it.
 * The Java listeners name the views (btnContinue, tvPercent25, ...); the Kotlin observers use the
 * short names (b, i, j, k, h, r, t, ...): each short name is the same view as its long one.
 */
public final class FragmentTradeMainBinding implements ViewBinding {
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
    public final TextView tv25Percent;
    @NonNull
    public final TextView tv50Percent;
    @NonNull
    public final TextView tv75Percent;
    @NonNull
    public final TextView tv100Percent;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvHeaderBalance;
    @NonNull
    public final TextView tvLastPrice;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvIdrAmount;
    @NonNull
    public final TextView tvCoinAmount;
    @NonNull
    public final TextView tvInputCurrency;
    @NonNull
    public final TextView tvOutputCurrency;

    /** Long names used by the Java listeners. */
    @NonNull
    public final Button btnContinue;
    @NonNull
    public final TextView tvPercent25;
    @NonNull
    public final TextView tvPercent50;
    @NonNull
    public final TextView tvPercent75;
    @NonNull
    public final TextView tvPercent100;

    /** Short names used by the Kotlin observers. */
    @NonNull
    public final Button b;
    @NonNull
    public final TextView i;
    @NonNull
    public final TextView j;
    @NonNull
    public final TextView k;
    @NonNull
    public final TextView h;
    /** The error line, hidden while the order is valid. */
    @NonNull
    public final TextView r;
    /** The info line. */
    @NonNull
    public final TextView t;
    /** The amount typed in IDR. */
    @NonNull
    public final TextView n;
    /** The amount typed in the coin. */
    @NonNull
    public final TextView l;
    /** "Buy X" / "Sell X". */
    @NonNull
    public final TextView u;
    /** The balance line. */
    @NonNull
    public final TextView o;
    /** The currency of the other side (the coin while typing IDR). */
    @NonNull
    public final TextView p;
    /** The currency being typed. */
    @NonNull
    public final TextView m;
    /** The coin's icon. */
    @NonNull
    public final ImageView f;

    private FragmentTradeMainBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = rootView;
        btnNext = (Button) views[0];
        glCenter = (Guideline) views[1];
        icBack = (ImageView) views[2];
        ivChangeAmountType = (ImageView) views[3];
        ivCoin = (ImageView) views[4];
        rvKeyboard = (RecyclerView) views[5];
        tv25Percent = (TextView) views[6];
        tv50Percent = (TextView) views[7];
        tv75Percent = (TextView) views[8];
        tv100Percent = (TextView) views[9];
        tvError = (TextView) views[10];
        tvInfo = (TextView) views[11];
        tvHeaderBalance = (TextView) views[12];
        tvLastPrice = (TextView) views[13];
        tvTitle = (TextView) views[14];
        tvIdrAmount = (TextView) views[15];
        tvCoinAmount = (TextView) views[16];
        tvInputCurrency = (TextView) views[17];
        tvOutputCurrency = (TextView) views[18];
        btnContinue = b = btnNext;
        tvPercent25 = i = tv25Percent;
        tvPercent50 = j = tv50Percent;
        tvPercent75 = k = tv75Percent;
        tvPercent100 = h = tv100Percent;
        r = tvError;
        t = tvInfo;
        n = tvIdrAmount;
        l = tvCoinAmount;
        u = tvTitle;
        o = tvHeaderBalance;
        p = tvOutputCurrency;
        m = tvInputCurrency;
        f = ivCoin;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTradeMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_valle_vex, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static FragmentTradeMainBinding bind(@NonNull View view) {
        int[] ids = {
            R.id.btnNext, R.id.glCenter, R.id.icBack, R.id.ivChangeAmountType, R.id.ivCoin,
            R.id.rvKeyboard, R.id.tv25Percent, R.id.tv50Percent, R.id.tv75Percent,
            R.id.tv100Percent, R.id.tvError, R.id.tvInfo, R.id.tvHeaderBalance, R.id.tvLastPrice,
            R.id.tvTitle, R.id.tvIdrAmount, R.id.tvCoinAmount, R.id.tvInputCurrency,
            R.id.tvOutputCurrency
        };
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewFinder.findChildViewById(ids[index], view);
            if (views[index] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[index]));
            }
        }
        return new FragmentTradeMainBinding(view, views);
    }
}
