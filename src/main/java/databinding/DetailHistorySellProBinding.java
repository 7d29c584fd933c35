package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import o3.a_2;

/**
 * Views of the layout detail_history_sell_pro: the root and the views the screen looks up.
 */
public final class DetailHistorySellProBinding implements a_2 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCopyTrxID;

    public DetailHistorySellProBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCopyTrxID) {
        this.rootView = rootView;
        this.tvCopyTrxID = tvCopyTrxID;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailHistorySellProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailHistorySellProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_history_sell_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static DetailHistorySellProBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.tvCopyTrxID;
            TextView tvCopyTrxID = ViewFinder.findView(id, rootView);
            if (tvCopyTrxID == null) {
                break missingId;
            }
            return new DetailHistorySellProBinding((LinearLayout) rootView, tvCopyTrxID);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
