/*
 * Bitmap helpers for camera frames. decodeYuvToBitmap compresses a YUV frame (format code 17,
 * ImageFormat.NV21) to JPEG, decodes it with the shared pixelConfig and rotates it through
 * rotateBitmap. The scale, flip and rotate helpers each return a new bitmap and recycle their
 * input, so callers must use only the returned bitmap afterwards. compressBitmap turns a bitmap
 * back into encoded bytes.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.SoftReference;

public final class BitmapUtils {
   public static Bitmap.Config pixelConfig;
   public static Integer cachedBackCameraId;

   public static final Bitmap decodeStreamToBitmap(ByteArrayOutputStream outputStream, BitmapFactory.Options options) {
      // Decodes from a copy of the stream's bytes. BitmapFactory returns null for undecodable
      // data, and that null is passed on to the caller.
      byte[] bytes = outputStream.toByteArray();
      ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
      SoftReference<Bitmap> reference = new SoftReference<>(BitmapFactory.decodeStream(inputStream, null, options));
      Bitmap bitmap = reference.get();

      // Both streams are closed after decoding, and close failures are swallowed, so the decoded
      // bitmap is still returned.
      try {
         inputStream.close();
      } catch (Exception e) {
      }

      try {
         outputStream.close();
      } catch (Exception e) {
      }

      return bitmap;
   }

   public static final int getCachedBackCameraId() {
      // The first call looks up the back-facing camera (facing 0) and caches the result. A -1 for
      // no match is cached too and never retried.
      if (cachedBackCameraId == null) {
         cachedBackCameraId = CameraUtils.findCameraIdByFacing(0);
      }

      return cachedBackCameraId;
   }

   public static final Bitmap decodeYuvToBitmap(byte[] data, int width, int height, int rotation, boolean adjustRotation, boolean subtractHalfTurn) {
      YuvImage yuvImage = new YuvImage(data, 17, width, height, null);
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      Rect rect = new Rect(0, 0, width, height);
      // The frame passes through JPEG at quality 80 because BitmapFactory cannot decode raw YUV.
      yuvImage.compressToJpeg(rect, 80, outputStream);
      BitmapFactory.Options options = new BitmapFactory.Options();
      Bitmap.Config config = pixelConfig;
      options.inPreferredConfig = config;
      Bitmap bitmap = decodeStreamToBitmap(outputStream, options);
      if (bitmap == null) {
         bitmap = null;
      } else {
         // With adjustRotation, 270 becomes 90 when subtractHalfTurn is set. Otherwise 360 is
         // subtracted, which keeps the same angle; for example, 360 becomes 0 and takes the no-op
         // path in rotateBitmap.
         if (adjustRotation) {
            if (subtractHalfTurn) {
               rotation -= 180;
            } else {
               rotation -= 360;
            }
         }

         bitmap = rotateBitmap(bitmap, rotation);
      }

      return bitmap;
   }

   public static final Bitmap scaleBitmap(Bitmap bitmap, int targetWidth) {
      Matrix matrix = new Matrix();
      // Both axes use the same factor, so the aspect ratio is kept. For example, 1000x800 with
      // targetWidth 250 gives 0.25 and a 250x200 result.
      float scale = (float)targetWidth / (float)bitmap.getWidth();
      matrix.setScale(scale, scale);
      Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      bitmap.recycle();
      return scaled;
   }

   public static final Bitmap scaleBitmapStepwise(Bitmap bitmap, int targetWidth, boolean stepwise, float stepFactor) {
      Bitmap result;
      if (stepwise && stepFactor >= 0.0F) {
         int width = bitmap.getWidth();
         // Example: width 1000, target 300 and factor 0.5 give 500, then 250, which is raised to
         // 300, and the loop ends. Each step recycles the previous bitmap. A bitmap already at or
         // below the target is returned untouched.
         while (width > targetWidth) {
            width = (int)((float)width * stepFactor);
            if (width < targetWidth) {
               width = targetWidth;
            }

            result = scaleBitmap(bitmap, width);
            bitmap = result;
         }

         result = bitmap;
      } else {
         result = scaleBitmap(bitmap, targetWidth);
      }

      return result;
   }

   public static final byte[] compressBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
      if (bitmap == null) {
         return null;
      } else {
         ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
         bitmap.compress(format, quality, outputStream);
         return outputStream.toByteArray();
      }
   }

   public static final Bitmap flipBitmapHorizontally(Bitmap source) {
      Matrix matrix = new Matrix();
      // A negative x scale mirrors the image left to right, and createBitmap places the result
      // back at the origin.
      matrix.postScale(-1.0F, 1.0F);
      Bitmap flipped = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
      source.recycle();
      return flipped;
   }

   public static final Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
      Bitmap result;
      // A zero angle returns the same bitmap without recycling it. Any other angle recycles the
      // input, and for 90 or 270 the returned bitmap has its width and height swapped.
      if (degrees == 0.0F) {
         result = bitmap;
      } else if (bitmap == null) {
         result = null;
      } else {
         int width = bitmap.getWidth();
         int height = bitmap.getHeight();
         Matrix matrix = new Matrix();
         matrix.setRotate(degrees);
         result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
         bitmap.recycle();
      }

      return result;
   }

   static {
      // RGB_565 stores 2 bytes per pixel and has no alpha, which halves memory compared with
      // ARGB_8888.
      Bitmap.Config config = Bitmap.Config.RGB_565;
      pixelConfig = config;
   }
}
