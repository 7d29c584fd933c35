package taldato

/*
 * The coin deposit detail's (TaldaToDetailTrxProFragment) handlers, under the names it imports them
 * by; each is the app.taldato.ui class that does that job.
 */

/** The deposit detail result: binds the transaction, or shows the empty state. */
internal typealias DetailResultHandler = app.taldato.ui.HandleStateChange

/** The signed-in profile: prefills the travel-rule sender form. */
internal typealias AccountHandler = app.taldato.ui.BindDetailHandler

/** The travel-rule submit result: closes the form and shows the sender info. */
typealias BrimeVanHandler = app.taldato.ui.BrimeVanResultHandler

/** The travel-rule check: shows the travel-rule section when sender info applies. */
typealias BrimeVanDetailHandler = app.taldato.ui.BindStatusHandler

/** The travel-rule check request's answer, into the view model. */
internal typealias BrimeVanCallback = app.taldato.ui.DetailCallback

/** The help centre link: opens the support chat. */
internal typealias HelpCenterClickHandler = app.taldato.ui.ContextActionHandler

/** The additional-info row: opens the travel-rule sender form. */
internal typealias AdditionalInfoClickHandler = app.taldato.ui.ShowSelectorDialog

/** The failed-load dialog's close button: the dialog closes itself, nothing else happens. */
internal typealias CloseDialogAction = app.taldato.ui.NoOpListener
