package app.focus;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

import widget.HistoryAdapter;

import java.util.Comparator;

/**
 * 根据方向{@link View#FOCUS_UP}, {@link View#FOCUS_DOWN}, {@link View#FOCUS_LEFT} 和
 * {@link View#FOCUS_RIGHT}，比较焦点候选矩形的帮助程序。
 */
public final class DirectionalFocus {

  /**
   * 如果{@code rect1}与源矩形在{@code direction}方向上的光束重叠而{@code rect2}不重叠，
   * 并据此优于{@code rect2}，则返回{@code true}。
   *
   * @param direction the direction to move focus in.
   * @param source the rectangle we're moving focus from.
   * @param rect1 the first rectangle to compare.
   * @param rect2 the second rectangle to compare.
   * @return {@code true} if rect1 is a better candidate, {@code false} otherwise.
   */
  public static boolean isBetterCandidate(
      int direction, @NonNull Rect source, @NonNull Rect rect1, @NonNull Rect rect2) {

    boolean rect1InSrcBeam = isInSrcBeamMinor(direction, source, rect1);
    boolean rect2InSrcBeam = isInSrcBeamMinor(direction, source, rect2);

    // The beam decides only when rect1 is in it and rect2 is not. If both or neither are in the
    // beam, the result is false.
    if (rect2InSrcBeam || !rect1InSrcBeam) {
      return false;
    }

    // Whether rect2 lies completely beyond the source edge in the given direction.
    boolean rect2BeyondSource;
    switch (direction) {
      case View.FOCUS_LEFT:
        rect2BeyondSource = source.left >= rect2.right;
        break;
      case View.FOCUS_UP:
        rect2BeyondSource = source.top >= rect2.bottom;
        break;
      case View.FOCUS_RIGHT:
        rect2BeyondSource = source.right <= rect2.left;
        break;
      case View.FOCUS_DOWN:
        rect2BeyondSource = source.bottom <= rect2.top;
        break;
      default:
        throw new IllegalArgumentException(
            "direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    // rect2 is not wholly past the source edge, so the in-beam rect1 wins.
    if (!rect2BeyondSource) {
      return true;
    }

    // For left and right, the in-beam rect1 always wins once rect2 is past the edge.
    if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
      return true;
    }

    int edgeDistance1 = getEdgeDistance(direction, source, rect1);
    // Distance from the source edge to the far edge of rect2.
    int farEdgeDistance2;
    switch (direction) {
      case View.FOCUS_LEFT:
        farEdgeDistance2 = source.left - rect2.left;
        break;
      case View.FOCUS_UP:
        farEdgeDistance2 = source.top - rect2.top;
        break;
      case View.FOCUS_RIGHT:
        farEdgeDistance2 = rect2.right - source.right;
        break;
      case View.FOCUS_DOWN:
        farEdgeDistance2 = rect2.bottom - source.bottom;
        break;
      default:
        throw new IllegalArgumentException(
            "direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }
    // For up and down, rect1 wins only if its near edge is closer than rect2's far edge. With
    // source.bottom 100, rect1.top 130 and rect2 spanning 110 to 140, 30 < 40 and rect1 wins. The
    // floor of 1 lets an edge distance of 0 win even when the far-edge distance is 0 or less.
    return edgeDistance1 < Math.max(1, farEdgeDistance2);
  }

  /**
   * 如果{@code other}位于{@code source}的{@code direction}方向上，则返回{@code true}。
   *
   * @param direction the direction to move focus in.
   * @param source the rectangle we're moving focus from.
   * @param other the rectangle to check.
   * @return {@code true} if {@code other} is a candidate in {@code direction}.
   */
  public static boolean isCandidate(int direction, @NonNull Rect source, @NonNull Rect other) {
    switch (direction) {
      case View.FOCUS_DOWN:
        // other must reach strictly past the source's bottom, and must also start below the
        // source's top or at or after its bottom. Overlapping rectangles shifted down therefore
        // qualify.
        return (source.top < other.top
                || source.bottom <= other.top)
            && source.bottom < other.bottom;
      case View.FOCUS_UP:
        return (source.bottom > other.bottom
                || source.top >= other.bottom)
            && source.top > other.top;
      case View.FOCUS_LEFT:
        return (source.right > other.right
                || source.left >= other.right)
            && source.left > other.left;
      case View.FOCUS_RIGHT:
        return (source.left < other.left
            || source.right <= other.left)
            && source.right < other.right;

    }
    throw new IllegalArgumentException(
        "direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
  }

  /**
   * 获取二维空间中矩形边沿{@code direction}的距离。
   *
   * @param direction the direction.
   * @param source the source rectangle.
   * @param dest     the destination rectangle.
   * @return the distance between the rectangle edges.
   */
  public static int getEdgeDistance(int direction, @NonNull Rect source, @NonNull Rect dest) {
    int distance;
    switch (direction) {
      case View.FOCUS_UP:
        distance = source.top - dest.bottom;
        break;
      case View.FOCUS_DOWN:
        distance = dest.top - source.bottom;
        break;
      case View.FOCUS_LEFT:
        distance = source.left - dest.right;
        break;
      case View.FOCUS_RIGHT:
        distance = dest.left - source.right;
        break;
      default:
        throw new IllegalArgumentException(
            "direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }
    // Make sure that we return non-negative value.
    return Math.max(0, distance);
  }

  /**
   * 获取在与{@code direction}垂直的轴上两个矩形中心之间的距离。
   *
   * @param direction the direction.
   * @param source the source rectangle.
   * @param dest     the destination rectangle.
   * @return the distance between the centers.
   */
  public static int getCenterDistance(int direction, @NonNull Rect source, @NonNull Rect dest) {
    switch (direction) {
      case View.FOCUS_DOWN:
      case View.FOCUS_UP:
        // Centers use integer division, so a width of 5 at left 0 gives a center of 2.
        return Math.abs(source.left + source.width() / 2 - (dest.left + dest.width() / 2));
      case View.FOCUS_LEFT:
      case View.FOCUS_RIGHT:
        return Math.abs(source.top + source.height() / 2 - (dest.top + dest.height() / 2));
    }
    throw new IllegalArgumentException(
        "direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
  }

  /**
   * 如果方向次轴与其他候选项重叠，则返回{@code true}。 次轴重叠包括它们的边缘端点重叠。
   *
   * @param direction The direction to move focus in.
   * @param source The rectangle we're moving focus from.
   * @param other  The rectangle to compare against.
   * @return         {@code true} if candidate {@code other} is inside the source beam of
   *                 {@code direction}.
   */
  public static boolean isInSrcBeamMinor(
      int direction, @NonNull Rect source, @NonNull Rect other) {

    switch (direction) {
      case View.FOCUS_UP:
      case View.FOCUS_DOWN:
        // The comparisons are inclusive. A source spanning 0 to 10 and another rectangle spanning
        // 10 to 20 share an edge and count as in the beam.
        return other.right >= source.left
            && other.left <= source.right;
      case View.FOCUS_LEFT:
      case View.FOCUS_RIGHT:
        return other.bottom >= source.top
            && other.top <= source.bottom;
    }

    throw new IllegalArgumentException(
        "direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
  }

  public interface ElementAdapter<T, V> {}

  /** 提供元素边界的适配器。 */
  public interface BoundsAdapter<T> {}

  /**
   * 先按上边、再按左边（随布局方向）、再按下边和右边排序元素的比较器。
   */
  public static final class SequentialComparator<T> implements Comparator<T> {
    /**
     * These Rects are reused on every compare, so one instance must not run compare on two threads
     * at once.
     */
    public final Rect firstBounds = new Rect();
    public final Rect secondBounds = new Rect();
    public final boolean isLayoutRtl;
    public final BoundsAdapter<T> boundsAdapter;

    public SequentialComparator(boolean isLayoutRtl, BoundsAdapter<T> boundsAdapter) {
      this.isLayoutRtl = isLayoutRtl;
      this.boundsAdapter = boundsAdapter;
    }

    @Override
    public final int compare(T first, T second) {
      // Elements must be HistoryAdapter instances; anything else fails the cast.
      Rect firstRect = firstBounds;
      Rect secondRect = secondBounds;
      ((HistoryAdapter) first).getBounds(firstRect);
      ((HistoryAdapter) second).getBounds(secondRect);

      if (firstRect.top < secondRect.top) {
        return -1;
      }
      if (firstRect.top > secondRect.top) {
        return 1;
      }
      // In RTL layouts, a tie on top puts the element with the larger left first.
      if (firstRect.left < secondRect.left) {
        return isLayoutRtl ? 1 : -1;
      }
      if (firstRect.left > secondRect.left) {
        return isLayoutRtl ? -1 : 1;
      }
      if (firstRect.bottom < secondRect.bottom) {
        return -1;
      }
      if (firstRect.bottom > secondRect.bottom) {
        return 1;
      }
      if (firstRect.right < secondRect.right) {
        return isLayoutRtl ? 1 : -1;
      }
      if (firstRect.right > secondRect.right) {
        return isLayoutRtl ? -1 : 1;
      }
      // The result is zero only when all four edges match.
      return 0;
    }
  }
}
