package app.screenstate

/**
 * Ten singleton kinds; a when over them needs no else branch.
 */
sealed class ScreenKind {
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
}
