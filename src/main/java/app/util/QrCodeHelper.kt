/*
 * Builds QR code bitmaps and styles them. createQrCode encodes text at 500 by 500 with high error
 * correction, overlayBitmap centres a logo scaled to one fifth of the code's width, and the
 * WithLogo and WithDefaultLogo entry points chain the two. roundCorners separately clips any
 * bitmap to rounded corners. Failures come back as null rather than exceptions, apart from
 * roundCorners.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import id.co.alrozo.R
import java.util.EnumMap
import toast.ToastHelper

object QrCodeHelper {
    @JvmStatic
    fun overlayBitmap(qrCode: Bitmap?, logo: Bitmap?): Bitmap? {
        // With no QR code there is nothing to draw on; with no logo the code is returned
        // unchanged.
        if (qrCode == null) return null
        if (logo == null) return qrCode

        val qrW: Int = qrCode.width
        val qrH = qrCode.height
        val logoW = logo.width
        val logoH = logo.height
        if (qrW == 0 || qrH == 0) return null
        if (logoW == 0 || logoH == 0) return qrCode

        // Scales the logo so it ends up one fifth of the QR width: with qrW 500 and logoW 200, the
        // factor is 100 / 200 = 0.5.
        var iconScaled = qrW * 1.0f / 5
        iconScaled /= logoW

        var tempBitmap: Bitmap? = null
        var tempCanvas: Canvas? = null
        tempBitmap = Bitmap.createBitmap(
            qrW,
            qrH,
            Bitmap.Config.ARGB_8888
        )
        try {
            tempCanvas = Canvas(tempBitmap)
            tempCanvas.drawBitmap(qrCode, 0f, 0f, null)
            // Scaling about the centre means the logo's top-left at (qrW - logoW) / 2 maps to
            // centre - scale * logoW / 2, so the logo lands centred, e.g. a 100 px wide logo
            // spanning 200 to 300 on a 500 px code. Height uses the same factor, so the aspect
            // ratio holds.
            tempCanvas.scale(
                iconScaled,
                iconScaled,
                (qrW / 2).toFloat(),
                (qrH / 2).toFloat()
            )
            tempCanvas.drawBitmap(
                logo, ((qrW - logoW) / 2).toFloat(),
                ((qrH - logoH) / 2).toFloat(), null
            )
            tempCanvas.save()
            tempCanvas.restore()
        } catch (e: Exception) {
            e.stackTrace
            tempBitmap = null
        }

        return tempBitmap
    }

    @JvmStatic
    fun createQrCode(activity: FragmentActivity?, text: String?): Bitmap? {
        try {
            // When free heap in the current allocation is below 250000 bytes, OverlayRunnable is
            // posted to the UI thread and no code is built.
            if (Runtime.getRuntime().freeMemory() < 250000) {
                activity?.runOnUiThread(OverlayRunnable(activity, 0))
                return null
            }

            val multiFormatWriter = MultiFormatWriter()
            val hintMap = EnumMap<EncodeHintType, Any>(
                EncodeHintType::class.java
            )
            hintMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            val bitMatrix = multiFormatWriter.encode(
                text,
                BarcodeFormat.QR_CODE, 500, 500, hintMap
            )

            val width = bitMatrix.width
            val height = bitMatrix.height
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    // Row-major fill: a set module becomes black, an unset one white.
                    pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                }
            }

            // RGB_565 has no alpha, so the code is opaque; overlayBitmap copies it into an ARGB
            // canvas.
            var bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.RGB_565
            )
            bitmap.setPixels(pixels, 0, 500, 0, 0, width, height)
            return bitmap
        } catch (e: IllegalArgumentException) {
            // Encoding errors of this type yield null; other exceptions propagate to the caller.
            return null
        }
    }

    @JvmStatic
    fun createQrCodeWithLogo(activity: FragmentActivity, qrCodeString: String, logo: Bitmap?): Bitmap? {
        return try {
            val qrCode = createQrCode(activity, qrCodeString)
            val overlayedBitmap = overlayBitmap(qrCode, logo)
            overlayedBitmap
        } catch (e: Exception) {
            // Any exception in building or overlaying is shown as a toast when it has a message,
            // and null is returned.
            e.message?.let { ToastHelper.showToast(activity, it, 102) }
            null
        }
    }

    @JvmStatic
    fun createQrCodeWithDefaultLogo(activity: FragmentActivity, qrCodeString: String): Bitmap? {
        val logo = BitmapFactory.decodeResource(activity.resources, R.drawable.ic_qr_logo)
        return createQrCodeWithLogo(activity, qrCodeString, logo)
    }

    @JvmStatic
    fun roundCorners(bitmap: Bitmap, context: Context): Bitmap {
        val cornerRadius = context.resources.getDimension(R.dimen._13sdp)
        val outputBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(outputBitmap)
        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // The shader paints the source only inside the rounded rectangle, so the corners stay
        // transparent in the ARGB_8888 output.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        return outputBitmap
    }

}
