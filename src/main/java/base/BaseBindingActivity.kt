package base

/** The app's base screen with a view binding, under the name the account-creation screens use. */
typealias BaseBindingActivity<VB> = app.main2.BaseActivity2<VB>
