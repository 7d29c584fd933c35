/*
 * Keeps List<String> whole at runtime, since erasure would drop the element type.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.setup

import com.google.gson.reflect.TypeToken

class SetupDcaViewModelGetSavedInstance5 : TypeToken<List<String>>()
