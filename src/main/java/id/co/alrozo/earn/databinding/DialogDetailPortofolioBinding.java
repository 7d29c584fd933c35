/*
 * Binds the three views of the portfolio detail sheet. Both inflate overloads end in bind, and the
 * constructor is private, so every instance has passed bind's checks. bind checks the views in
 * turn and throws on the first one not found, naming its resource id. Otherwise it returns a
 * binding whose fields are all non-null.
 */
package id.co.alrozo.earn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * The earn portfolio detail sheet (dialog_detail_portofolio): the status label, the menu row and the close button.
 */
public final class DialogDetailPortofolioBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final LinearLayout llMenu;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvStatus;

    private DialogDetailPortofolioBinding(@NonNull View rootView, @NonNull LinearLayout llMenu, @NonNull TextView tvClose, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.llMenu = llMenu;
        this.tvClose = tvClose;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDetailPortofolioBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent, so the root gets no layout params from a container and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDetailPortofolioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation. Attaching happens through addView, and only
        // when attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_detail_portofolio, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static DialogDetailPortofolioBinding bind(@NonNull View view) {
        // A null result counts as the view being absent and ends bind at once. Later lookups are
        // skipped.
        LinearLayout llMenu = ViewFinder.findChildViewById(R.id.llMenu, view);
        if (llMenu == null) {
            throw missing(view, R.id.llMenu);
        }
        TextView tvClose = ViewFinder.findChildViewById(R.id.tvClose, view);
        if (tvClose == null) {
            throw missing(view, R.id.tvClose);
        }
        TextView tvStatus = ViewFinder.findChildViewById(R.id.tvStatus, view);
        if (tvStatus == null) {
            throw missing(view, R.id.tvStatus);
        }
        // The root passed in is kept as it is and later returned by getRoot().
        return new DialogDetailPortofolioBinding(view, llMenu, tvClose, tvStatus);
    }

    /**
     * This returns the exception rather than throwing it, so callers write throw themselves and
     * the compiler sees the branch end.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
