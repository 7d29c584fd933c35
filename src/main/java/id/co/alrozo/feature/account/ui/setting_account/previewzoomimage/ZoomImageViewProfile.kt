/*
 * Shows an image under a matrix that the user can pinch-zoom and drag. The image is kept inside
 * the view, or, once a square crop window is set, it is kept covering that window. onMeasure and a
 * double tap call fitImageToView, which fits and centers the image and derives origWidth,
 * origHeight and the lower zoom bound. Touch events feed ScaleListener and the drag code, and both
 * edit mMatrix; fixTranslation then pulls the translation back in range through
 * computeEdgeCorrection. mSaveScale tracks zoom relative to the fitted size, and mMatrix is handed
 * back to imageMatrix after each change.
 */
package id.co.alrozo.feature.account.ui.setting_account.previewzoomimage

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

class ZoomImageViewProfile(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs), View.OnTouchListener,
    GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * The single matrix that every fit, drag and scale step edits; it is assigned in init, and
     * every method here uses it with !!.
     */
    var mMatrix: Matrix?

    // 0 = none, 1 = drag, 2 = zoom
    var mode = 0

    /**
     * Size of the image once fitted at scale 1; multiplied by mSaveScale it gives the current
     * content size used for clamping and axis locking.
     */
    var origWidth = 0f
    var origHeight = 0f
    /**
     * Measured view size, recorded in onMeasure and read by every fit and clamp.
     */
    var viewWidth = 0
    var viewHeight = 0
    private var minDimension = 0
    private var xOrigin = 0
    private var yOrigin = 0
    /** The crop window as CropZoomImageActivity sets it: its side, left and top. */
    var cropWidth: Int by this::minDimension
    var cropLeft: Int by this::xOrigin
    var cropTop: Int by this::yOrigin

    /**
     * Zoom relative to the fitted image, bounded by mMinScale and mMaxScale in onScale; while it
     * equals 1, onMeasure refits the image.
     */
    var mSaveScale = 1f
    var mMinScale = 1f
    var mMaxScale = 4f
    private lateinit var scaleDetector: ScaleGestureDetector
    private lateinit var gestureDetector: GestureDetector

    /**
     * Previous pointer position, used to compute each drag delta; startPoint keeps where the
     * gesture began.
     */
    private var lastTouchPoint = PointF()
    private var startPoint = PointF()
    /**
     * Scratch buffer for Matrix.getValues, reused on every clamp.
     */
    private var matrixValues: FloatArray

    /**
     * Makes this view its own touch and gesture listener, and sets MATRIX scale type so that
     * imageMatrix takes effect.
     */
    init {
        setClickable(true)
        scaleDetector = ScaleGestureDetector(context, ScaleListener())
        mMatrix = Matrix()
        matrixValues = FloatArray(9)
        imageMatrix = mMatrix
        scaleType = ScaleType.MATRIX
        gestureDetector = GestureDetector(context, this)
        setOnTouchListener(this)
    }

    /**
     * Example: a 1080x1920 view and a 2000x1000 image give scale min(0.54, 1.92) = 0.54, a
     * 1080x540 fitted image, vPad 690 and hPad 0. With a crop side of 800, mMinScale becomes 800 /
     * 540, about 1.48, so the short side cannot shrink below the window.
     */
    fun fitImageToView() {
        mSaveScale = 1f
        val drawable = drawable
        // Without a drawable, or with a zero intrinsic size that would divide by zero, nothing is
        // fitted, though mSaveScale has already been reset.
        if (drawable == null || drawable.intrinsicWidth == 0 || drawable.intrinsicHeight == 0) {
            return
        }
        val bmWidth = drawable.intrinsicWidth
        val bmHeight = drawable.intrinsicHeight

        val scaleX = viewWidth.toFloat() / bmWidth.toFloat()
        val scaleY = viewHeight.toFloat() / bmHeight.toFloat()
        val scale = scaleX.coerceAtMost(scaleY)
        mMatrix!!.setScale(scale, scale)

        val redundantYSpace = viewHeight.toFloat() - scale * bmHeight.toFloat()
        val redundantXSpace = viewWidth.toFloat() - scale * bmWidth.toFloat()
        val vPad = redundantYSpace / 2
        val hPad = redundantXSpace / 2

        mMatrix!!.postTranslate(hPad, vPad)
        origWidth = viewWidth - hPad * 2
        origHeight = viewHeight - vPad * 2
        imageMatrix = mMatrix
        // Only a crop window changes the lower zoom bound; otherwise mMinScale keeps its current
        // value.
        if (minDimension > 0) {
            mMinScale = minDimension.toFloat() / origWidth.coerceAtMost(origHeight)
        }
    }

    /**
     * Finds how far the current translation lies outside the allowed range on each axis and shifts
     * the matrix back by that amount. It leaves the matrix alone when both corrections are zero.
     */
    fun fixTranslation() {
        mMatrix!!.getValues(matrixValues)
        val transX = matrixValues[Matrix.MTRANS_X]
        val transY = matrixValues[Matrix.MTRANS_Y]
        val deltaX = computeEdgeCorrection(transX, viewWidth.toFloat(), origWidth * mSaveScale, true)
        val deltaY = computeEdgeCorrection(transY, viewHeight.toFloat(), origHeight * mSaveScale, false)
        if (deltaX != 0f || deltaY != 0f) {
            mMatrix!!.postTranslate(deltaX, deltaY)
        }
    }

    // Returns the offset that brings the translation back into the allowed range
    fun computeEdgeCorrection(pos: Float, viewSize: Float, contentSize: Float, horizontal: Boolean): Float {
        // With a crop window, the content must cover the window: its near edge stays at or before
        // the window origin, and its far edge at or after origin plus side. Example: xOrigin 140,
        // side 800 and content 1600 wide give a range of -660 to 140, so pos -700 returns 40.
        if (minDimension > 0) {
            return if (horizontal) {
                val maxTrans = xOrigin.toFloat()
                val minTrans = maxTrans + minDimension - contentSize
                when {
                    pos > maxTrans -> maxTrans - pos
                    pos < minTrans -> minTrans - pos
                    else -> 0f
                }
            } else {
                val maxTrans = yOrigin.toFloat()
                val minTrans = maxTrans + minDimension - contentSize
                when {
                    pos < minTrans -> minTrans - pos
                    pos > maxTrans -> maxTrans - pos
                    else -> 0f
                }
            }
        }

        val maxTrans: Float
        val minTrans: Float
        // Without a crop window, content smaller than the view may sit anywhere inside it. Larger
        // content must fill the view, so its offset stays between viewSize - contentSize and 0.
        if (contentSize <= viewSize) {
            maxTrans = viewSize - contentSize
            minTrans = 0f
        } else {
            maxTrans = 0f
            minTrans = viewSize - contentSize
        }
        return when {
            pos < minTrans -> minTrans - pos
            pos > maxTrans -> maxTrans - pos
            else -> 0f
        }
    }

    /**
     * Stores the measured size and refits only while unzoomed, so a relayout does not discard the
     * user's zoom.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)

        if (mSaveScale == 1f) {
            fitImageToView()
        }
    }

    /**
     * Both detectors see every event first. ScaleListener may switch mode to 2, which stops drag
     * handling here until the next ACTION_DOWN. Returning false lets the view's own touch handling
     * run too.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        val currentPoint = PointF(event.x, event.y)

        when (event.action) {
            // Ends dragging; a new ACTION_DOWN is needed to start it again.
            MotionEvent.ACTION_POINTER_UP -> mode = 0
            MotionEvent.ACTION_DOWN -> {
                lastTouchPoint.set(currentPoint)
                startPoint.set(lastTouchPoint)
                mode = 1
            }
            MotionEvent.ACTION_MOVE -> {
                if (mode == 1) {
                    val distanceX = currentPoint.x - lastTouchPoint.x
                    val distanceY = currentPoint.y - lastTouchPoint.y
                    // An axis is locked when the zoomed content fits inside the view and no crop
                    // window is set. With a crop window both axes move, and fixTranslation does
                    // the bounding.
                    val fixTransX =
                        if (origWidth * mSaveScale <= viewWidth && minDimension == 0) 0f else distanceX
                    val fixTransY =
                        if (origHeight * mSaveScale <= viewHeight && minDimension == 0) 0f else distanceY
                    mMatrix!!.postTranslate(fixTransX, fixTransY)
                    fixTranslation()
                    lastTouchPoint.set(currentPoint.x, currentPoint.y)
                }
            }
        }
        // Reassigned after every event so the view displays the edited matrix.
        imageMatrix = mMatrix
        return false
    }

    /**
     * Pinch handler: it sets mode to 2 when a gesture starts and applies clamped scale steps to
     * mMatrix.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            mode = 2
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            var mScaleFactor = detector.scaleFactor
            val origScale = mSaveScale
            mSaveScale *= mScaleFactor
            // Clamps the cumulative scale and recomputes the step so it lands exactly on the
            // bound. Example: mSaveScale 3.5 with a factor of 1.2 would reach 4.2, so the step
            // becomes 4 / 3.5, about 1.143.
            if (mSaveScale > mMaxScale) {
                mSaveScale = mMaxScale
                mScaleFactor = mMaxScale / origScale;
            } else if (mSaveScale < mMinScale) {
                mSaveScale = mMinScale
                mScaleFactor = mMinScale / origScale;
            }

            // While either scaled dimension still fits the view, zoom pivots on the view center so
            // the image stays centered. Once both overflow, it pivots on the fingers' focus point.
            if (origWidth * mSaveScale <= viewWidth || origHeight * mSaveScale <= viewHeight) {
                mMatrix!!.postScale(mScaleFactor, mScaleFactor, viewWidth / 2f, viewHeight / 2f)
            } else {
                mMatrix!!.postScale(mScaleFactor, mScaleFactor, detector.focusX, detector.focusY)
            }

            fixTranslation()
            return true
        }
    }

    override fun onDown(motionEvent: MotionEvent): Boolean = false

    override fun onShowPress(motionEvent: MotionEvent) {
    }

    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean = false

    override fun onScroll(event: MotionEvent?, motionEvent1: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false

    override fun onLongPress(motionEvent: MotionEvent) {
    }

    override fun onFling(event: MotionEvent?, motionEvent1: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false

    override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean = false

    /**
     * Resets to the fitted, unzoomed layout; when a crop window exists, the lower zoom bound is
     * derived again.
     */
    override fun onDoubleTap(motionEvent: MotionEvent): Boolean {
        fitImageToView()
        return false
    }

    override fun onDoubleTapEvent(motionEvent: MotionEvent): Boolean = false
}
