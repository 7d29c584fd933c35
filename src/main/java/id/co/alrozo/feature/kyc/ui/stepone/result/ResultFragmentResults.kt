package id.co.alrozo.feature.kyc.ui.stepone.result

import androidx.activity.result.ActivityResult
import app.kyc3.KycActivityResultCallback
import app.kyc3.KycActivityResultHandler

/** The KITAS camera's result: compresses the photo and opens its review (the result handler's KITAS case). */
fun ActivityResult.handleOcrResult(fragment: ResultFragment) =
    KycActivityResultHandler(fragment, 4).onActivityResult(this)

/** The photo review's result: continue resets the OCR state, retake reopens the camera (the result callback's KITAS review case). */
fun ActivityResult.handleReviewResult(fragment: ResultFragment) =
    KycActivityResultCallback(fragment, 3).onActivityResult(this)
