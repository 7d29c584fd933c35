/*
 * Holds the views of one screen: a LinearLayout root, a submit Button, an icon, title, subtitle
 * and footer texts, a RecyclerView list, and two inner LinearLayouts, content and empty. Callers
 * build it once with all nine views and then work on the fields directly, for example giving
 * listView an adapter, while getRoot returns the root LinearLayout.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ProfessionLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    public ProfessionLayoutBinding(@NonNull LinearLayout root,
                                   @NonNull Button submitButton, @NonNull ImageView iconImage,
                                   @NonNull LinearLayout contentLayout, @NonNull LinearLayout emptyLayout,
                                   @NonNull RecyclerView listView,
                                   @NonNull TextView titleText, @NonNull TextView subtitleText,
                                   @NonNull TextView footerText) {
        this.root = root;
        this.submitButton = submitButton;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
