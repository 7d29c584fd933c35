/*
 * Inflates the item_list layout and wraps its root LinearLayout and its tvListItem text view; the
 * root also serves as innerLayout, and a missing text view fails at once.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.ViewFinder;

import id.co.alrozo.R;

import androidx.viewbinding.ViewBinding;

public final class LinearListItemBinding implements ViewBinding {

    public LinearListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llListItem, @NonNull TextView tvListItem) {
        this.rootLayout = rootView;
        this.innerLayout = llListItem;
        this.titleText = tvListItem;
    }

    @NonNull
    public static LinearListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the view itself.
        View root = inflater.inflate(R.layout.item_list, parent, false);
        // The layout's top view must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout llListItem = (LinearLayout) root;
        TextView tvListItem = (TextView) ViewFinder.find(R.id.tvListItem, root);
        // Throws a NullPointerException naming the resource from getResourceName instead of
        // returning a half-filled binding.
        if (tvListItem == null) {
            String missingView = root.getResources().getResourceName(R.id.tvListItem);
            throw new NullPointerException("Missing required view with ID: ".concat(missingView));
        }

        return new LinearListItemBinding(llListItem, llListItem, tvListItem);
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final TextView titleText;

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
