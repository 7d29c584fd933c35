/*
 * Binds the activity_conversion_result layout, rooted at a LinearLayout: a back image, a history
 * button, two Lottie animation views, an inner LinearLayout, a RecyclerView and six TextViews.
 * Unlike the other bindings here its constructor is private, so bind, reached directly or through
 * inflate, is the only way to get an instance, and every instance has passed its null checks. bind
 * walks the twelve ids in order and either builds the binding or throws for the first one it
 * cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import com.airbnb.lottie.LottieAnimationView;
import id.co.alrozo.R;

/**
 * Views of the layout activity_conversion_result: the root and the views the screen looks up.
 */
public final class ActivityConversionResultBinding implements ViewBinding {
    /**
     * The LinearLayout bind received; layoutConversionResult is a different LinearLayout found by
     * id under it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final Button btnSeeHistory;

    @NonNull
    public final LottieAnimationView lavConversionStatusProcess;

    @NonNull
    public final LottieAnimationView lavConversionStatusSucces;

    @NonNull
    public final LinearLayout layoutConversionResult;

    @NonNull
    public final RecyclerView rvConfirmation;

    @NonNull
    public final TextView tvTextDesc;

    @NonNull
    public final TextView tvTitleTopPage;

    @NonNull
    public final TextView tvTopText;

    @NonNull
    public final TextView tvTotalReceiveFund;

    @NonNull
    public final TextView tvTotalReceivedDetail;

    @NonNull
    public final TextView tvWarningMessage;

    /**
     * Private, so the only caller is bind below; its parameters follow bind's lookup order, which
     * has two LottieAnimationViews and six TextViews in a row where a swap would still compile.
     */
    private ActivityConversionResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull Button btnSeeHistory,
            @NonNull LottieAnimationView lavConversionStatusProcess, @NonNull LottieAnimationView lavConversionStatusSucces,
            @NonNull LinearLayout layoutConversionResult, @NonNull RecyclerView rvConfirmation, @NonNull TextView tvTextDesc, @NonNull TextView tvTitleTopPage, @NonNull TextView tvTopText,
            @NonNull TextView tvTotalReceiveFund, @NonNull TextView tvTotalReceivedDetail, @NonNull TextView tvWarningMessage) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSeeHistory = btnSeeHistory;
        this.lavConversionStatusProcess = lavConversionStatusProcess;
        this.lavConversionStatusSucces = lavConversionStatusSucces;
        this.layoutConversionResult = layoutConversionResult;
        this.rvConfirmation = rvConfirmation;
        this.tvTextDesc = tvTextDesc;
        this.tvTitleTopPage = tvTitleTopPage;
        this.tvTopText = tvTopText;
        this.tvTotalReceiveFund = tvTotalReceiveFund;
        this.tvTotalReceivedDetail = tvTotalReceivedDetail;
        this.tvWarningMessage = tvWarningMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConversionResultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConversionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root, which bind then casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.activity_conversion_result, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityConversionResultBinding bind(@NonNull View rootView) {
        // Starts at 0 but is overwritten by the first statement of the block, so the throw always
        // sees the id of a lookup that failed.
        int id = 0;
        missingId: {
            id = R.id.btnBack;
            ImageView btnBack = ViewFinder.findView(id, rootView);
            // Each single-line check breaks out of the labeled block, skipping the return and
            // landing on the throw with id still naming this lookup.
            if (btnBack == null) break missingId;
            id = R.id.btnSeeHistory;
            Button btnSeeHistory = ViewFinder.findView(id, rootView);
            if (btnSeeHistory == null) break missingId;
            id = R.id.lavConversionStatusProcess;
            LottieAnimationView lavConversionStatusProcess = ViewFinder.findView(id, rootView);
            if (lavConversionStatusProcess == null) break missingId;
            id = R.id.lavConversionStatusSucces;
            LottieAnimationView lavConversionStatusSucces = ViewFinder.findView(id, rootView);
            if (lavConversionStatusSucces == null) break missingId;
            id = R.id.layoutConversionResult;
            LinearLayout layoutConversionResult = ViewFinder.findView(id, rootView);
            if (layoutConversionResult == null) break missingId;
            id = R.id.rvConfirmation;
            RecyclerView rvConfirmation = ViewFinder.findView(id, rootView);
            if (rvConfirmation == null) break missingId;
            id = R.id.tvTextDesc;
            TextView tvTextDesc = ViewFinder.findView(id, rootView);
            if (tvTextDesc == null) break missingId;
            id = R.id.tvTitleTopPage;
            TextView tvTitleTopPage = ViewFinder.findView(id, rootView);
            if (tvTitleTopPage == null) break missingId;
            id = R.id.tvTopText;
            TextView tvTopText = ViewFinder.findView(id, rootView);
            if (tvTopText == null) break missingId;
            id = R.id.tvTotalReceiveFund;
            TextView tvTotalReceiveFund = ViewFinder.findView(id, rootView);
            if (tvTotalReceiveFund == null) break missingId;
            id = R.id.tvTotalReceivedDetail;
            TextView tvTotalReceivedDetail = ViewFinder.findView(id, rootView);
            if (tvTotalReceivedDetail == null) break missingId;
            id = R.id.tvWarningMessage;
            TextView tvWarningMessage = ViewFinder.findView(id, rootView);
            if (tvWarningMessage == null) break missingId;
            // Reached only when all twelve lookups succeeded; the root cast fails with
            // ClassCastException if bind was given a view that is not a LinearLayout.
            return new ActivityConversionResultBinding((LinearLayout) rootView, btnBack, btnSeeHistory, lavConversionStatusProcess,
                    lavConversionStatusSucces, layoutConversionResult, rvConfirmation, tvTextDesc, tvTitleTopPage, tvTopText, tvTotalReceiveFund,
                    tvTotalReceivedDetail, tvWarningMessage);
        }
        // Example: if only tvWarningMessage is absent, the eleven earlier lookups pass and the
        // message ends in id/tvWarningMessage.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
