/*
 * Delivers a GeneralModel2 response to the implementer through one callback.
 */
package app.listeners

import app.api4.GeneralModel2

interface ResponseCallback {
  fun onResponse(spice: GeneralModel2)
}
