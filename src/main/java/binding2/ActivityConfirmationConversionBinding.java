/*
 * Gives typed access to the eleven children of activity_confirmation_conversion under a
 * ConstraintLayout root: a toolbar, a submit button, two containers, a RecyclerView, a ScrollView
 * and five text views. inflate builds the tree and passes its root to bind. bind fetches each
 * child by id in a fixed order, stops at the first one not found and throws, and otherwise hands
 * all of them to the constructor. Every field is final, so a binding stays tied to the tree it was
 * bound with.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_confirmation_conversion: the root and the views the screen looks up.
 */
public final class ActivityConfirmationConversionBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign appBarConfirmation;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final LinearLayout llTotalReceive;

    @NonNull
    public final LinearLayout lyWarningMessage;

    @NonNull
    public final RecyclerView rvConfirmation;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvTooltip;

    @NonNull
    public final TextView tvTopText;

    @NonNull
    public final TextView tvTotalReceiveFund;

    @NonNull
    public final TextView tvTotalReceivedDetail;

    @NonNull
    public final TextView tvWarningMessage;

    /**
     * The constructor is public and does no checking: it stores each argument as given. Only a
     * binding built through bind is known to have every view present in one tree.
     */
    public ActivityConfirmationConversionBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarTextAlign appBarConfirmation, @NonNull Button btnSubmit, @NonNull LinearLayout llTotalReceive, @NonNull LinearLayout lyWarningMessage, @NonNull RecyclerView rvConfirmation, @NonNull ScrollView scrollView, @NonNull TextView tvTooltip, @NonNull TextView tvTopText, @NonNull TextView tvTotalReceiveFund, @NonNull TextView tvTotalReceivedDetail, @NonNull TextView tvWarningMessage) {
        this.rootView = rootView;
        this.appBarConfirmation = appBarConfirmation;
        this.btnSubmit = btnSubmit;
        this.llTotalReceive = llTotalReceive;
        this.lyWarningMessage = lyWarningMessage;
        this.rvConfirmation = rvConfirmation;
        this.scrollView = scrollView;
        this.tvTooltip = tvTooltip;
        this.tvTopText = tvTopText;
        this.tvTotalReceiveFund = tvTotalReceiveFund;
        this.tvTotalReceivedDetail = tvTotalReceivedDetail;
        this.tvWarningMessage = tvWarningMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConfirmationConversionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are made for the root from its layout attributes;
        // callers with a container should use the three-argument form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfirmationConversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. Attaching is done by the addView call
        // below instead, so the root is added at most once. A true flag with a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.activity_confirmation_conversion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityConfirmationConversionBinding bind(@NonNull View rootView) {
        // The initial 0 only satisfies definite assignment; every path to the throw sets id first.
        // Example: if btnSubmit and tvTooltip are both absent, the search stops at btnSubmit, the
        // second lookup, and the message names btnSubmit.
        int id = 0;
        missingId: {
            id = R.id.appBarConfirmation;
            CustomToolbarTextAlign appBarConfirmation = ViewFinder.findView(id, rootView);
            if (appBarConfirmation == null) {
                break missingId;
            }
            id = R.id.btnSubmit;
            Button btnSubmit = ViewFinder.findView(id, rootView);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.llTotalReceive;
            LinearLayout llTotalReceive = ViewFinder.findView(id, rootView);
            if (llTotalReceive == null) {
                break missingId;
            }
            id = R.id.lyWarningMessage;
            LinearLayout lyWarningMessage = ViewFinder.findView(id, rootView);
            if (lyWarningMessage == null) {
                break missingId;
            }
            id = R.id.rvConfirmation;
            RecyclerView rvConfirmation = ViewFinder.findView(id, rootView);
            if (rvConfirmation == null) {
                break missingId;
            }
            id = R.id.scrollView;
            ScrollView scrollView = ViewFinder.findView(id, rootView);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.tvTooltip;
            TextView tvTooltip = ViewFinder.findView(id, rootView);
            if (tvTooltip == null) {
                break missingId;
            }
            id = R.id.tvTopText;
            TextView tvTopText = ViewFinder.findView(id, rootView);
            if (tvTopText == null) {
                break missingId;
            }
            id = R.id.tvTotalReceiveFund;
            TextView tvTotalReceiveFund = ViewFinder.findView(id, rootView);
            if (tvTotalReceiveFund == null) {
                break missingId;
            }
            id = R.id.tvTotalReceivedDetail;
            TextView tvTotalReceivedDetail = ViewFinder.findView(id, rootView);
            if (tvTotalReceivedDetail == null) {
                break missingId;
            }
            id = R.id.tvWarningMessage;
            TextView tvWarningMessage = ViewFinder.findView(id, rootView);
            if (tvWarningMessage == null) {
                break missingId;
            }
            // All eleven lookups succeeded. The cast still needs the root view to be a
            // ConstraintLayout, or it throws ClassCastException.
            return new ActivityConfirmationConversionBinding((ConstraintLayout) rootView, appBarConfirmation, btnSubmit, llTotalReceive, lyWarningMessage, rvConfirmation, scrollView, tvTooltip, tvTopText, tvTotalReceiveFund, tvTotalReceivedDetail, tvWarningMessage);
        }
        // getResourceName gives the full name in the form package:id/entry, so the message reads
        // "Missing required view with ID: " followed by, say, the package name and id/btnSubmit.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
