/*
 * Binds the activity_demo_base layout: a RelativeLayout root with one ViewPager2, which bind looks
 * up by id; inflate creates the tree and then calls bind, which throws if the pager is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout activity_demo_base: the root and the views the screen looks up.
 */
public final class ActivityDemoBaseBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout; another root type fails with
     * ClassCastException at the return in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewPager2 mainViewPager;

    public ActivityDemoBaseBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager2 mainViewPager) {
        this.rootView = rootView;
        this.mainViewPager = mainViewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDemoBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDemoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root, not the parent, so the cast in bind applies
        // to the right view; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_demo_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityDemoBaseBinding bind(@NonNull View rootView) {
        // Only one lookup follows, so after a break id is always R.id.mainViewPager and the
        // message ends in id/mainViewPager.
        int id = 0;
        missingId: {
            id = R.id.mainViewPager;
            ViewPager2 mainViewPager = ViewFinder.findView(id, rootView);
            if (mainViewPager == null) {
                break missingId;
            }
            return new ActivityDemoBaseBinding((RelativeLayout) rootView, mainViewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
