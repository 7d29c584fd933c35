package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.co.alrozo.R;

import androidx.viewbinding.ViewBinding;

/** The "loading more" row at the end of the referral lists (layout item_load_more). */
public final class ItemLoadMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public ItemLoadMoreBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflated for the list's parent, without attaching it (the list attaches the row). */
    @NonNull
    public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_load_more, parent, false);
        return new ItemLoadMoreBinding((LinearLayout) root);
    }
}
