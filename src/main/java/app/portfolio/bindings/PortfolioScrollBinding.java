/*
 * Holds a ScrollView root containing an image, a LinearLayout container, a RecyclerView list and a
 * text view named emptyText, with getRoot returning the ScrollView.
 */
package app.portfolio.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class PortfolioScrollBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ScrollView root;

    /**
     * The parameter order (root, image, container, list, text) differs from the field order, so
     * call sites must follow this list.
     */
    public PortfolioScrollBinding(@NonNull ScrollView scrollView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.root = scrollView;
        this.image = imageView;
        this.container = linearLayout;
        this.list = recyclerView;
        this.emptyText = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
