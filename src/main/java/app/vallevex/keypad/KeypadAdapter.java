/*
 * Drives a 12-key numeric keypad in a RecyclerView. Positions 0–8 show digits 1–9, position 9 a
 * comma, position 10 zero, and position 11 a delete key with its own layout. Every key is sized by
 * computeButtonSizes, which caches its result in sizes. Digit and comma presses go to the trade
 * screen's view model through callback, and delete presses go to listener, so the host must set
 * both before keys respond.
 */
package app.vallevex.keypad;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.trade2.TradeMainHolder;

import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment;
import id.co.alrozo.trade_lite.R;

import java.util.ArrayList;

import runtime.RuntimeChecks;

public final class KeypadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives delete-key short and long presses; while null, those presses are ignored.
     */
    public DeleteListener listener;
    /**
     * Must be a TradeMainHolder whenever it is non-null, because the number key click handler
     * casts it to that class.
     */
    public KeypadHost callback;
    public Context context;
    /**
     * Cached key size as [width, height] in pixels, filled on first use and reused while both
     * entries are non-zero.
     */
    public ArrayList<Integer> sizes = new ArrayList<>();
    /**
     * When false, the comma key is made INVISIBLE, which keeps its grid slot so the zero key does
     * not shift.
     */
    public boolean commaVisible = true;
    /**
     * Total keypad height in pixels, split across four rows; zero means 30% of the screen height.
     */
    public int minHeight = 0;

    public KeypadAdapter(Context context) {
        this.context = context;
    }

    public final ArrayList<Integer> computeButtonSizes() {
        // Recomputes only when the cache is missing, short or holds a zero. Once filled, later
        // changes to minHeight or the screen do not affect the result.
        if (sizes == null || sizes.size() < 2 || sizes.get(0) == 0 || sizes.get(1) == 0) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            int targetWidth = screenWidth / 3;
            // Example: a 1080x2400 screen with minHeight 0 gives a width of 1080/3 = 360 and a
            // height of (int)(2400*0.3)/4 = 720/4 = 180.
            int targetHeight = (minHeight == 0 ? (int) (screenHeight * .3) : minHeight) / 4;
            int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

            String toastText;
            switch (screenSize) {
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    toastText = "small";
                    break;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    toastText = "normal";
                    break;
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    toastText = "large";
                    break;
                case 4:
                    toastText = "xlarge";
                    break;
                default:
                    toastText = "undefined";
            }

            // Only the xlarge label changes the result: the height becomes a third of the width,
            // so a 360 px wide key is 120 px tall.
            if (toastText.equals("xlarge")) {
                targetHeight = targetWidth / 3;
            }

            sizes.clear();
            sizes.add(targetWidth);
            sizes.add(targetHeight);
        }
        return sizes;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            NumberViewHolder vHolder = (NumberViewHolder) holder;
            // Position 10 shows "0", position 9 the comma, and positions 0–8 show (position + 1) %
            // 10, which gives "1" to "9".
            if (position == 10) {
                vHolder.button.setText("0");
            }
            else if (position == 9) {
                // Visibility is set on every bind of this slot, so a change to commaVisible
                // applies on the next rebind.
                vHolder.button.setVisibility(commaVisible ? View.VISIBLE : View.INVISIBLE);
                vHolder.button.setText(",");
            }
            else {
                vHolder.button.setText(String.valueOf((position + 1) % 10));
            }
            // After the first call both lookups come from the cache, so every key gets the same
            // size, centred in its cell.
            ViewGroup.LayoutParams p = new LinearLayout.LayoutParams(computeButtonSizes().get(0), computeButtonSizes().get(1));
            ((LinearLayout.LayoutParams) p).gravity = Gravity.CENTER;
            vHolder.button.setLayoutParams(p);
        }
        else if (holder.getItemViewType() == 1) {
            DeleteViewHolder vHolder = (DeleteViewHolder) holder;
            ViewGroup.LayoutParams p = new LinearLayout.LayoutParams(computeButtonSizes().get(0), computeButtonSizes().get(1));
            ((LinearLayout.LayoutParams) p).gravity = Gravity.CENTER;
            vHolder.button.setLayoutParams(p);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;

        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_number_item_trade_lite, parent, false);
            viewHolder = new NumberViewHolder(view);
        }
        else if (viewType == 1) {
            View view = inflater.inflate(R.layout.layout_delete_item_trade_lite, parent, false);
            viewHolder = new DeleteViewHolder(view);
        }
        else {
            View view = inflater.inflate(R.layout.layout_number_item_trade_lite, parent, false);
            viewHolder = new NumberViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 11) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Fixed count for the 4x3 keypad; getItemViewType and onBindViewHolder depend on positions
        // 0–11.
        return 12;
    }

    public final class NumberViewHolder extends RecyclerView.ViewHolder {
        public AppCompatButton button;

        public NumberViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        int position = getBindingAdapterPosition();
                        // The label comes from the adapter position, not the button text. Position
                        // 9 gives "10", which maps to the comma, and position 10 gives "11", which
                        // maps to "0".
                        String filled = String.valueOf(position + 1);
                        String wording;

                        // Position 10 is the comma key, position 11 the zero key
                        if (filled.equalsIgnoreCase("10")) {
                            wording = ",";
                        }
                        else if (filled.equalsIgnoreCase("11")) {
                            wording = "0";
                        }
                        else {
                            wording = filled;
                        }

                        TradeMainFragment fragment = ((TradeMainHolder) callback).fragment;
                        int index = TradeMainFragment.INDEX;
                        RuntimeChecks.checkNotNullParameter(fragment, "this$0");
                        // Sets the view model's input mode to 0 before appending, so every key
                        // press from this keypad sets that mode.
                        fragment.getViewModel().inputMode.setValue(0);
                        boolean enabled = false;

                        Integer decimalPlaces = (Integer) fragment.getViewModel().decimalPlaces.getValue();
                        // A null decimalPlaces counts as 0. The comma is appended only when
                        // decimals are allowed, while every other key is always appended.
                        if ((decimalPlaces == null ? 0 : decimalPlaces) > 0) {
                            enabled = true;
                        }
                        if(RuntimeChecks.areEqual(",", wording)) {
                           if(enabled) {
                               fragment.getViewModel().appendInput(wording);
                           }
                        }else {
                            fragment.getViewModel().appendInput(wording);
                        }
                    }
                }
            });
        }
    }

    public final class DeleteViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout button;
        public ImageView buttonImage;

        public DeleteViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);
            buttonImage = itemView.findViewById(R.id.buttonImage);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick();
                    }
                }
            });

            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onDeleteLongClick();
                    }
                    // Returning true consumes the long press, so a normal click does not also fire
                    // when the finger lifts.
                    return true;
                }
            });

            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Greys the icon on press and clears the tint on release. Returning false
                    // leaves the event for the click and long-click handlers.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        buttonImage.setColorFilter(Color.GRAY);
                        Rect rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        buttonImage.clearColorFilter();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Declares no methods; the number key handler relies on the concrete TradeMainHolder instead.
     */
    public interface KeypadHost {}

    public interface DeleteListener {
        void onDeleteClick();
        void onDeleteLongClick();
    }
}
