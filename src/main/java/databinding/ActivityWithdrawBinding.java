/*
 * Binds the activity_withdraw layout, with twenty-three looked-up views around a ConstraintLayout
 * root. inflate produces the view tree and forwards it to bind, which resolves the ids in
 * alphabetical order of their names, stops at the first one that is missing and otherwise passes
 * all of them, in that same order, to the constructor. The result only stores references: it sets
 * no listeners, adapters or text, so configuring the toolbar, the amount field, the list and the
 * buttons is left to the code holding the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.edittexts.FormattedEditText;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_withdraw: the root and the views the screen looks up.
 */
public final class ActivityWithdrawBinding implements ViewBinding {
    /**
     * Not one of the looked-up ids: it is the view bind receives, cast to ConstraintLayout, and is
     * exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btAddAccount;

    @NonNull
    public final Button btNext;

    /**
     * Two nested ConstraintLayouts, separate from the root of the same type; each is its own
     * lookup and its own field.
     */
    @NonNull
    public final ConstraintLayout clActiveBalance;

    @NonNull
    public final ConstraintLayout clSavedAccount;

    /**
     * The only input field in the binding; its type is the project's FormattedEditText rather than
     * a framework widget.
     */
    @NonNull
    public final FormattedEditText etAmount;

    @NonNull
    public final ImageView ivIdr;

    @NonNull
    public final ImageView ivRightArrow;

    @NonNull
    public final ImageView ivSavedAccount;

    @NonNull
    public final LinearLayout llConfigInfo;

    @NonNull
    public final LinearLayout llInputAmount;

    @NonNull
    public final LinearLayout llPulsaNominal;

    /**
     * The binding attaches no adapter or layout manager to this RecyclerView; the code using it
     * must set those before any items can show.
     */
    @NonNull
    public final RecyclerView rvPulsaNominal;

    /**
     * svContent is a plain ScrollView; the binding keeps the reference only and sets no scroll
     * position.
     */
    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * Nine TextView fields follow, all of the same type, which matters for the constructor's
     * argument order.
     */
    @NonNull
    public final TextView tvAccountInfo;

    @NonNull
    public final TextView tvActiveBalanceLabel;

    @NonNull
    public final TextView tvActiveBalanceValue;

    @NonNull
    public final TextView tvLabelAccount;

    @NonNull
    public final TextView tvMax;

    @NonNull
    public final TextView tvSelectNominal;

    @NonNull
    public final TextView tvTotalWithdrawLabel;

    @NonNull
    public final TextView tvWarningAccountInfo;

    @NonNull
    public final TextView tvWithdrawInfoDetail;

