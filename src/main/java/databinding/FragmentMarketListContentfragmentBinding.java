package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout fragment_market_list_contentfragment: the root and the views the screen looks up.
 */
public final class FragmentMarketListContentfragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final View lytFavEmpty;

    @NonNull
    public final Button btExplore;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RecyclerView rvMarketNorbeLio;

    public FragmentMarketListContentfragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHeader, @NonNull View lytFavEmpty, @NonNull Button btExplore, @NonNull ImageView ivEmpty, @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull RecyclerView rvMarketNorbeLio) {
        this.rootView = rootView;
        this.llHeader = llHeader;
        this.lytFavEmpty = lytFavEmpty;
        this.btExplore = btExplore;
        this.ivEmpty = ivEmpty;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.rvMarketNorbeLio = rvMarketNorbeLio;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarketListContentfragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarketListContentfragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_market_list_contentfragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentMarketListContentfragmentBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.llHeader;
            LinearLayout llHeader = ViewFinder.findView(id, rootView);
            if (llHeader == null) {
                break missingId;
            }
            id = R.id.lytFavEmpty;
            View lytFavEmpty = ViewFinder.findView(id, rootView);
            if (lytFavEmpty == null) {
                break missingId;
            }
            id = R.id.btExplore;
            Button btExplore = ViewFinder.findView(id, rootView);
            if (btExplore == null) {
                break missingId;
            }
            id = R.id.ivEmpty;
            ImageView ivEmpty = ViewFinder.findView(id, rootView);
            if (ivEmpty == null) {
                break missingId;
            }
            id = R.id.tvDesc;
            TextView tvDesc = ViewFinder.findView(id, rootView);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.rvMarketNorbeLio;
            RecyclerView rvMarketNorbeLio = ViewFinder.findView(id, rootView);
            if (rvMarketNorbeLio == null) {
                break missingId;
            }
            return new FragmentMarketListContentfragmentBinding((LinearLayout) rootView, llHeader, lytFavEmpty, btExplore, ivEmpty, tvDesc, tvTitle, rvMarketNorbeLio);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
