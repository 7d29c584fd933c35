package id.co.alrozo.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * The KYC terms screen (activity_terms): its toolbar and the send button.
 */
public final class ActivityTermsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Button btSend;
    @NonNull
    public final CustomToolbarTextAlign toolbar;

    private ActivityTermsBinding(@NonNull View rootView, @NonNull Button btSend, @NonNull CustomToolbarTextAlign toolbar) {
        this.rootView = rootView;
        this.btSend = btSend;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_terms, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static ActivityTermsBinding bind(@NonNull View view) {
        int missingId = R.id.btSend;
        Button btSend = ViewFinder.findChildViewById(R.id.btSend, view);
        if (btSend != null) {
            missingId = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findChildViewById(R.id.toolbar, view);
            if (toolbar != null) {
                return new ActivityTermsBinding(view, btSend, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
