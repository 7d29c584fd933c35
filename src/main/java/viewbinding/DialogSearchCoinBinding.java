/*
 * Inflates the search-coin bottom sheet, whose LinearLayout root holds a search field, a close
 * icon, a list and a title. Each view is exposed under two public names. inflate finds the four
 * children in order and sets id before each lookup, so the NullPointerException thrown after the
 * labeled block names the first missing one. The constructor assigns each view to both its long
 * field and its short alias, so the two fields of a pair always refer to the same object.
 */
package viewbinding;

import app.util.AppConstants;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.wd_coin.R;
import androidx.viewbinding.ViewBinding;

public final class DialogSearchCoinBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Input layout for search func.
     */
    @NonNull
    public final EditText searchInput;

    /**
     * Image view for close layout.
     */
    @NonNull
    public final ImageView closeIcon;

    /**
     * Recycler view for list data.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Text view for title.
     */
    @NonNull
    public final TextView titleText;

    /** The same views under the names the add-address sheet reads them by. */
    @NonNull
    public final EditText etSearch;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvList;

    public DialogSearchCoinBinding(@NonNull LinearLayout rootLayout, @NonNull EditText searchInput, @NonNull ImageView closeIcon,
                                   @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.closeIcon = closeIcon;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        // The aliases receive the same references as the fields above. Changing one assignment
        // without its partner would leave the pair pointing at different views.
        this.etSearch = searchInput;
        this.tvTitle = titleText;
        this.ivClose = closeIcon;
        this.rvList = recyclerView;
    }

    /**
     * implement DialogSearchCoinBinding.
     * @param layoutInflater root
     * @return DialogSearchCoinBinding
     */
    @NonNull
    public static DialogSearchCoinBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated detached. The layout's root must be a LinearLayout for the cast in the return;
        // otherwise ClassCastException is thrown there, after all four lookups have passed.
        View rootLayout = layoutInflater.inflate(R.layout.dialog_bottom_sheet_select_exchanged_or_wallet_coin, null, false);
        int id;
        missingId: {
            id = R.id.etSearchData;
            EditText etSearchData = (EditText) AppConstants.findViewById(R.id.etSearchData,rootLayout);
            if (etSearchData != null) {
                id = R.id.icClose;
                ImageView closeIcon = (ImageView) AppConstants.findViewById(R.id.icClose,rootLayout);
                if (closeIcon != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) AppConstants.findViewById(R.id.recyclerView, rootLayout);
                    if (recyclerView != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = (TextView) AppConstants.findViewById(R.id.tvTitle, rootLayout);
                        if (tvTitle != null) {
                            return new DialogSearchCoinBinding((LinearLayout) rootLayout, etSearchData, closeIcon, recyclerView, tvTitle);
                        }
                    }
                }
            }
        }
        String missingId;
        missingId = rootLayout.getResources().getResourceName(id);
        // Reached only when a lookup gave null. getResourceName turns the int ID into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

}
