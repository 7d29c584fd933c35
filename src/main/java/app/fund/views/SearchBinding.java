/*
 * Holds the views of a search screen: a ConstraintLayout root, an EditText, a Material
 * TextInputLayout, a LinearLayout container and a RecyclerView, all set once in the constructor.
 */
package app.fund.views;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class SearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText input;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextInputLayout inputLayout;

    /** {@link #input} and {@link #list} under the names the filter dialog and scroller use. */
    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView assetList;

    /**
     * This is a third name for list: assetList, recyclerView and list are one object, so anything
     * done through one is seen through the others.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public SearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText input,
            @NonNull LinearLayout container, @NonNull RecyclerView list,
            @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.input = input;
        this.container = container;
        this.list = list;
        this.inputLayout = inputLayout;
        // The aliases are copied from the parameters rather than taken as separate arguments, so
        // they always point at the same views as input and list.
        this.searchInput = input;
        this.assetList = list;
        this.recyclerView = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
