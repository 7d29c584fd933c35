package repository

/** The withdraw form's requests ([app.remote.form.FormApi]), under the name the withdraw view model keeps them by. */
typealias WithdrawRepository = app.remote.form.FormApi
