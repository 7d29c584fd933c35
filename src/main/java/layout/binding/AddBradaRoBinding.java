/*
 * Holds the add-price-alarm screen's views in final fields that the constructor sets once and
 * nothing reassigns. Sixteen views come in as arguments. Three more fields are second names for
 * views among them, so each pair points at one object. A change made through either name, such as
 * hiding the warning or setting the buy price, shows on the same view. [getRoot] returns the outer
 * ConstraintLayout.
 */
package layout.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the add-price-alarm screen; AddBradaRoActivity looks each one up and hands them in.
 */
public final class AddBradaRoBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The screen's outer container, returned by [getRoot].
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign appbar;

    @NonNull
    public final ImageView btAdd;

    @NonNull
    public final ImageView btMinus;

    @NonNull
    public final Button btSaveAlarm;

    @NonNull
    public final ConstraintLayout clBoxInputTargetPrice;

    @NonNull
    public final AppCompatEditText etTargetPrice;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final RecyclerView rvShortcutCalculation;

    @NonNull
    public final TextView tvCheckTargetPriceInfo;

    @NonNull
    public final TextView tvCoinNameSelected;

    @NonNull
    public final TextView tvErrorTargetPrice;

    @NonNull
    public final TextView tvEstPriceInIDR;

    @NonNull
    public final TextView tvLastPrice;

    @NonNull
    public final TextView tvPercentage;

    @NonNull
    public final TextView tvResetTargetPrice;

    /*
     * The same views under the names the target-price watcher (AddBradaRoInputListener) reads:
     * the line comparing the target with the current price, the current (buy) price, and the
     * warning shown for an invalid target, which typing hides.
     */
    @NonNull
    public final TextView tvPriceValidation;

    @NonNull
    public final TextView tvBuyPrice;

    @NonNull
    public final TextView warningSection;

    /**
     * Takes the sixteen views in the order their fields are declared. The three alias fields have
     * no parameters of their own and are filled from these arguments at the end.
     */
    public AddBradaRoBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarTextAlign appbar, @NonNull ImageView btAdd, @NonNull ImageView btMinus, @NonNull Button btSaveAlarm, @NonNull ConstraintLayout clBoxInputTargetPrice, @NonNull AppCompatEditText etTargetPrice, @NonNull ImageView ivCoin, @NonNull RecyclerView rvShortcutCalculation, @NonNull TextView tvCheckTargetPriceInfo, @NonNull TextView tvCoinNameSelected, @NonNull TextView tvErrorTargetPrice, @NonNull TextView tvEstPriceInIDR, @NonNull TextView tvLastPrice, @NonNull TextView tvPercentage, @NonNull TextView tvResetTargetPrice) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btAdd = btAdd;
        this.btMinus = btMinus;
        this.btSaveAlarm = btSaveAlarm;
        this.clBoxInputTargetPrice = clBoxInputTargetPrice;
        this.etTargetPrice = etTargetPrice;
        this.ivCoin = ivCoin;
        this.rvShortcutCalculation = rvShortcutCalculation;
        this.tvCheckTargetPriceInfo = tvCheckTargetPriceInfo;
        this.tvCoinNameSelected = tvCoinNameSelected;
        this.tvErrorTargetPrice = tvErrorTargetPrice;
        this.tvEstPriceInIDR = tvEstPriceInIDR;
        this.tvLastPrice = tvLastPrice;
        this.tvPercentage = tvPercentage;
        this.tvResetTargetPrice = tvResetTargetPrice;
        // Each alias copies the same argument as its plain-named field. For example,
        // warningSection and tvErrorTargetPrice both hold the one TextView passed as
        // tvErrorTargetPrice, so hiding the warning hides that error text. Likewise, tvBuyPrice is
        // the view that also shows the last price.
        this.tvPriceValidation = tvCheckTargetPriceInfo;
        this.tvBuyPrice = tvLastPrice;
        this.warningSection = tvErrorTargetPrice;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the outer layout, not the toolbar, so the whole screen is what gets attached.
        return rootView;
    }
}
