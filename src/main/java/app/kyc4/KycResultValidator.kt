/*
 * Declares a suspending yes/no check of one OcrStep result.
 */
package app.kyc4

import id.co.alrozo.feature.kyc.ui.stepone.result.OcrStep

interface KycResultValidator {
    suspend fun validate(step: OcrStep): Boolean
}
