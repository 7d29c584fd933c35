/*
 * Takes a Context in its constructor but stores no property.
 */
package app.trade.click

import android.content.Context

class DummyContextHolder(context: Context)
