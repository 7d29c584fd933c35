/*
 * Binds an inflated item_news tree: a LinearLayout root, two ImageViews, an inner LinearLayout and
 * four TextViews. Both inflate overloads route to bind, which checks each of the seven views in
 * field order before building the object. A binding made that way never holds a null view, but the
 * public constructor bypasses those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout item_news: the root and the views the screen looks up.
 */
public final class ItemNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivTagIcon;

    @NonNull
    public final LinearLayout llTag;

    @NonNull
    public final TextView tvCreatedAt;

    @NonNull
    public final TextView tvSourceName;

    @NonNull
    public final TextView tvTagName;

    @NonNull
    public final TextView tvTitle;

    public ItemNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull ImageView ivTagIcon, @NonNull LinearLayout llTag, @NonNull TextView tvCreatedAt, @NonNull TextView tvSourceName, @NonNull TextView tvTagName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivTagIcon = ivTagIcon;
        this.llTag = llTag;
        this.tvCreatedAt = tvCreatedAt;
        this.tvSourceName = tvSourceName;
        this.tvTagName = tvTagName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the returned root the layout's own
        // LinearLayout, which bind needs for its cast. With attachToParent true, a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.item_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ItemNewsBinding bind(@NonNull View rootView) {
        // id always names the view whose lookup just ran. For example, if ivCover and ivTagIcon
        // are found but llTag is not, the break leaves id at R.id.llTag and the message ends with
        // that id's resource name.
        int id = 0;
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewFinder.findView(id, rootView);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.ivTagIcon;
            ImageView ivTagIcon = ViewFinder.findView(id, rootView);
            if (ivTagIcon == null) {
                break missingId;
            }
            id = R.id.llTag;
            LinearLayout llTag = ViewFinder.findView(id, rootView);
            if (llTag == null) {
                break missingId;
            }
            id = R.id.tvCreatedAt;
            TextView tvCreatedAt = ViewFinder.findView(id, rootView);
            if (tvCreatedAt == null) {
                break missingId;
            }
            id = R.id.tvSourceName;
            TextView tvSourceName = ViewFinder.findView(id, rootView);
            if (tvSourceName == null) {
                break missingId;
            }
            id = R.id.tvTagName;
            TextView tvTagName = ViewFinder.findView(id, rootView);
            if (tvTagName == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only after all seven lookups succeed; the cast to LinearLayout throws
            // ClassCastException if the layout root is another type.
            return new ItemNewsBinding((LinearLayout) rootView, ivCover, ivTagIcon, llTag, tvCreatedAt, tvSourceName, tvTagName, tvTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the message, and
        // the failure is thrown as a NullPointerException rather than a custom type.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
