package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The demo trade page's open-order block (cancel-all button, "show all stocks" box, the order
 * list, its empty text and title), bound over the page's root view.
 */
public final class CameraSession implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final CheckBox cbShowAll;

    @NonNull
    public final RecyclerView orderBookRecycler;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvOpenOrder;

    public CameraSession(@NonNull View rootView, @NonNull Button btnCancel, @NonNull CheckBox cbShowAll, @NonNull RecyclerView orderBookRecycler, @NonNull TextView tvEmpty, @NonNull TextView tvOpenOrder) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.cbShowAll = cbShowAll;
        this.orderBookRecycler = orderBookRecycler;
        this.tvEmpty = tvEmpty;
        this.tvOpenOrder = tvOpenOrder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
