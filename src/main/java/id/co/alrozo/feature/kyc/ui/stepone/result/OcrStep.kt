/*
 * Four OCR screen steps as a sealed class; each subclass's companion holds one shared instance,
 * which callers pass instead of building new step objects.
 */
package id.co.alrozo.feature.kyc.ui.stepone.result

sealed class OcrStep {
    class IdleStep: OcrStep(){
        companion object{
            val instance = IdleStep()
        }
    }
    class CameraStep: OcrStep(){
        companion object{
            val instance = CameraStep()
        }
    }
    class ProcessingStep: OcrStep(){
        companion object{
            val instance = ProcessingStep()
        }
    }

    class ReviewStep: OcrStep(){
        companion object{
            val instance = ReviewStep()
        }
    }
}
