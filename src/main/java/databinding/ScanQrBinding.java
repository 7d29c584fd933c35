/*
 * Holds the five views of the scan_qr layout under a LinearLayout root: three icon ImageViews, a
 * title and the frameScannerView container. The inflate overloads produce the root, and bind finds
 * every view by id, returning the binding only when none is missing. Views are not configured
 * here; listeners and content are left to the screen that holds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout scan_qr: the root and the views the screen looks up.
 */
public final class ScanQrBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivFlashCamera;

    @NonNull
    public final TextView tvTitle;

    /**
     * The binding exposes it only as a FrameLayout; whatever it contains is not looked up here.
     */
    @NonNull
    public final FrameLayout frameScannerView;

    @NonNull
    public final ImageView ivBackToolbarTextAlign;

    @NonNull
    public final ImageView ivOpenGallery;

    public ScanQrBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlashCamera, @NonNull TextView tvTitle, @NonNull FrameLayout frameScannerView, @NonNull ImageView ivBackToolbarTextAlign, @NonNull ImageView ivOpenGallery) {
        this.rootView = rootView;
        this.ivFlashCamera = ivFlashCamera;
        this.tvTitle = tvTitle;
        this.frameScannerView = frameScannerView;
        this.ivBackToolbarTextAlign = ivBackToolbarTextAlign;
        this.ivOpenGallery = ivOpenGallery;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach step is done after inflation by addView, so bind receives the layout's root
        // itself; a true attachToParent with a null parent fails there with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.scan_qr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ScanQrBinding bind(@NonNull View rootView) {
        // Lookups run in declaration order and stop at the first null, so when several views are
        // missing only the earliest, starting with ivFlashCamera, is reported.
        int id = 0;
        missingId: {
            id = R.id.ivFlashCamera;
            ImageView ivFlashCamera = ViewFinder.findView(id, rootView);
            if (ivFlashCamera == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.frameScannerView;
            FrameLayout frameScannerView = ViewFinder.findView(id, rootView);
            if (frameScannerView == null) {
                break missingId;
            }
            id = R.id.ivBackToolbarTextAlign;
            ImageView ivBackToolbarTextAlign = ViewFinder.findView(id, rootView);
            if (ivBackToolbarTextAlign == null) {
                break missingId;
            }
            id = R.id.ivOpenGallery;
            ImageView ivOpenGallery = ViewFinder.findView(id, rootView);
            if (ivOpenGallery == null) {
                break missingId;
            }
            // Casting the root to LinearLayout assumes the layout's top view is one; any other
            // root type throws ClassCastException here.
            return new ScanQrBinding((LinearLayout) rootView, ivFlashCamera, tvTitle, frameScannerView, ivBackToolbarTextAlign, ivOpenGallery);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
