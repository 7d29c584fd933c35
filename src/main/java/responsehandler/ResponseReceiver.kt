package responsehandler

/** The push-send listener under the name ResponseCallback is built with. */
typealias ResponseReceiver = httpclient.ResponseListener
