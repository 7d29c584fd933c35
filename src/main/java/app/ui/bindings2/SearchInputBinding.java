/*
 * Keeps references to a search screen's views: a toolbar, an EditText, a TextInputLayout, a
 * LinearLayout container and a list. getRoot gives the ConstraintLayout root.
 */
package app.ui.bindings2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import androidx.viewbinding.ViewBinding;

public final class SearchInputBinding
        implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final ConstraintLayout rootView;

    public SearchInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomToolbarTextAlign toolbar,
            @NonNull EditText searchInput,
            @NonNull LinearLayout container,
            @NonNull RecyclerView listView,
            @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.container = container;
        this.listView = listView;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
