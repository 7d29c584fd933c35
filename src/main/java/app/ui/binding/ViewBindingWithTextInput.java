/*
 * View binding for the forgot-PIN layout, built either by inflating that layout or by binding an
 * existing root view. bind looks up eight required views by id in a fixed order, stops at the
 * first one absent and names its id in the exception; otherwise it hands them all to the
 * constructor. Most views are stored under a generic name and again under the layout's id names,
 * so both sets of fields point to the same objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import app.util.ViewFinder;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import androidx.viewbinding.ViewBinding;

public final class ViewBindingWithTextInput implements ViewBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Button btnFirst;
    @NonNull
    public final Button btnSecond;
    @NonNull
    public final CustomToolbarTextAlign customToolbarTextAlign;
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final TextInputEditText txtInputPhoneNumber;

    @NonNull
    public final FrameLayout vFrameContainer;

    // The same views under the names the forgot-PIN screen (ActivityAuthForgotPinBinding) and its
    // app.pin observers read.
    @NonNull
    public final Button btnCreateNewPIN;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button btnSend;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final TextInputEditText etPassword;
    @NonNull
    public final TextInputEditText textInput;
    @NonNull
    public final FrameLayout flVerification;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final AppCompatTextView tvForgotPassword;
    @NonNull
    public final AppCompatTextView tvLostPhoneNumber;
    
    /**
     * Parameter order is root, create-PIN button, send button, text input, frame, image, toolbar,
     * forgot-password text and lost-phone text. Each parameter feeds one to three fields; e.g. the
     * first button becomes btnFirst, btnCreateNewPIN and firstButton.
     */
    public ViewBindingWithTextInput(@NonNull ConstraintLayout view, @NonNull Button button, @NonNull Button button2, @NonNull TextInputEditText textInputEditText, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView2, @NonNull CustomToolbarTextAlign customToolbarTextAlign2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = view;
        this.btnFirst = button;
        this.btnSecond = button2;
        this.txtInputPhoneNumber = textInputEditText;
        this.vFrameContainer = frameLayout;
        // The success image is the only view stored under a single field name.
        this.imageView = imageView2;
        this.customToolbarTextAlign = customToolbarTextAlign2;
        this.tvTitle = appCompatTextView;
        this.tvMessage = appCompatTextView2;
        this.btnCreateNewPIN = button;
        this.firstButton = button;
        this.btnSend = button2;
        this.secondButton = button2;
        this.etPassword = textInputEditText;
        this.textInput = textInputEditText;
        this.flVerification = frameLayout;
        this.toolbar = customToolbarTextAlign2;
        this.tvForgotPassword = appCompatTextView;
        this.tvLostPhoneNumber = appCompatTextView2;
    }

    @NonNull
    public static ViewBindingWithTextInput inflate(@NonNull LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and attachToRoot false, so the caller must add the
        // root to a container itself, and the XML root's layout params are not applied without a
        // parent.
        return bind(layoutInflater.inflate(R.layout.activity_auth_forgot_pin, null, false));
    }

    /** Looks the views up by id; the first one missing is named in the exception. */
    @NonNull
    public static ViewBindingWithTextInput bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails the exception below reports
        // that view; e.g. a layout lacking flVerification stops there, and the image and later
        // views are never searched.
        int id = R.id.btnCreateNewPIN;
        Button createButton = ViewFinder.findView(id, rootView);
        if (createButton != null) {
            id = R.id.btnSend;
            Button sendButton = ViewFinder.findView(id, rootView);
            if (sendButton != null) {
                id = R.id.etPassword;
                TextInputEditText input = ViewFinder.findView(id, rootView);
                if (input != null) {
                    id = R.id.flVerification;
                    FrameLayout frame = ViewFinder.findView(id, rootView);
                    if (frame != null) {
                        id = R.id.ivForgotPinSuccess;
                        ImageView image = ViewFinder.findView(id, rootView);
                        if (image != null) {
                            id = R.id.toolbar;
                            CustomToolbarTextAlign toolbarView = ViewFinder.findView(id, rootView);
                            if (toolbarView != null) {
                                id = R.id.tvForgotPassword;
                                AppCompatTextView forgotPassword = ViewFinder.findView(id, rootView);
                                if (forgotPassword != null) {
                                    id = R.id.tvLostPhoneNumber;
                                    AppCompatTextView lostPhone = ViewFinder.findView(id, rootView);
                                    if (lostPhone != null) {
                                        // The root is cast to ConstraintLayout, so a root of
                                        // another type throws ClassCastException instead of the
                                        // missing-view error.
                                        return new ViewBindingWithTextInput((ConstraintLayout) rootView, createButton, sendButton, input, frame, image, toolbarView, forgotPassword, lostPhone);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the saved id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
