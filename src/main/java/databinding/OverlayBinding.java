/*
 * Holds the views of one inflated overlay tree: a LinearLayout root and seven children found by
 * id. Both inflate overloads create the tree and pass its root to bind. bind checks the ids in a
 * fixed order and throws at the first one not found; otherwise it builds the binding through the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout overlay: the root and the views the screen looks up.
 */
public final class OverlayBinding implements ViewBinding {
    /**
     * Private; getRoot is the only way out, typed as LinearLayout to match the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDefault;

    @NonNull
    public final Button btnDefaultVertical;

    @NonNull
    public final Button btnListState;

    @NonNull
    public final Button btnListStateVertical;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * networkMonitor and notifMonitor are declared as plain View, so any view class at those ids
     * passes bind; only their presence is checked.
     */
    @NonNull
    public final View networkMonitor;

    @NonNull
    public final View notifMonitor;

    /**
     * Assigns without checks; the non-null guarantee comes from bind.
     */
    public OverlayBinding(@NonNull LinearLayout rootView, @NonNull Button btnDefault, @NonNull Button btnDefaultVertical, @NonNull Button btnListState, @NonNull Button btnListStateVertical, @NonNull LinearLayout linearLayout, @NonNull View networkMonitor, @NonNull View notifMonitor) {
        this.rootView = rootView;
        this.btnDefault = btnDefault;
        this.btnDefaultVertical = btnDefaultVertical;
        this.btnListState = btnListState;
        this.btnListStateVertical = btnListStateVertical;
        this.linearLayout = linearLayout;
        this.networkMonitor = networkMonitor;
        this.notifMonitor = notifMonitor;
    }

    /**
     * Returns the root typed as LinearLayout, narrowing the View that ViewBinding declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the caller attaches the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, comes back for bind; addView
        // below does any attaching.
        View root = inflater.inflate(R.layout.overlay, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static OverlayBinding bind(@NonNull View rootView) {
        // Replaced by the first statement of the block before a break can run, so id 0 never
        // reaches the message.
        int id = 0;
        // A break skips the return and falls to the throw. For example, if btnDefault and
        // btnDefaultVertical are found but btnListState is not, id still holds R.id.btnListState
        // there.
        missingId: {
            id = R.id.btnDefault;
            // Assigning the generic result to a Button means a view of another class here throws
            // ClassCastException rather than reaching the null check.
            Button btnDefault = ViewFinder.findView(id, rootView);
            if (btnDefault == null) {
                break missingId;
            }
            id = R.id.btnDefaultVertical;
            Button btnDefaultVertical = ViewFinder.findView(id, rootView);
            if (btnDefaultVertical == null) {
                break missingId;
            }
            id = R.id.btnListState;
            Button btnListState = ViewFinder.findView(id, rootView);
            if (btnListState == null) {
                break missingId;
            }
            id = R.id.btnListStateVertical;
            Button btnListStateVertical = ViewFinder.findView(id, rootView);
            if (btnListStateVertical == null) {
                break missingId;
            }
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewFinder.findView(id, rootView);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.networkMonitor;
            View networkMonitor = ViewFinder.findView(id, rootView);
            if (networkMonitor == null) {
                break missingId;
            }
            id = R.id.notifMonitor;
            View notifMonitor = ViewFinder.findView(id, rootView);
            if (notifMonitor == null) {
                break missingId;
            }
            // Runs once all seven lookups succeed; the root must be a LinearLayout or the cast
            // throws ClassCastException.
            return new OverlayBinding((LinearLayout) rootView, btnDefault, btnDefaultVertical, btnListState, btnListStateVertical, linearLayout, networkMonitor, notifMonitor);
        }
        // getResourceName maps the int id to its full name, such as one ending in
        // :id/notifMonitor.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
