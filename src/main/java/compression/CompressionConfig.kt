package compression

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * An image compression job: the constraints the result must meet, applied in order until each one
 * is satisfied (see [compressImageFile]).
 */
class CompressionConfig {
    val constraints: MutableList<Constraint> = ArrayList()
}

/** One requirement on the compressed image, and how to meet it. */
interface Constraint {
    fun isSatisfied(imageFile: File): Boolean
    fun satisfy(imageFile: File): File
}

/** The result is written to [destination]. */
class OutputFileConstraint(private val destination: File) : Constraint {
    override fun isSatisfied(imageFile: File): Boolean = imageFile.absolutePath == destination.absolutePath

    override fun satisfy(imageFile: File): File = imageFile.copyTo(destination, overwrite = true)
}

/**
 * The image fits within [width] x [height] (scaled down, keeping its proportions) and is written in
 * [format] at [quality].
 */
class ResolutionConstraint(
    private val width: Int,
    private val height: Int,
    private val format: Bitmap.CompressFormat,
    private val quality: Int,
) : Constraint {
    private var done = false

    override fun isSatisfied(imageFile: File): Boolean = done

    override fun satisfy(imageFile: File): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imageFile.absolutePath, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("Cannot decode image: ${imageFile.name}")
        val scale = minOf(1f, width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val scaled = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true) else bitmap
        done = true
        return writeBitmap(scaled, imageFile, format, quality)
    }
}

/**
 * The file is at most [maxFileSize] bytes: it is written again at a lower quality, [stepSize] at a
 * time, at most [maxIteration] times and never below [minQuality].
 */
class SizeConstraint(
    private val maxFileSize: Long,
    private val stepSize: Int = 10,
    private val maxIteration: Int = 10,
    private val minQuality: Int = 10,
) : Constraint {
    private var iteration = 0

    override fun isSatisfied(imageFile: File): Boolean = imageFile.length() <= maxFileSize || iteration >= maxIteration

    override fun satisfy(imageFile: File): File {
        iteration++
        val quality = (100 - iteration * stepSize).coerceAtLeast(minQuality)
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
        return writeBitmap(bitmap, imageFile, Bitmap.CompressFormat.JPEG, quality)
    }
}

private fun writeBitmap(bitmap: Bitmap, imageFile: File, format: Bitmap.CompressFormat, quality: Int): File {
    val result = File(imageFile.parentFile, imageFile.nameWithoutExtension + "." + when (format) {
        Bitmap.CompressFormat.PNG -> "png"
        Bitmap.CompressFormat.JPEG -> "jpg"
        else -> "webp"
    })
    imageFile.delete()
    FileOutputStream(result).use { bitmap.compress(format, quality, it) }
    return result
}

/**
 * Compresses a copy of [imageFile] in the app's cache: [configure] fills the constraints, and each
 * is applied until it is satisfied. Returns the compressed file. Call off the main thread.
 */
fun compressImageFile(configure: (CompressionConfig) -> Unit, context: Context, imageFile: File): File {
    val work = File(context.cacheDir, "compressor").apply { mkdirs() }
    var result = imageFile.copyTo(File(work, imageFile.name), overwrite = true)
    val config = CompressionConfig().also(configure)
    for (constraint in config.constraints) {
        while (!constraint.isSatisfied(result)) result = constraint.satisfy(result)
    }
    return result
}
