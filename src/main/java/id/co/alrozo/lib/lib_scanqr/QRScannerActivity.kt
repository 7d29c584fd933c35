/*
 * Ends in one of three ways: RESULT_OK with a SCAN_RESULT extra, or RESULT_CANCELED, or
 * RESULT_CANCELED with an ERROR_INFO extra. The camera starts in onResume, but only after the
 * permission check grants access, and it stops in onPause. Camera results go through onScanResult,
 * which trims the text unless the category is REFERRAL_SCANNER. Gallery images are decoded
 * directly by a QRCodeReader and returned untrimmed. When an image holds no code, a retry dialog
 * opens; other errors show a toast.
 */
package id.co.alrozo.lib.lib_scanqr

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.google.zxing.NotFoundException
import com.karumi.dexter.Dexter

import app.main2.BaseActivity2
import app.dialog.ActionDialog
import app.filepick.FilePickCallback
import app.dialog3.AppHelper
import app.filepick.MediaPickerHelper
import app.listeners.ValueListener
import app.util.setSafeClickListener

import databinding.ScanQrBinding

import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType

import id.co.alrozo.R

import java.io.File
import java.lang.ref.Reference
import java.lang.ref.WeakReference

import permission.PermissionCallback
import permission.PermissionCheckListener
import permission.PermissionChecker
import permission.PermissionInfo

import com.google.zxing.common.HybridBinarizer as LuminanceBinarizer

import com.google.zxing.RGBLuminanceSource as PixelLuminanceSource
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.Result as QRCodeResult

import com.google.zxing.BinaryBitmap

import scanactions.BackPressedCallback
import scanactions.FlashToggleListener

import scanner.ScannerView

import toast.ToastHelper

/**
 * Launches the camera through [ScannerView] so that it can scan barcodes
 * and return the result back to the calling activity.
 *
 * Features:
 * - Scan from camera
 * - Scan from an image picked from the gallery
 * - Auto focus (set by default)
 * - Flash toggle
 */
class QRScannerActivity: AppCompatActivity(), ScannerView.ScannerResultHandler {

    /**
     * Set back to false in onPause along with stopCamera. While it is false, onGranted shows the
     * flash-off icon once the camera restarts.
     */
    internal var flashOn = false
    /**
     * Read from extra_category in onCreate. The value REFERRAL_SCANNER turns off both gallery
     * picking and result trimming.
     */
    private var category: String? = null

