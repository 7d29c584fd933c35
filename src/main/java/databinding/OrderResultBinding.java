/*
 * Holds direct references to the views of one inflated fragment_order_result_demo tree. Both
 * inflate overloads build the tree and hand its root to bind. bind searches for ten child views by
 * id in a fixed order and throws at the first one not found; otherwise it passes the root and the
 * views to the constructor. Every field is final, so a binding stays tied to the tree it was built
 * from.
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
import app.util.ViewFinder;
import com.airbnb.lottie.LottieAnimationView;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_order_result_demo: the root and the views the screen looks up.
 */
public final class OrderResultBinding implements ViewBinding {
    /**
     * Private and typed as ConstraintLayout; callers reach it through getRoot, while the child
     * views are public fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnOpenOrder;

    @NonNull
    public final ImageView ivPending;

    @NonNull
    public final ImageView ivStockLogo;

    @NonNull
    public final LottieAnimationView lavSuccess;

    @NonNull
    public final LinearLayout llButton;

    @NonNull
    public final ScrollView svRoot;

    @NonNull
    public final TextView tvEstTotal;

    @NonNull
    public final TextView tvReceivedAmountLabel;

    @NonNull
    public final TextView tvStockName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the arguments without checks; the non-null guarantee comes from bind, which never
     * constructs with a null child view.
     */
    public OrderResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOpenOrder, @NonNull ImageView ivPending, @NonNull ImageView ivStockLogo, @NonNull LottieAnimationView lavSuccess, @NonNull LinearLayout llButton, @NonNull ScrollView svRoot, @NonNull TextView tvEstTotal, @NonNull TextView tvReceivedAmountLabel, @NonNull TextView tvStockName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnOpenOrder = btnOpenOrder;
        this.ivPending = ivPending;
        this.ivStockLogo = ivStockLogo;
        this.lavSuccess = lavSuccess;
        this.llButton = llButton;
        this.svRoot = svRoot;
        this.tvEstTotal = tvEstTotal;
        this.tvReceivedAmountLabel = tvReceivedAmountLabel;
        this.tvStockName = tvStockName;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the View return type of ViewBinding, so callers get the ConstraintLayout without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the caller must add the returned root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so this call returns the inflated root, which bind needs,
        // rather than parent; parent only supplies layout parameters here.
        View root = inflater.inflate(R.layout.fragment_order_result_demo, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static OrderResultBinding bind(@NonNull View rootView) {
        // The first statement of the block overwrites this 0 before any break, so the message
        // never names id 0.
        int id = 0;
        // A break skips the return and reaches the throw, with id holding the id whose lookup
        // returned null.
        missingId: {
            id = R.id.btnOpenOrder;
            // Assigning the generic result to a Button means a view of another class at this id
            // throws ClassCastException, not the missing-view exception.
            Button btnOpenOrder = ViewFinder.findView(id, rootView);
            if (btnOpenOrder == null) {
                break missingId;
            }
            id = R.id.ivPending;
            ImageView ivPending = ViewFinder.findView(id, rootView);
            if (ivPending == null) {
                break missingId;
            }
            // Example: if btnOpenOrder and ivPending are found but ivStockLogo is not, id is
            // R.id.ivStockLogo at the break and no later view is searched.
            id = R.id.ivStockLogo;
            ImageView ivStockLogo = ViewFinder.findView(id, rootView);
            if (ivStockLogo == null) {
                break missingId;
            }
            id = R.id.lavSuccess;
            LottieAnimationView lavSuccess = ViewFinder.findView(id, rootView);
            if (lavSuccess == null) {
                break missingId;
            }
            id = R.id.llButton;
            LinearLayout llButton = ViewFinder.findView(id, rootView);
            if (llButton == null) {
                break missingId;
            }
            id = R.id.svRoot;
            ScrollView svRoot = ViewFinder.findView(id, rootView);
            if (svRoot == null) {
                break missingId;
            }
            id = R.id.tvEstTotal;
            TextView tvEstTotal = ViewFinder.findView(id, rootView);
            if (tvEstTotal == null) {
                break missingId;
            }
            id = R.id.tvReceivedAmountLabel;
            TextView tvReceivedAmountLabel = ViewFinder.findView(id, rootView);
            if (tvReceivedAmountLabel == null) {
                break missingId;
            }
            id = R.id.tvStockName;
            TextView tvStockName = ViewFinder.findView(id, rootView);
            if (tvStockName == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            // The root given to bind must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new OrderResultBinding((ConstraintLayout) rootView, btnOpenOrder, ivPending, ivStockLogo, lavSuccess, llButton, svRoot, tvEstTotal, tvReceivedAmountLabel, tvStockName, tvTitle);
        }
        // getResourceName yields the full name in the form package:id/entry. For example, the name
        // ends in :id/tvTitle when tvTitle was the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
