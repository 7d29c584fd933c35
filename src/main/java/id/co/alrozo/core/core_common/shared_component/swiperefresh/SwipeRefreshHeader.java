/*
 * Pull-to-refresh header view that inflates a layout with an arrow, a spinner, a title and a time
 * label, and redraws them when the enclosing CustomSwipeRefreshLayout reports a state change. The
 * layout drives the view through onStateChanged, passing the new and previous SwipeState. The view
 * maps each state value (0 to 3) to one title string. The arrow flips with the two rotate
 * animations, the spinner shows only in state 2, and states 2 and 3 also stamp the current time
 * through updateLastRefreshTime.
 */
package id.co.alrozo.core.core_common.shared_component.swiperefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import id.co.alrozo.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SwipeRefreshHeader extends LinearLayout implements CustomSwipeRefreshLayout.SwipeRefreshListener {
    /**
     * Both arrow animations are built once in the constructor and reused on every state change, so
     * a transition never allocates a new animation.
     */
    public RotateAnimation rotateDownAnimation;
    public RotateAnimation rotateUpAnimation;
    public TextView timeTextView;
    public TextView titleTextView;
    public ImageView arrowImage;
    public ProgressBar progressBar;

    public SwipeRefreshHeader(Context context) {
        super(context);
        // Clears the flag that lets a LinearLayout skip its own drawing pass, so this header is
        // drawn even though it is a plain container.
        setWillNotDraw(false);
        // -1 is MATCH_PARENT, so the inflated layout fills the header in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        addView((LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.default_swiperefresh_head_layout, (ViewGroup) null), layoutParams);

        // Keeps the inflated content pinned to the bottom edge of the header.
        setGravity(Gravity.BOTTOM);

        arrowImage = findViewById(R.id.default_header_arrow);
        titleTextView = findViewById(R.id.default_header_textview);
        timeTextView = findViewById(R.id.default_header_time);
        progressBar = findViewById(R.id.default_header_progressbar);

        // Both animations turn about the arrow's centre (0.5 of its own width and height) over 180
        // ms. Up goes from 0 to -180 degrees and down reverses it.
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setAnimationListener((Animation.AnimationListener) null);
        rotateUpAnimation.setDuration(180);
        // fillAfter keeps the arrow at its final angle after the animation ends, so it stays
        // flipped until the reverse animation runs.
        rotateUpAnimation.setFillAfter(true);

        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(180);
        rotateDownAnimation.setFillAfter(true);
    }

    @Override
    public final void onStateChanged(CustomSwipeRefreshLayout.SwipeState state, CustomSwipeRefreshLayout.SwipeState swipeState) {
        // Repeating the same state does nothing, because every update below sits inside the
        // inequality check.
        int currentState = state.value;
        int previousState = swipeState.value;
        if (currentState != previousState) {
            // Visibility uses the View constants: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
            // State 3 hides both the arrow and the spinner, state 2 swaps the arrow for the
            // spinner, and states 0 and 1 show the arrow alone.
            if (currentState == 3) {
                arrowImage.clearAnimation();
                arrowImage.setVisibility(4);
                progressBar.setVisibility(4);
            } else if (currentState == 2) {
                arrowImage.clearAnimation();
                arrowImage.setVisibility(4);
                progressBar.setVisibility(0);
            } else {
                arrowImage.setVisibility(0);
                progressBar.setVisibility(4);
            }
            // Picks the title by state: 3 shows the complete text and 2 shows the refresh text,
            // and both record the time. 1 flips the arrow up and shows the ready text, and 0 falls
            // through to the normal-text block below. Any other value returns after the visibility
            // changes.
            if (currentState != 0) {
                if (currentState != 1) {
                    if (currentState != 2) {
                        if (currentState != 3) {
                            return;
                        }
                        titleTextView.setText(R.string.csr_text_state_complete);
                        updateLastRefreshTime();
                        return;
                    }
                    titleTextView.setText(R.string.csr_text_state_refresh);
                    updateLastRefreshTime();
                    return;
                } else if (previousState != 1) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateUpAnimation);
                    titleTextView.setText(R.string.csr_text_state_ready);
                    return;
                } else {
                    return;
                }
            }

            // Returning to state 0 undoes whatever the previous state left behind. Coming from 1,
            // the arrow rotates back down. Coming from 2, the arrow's filled rotation is cleared.
            if (previousState == 1) {
                arrowImage.startAnimation(rotateDownAnimation);
            }
            if (previousState == 2) {
                arrowImage.clearAnimation();
            }
            titleTextView.setText(R.string.csr_text_state_normal);
        }
    }


    /**
     * Builds the label from the csr_text_last_refresh string, a space and the current local time
     * in yyyy-MM-dd HH:mm:ss. It then shows that label in timeTextView.
     */
    public final void updateLastRefreshTime() {
        String string = getResources().getString(R.string.csr_text_last_refresh);
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String lastRefreshText = string + " " + format;
        if (lastRefreshText != null) {
            timeTextView.setVisibility(0);
            timeTextView.setText(lastRefreshText);
            return;
        }

        timeTextView.setVisibility(8);
    }
}