    /**
     * onFileReady loads the picked file into a bitmap and decodes a single QR code from it.
     */
    @JvmField internal val imagePicker = MediaPickerHelper(this, object : FilePickCallback {
        override fun onFileReady(file: File) {
            try {
                val imageUri = Uri.fromFile(file)
                // use closes the stream after decoding. If no bitmap comes back, the next line
                // throws and the outer catch shows a toast.
                val bitmap = contentResolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it) }

                val width = bitmap.width
                val height = bitmap.height
                // Holds one int per pixel, so a 1000x800 image needs 800,000 ints, about 3.2 MB,
                // until decoding ends.
                val pixels = IntArray(width * height)
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
                // The pixels are already copied out, so the bitmap can be freed before decoding.
                bitmap.recycle()


                // The source turns the pixels into grey levels, and the hybrid binarizer turns
                // those into black and white for the reader.
                val source = PixelLuminanceSource(width, height, pixels)
                val binaryBitmap = BinaryBitmap(LuminanceBinarizer(source))

                val reader = QRCodeReader()
                try {
                    // Unlike camera results, this text skips the ':' and '?' trimming done in
                    // onScanResult.
                    val decodeResult = reader.decode(binaryBitmap)

                    val resultIntent = Intent()
                    resultIntent.putExtra("SCAN_RESULT", decodeResult.text)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                } catch (notFound: NotFoundException) {
                    notFound.printStackTrace()
                    showErrorDialog(notFound.message ?: getString(R.string.wallet_failed_fetch_from_gallery_desc))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.message
                ToastHelper.showToast(this@QRScannerActivity, e.message  ?: "", 102)
            }
        }

        override fun onError(message: String) {
            ToastHelper.showToast(this@QRScannerActivity, message, 104)
        }

    })

    /**
     * The try-again button reopens the picker, and the close button's action is empty.
     */
    private fun showErrorDialog(message: String) {
        ActionDialog().apply {
            dialogType = DialogType(
                headerTitle = resources?.getString(R.string.wallet_failed_fetch_from_gallery_title) ?: "",
                description = TextType(
                    mText = message,
                    mColor = R.attr.design_system_dark_graylish_blue
                ),
                buttonList = listOf(
                    ButtonType(
                        buttonStyle = R.style.ButtonPrimaryMatchWidth_Small,
                        buttonText = resources?.getString(R.string.wallet_failed_fetch_from_gallery_button_try_again) ?: "",
                        action = object : ValueListener {
                            override fun onValue(value: Any?) {
                                imagePicker.launchPicker()
                            }

                        }
                    ),
                    ButtonType(
                        buttonStyle = R.style.ButtonMediumWhiteMatchWidth,
                        buttonText = resources?.getString(R.string.wallet_failed_fetch_from_gallery_close) ?: "",
                        action = object : ValueListener {
                            override fun onValue(value: Any?) {}

                        })
                )
            )
        }.show(supportFragmentManager, "")
    }

    /**
     * Both are lazy, so the scanner view and the binding are built on first use in onCreate rather
     * than while the activity is being constructed.
     */
    private val scannerViewLazy = lazy { ScannerView(this) }

    private val bindingLazy = lazy {
        ScanQrBinding.inflate(layoutInflater)
    }

    internal val binding: ScanQrBinding by bindingLazy

    internal val scannerView: ScannerView by scannerViewLazy

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)

        category = intent.getStringExtra("extra_category")

        // Without a camera the screen finishes at once with RESULT_CANCELED and ERROR_INFO. The
        // return skips the wiring that would create the scanner view.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            val resultIntent = Intent()
            resultIntent.putExtra("ERROR_INFO", "Camera Unavailable")
            setResult(Activity.RESULT_CANCELED, resultIntent)
            finish()
            return
        }

        binding.apply {
            tvTitle.text = resources.getString(R.string.title_scan_qr)

            // This first access to scannerView creates it through the lazy.
            frameScannerView.addView(scannerView)

            // Auto focus stays on unless the caller passes SCAN_AUTO_FOCUS as false.
            scannerView.setAutoFocus(intent.getBooleanExtra("SCAN_AUTO_FOCUS", true))

            ivBackToolbarTextAlign.setOnClickListener { finish() }
            ivOpenGallery.setOnClickListener {
                // In referral mode the gallery button does nothing.
                if (category != "REFERRAL_SCANNER") {
                    imagePicker.launchPicker()
                }
            }


            ivFlashCamera.setSafeClickListener(FlashToggleListener(this@QRScannerActivity))


            // Registered with this activity as lifecycle owner, so the callback is active only
            // while the activity is started and is removed when it is destroyed.
            onBackPressedDispatcher.addCallback(this@QRScannerActivity, BackPressedCallback(this@QRScannerActivity))
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs each time the activity leaves the foreground. onResume restarts the camera only
        // after checking the permission again.
        scannerView.stopCamera()
        flashOn = false
    }

    override fun onResume() {
        super.onResume()
        val permissionInfo: PermissionInfo = PermissionInfo.CameraPermission.ScanQrCameraPermission(this)
        val permissionCallback = object : PermissionCallback {
            override fun onGranted() {
                // The handler is set before startCamera, so the first decoded frame reaches
                // onScanResult.
                scannerView.setResultHandler(this@QRScannerActivity)
                scannerView.startCamera()
                if (!flashOn) binding.ivFlashCamera.setImageResource(
                    AppHelper.resolveThemeAttr(R.attr.iconCameraFlashOff, this@QRScannerActivity)
                )
            }

            // A denial and a rationale request both end the screen with RESULT_CANCELED and no
            // extras, unlike the missing-camera case.
            override fun onDenied() {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            override fun onRationale() {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        val contextReference: Reference<Context> = WeakReference<Context>(permissionInfo.context)
        // The callback is stored on PermissionChecker and also given to the listener, and each
        // resume replaces it. The check runs on every onResume, including after returning from the
        // gallery picker.
        PermissionChecker.callback = permissionCallback
        Dexter.withContext(contextReference.get())
            .withPermissions(permissionInfo.permissions)
            .withListener(PermissionCheckListener(permissionCallback, permissionInfo))
            .check()
    }


    override fun onScanResult(rawQueryResult: QRCodeResult?) {
        // A null result is ignored, and the activity stays open.
        if (rawQueryResult != null) {
            var cleanResult = rawQueryResult.text

            // Outside referrals, the text is cut to what lies between the first ':' and the next
            // '?'. For example, "bitcoin:abc?amount=1" becomes "abc", and "bitcoin:abc" also
            // becomes "abc". Referral text is returned as scanned.
            if (category != "REFERRAL_SCANNER" && cleanResult.contains(":")) {
                // The search for '?' starts at the first ':', so any '?' before it is ignored. For
                // example, "a?b:c" has no '?' after the ':' at index 3, so the text becomes
                // substring(4, 5), which is "c".
                val queryStart = cleanResult.indexOf("?", cleanResult.indexOf(":"))
                if (queryStart >= 0) {
                    cleanResult = cleanResult.substring(
                        cleanResult.indexOf(":") + 1,
                        queryStart
                    )
                } else {
                    cleanResult = cleanResult.substring(
                        cleanResult.indexOf(":") + 1,
                        cleanResult.length
                    )
                }
            }

            val resultIntent = Intent()
            resultIntent.putExtra("SCAN_RESULT", cleanResult)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    companion object {
        const val defaultRequestCode = 0



        /**
         * Only sets extra_category. Pass REFERRAL_SCANNER for referral mode, or leave it null to
         * get the default trimming and gallery behaviour.
         */
        fun createIntent(context: BaseActivity2<*>, category: String? = null): Intent {
            return Intent(context, QRScannerActivity::class.java).apply {
                putExtra("extra_category", category)
            }
        }
    }
}
