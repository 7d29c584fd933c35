/*
 * Binds an inflated tree with a ConstraintLayout root, a FragmentContainerView, a RecyclerView and
 * four TextViews. Both inflate overloads end in bind, which looks up the six children in field
 * order and throws on the first that is missing; the public constructor skips those lookups. The
 * binding only gives access to these views: it sets no adapter or text and places no fragment.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_home_lite: the root and the views the screen looks up.
 */
public final class LayoutHomeFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView fcvNews;

    @NonNull
    public final RecyclerView rvNews;

    @NonNull
    public final TextView tvAnnouncementSectionTitle;

    @NonNull
    public final TextView tvAnnouncementShowAll;

    @NonNull
    public final TextView tvNewsSectionTitle;

    @NonNull
    public final TextView tvNewsShowAll;

    public LayoutHomeFooterBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView fcvNews, @NonNull RecyclerView rvNews, @NonNull TextView tvAnnouncementSectionTitle, @NonNull TextView tvAnnouncementShowAll, @NonNull TextView tvNewsSectionTitle, @NonNull TextView tvNewsShowAll) {
        this.rootView = rootView;
        this.fcvNews = fcvNews;
        this.rvNews = rvNews;
        this.tvAnnouncementSectionTitle = tvAnnouncementSectionTitle;
        this.tvAnnouncementShowAll = tvAnnouncementShowAll;
        this.tvNewsSectionTitle = tvNewsSectionTitle;
        this.tvNewsShowAll = tvNewsShowAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent contributes layout parameters only. Attaching is done by addView below, which
        // throws NullPointerException for a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home_lite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static LayoutHomeFooterBinding bind(@NonNull View rootView) {
        // id follows each lookup. For example, if fcvNews and rvNews are found but
        // tvAnnouncementSectionTitle is not, the break leaves id at
        // R.id.tvAnnouncementSectionTitle and the remaining three TextViews are not searched.
        int id = 0;
        missingId: {
            id = R.id.fcvNews;
            // bind only finds the container view and puts no fragment into it.
            FragmentContainerView fcvNews = ViewFinder.findView(id, rootView);
            if (fcvNews == null) {
                break missingId;
            }
            id = R.id.rvNews;
            RecyclerView rvNews = ViewFinder.findView(id, rootView);
            if (rvNews == null) {
                break missingId;
            }
            id = R.id.tvAnnouncementSectionTitle;
            TextView tvAnnouncementSectionTitle = ViewFinder.findView(id, rootView);
            if (tvAnnouncementSectionTitle == null) {
                break missingId;
            }
            id = R.id.tvAnnouncementShowAll;
            TextView tvAnnouncementShowAll = ViewFinder.findView(id, rootView);
            if (tvAnnouncementShowAll == null) {
                break missingId;
            }
            id = R.id.tvNewsSectionTitle;
            TextView tvNewsSectionTitle = ViewFinder.findView(id, rootView);
            if (tvNewsSectionTitle == null) {
                break missingId;
            }
            id = R.id.tvNewsShowAll;
            TextView tvNewsShowAll = ViewFinder.findView(id, rootView);
            if (tvNewsShowAll == null) {
                break missingId;
            }
            // Reached only after all six lookups succeed; the ConstraintLayout cast throws
            // ClassCastException for any other root type.
            return new LayoutHomeFooterBinding((ConstraintLayout) rootView, fcvNews, rvNews, tvAnnouncementSectionTitle, tvAnnouncementShowAll, tvNewsSectionTitle, tvNewsShowAll);
        }
        // The message joins the fixed prefix with the full resource name of the id that was
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
