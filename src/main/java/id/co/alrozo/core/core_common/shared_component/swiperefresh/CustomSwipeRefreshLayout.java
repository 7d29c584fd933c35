/*
 * Turns a downward drag on the content into a vertical offset that moves the header and every
 * child, and runs the refresh states on it. onInterceptTouchEvent takes the gesture from the
 * children only when none of them can scroll further up. onTouchEvent then adds half of each
 * finger move to offset and switches between NORMAL and READY. On release it either enters REFRESH
 * or slides back. Touch handling, the animator and onLayout share offset, and only setOffset
 * changes it. Each state change goes through setState to the header. Ending a refresh goes
 * REFRESH, then COMPLETE, then a delayed slide home, then NORMAL.
 */
package id.co.alrozo.core.core_common.shared_component.swiperefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh container. A header (refreshIndicator, a SwipeRefreshHeader by default) sits
 * above the content; pulling down content that cannot scroll further up drags it out. Released
 * past the header's height, the layout refreshes and calls its OnRefreshListener, and stays
 * refreshing until setRefreshing(false), which shows the complete state and slides back.
 */
public class CustomSwipeRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Told of every state change: the new state first, then the previous one. */
    public interface SwipeRefreshListener {
        void onStateChanged(SwipeState state, SwipeState previous);
    }

    /** 0 normal, 1 ready (pulled far enough to refresh on release), 2 refresh, 3 complete. */
    public enum SwipeState {
        NORMAL(0), READY(1), REFRESH(2), COMPLETE(3);

        public final int value;

        SwipeState(int value) {
            this.value = value;
        }
    }

    /** Drag distance is halved so the header follows the finger with some resistance. */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Milliseconds the COMPLETE state stays on screen before setRefreshing(false) slides the
     * header away.
     */
    private static final long COMPLETE_DELAY = 300;
    /**
     * Milliseconds of every slide that animateOffsetTo starts.
     */
    private static final long ANIMATION_DURATION = 250;

    /**
     * Always a child of this layout, added first. Measuring and the scroll check skip it; the
     * touch code drags it along with the content.
     */
    protected View refreshIndicator;
    private OnRefreshListener onRefreshListener;
    private SwipeState state = SwipeState.NORMAL;
    private boolean enableHorizontalScroll = true;
    /**
     * Pixels the finger must move down past the touch-down point before the gesture is taken from
     * the children.
     */
    private final int touchSlop;
    /**
     * Cached header height in pixels. It stays 0 until the header has been measured with a
     * positive height.
     */
    private int headerHeight;
    /**
     * Pixels the content is pushed down: 0 hides the header, and headerHeight() shows all of it.
     * Never negative, because both the drag and the animations clamp or target values of 0 or
     * more.
     */
    private int offset;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    /**
     * At most one slide runs at a time. Each new slide and each new touch-down cancels the
     * previous one.
     */
    private ValueAnimator animator;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshIndicator = createRefreshIndicator(context);
        // Index 0 puts the header first among the children. onLayout places it above the content,
        // whatever the order.
        addView(refreshIndicator, 0);
    }

    /** The header shown above the content while pulling and refreshing. */
    protected View createRefreshIndicator(Context context) {
        return new SwipeRefreshHeader(context);
    }

    /** Hands a state change to the header. */
    protected void dispatchStateChanged(SwipeState newState, SwipeState oldState) {
        // A header that does not implement SwipeRefreshListener is still dragged and laid out but
        // gets no state changes.
        if (refreshIndicator instanceof SwipeRefreshListener) {
            ((SwipeRefreshListener) refreshIndicator).onStateChanged(newState, oldState);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /**
     * With horizontal scroll enabled (the default), a drag that moves more sideways than down is
     * left to the children (pagers, horizontal lists); disabled, only the downward distance counts.
     */
    public void setEnableHorizontalScroll(boolean enable) {
        this.enableHorizontalScroll = enable;
    }

    /** Read with the setter as one property (isEnableHorizontalScroll) by the portfolio screen. */
    public boolean isEnableHorizontalScroll() {
        return enableHorizontalScroll;
    }

    public boolean isRefreshing() {
        return state == SwipeState.REFRESH;
    }

    /** Shows or ends refreshing from code; the listener is not called. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Starting from NORMAL, READY or COMPLETE, this jumps straight to REFRESH and slides
            // the header fully out.
            if (state != SwipeState.REFRESH) {
                setState(SwipeState.REFRESH);
                animateOffsetTo(headerHeight());
            }
        } else if (state == SwipeState.REFRESH) {
            setState(SwipeState.COMPLETE);
            // The state is checked again after the delay. If a new refresh started within those
            // 300 ms, the header stays out.
            postDelayed(() -> {
                if (state == SwipeState.COMPLETE) {
                    animateOffsetTo(0);
                }
            }, COMPLETE_DELAY);
        }
    }

    private void setState(SwipeState newState) {
        SwipeState old = state;
        state = newState;
        dispatchStateChanged(newState, old);
    }

    private int headerHeight() {
        if (headerHeight <= 0) {
            // The measured height is read lazily, so calls made before the first measure pass fall
            // back to the default below.
            headerHeight = refreshIndicator == null ? 0 : refreshIndicator.getMeasuredHeight();
        }
        // Before the first measure pass a 60dp header is assumed.
        return headerHeight > 0 ? headerHeight : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // canScrollVertically(-1) asks whether the child can still scroll toward its top. Any
            // visible content child that can blocks the pull.
            if (child != refreshIndicator && child.getVisibility() != GONE && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, or while the content is scrolled down, every event passes through to
        // the children untouched.
        if (!isEnabled() || state == SwipeState.REFRESH || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                if (animator != null) {
                    // A touch during a slide stops it where it is, so the new drag continues from
                    // the current offset.
                    animator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = Math.abs(ev.getX() - downX);
                // Example with touchSlop 8: dy 20 and dx 30 is left to the children while
                // horizontal scroll is enabled, and taken when it is disabled. Upward moves make
                // dy negative and are never taken.
                if (dy > touchSlop && !(enableHorizontalScroll && dx > dy)) {
                    dragging = true;
                    // Resetting lastY here keeps the slop distance from being added to the offset
                    // by onTouchEvent.
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture is delivered to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state == SwipeState.REFRESH) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down event reaches here only when no child consumed it. Returning true keeps
                // the rest of the gesture coming here.
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Example: offset 40 and a 30 px move down give 40 + 15 = 55. Moving up shrinks
                // the offset, and it never goes below 0.
                int newOffset = Math.max(0, offset + (int) ((y - lastY) * DRAG_RATE));
                lastY = y;
                dragging = true;
                setOffset(newOffset);
                // With a 120 px header, offset 120 or more means READY, and dropping below it goes
                // back to NORMAL. setState runs only on a change, so the header sees each switch
                // once.
                SwipeState pulled = newOffset >= headerHeight() ? SwipeState.READY : SwipeState.NORMAL;
                if (pulled != state) {
                    setState(pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // CANCEL is treated like a release. The state is set and the slide started before
                // the listener runs, so the listener already sees isRefreshing() true.
                if (state == SwipeState.READY) {
                    setState(SwipeState.REFRESH);
                    animateOffsetTo(headerHeight());
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    // Released short of the threshold, the header slides home and the state stays
                    // NORMAL.
                    animateOffsetTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void animateOffsetTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        // The slide starts from the current offset, so an interrupted drag or slide continues
        // smoothly. Each frame goes through setOffset and so triggers a layout.
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // onAnimationEnd also runs after cancel(). So a cancelled slide home still returns
                // COMPLETE to NORMAL, while slides toward the header leave the state alone.
                if (target == 0 && state == SwipeState.COMPLETE) {
                    setState(SwipeState.NORMAL);
                }
            }
        });
        animator.start();
    }

    private void setOffset(int newOffset) {
        if (newOffset != offset) {
            offset = newOffset;
            // Moving children is done entirely by layout; an unchanged offset triggers no pass.
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentHeight = 0;
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == refreshIndicator) {
                // The header gets the inner width exactly and an unbounded height, so its measured
                // height is its natural one, which headerHeight() caches.
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Content children overlap at the same spot, so the layout's size comes from the
            // largest of them plus padding. The header adds nothing to it.
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            contentWidth = Math.max(contentWidth, child.getMeasuredWidth());
        }
        // resolveSize keeps the result within the parent's EXACTLY or AT_MOST limit.
        setMeasuredDimension(resolveSize(contentWidth + horizontalPadding, widthMeasureSpec),
                resolveSize(contentHeight + verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // Every child is shifted down by offset, which is how dragging and sliding move the
        // content.
        int top = getPaddingTop() + offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == refreshIndicator) {
                int height = headerHeight();
                // The header's bottom edge sits on the content's top edge. At offset 0 it lies
                // entirely above the padding top, out of view.
                child.layout(left, top - height, left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }
}
