/*
 * Collects the views of a RelativeLayout screen as final fields: two buttons, a title text, an
 * edit field, an image, a form layout, a custom swipe-refresh container and two text views.
 * getRoot gives back the root.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import id.co.alrozo.ui.customs.swiperefresh.CustomSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeDetailBinding implements ViewBinding {

    /**
     * Parameters map by position: btnFavoriteRedirect to firstButton, btnTimeHistory to
     * secondButton, itemDetailedTitle to titleText, itemDetailedTitleDisplay to inputField,
     * itemDetailedImage to imageView, llForm to contentLayout, swipeRefreshContainer to
     * refreshLayout, tvDetailedDate to firstText and tvDetailedLabel to secondText.
     */
    public RelativeDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFavoriteRedirect, @NonNull Button btnTimeHistory, @NonNull TextView itemDetailedTitle, @NonNull EditText itemDetailedTitleDisplay, @NonNull ImageView itemDetailedImage, @NonNull LinearLayout llForm, @NonNull CustomSwipeRefreshLayout swipeRefreshContainer, @NonNull TextView tvDetailedDate, @NonNull TextView tvDetailedLabel) {
        this.rootLayout = rootView;
        this.firstButton = btnFavoriteRedirect;
        this.secondButton = btnTimeHistory;
        this.titleText = itemDetailedTitle;
        this.inputField = itemDetailedTitleDisplay;
        this.imageView = itemDetailedImage;
        this.contentLayout = llForm;
        this.refreshLayout = swipeRefreshContainer;
        this.firstText = tvDetailedDate;
        this.secondText = tvDetailedLabel;
    }

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TextView titleText;

    /**
     * The one EditText here, taken from itemDetailedTitleDisplay.
     */
    @NonNull
    public final EditText inputField;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final CustomSwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
