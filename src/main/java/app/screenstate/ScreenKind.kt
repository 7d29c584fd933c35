/*
 * A closed set of 26 data-less screen states. A when over ScreenKind is exhaustive only if it
 * names every object or has an else branch.
 */
package app.screenstate

/**
 * Singleton kinds, compared by identity.
 */
sealed class ScreenKind {
    /**
     * The ten Kind-prefixed objects hold no data. Adding an object here breaks every exhaustive
     * when that lacks an else branch.
     */
    object KindAlpha : ScreenKind()
    object KindBeta  : ScreenKind()
    object KindGamma : ScreenKind()
    object KindDelta : ScreenKind()
    object KindEpsilon : ScreenKind()
    object KindZeta : ScreenKind()
    object KindEta : ScreenKind()
    object KindTheta : ScreenKind()
    object KindIota : ScreenKind()
    object KindKappa : ScreenKind()

    // The fields and screens under the names the KYC forms set and compare.
    object Camera : ScreenKind()
    object CountryList : ScreenKind()
    object DatePickerShown : ScreenKind()
    object DateSelected : ScreenKind()
    object Default : ScreenKind()
    object ExpiredUntil : ScreenKind()
    object Idle : ScreenKind()
    object Initial : ScreenKind()
    object KitasCamera : ScreenKind()
    object KitasPhotoReview : ScreenKind()
    object Nik : ScreenKind()
    object Niora : ScreenKind()
    object OcrCamera : ScreenKind()
    object OcrPhotoReview : ScreenKind()
    object PhotoReview : ScreenKind()
    object ResultReceived : ScreenKind()
}
