/*
 * Binds two TextViews, a title and a subtitle, with no layout container of its own.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Parameter names differ from the fields: headlineText becomes titleText and subheadlineText
     * becomes subtitleText.
     */
    public TextPairBinding(@NonNull TextView headlineText, @NonNull TextView subheadlineText) {
        this.titleText = headlineText;
        this.subtitleText = subheadlineText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The title view itself serves as the root.
        return titleText;
    }

}
