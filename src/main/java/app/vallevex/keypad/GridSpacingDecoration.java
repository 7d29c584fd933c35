/*
 * Sets horizontal offsets so the gaps between the columns of a three-column grid come out equal.
 */
package app.vallevex.keypad;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int top, spacing, columns;
    public final boolean rtl;

    public GridSpacingDecoration() {
        spacing = 32;
        top = 0;
        columns = 3;
        rtl = false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % columns;

        // The only constructor sets rtl to false and top to 0, so only the else branch runs and
        // top offsets stay zero.
        if (rtl) {
            outRect.left = spacing - column * spacing / columns;
            outRect.right = (column + 1) * spacing / columns;

            if (position < columns) {
                outRect.top = top;
            }
            outRect.bottom = top;
        }
        else {
            // Each item takes part of the 32 gap on each side. With integer division, column 0
            // gets left 0 and right 22, column 1 gets left 10 and right 11, and column 2 gets left
            // 21 and right 0. Both inner gaps therefore sum to 32.
            outRect.left = column * spacing / columns;
            outRect.right = spacing - (column + 1) * spacing / columns;

            if (position >= columns) {
                outRect.top = top;
            }
        }
    }
}
