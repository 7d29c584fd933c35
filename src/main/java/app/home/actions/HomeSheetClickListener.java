/*
 * Handles taps from the home screen and its feature sheet, and the kind chooses one of four
 * actions. The actions are logging an event and opening an app entry screen, showing a
 * bottom-aligned dialog that explains the estimated asset value, listing the default features in a
 * bottom sheet, or dismissing a bottom sheet. The single listener field is cast to whichever
 * object the chosen kind expects.
 */
package app.home.actions;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.dialog.ActionDialog;

import app.navigation.AppEntryContract;

import app.navigation2.NavigationHelper;

import bottomsheet3.BottomSheetHelper;

import dialogmodel.DialogType;
import dialogmodel.TextType;

import id.co.alrozo.feature.home.lite.ui.HomeFragment;
import id.co.alrozo.home_lite.R;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.collections.CollectionsKt;

public final class HomeSheetClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Holds the HomeFragment for kinds 0 to 2 and a BottomSheetDialog for any other kind; both
     * implement this interface, and a kind paired with the wrong object fails at the cast with
     * ClassCastException.
     */
    public final View.OnCreateContextMenuListener listener;

    /**
     * The listener comes before the kind here, the reverse of the argument order in the other home
     * click listeners.
     */
    public HomeSheetClickListener(View.OnCreateContextMenuListener listener, int kind) {

        this.kind = kind;

        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0: {
                HomeFragment fragment
                        = (HomeFragment) this.listener;
                int flags = HomeFragment.NO_FLAGS;

                fragment.trackEvent("ma_home_menu_event", "Chatroom", "", null, "");
                AppEntryContract request = new AppEntryContract(0);

                Context ctx = (Context)fragment.requireContext();

                String destination
                        = request.getDestinationClass(false);
                String json = request.toJSON();

                NavigationHelper.navigateWithModel(ctx, destination, json, null);
                break;
            }
            case 1: {
                HomeFragment frag
                        = (HomeFragment) this.listener;
                int flags = HomeFragment.NO_FLAGS;

                new ArrayList<>();
                new ArrayList<>();

                // The title is read through the context's resources and the description through
                // the fragment's getString; both come from this module's string resources.
                String title
                        = frag.getMContext().getResources().getString(R.string.est_asset_value_title);
                String description = frag.getString(R.string.est_asset_value_description);

                // Wraps the description with a theme color attribute from the shared design system
                // resources.
                TextType text
                        = new TextType(description, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3, null, 8);

                DialogType dialogModel
                        = new DialogType(
                        3, 1, 0, false, title, null, text, null, 0, 0, false, false, false, false, 0, 65452);
                ActionDialog dialogFragment = new ActionDialog();

                // The model and gravity are assigned directly on the new dialog before show, and
                // both listeners are passed null.
                dialogFragment.dialogType = dialogModel;
                dialogFragment.gravity = 80;
                dialogFragment.setDismissListener(null);
                dialogFragment.setActionListener(null);

                // Uses the child fragment manager, so the dialog is managed by this fragment, with
                // an empty tag.
                dialogFragment.show(frag.getChildFragmentManager(), "");
                break;
            }
        case 2: {
            HomeFragment fragment = (HomeFragment) this.listener;
            int flags = HomeFragment.NO_FLAGS;

            BottomSheetHelper helper = BottomSheetHelper.INSTANCE;

            Context ctx = fragment.getMContext();
            Collection features = fragment.getDefaultFeatureMap().values();
            ArrayList list = (ArrayList) CollectionsKt.toMutableList(features);

            BottomSheetHelper.show(ctx, list);
            break;
        }
        default: {
            BottomSheetDialog bottomSheet
                    = (BottomSheetDialog) this.listener;

            BottomSheetHelper helper = BottomSheetHelper.INSTANCE;

            // Dismisses the sheet this listener was built with.
            bottomSheet.dismiss();
        }
        }
    }

}
