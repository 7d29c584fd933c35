/*
 * Header view for the pull-to-refresh layout: it inflates its content pinned to the bottom and
 * redraws itself from refresh state changes. The state values are 0 normal, 1 ready, 2 refreshing
 * and 3 complete. Each change picks whether the arrow or the progress bar shows, rotates the arrow
 * up on entering ready and back down on returning to normal, and sets the title. Entering
 * refreshing or complete stamps the current time. When the old and new values match, nothing
 * changes.
 */
package id.co.alrozo.ui.customs.swiperefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import id.co.alrozo.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自定义刷新头部布局
 */
public final class RefreshHeaderLayout extends LinearLayout implements CustomSwipeRefreshLayout.OnRefreshStateListener {

    public TextView titleText, timeText; // 标题文本 : 时间
    public ImageView arrowImage; // 箭头图片
    public ProgressBar progressBar; // 进度条
    public RotateAnimation rotateUpAnimation, rotateDownAnimation; // 旋转动画

    public RefreshHeaderLayout(Context context) {
        super(context);
        // Clears the will-not-draw flag that ViewGroups set by default, so this layout's own
        // drawing runs.
        setWillNotDraw(false);

        // 添加视图
        LinearLayout headView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.default_swiperefresh_head_layout, null);
        // The content is inflated without a parent, so its root layout params are replaced by
        // match-parent here. The findViewById lookups below only succeed after this add, because
        // they search the children.
        addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setGravity(Gravity.BOTTOM);

        // 初始化视图组件
        arrowImage = (ImageView) findViewById(R.id.default_header_arrow);
        titleText = (TextView) findViewById(R.id.default_header_textview);
        timeText = (TextView) findViewById(R.id.default_header_time);
        progressBar = (ProgressBar) findViewById(R.id.default_header_progressbar);

        // 初始化旋转动画
        rotateUpAnimation = new RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setAnimationListener(null);
        rotateUpAnimation.setDuration(180);
        // Fill-after keeps the arrow turned to -180 degrees after the animation ends, and the down
        // animation starts from that angle. Both animations pivot on the arrow's centre and take
        // 180 ms.
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(180);
        rotateDownAnimation.setFillAfter(true);
    }

    @Override public final void onStateChanged(CustomSwipeRefreshLayout.RefreshState newState, CustomSwipeRefreshLayout.RefreshState oldState) {
        if (newState.value != oldState.value) {
            // 新状态为刷新完成
            if (newState.value == 3) {
                // Clearing drops the held rotation, so the arrow is upright when it is next shown.
                arrowImage.clearAnimation();
                arrowImage.setVisibility(INVISIBLE);
                progressBar.setVisibility(INVISIBLE);
            }

            // 新状态为刷新中
            else if (newState.value == 2) {
                arrowImage.clearAnimation();
                arrowImage.setVisibility(INVISIBLE);
                progressBar.setVisibility(VISIBLE);
            }

            // 其他状态
            else {
                arrowImage.setVisibility(VISIBLE);
                progressBar.setVisibility(INVISIBLE);
            }

            // 根据新状态更新提示文本
            switch (newState.value) {
                case 0: // 正常状态
                    // 由准备状态返回时箭头转回
                    if (oldState.value == 1) {
                        arrowImage.startAnimation(rotateDownAnimation);
                    }

                    // 由刷新中返回时清除动画
                    if (oldState.value == 2) {
                        arrowImage.clearAnimation();
                    }

                    titleText.setText(R.string.csr_text_state_normal);
                    break;
                case 1: // 准备状态
                    if (oldState.value != 1) {
                        // Clearing first makes the up rotation start from 0 degrees.
                        arrowImage.clearAnimation();
                        arrowImage.startAnimation(rotateUpAnimation);
                        titleText.setText(R.string.csr_text_state_ready);
                    }
                    break;
                case 2: // 刷新中
                    titleText.setText(R.string.csr_text_state_refresh);
                    updateLastRefreshTime();
                    break;
                case 3: // 刷新完成
                    titleText.setText(R.string.csr_text_state_complete);
                    updateLastRefreshTime();
                    break;
            }
        }
    }

    /**
     * 刷新下拉头部的时间
     */
    public final void updateLastRefreshTime() {

        // Builds the label, a space, then the current time in the default time zone as
        // year-month-day hours:minutes:seconds.
        String refreshTimeText = getResources().getString(R.string.csr_text_last_refresh) + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (refreshTimeText != null) {
            timeText.setVisibility(VISIBLE);
            timeText.setText(refreshTimeText);
        } else {
            timeText.setVisibility(GONE);
        }
    }
}
