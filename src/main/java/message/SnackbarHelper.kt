package message

/** The app's styled message bar (101 success, 102 failure, 103 info, 104 warning) under the name the sign-up screen shows it by: [toast.ToastHelper]. */
typealias SnackbarHelper = toast.ToastHelper
