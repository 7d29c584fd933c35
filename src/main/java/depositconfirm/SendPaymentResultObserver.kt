package depositconfirm

/** The no-invoice confirmation's send-payment result observer (loading, success dialog, error toasts). */
internal typealias SendPaymentResultObserver = app.deposit2.ResultStateObserver
