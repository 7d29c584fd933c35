/*
 * Inflates the dialog_info_w_checkbox layout and gathers its action button, checkbox, icon and
 * content text into final fields. The static inflate method inflates the layout without a parent,
 * checks six child IDs in a fixed order, and either returns a binding or throws naming the first
 * absent ID. The constructor only stores what it is given, so a caller that builds one directly
 * must pass views from the same inflated tree.
 */
package app.fund.views;

import util.AppConstants;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import id.co.alrozo.fund_pro.R;
import androidx.viewbinding.ViewBinding;

public final class CheckboxDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView content;

    public CheckboxDialogBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
            @NonNull CheckBox checkBox, @NonNull ImageView icon, @NonNull TextView content) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.checkBox = checkBox;
        this.icon = icon;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckboxDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflater returns the layout's own root
        // view, not attached to any view group.
        final View rootView = inflater.inflate(R.layout.dialog_info_w_checkbox, null, false);
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        // The labelled block lets any failed lookup jump straight to the error code below while id
        // still holds the ID that failed; only a complete set of views reaches the return.
        missingId: {
            Button btDialogCheckboxAction;
            id = R.id.btDialogCheckboxAction;
            btDialogCheckboxAction = (Button) AppConstants.findChildViewById(R.id.btDialogCheckboxAction, rootView);
            if (btDialogCheckboxAction == null) {
                break missingId;
            }

            CheckBox cbDialogInfo;
            id = R.id.cbDialogInfo;
            cbDialogInfo = (CheckBox) AppConstants.findChildViewById(R.id.cbDialogInfo, rootView);
            if (cbDialogInfo == null) {
                break missingId;
            }

            ImageView ivDialogChecboxIcon;
            id = R.id.ivDialogChecboxIcon;
            ivDialogChecboxIcon = (ImageView) AppConstants.findChildViewById(R.id.ivDialogChecboxIcon, rootView);
            if (ivDialogChecboxIcon == null) {
                break missingId;
            }

            LinearLayout llCoinSymbol;
            id = R.id.llCoinSymbol;
            // llCoinSymbol is checked only for presence: inflate fails without it, yet it is not
            // passed to the constructor, and the title lookup below works the same way.
            llCoinSymbol = (LinearLayout) AppConstants.findChildViewById(R.id.llCoinSymbol, rootView);
            if (llCoinSymbol == null) {
                break missingId;
            }

            TextView tvDialogCheckboxContent;
            id = R.id.tvDialogCheckboxContent;
            tvDialogCheckboxContent = (TextView) AppConstants.findChildViewById(R.id.tvDialogCheckboxContent, rootView);
            if (tvDialogCheckboxContent == null) {
                break missingId;
            }

            TextView tvDialogCheckboxTitle;
            id = R.id.tvDialogCheckboxTitle;
            tvDialogCheckboxTitle = (TextView) AppConstants.findChildViewById(R.id.tvDialogCheckboxTitle, rootView);
            if (tvDialogCheckboxTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a FrameLayout, just
            // as each earlier cast does for a child of an unexpected type.
            return new CheckboxDialogBinding((FrameLayout) rootView, btDialogCheckboxAction,
                    cbDialogInfo, ivDialogChecboxIcon, tvDialogCheckboxContent);
        }
        // For example, if cbDialogInfo is absent, id still holds R.id.cbDialogInfo and
        // getResourceName yields its full package:type/entry name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
