package base

/** The app's base screen under the name some callers use, whatever its binding type. */
typealias BaseActivity = app.main2.BaseActivity2<*>
