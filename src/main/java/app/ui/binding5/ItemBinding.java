/*
 * Groups the views of one row: an icon and title, subtitle and value texts under a LinearLayout
 * root. getRoot returns that root so the row can be used wherever a RootBinding is expected.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.root.RootBinding;

public final class ItemBinding implements RootBinding
{
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView  titleText;
    @NonNull
    public final TextView  subtitleText;
    @NonNull
    public final TextView  valueText;

    /**
     * Only stores the references, so no view is created or looked up here.
     */
    public ItemBinding(@NonNull final LinearLayout root, @NonNull final ImageView icon,
                       @NonNull final TextView titleText, @NonNull final TextView subtitleText,
                       @NonNull final TextView valueText)
    {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return root;
    }
}
