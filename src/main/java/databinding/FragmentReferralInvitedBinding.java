package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import o3.a_2;

/**
 * Views of the layout fragment_referral_invited: the root and the views the screen looks up.
 */
public final class FragmentReferralInvitedBinding implements a_2 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar pbInvited;

    @NonNull
    public final RecyclerView rvInvited;

    @NonNull
    public final TextView tvEmptyList;

    public FragmentReferralInvitedBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbInvited, @NonNull RecyclerView rvInvited, @NonNull TextView tvEmptyList) {
        this.rootView = rootView;
        this.pbInvited = pbInvited;
        this.rvInvited = rvInvited;
        this.tvEmptyList = tvEmptyList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReferralInvitedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReferralInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_referral_invited, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentReferralInvitedBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.pbInvited;
            ProgressBar pbInvited = ViewFinder.findView(id, rootView);
            if (pbInvited == null) {
                break missingId;
            }
            id = R.id.rvInvited;
            RecyclerView rvInvited = ViewFinder.findView(id, rootView);
            if (rvInvited == null) {
                break missingId;
            }
            id = R.id.tvEmptyList;
            TextView tvEmptyList = ViewFinder.findView(id, rootView);
            if (tvEmptyList == null) {
                break missingId;
            }
            return new FragmentReferralInvitedBinding((LinearLayout) rootView, pbInvited, rvInvited, tvEmptyList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
