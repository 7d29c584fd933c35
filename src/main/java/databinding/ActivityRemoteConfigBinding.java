/*
 * Binds the inflated activity_remote_config layout to typed references for three required views: a
 * CustomSwitchLayout, a LinearLayout and a toolbar. inflate creates the tree and hands it to bind,
 * which resolves the three ids in order and throws for the first it cannot find. The public
 * constructor also lets a caller assemble a binding from views it already has.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.ui.customs.CustomSwitchLayout;

/**
 * Views of the layout activity_remote_config: the root and the views the screen looks up.
 */
public final class ActivityRemoteConfigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomSwitchLayout cslFirebaseRemoteConfig;

    @NonNull
    public final LinearLayout llFirebaseRemoteConfigItem;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    public ActivityRemoteConfigBinding(@NonNull LinearLayout rootView, @NonNull CustomSwitchLayout cslFirebaseRemoteConfig, @NonNull LinearLayout llFirebaseRemoteConfigItem, @NonNull CustomToolbarTextAlign toolbar) {
        this.rootView = rootView;
        this.cslFirebaseRemoteConfig = cslFirebaseRemoteConfig;
        this.llFirebaseRemoteConfigItem = llFirebaseRemoteConfigItem;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRemoteConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemoteConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout's own root, not parent, because attachToRoot is false, and bind needs
        // that root.
        View root = inflater.inflate(R.layout.activity_remote_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityRemoteConfigBinding bind(@NonNull View rootView) {
        // The first miss decides the message: with cslFirebaseRemoteConfig present and
        // llFirebaseRemoteConfigItem absent, id ends on the second id and toolbar is never looked
        // up.
        int id = 0;
        missingId: {
            id = R.id.cslFirebaseRemoteConfig;
            CustomSwitchLayout cslFirebaseRemoteConfig = ViewFinder.findView(id, rootView);
            if (cslFirebaseRemoteConfig == null) {
                break missingId;
            }
            id = R.id.llFirebaseRemoteConfigItem;
            LinearLayout llFirebaseRemoteConfigItem = ViewFinder.findView(id, rootView);
            if (llFirebaseRemoteConfigItem == null) {
                break missingId;
            }
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            // The LinearLayout cast comes after the three lookups, so a root of another type still
            // costs all three finds before ClassCastException.
            return new ActivityRemoteConfigBinding((LinearLayout) rootView, cslFirebaseRemoteConfig, llFirebaseRemoteConfigItem, toolbar);
        }
        // Unchecked, so it needs no throws clause and surfaces through either inflate overload.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
