package app.deposit.pending2

/** The pending-deposit list's "show this message" action is [AssetDetailDialogLambda]. */
internal typealias ShowMessageAction2 = AssetDetailDialogLambda
