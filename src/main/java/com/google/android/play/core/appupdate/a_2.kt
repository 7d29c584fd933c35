package com.google.android.play.core.appupdate

/** The app's name for the Play update information. */
typealias a_2 = AppUpdateInfo
