/*
 * Holds the views of one showcase step, found by id inside an inflated layout. inflate builds the
 * view tree and hands it to bind. bind either returns a binding whose six references are all set,
 * or throws naming the first view it could not find. Callers read the public fields and getRoot()
 * directly.
 */
package id.co.alrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * One step of a guided showcase (showcase_dialog): title, content, and skip / previous / next
 * buttons.
 */
public final class ShowcaseDialogBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView btnNext;
    @NonNull
    public final TextView btnPrev;
    @NonNull
    public final TextView btnSkip;
    @NonNull
    public final TextView tvContentShowcase;
    @NonNull
    public final TextView tvTitleShowcase;

    public ShowcaseDialogBinding(@NonNull View rootView, @NonNull ImageView btnNext, @NonNull TextView btnPrev,
            @NonNull TextView btnSkip, @NonNull TextView tvContentShowcase, @NonNull TextView tvTitleShowcase) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnPrev = btnPrev;
        this.btnSkip = btnSkip;
        this.tvContentShowcase = tvContentShowcase;
        this.tvTitleShowcase = tvTitleShowcase;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShowcaseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated without attaching, so the parent only supplies layout params.
        // Attaching is done by addView, and only when asked.
        View view = inflater.inflate(R.layout.showcase_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static ShowcaseDialogBinding bind(@NonNull View view) {
        // missingId always holds the id being looked up next. When a lookup returns null, the
        // nesting falls through with that id still set, and the throw below reports it.
        int missingId = R.id.btnNext;
        ImageView btnNext = ViewFinder.findChildViewById(R.id.btnNext, view);
        if (btnNext != null) {
            missingId = R.id.btnPrev;
            TextView btnPrev = ViewFinder.findChildViewById(R.id.btnPrev, view);
            if (btnPrev != null) {
                missingId = R.id.btnSkip;
                TextView btnSkip = ViewFinder.findChildViewById(R.id.btnSkip, view);
                if (btnSkip != null) {
                    missingId = R.id.tvContentShowcase;
                    TextView tvContent = ViewFinder.findChildViewById(R.id.tvContentShowcase, view);
                    if (tvContent != null) {
                        missingId = R.id.tvTitleShowcase;
                        TextView tvTitle = ViewFinder.findChildViewById(R.id.tvTitleShowcase, view);
                        if (tvTitle != null) {
                            // This is reached only when all five lookups succeeded, so the
                            // constructor never receives a null view.
                            return new ShowcaseDialogBinding(view, btnNext, btnPrev, btnSkip, tvContent, tvTitle);
                        }
                    }
                }
            }
        }
        // getResourceName puts the id's resource name, rather than its raw number, into the
        // message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
