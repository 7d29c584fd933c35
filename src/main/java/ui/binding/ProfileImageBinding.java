/*
 * Keeps references to a Button, an inner FrameLayout, an ImageView and a ZoomImageViewProfile
 * under a FrameLayout root, so screen code reaches them as final fields; getRoot returns the outer
 * FrameLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.ZoomImageViewProfile;

public final class ProfileImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ZoomImageViewProfile zoomImage;

    /**
     * rootView and frameLayout are both FrameLayouts and are told apart only by position, so the
     * outer root must come first.
     */
    public ProfileImageBinding(
        @NonNull FrameLayout rootView,
        @NonNull Button button,
        @NonNull FrameLayout frameLayout,
        @NonNull ImageView imageView,
        @NonNull ZoomImageViewProfile zoomImage
    ) {
        this.rootView = rootView;
        this.button = button;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.zoomImage = zoomImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