    /**
     * Twenty-four positional parameters with repeated types (nine TextViews, three ImageViews,
     * three LinearLayouts, two Buttons, two ConstraintLayouts besides the root), so a swapped pair
     * of same-typed arguments still compiles but points a field at the wrong view; bind passes
     * them in alphabetical order of id names, matching this signature.
     */
    public ActivityWithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAddAccount, @NonNull Button btNext, @NonNull ConstraintLayout clActiveBalance, @NonNull ConstraintLayout clSavedAccount, @NonNull FormattedEditText etAmount, @NonNull ImageView ivIdr, @NonNull ImageView ivRightArrow, @NonNull ImageView ivSavedAccount, @NonNull LinearLayout llConfigInfo, @NonNull LinearLayout llInputAmount, @NonNull LinearLayout llPulsaNominal, @NonNull RecyclerView rvPulsaNominal, @NonNull ScrollView svContent, @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView tvAccountInfo, @NonNull TextView tvActiveBalanceLabel, @NonNull TextView tvActiveBalanceValue, @NonNull TextView tvLabelAccount, @NonNull TextView tvMax, @NonNull TextView tvSelectNominal, @NonNull TextView tvTotalWithdrawLabel, @NonNull TextView tvWarningAccountInfo, @NonNull TextView tvWithdrawInfoDetail) {
        this.rootView = rootView;
        this.btAddAccount = btAddAccount;
        this.btNext = btNext;
        this.clActiveBalance = clActiveBalance;
        this.clSavedAccount = clSavedAccount;
        this.etAmount = etAmount;
        this.ivIdr = ivIdr;
        this.ivRightArrow = ivRightArrow;
        this.ivSavedAccount = ivSavedAccount;
        this.llConfigInfo = llConfigInfo;
        this.llInputAmount = llInputAmount;
        this.llPulsaNominal = llPulsaNominal;
        this.rvPulsaNominal = rvPulsaNominal;
        this.svContent = svContent;
        this.toolbar = toolbar;
        this.tvAccountInfo = tvAccountInfo;
        this.tvActiveBalanceLabel = tvActiveBalanceLabel;
        this.tvActiveBalanceValue = tvActiveBalanceValue;
        this.tvLabelAccount = tvLabelAccount;
        this.tvMax = tvMax;
        this.tvSelectNominal = tvSelectNominal;
        this.tvTotalWithdrawLabel = tvTotalWithdrawLabel;
        this.tvWarningAccountInfo = tvWarningAccountInfo;
        this.tvWithdrawInfoDetail = tvWithdrawInfoDetail;
    }

    /**
     * Returns the same root bind was given, as a ConstraintLayout, overriding the View-typed
     * getRoot of ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent or attaching; the returned root has no parent
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build LayoutParams for the root, but
        // attachToRoot stays false; attaching happens next only when requested, and a null parent
        // with attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityWithdrawBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the throw below can name it; each lookup overwrites it
        // before calling ViewFinder.findView.
        int id = 0;
        missingId: {
            // Lookups run in alphabetical order of the id names; the bt ids come first, so a
            // missing button is reported before anything else that is also missing.
            id = R.id.btAddAccount;
            Button btAddAccount = ViewFinder.findView(id, rootView);
            if (btAddAccount == null) {
                break missingId;
            }
            id = R.id.btNext;
            Button btNext = ViewFinder.findView(id, rootView);
            if (btNext == null) {
                break missingId;
            }
            id = R.id.clActiveBalance;
            ConstraintLayout clActiveBalance = ViewFinder.findView(id, rootView);
            if (clActiveBalance == null) {
                break missingId;
            }
            id = R.id.clSavedAccount;
            ConstraintLayout clSavedAccount = ViewFinder.findView(id, rootView);
            if (clSavedAccount == null) {
                break missingId;
            }
            // Example: if both etAmount and tvMax are absent, the break here fires first and tvMax
            // is never looked up, so the message names etAmount only.
            id = R.id.etAmount;
            FormattedEditText etAmount = ViewFinder.findView(id, rootView);
            if (etAmount == null) {
                break missingId;
            }
            id = R.id.ivIdr;
            ImageView ivIdr = ViewFinder.findView(id, rootView);
            if (ivIdr == null) {
                break missingId;
            }
            id = R.id.ivRightArrow;
            ImageView ivRightArrow = ViewFinder.findView(id, rootView);
            if (ivRightArrow == null) {
                break missingId;
            }
            id = R.id.ivSavedAccount;
            ImageView ivSavedAccount = ViewFinder.findView(id, rootView);
            if (ivSavedAccount == null) {
                break missingId;
            }
            id = R.id.llConfigInfo;
            LinearLayout llConfigInfo = ViewFinder.findView(id, rootView);
            if (llConfigInfo == null) {
                break missingId;
            }
            id = R.id.llInputAmount;
            LinearLayout llInputAmount = ViewFinder.findView(id, rootView);
            if (llInputAmount == null) {
                break missingId;
            }
            id = R.id.llPulsaNominal;
            LinearLayout llPulsaNominal = ViewFinder.findView(id, rootView);
            if (llPulsaNominal == null) {
                break missingId;
            }
            id = R.id.rvPulsaNominal;
            RecyclerView rvPulsaNominal = ViewFinder.findView(id, rootView);
            if (rvPulsaNominal == null) {
                break missingId;
            }
            id = R.id.svContent;
            ScrollView svContent = ViewFinder.findView(id, rootView);
            if (svContent == null) {
                break missingId;
            }
            // toolbar sorts between svContent and the tv ids, so it is looked up fourteenth here.
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvAccountInfo;
            TextView tvAccountInfo = ViewFinder.findView(id, rootView);
            if (tvAccountInfo == null) {
                break missingId;
            }
            id = R.id.tvActiveBalanceLabel;
            TextView tvActiveBalanceLabel = ViewFinder.findView(id, rootView);
            if (tvActiveBalanceLabel == null) {
                break missingId;
            }
            id = R.id.tvActiveBalanceValue;
            TextView tvActiveBalanceValue = ViewFinder.findView(id, rootView);
            if (tvActiveBalanceValue == null) {
                break missingId;
            }
            id = R.id.tvLabelAccount;
            TextView tvLabelAccount = ViewFinder.findView(id, rootView);
            if (tvLabelAccount == null) {
                break missingId;
            }
            id = R.id.tvMax;
            TextView tvMax = ViewFinder.findView(id, rootView);
            if (tvMax == null) {
                break missingId;
            }
            id = R.id.tvSelectNominal;
            TextView tvSelectNominal = ViewFinder.findView(id, rootView);
            if (tvSelectNominal == null) {
                break missingId;
            }
            id = R.id.tvTotalWithdrawLabel;
            TextView tvTotalWithdrawLabel = ViewFinder.findView(id, rootView);
            if (tvTotalWithdrawLabel == null) {
                break missingId;
            }
            id = R.id.tvWarningAccountInfo;
            TextView tvWarningAccountInfo = ViewFinder.findView(id, rootView);
            if (tvWarningAccountInfo == null) {
                break missingId;
            }
            // Last lookup; getting past this check means all twenty-three references are non-null.
            id = R.id.tvWithdrawInfoDetail;
            TextView tvWithdrawInfoDetail = ViewFinder.findView(id, rootView);
            if (tvWithdrawInfoDetail == null) {
                break missingId;
            }
            // The cast to ConstraintLayout is the final check; a root view of another type throws
            // ClassCastException even though every child was found.
            return new ActivityWithdrawBinding((ConstraintLayout) rootView, btAddAccount, btNext, clActiveBalance, clSavedAccount, etAmount, ivIdr, ivRightArrow, ivSavedAccount, llConfigInfo, llInputAmount, llPulsaNominal, rvPulsaNominal, svContent, toolbar, tvAccountInfo, tvActiveBalanceLabel, tvActiveBalanceValue, tvLabelAccount, tvMax, tvSelectNominal, tvTotalWithdrawLabel, tvWarningAccountInfo, tvWithdrawInfoDetail);
        }
        // The message joins the fixed prefix with the full resource name, for example ending in
        // the form package:id/etAmount when etAmount is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
