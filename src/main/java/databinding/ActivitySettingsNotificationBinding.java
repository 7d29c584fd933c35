package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import app.util.ViewFinder;
import id.co.alrozo.R;
import o3.a_2;

/**
 * Views of the layout activity_settings_notification: the root and the views the screen looks up.
 */
public final class ActivitySettingsNotificationBinding implements a_2 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchCompat scAllNotification;

    public ActivitySettingsNotificationBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat scAllNotification) {
        this.rootView = rootView;
        this.scAllNotification = scAllNotification;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivitySettingsNotificationBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.scAllNotification;
            SwitchCompat scAllNotification = ViewFinder.findView(id, rootView);
            if (scAllNotification == null) {
                break missingId;
            }
            return new ActivitySettingsNotificationBinding((LinearLayout) rootView, scAllNotification);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
