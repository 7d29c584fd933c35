package id.co.alrozo.history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import app.util.ViewFinder;
import com.google.android.material.tabs.TabLayout;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * The order history page (fragment_order_main): the open / history tabs over their pager.
 */
public final class FragmentOrderMainBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TabLayout tlOrder;
    @NonNull
    public final ViewPager2 vpOrder;

    private FragmentOrderMainBinding(@NonNull View rootView, @NonNull TabLayout tlOrder, @NonNull ViewPager2 vpOrder) {
        this.rootView = rootView;
        this.tlOrder = tlOrder;
        this.vpOrder = vpOrder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_order_main, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static FragmentOrderMainBinding bind(@NonNull View view) {
        TabLayout tlOrder = ViewFinder.findChildViewById(R.id.tlOrder, view);
        if (tlOrder == null) {
            throw missing(view, R.id.tlOrder);
        }
        ViewPager2 vpOrder = ViewFinder.findChildViewById(R.id.vpOrder, view);
        if (vpOrder == null) {
            throw missing(view, R.id.vpOrder);
        }
        return new FragmentOrderMainBinding(view, tlOrder, vpOrder);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
