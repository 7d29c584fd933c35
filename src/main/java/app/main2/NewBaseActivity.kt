package app.main2

/** BaseFragment's name for the app's base activity, which hosts its fragments and their loading dialog. */
typealias NewBaseActivity<VB> = BaseActivity2<VB>
