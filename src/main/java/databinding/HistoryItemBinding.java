/*
 * Binds a search-history row, whose root is a LinearLayout, to a remove control and a title. bind
 * uses the root itself as the remove control and looks up only the title, so a row needs just one
 * child id to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout item_search_history_searchlite: the root and the views the screen looks up.
 */
public final class HistoryItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnRemove and getRoot() return the same LinearLayout, so a click listener set on btnRemove
     * is set on the whole row.
     */
    @NonNull
    public final LinearLayout btnRemove;

    @NonNull
    public final TextView tvTitle;

    public HistoryItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnRemove, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnRemove = btnRemove;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_history_searchlite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static HistoryItemBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // No lookup and no null check: the root is cast and used as btnRemove, so this step
            // never breaks out; a root that is not a LinearLayout throws ClassCastException here,
            // before any lookup.
            LinearLayout btnRemove = (LinearLayout) rootView;
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            return new HistoryItemBinding((LinearLayout) rootView, btnRemove, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
