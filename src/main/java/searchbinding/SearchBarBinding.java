/*
 * Holds the search layout's views as a ViewBinding. The screen looks each view up by id and passes
 * it in, and the constructor only stores it in a public final field. The @NonNull marks are
 * annotations alone: nothing here checks them, so a null argument is stored as given and fails
 * only when used.
 */
package searchbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of a layout that the screen looks up by id and hands in (see SearchActivityLite.kt).
 */
public final class SearchBarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clHistory;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final Group gLandingSearch;

    @NonNull
    public final Group gResultSearch;

    @NonNull
    public final Group gSearchNotFound;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvHistorySearch;

    @NonNull
    public final RecyclerView rvResultSearch;

    @NonNull
    public final RecyclerView rvTrendingSearch;

    @NonNull
    public final TextView tvDeleteHistorySearch;

    /**
     * Arguments bind by position, and several share a type (three RecyclerViews, three Groups, two
     * ConstraintLayouts). A swapped pair therefore still compiles but wires the wrong views.
     */
    public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHistory, @NonNull AppCompatEditText etSearch, @NonNull Group gLandingSearch, @NonNull Group gResultSearch, @NonNull Group gSearchNotFound, @NonNull ImageView ivBack, @NonNull RecyclerView rvHistorySearch, @NonNull RecyclerView rvResultSearch, @NonNull RecyclerView rvTrendingSearch, @NonNull TextView tvDeleteHistorySearch) {
        this.rootView = rootView;
        this.clHistory = clHistory;
        this.etSearch = etSearch;
        this.gLandingSearch = gLandingSearch;
        this.gResultSearch = gResultSearch;
        this.gSearchNotFound = gSearchNotFound;
        this.ivBack = ivBack;
        this.rvHistorySearch = rvHistorySearch;
        this.rvResultSearch = rvResultSearch;
        this.rvTrendingSearch = rvTrendingSearch;
        this.tvDeleteHistorySearch = tvDeleteHistorySearch;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootView, not clHistory, though both are ConstraintLayouts.
        return rootView;
    }
}
