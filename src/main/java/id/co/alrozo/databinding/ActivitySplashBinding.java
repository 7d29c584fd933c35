package id.co.alrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * The splash screen's layout (activity_splash). The screen binds none of its views, only the root.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public ActivitySplashBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null, false));
    }
}
