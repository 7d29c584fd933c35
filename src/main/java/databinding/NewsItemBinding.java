/*
 * Binds a news list item: the root, exposed also as container, plus an image and two text views
 * for the date and the title. inflate creates the item detached, optionally attaches it, and calls
 * bind. bind resolves the children and throws naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout item_news_lite: the root and the views the screen looks up.
 */
public final class NewsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind fills it with the root itself, so container and getRoot() return
     * the same object.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * The field names image, date and title differ from their ids ivNewsImage, tvNewsDate and
     * tvNewsTitle; search by the id when editing the layout.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView title;

    public NewsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView image, @NonNull TextView date, @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
        this.date = date;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_lite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static NewsItemBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any id is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.ivNewsImage;
            ImageView image = ViewFinder.findView(id, rootView);
            if (image == null) {
                break missingId;
            }
            // If the date view is absent, id holds R.id.tvNewsDate at the break, so the message
            // names tvNewsDate rather than the field name date.
            id = R.id.tvNewsDate;
            TextView date = ViewFinder.findView(id, rootView);
            if (date == null) {
                break missingId;
            }
            id = R.id.tvNewsTitle;
            TextView title = ViewFinder.findView(id, rootView);
            if (title == null) {
                break missingId;
            }
            // rootView is cast a second time here; it is the same object already held in
            // container.
            return new NewsItemBinding((ConstraintLayout) rootView, container, image, date, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
