package app.screenstate

/**
 * Twenty-two singleton actions compared by identity. Adding one makes every exhaustive when
 * expression over this class fail to compile until it gains a branch.
 */
sealed class ScreenAction {
    object ActionAlpha : ScreenAction()
    object ActionBeta : ScreenAction()
    object ActionGamma : ScreenAction()
    object ActionDelta : ScreenAction()
    object ActionEpsilon : ScreenAction()
    object ActionZeta : ScreenAction()
    object ActionEta : ScreenAction()
    object ActionTheta : ScreenAction()
    object ActionIota : ScreenAction()
    object ActionKappa : ScreenAction()
    object ActionLambda : ScreenAction()
    object ActionMu : ScreenAction()
    object ActionNu : ScreenAction()
    object ActionXi : ScreenAction()
    object ActionOmicron : ScreenAction()
    object ActionPi : ScreenAction()
    object ActionRho : ScreenAction()
    object ActionSigma : ScreenAction()
    object ActionTau : ScreenAction()
    object ActionUpsilon : ScreenAction()
    object ActionPhi : ScreenAction()
    object ActionChi : ScreenAction()
}
