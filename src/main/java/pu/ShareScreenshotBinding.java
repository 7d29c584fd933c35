/*
 * Builds the binding for share_screenshot, either by inflating the layout or by wrapping a view
 * already inflated. Both inflate methods end in bind, which finds the three required children by
 * id and hands them to the constructor; getRoot then returns the view bind was given.
 */
package pu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * The picture the share sheet shares (share_screenshot): the captured screen (ivImagePlaceholder)
 * over the themed background (ivBackground), both in clScreenshot, which is drawn into the image.
 */
public final class ShareScreenshotBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ConstraintLayout clScreenshot;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivImagePlaceholder;

    public ShareScreenshotBinding(@NonNull View rootView, @NonNull ConstraintLayout clScreenshot,
            @NonNull ImageView ivBackground, @NonNull ImageView ivImagePlaceholder) {
        this.rootView = rootView;
        this.clScreenshot = clScreenshot;
        this.ivBackground = ivBackground;
        this.ivImagePlaceholder = ivImagePlaceholder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing, so the layout gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareScreenshotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so the parent only lends layout params; the view is
        // added by hand below, and only when attachToParent is true and parent is non-null.
        View view = inflater.inflate(R.layout.share_screenshot, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ShareScreenshotBinding bind(@NonNull View view) {
        // The id order matches the constructor and the casts below: views[0] becomes the
        // ConstraintLayout, views[1] and views[2] the ImageViews; reordering the ids breaks those
        // casts.
        int[] ids = {R.id.clScreenshot, R.id.ivBackground, R.id.ivImagePlaceholder};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewFinder.findChildViewById(ids[index], view);
            // A missing child stops the bind with an exception naming its resource, so a built
            // binding never holds a null view.
            if (views[index] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[index]));
            }
        }
        return new ShareScreenshotBinding(view, (ConstraintLayout) views[0], (ImageView) views[1], (ImageView) views[2]);
    }
}
