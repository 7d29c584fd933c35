package viewstate

import androidx.lifecycle.c0_2

interface PortfolioEventSink {
    fun getEvents(): c0_2<*>?
    fun getState(): c0_2<*>?
    fun showError(message: String)
    /**
     * payload may be null for events that carry no data.
     */
    fun submit(eventType: String, payload: String?)
}
