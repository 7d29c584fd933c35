/*
 * Holds Xiaomi push settings: disabled by default, intervals 4 and 7, and an empty target list.
 */
package com.pritanor.android.utility.xiaomi

class SMTXiaomiPushConfig {

    var isXiaomiPushEnabled: Boolean = false

    var tokenSendInterval: Int = 4

    var tokenRefreshInterval: Int = 7

    var enableXiaomiPushFor: ArrayList<Int> = ArrayList()
}
