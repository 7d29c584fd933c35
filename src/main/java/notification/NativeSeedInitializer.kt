/*
 * PushInitializer whose initialize does nothing and whose fetchToken passes
 * NativeHelper.id_seed_2()'s result to the listener's onError.
 */
package notification

import android.content.Context

import app.startup.StartupCallback

import id.co.alrozo.core.core_data.helpers.NativeHelper

class NativeSeedInitializer : PushInitializer {

    override fun initialize(context: Context) {
        //Dummy
    }

    override fun fetchToken(listener: StartupCallback) {
        listener.onError(NativeHelper.id_seed_2())
    }
}
