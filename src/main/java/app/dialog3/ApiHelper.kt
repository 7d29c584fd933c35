/*
 * Sends an ApiService request and turns the Retrofit result into calls on a BaseResponseHandler,
 * or into app-wide screens for some codes. callService checks connectivity, then enqueues
 * fetchData with an ApiResponseCallback that reads the HTTP code first and the body's code second.
 * After a 401 credential error with PIN verification on, an ApiRetryCallback is registered on the
 * shared RetryManager. It re-sends the same service with a new bearer token through the same
 * callback, so the first listener still gets the answer. Failures are sent to ErrorReporter or
 * recorded on a background thread.
 */
package app.dialog3

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.util.CommonHelpers.forceLogoutV3
import app.background.ErrorReporter
import app.events.EventRecord
import app.network.ApiService
import app.network.RetryListener
import app.network3.RetryManager
import app.tasks.TaskBuilder
import app.tasks.TaskRunner
import app.text.BaseResponseHandler
import eventstore.LastUploadTimeQuery
import id.co.alrozo.R
import id.co.alrozo.models.response.ResponseModel
import id.co.alrozo.ui.main.App
import id.co.alrozo.ui.main.account.unlock.UnlockAccountActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiHelper(@JvmField val context: Context) {
  /**
   * Every failure path here calls onError and then onErrorResponse with the same text.
   */
  fun <T> callService(t: ApiService<T>, serviceListener: BaseResponseHandler<T>) {
    if (AppHelper.isNetworkConnected(context)) {
      try {
        t
            .fetchData(AppHelper.getUserValue(context))
            .enqueue(ApiResponseCallback<T>(serviceListener, this, t))
      } catch (e: Exception) {
        // Only exceptions thrown while building or enqueuing the call land here; network errors
        // arrive later in onFailure.
        e.printStackTrace()
        serviceListener.onError(e.localizedMessage)
        serviceListener.onErrorResponse(null, e.localizedMessage)
      }
    } else {
      serviceListener.onError(context.resources.getString(R.string.no_connection))
      serviceListener.onErrorResponse(null, context.resources.getString(R.string.no_connection))
    }
  }

  /**
   * execute, enqueue and run all just call callService, so each is asynchronous despite its name.
   */
  fun <T> execute(t: ApiService<T>, serviceListener: BaseResponseHandler<T>) = callService(t, serviceListener)

  fun <T> enqueue(t: ApiService<T>, serviceListener: BaseResponseHandler<T>) = callService(t, serviceListener)

  fun <T> run(t: ApiService<T>, serviceListener: BaseResponseHandler<T>) = callService(t, serviceListener)

  /**
   * Handles one response and keeps the service so that a retry can re-send it.
   */
  private class ApiResponseCallback<T>(
      private val serviceListener: BaseResponseHandler<T>,
      private val apiHelper: ApiHelper,
      private val service: ApiService<T>
  ) : Callback<ResponseModel<T>?> {
    override fun onResponse(
        call: Call<ResponseModel<T>?>,
        response: Response<ResponseModel<T>?>
    ) {
      // Only HTTP 200 reads the body; any other code goes to the maintenance or retry branch
      // below.
      if (response.code() == 200) {
        val model = response.body()
        if (model != null) {
          // A credential error counts only when the body code isn't "200"; codes other than 401
          // and 402 then get onError alone, without onErrorResponse.
          if (model.errorCredential && model.code != "200") {
            if (response.body()!!.code == "401") {
              // The App is taken from the Activity's application or from the context's application
              // context, so a non-Activity context works too.
              val app =
                  if (apiHelper.context is Activity)
                      (apiHelper.context as Activity).application as App
                  else apiHelper.context.applicationContext as App
              // With PIN verification off, a 401 calls neither listener method.
              if (app.pinVerifyEnabled) {
                AppHelper.setAppFlag(apiHelper.context, false)
                AppHelper.redirectToPinFinishAll(apiHelper.context)

                // The shared RetryManager is created once with 8 and then reused; each 401
                // replaces its retryCallback, so only the latest request is re-sent.
                if (RetryManager.sInstance == null) {
                  RetryManager.sInstance = RetryManager(8)
                }

                RetryManager.sInstance!!.retryCallback = ApiRetryCallback<T>(apiHelper, service, this)
              }
            } else if (response.body()!!.code == "402") {
              // For example, the message "Session Expired" gives true and the timeout dialog; any
              // other message, or a null one, shows the error dialog with that message.
              val needVerify = model.message?.contains("expired", ignoreCase = true) == true

              // Both branches force a logout first and show their dialog from the logout callback
              // on the main thread.
              if (needVerify) forceLogoutV3(
                  apiHelper.context,
                  false,
                  false,
                  "force_logout_402"
              ) { CoroutineScope(Dispatchers.Main).launch { ShowApiDialogJob(apiHelper).run() } }
              else
                  forceLogoutV3(
                      apiHelper.context,
                      false,
                      false,
                      "force_logout_402"
                  ) { CoroutineScope(Dispatchers.Main).launch { ShowApiErrorDialogJob(apiHelper, model).run() } }
            } else {
              serviceListener.onError(model.message)
            }
          } else if (model.code == "400") {
            // Body code 400 opens account unlock and calls no listener method.
            val intent = Intent(apiHelper.context, UnlockAccountActivity::class.java)
            // NEW_TASK lets startActivity work when the context isn't an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            apiHelper.context.startActivity(intent)
          } else if (model.code == "503") {
            AppHelper.redirectToMaintenance(apiHelper.context)
          } else {
            // A null success counts as failure.
            if (model.success ?: false) {
              serviceListener.onSuccess(model)
            } else {
              serviceListener.onError(model.message)
              serviceListener.onErrorResponse(model, model.message)
            }
          }
        } else {
          val c = Calendar.getInstance()
          c.time
          val df = SimpleDateFormat("dd-MMM-yyyy hh:mm:ss", Locale.US)

          df.format(c.time)
          // A null body is reported and the listener receives the retry text.
          ErrorReporter.report(
              apiHelper.context,
              call.request().url.toString(),
              " error=model null"
          )
          serviceListener.onError(apiHelper.context.getString(R.string.please_try_again))
          serviceListener.onErrorResponse(
              null,
              apiHelper.context.getString(R.string.please_try_again)
          )
        }
      } else {
        // HTTP 503 only redirects; the listener is not called.
        if (response.code() == 503) {
          AppHelper.redirectToMaintenance(apiHelper.context)
        } else {
          serviceListener.onError(apiHelper.context.getString(R.string.please_try_again))
          serviceListener.onErrorResponse(
              null,
              apiHelper.context.getString(R.string.please_try_again)
          )
          // Other codes are reported with the code appended; for example, 404 gives " error=selain
          // 200 /404".
          ErrorReporter.report(
              apiHelper.context,
              call.request().url.toString(),
              " error=selain 200 /" + response.code()
          )
          call.request().url
        }
      }
    }

    override fun onFailure(call: Call<ResponseModel<T>?>, t: Throwable) {
      // A pinning failure is reported under its own category, and the listener gets a fixed
      // insecure-connection message instead of the retry text. The return skips the recording
      // below.
      if (t.message?.contains("Certificate pinning") == true) {
        ErrorReporter.reportWithCategory(
            apiHelper.context,
            call.request().url.toString(),
            "Certificate pinning failed",
            "Certificate Pinning"
        )

        serviceListener.onError("Your connection is not secure")
        serviceListener.onErrorResponse(null, "Your connection is not secure")

        return
      }

      // Unresolvable-host failures and failures without a message are not recorded; the listener
      // then receives the retry text.
      if (t.message?.let { !it.contains("Unable to resolve host") } == true) {
        // The query carries the current time in milliseconds.
        val lastUploadTime = LastUploadTimeQuery(System.currentTimeMillis())
        val eventRecord =
            EventRecord(
                apiHelper.context,
                call.request().url.toString(),
                t.message.toString()
            )

        // Records the failure on a background thread.
        val taskBuilder = TaskBuilder<Any?>()
        taskBuilder.handler = lastUploadTime
        taskBuilder.task = eventRecord
        Thread(TaskRunner(taskBuilder)).start()
      }

      serviceListener.onError(apiHelper.context.getString(R.string.please_try_again))
      serviceListener.onErrorResponse(
          null,
          apiHelper.context.getString(R.string.please_try_again)
      )
    }
  }

  private class ApiRetryCallback<T>(
      private val apiHelper: ApiHelper,
      private val service: ApiService<T>,
      private val callback: Callback<ResponseModel<T>?>
  ) : RetryListener {
    /**
     * Sets the app flag back to true, after it was cleared at the 401, before re-sending.
     */
    override fun onRetry(bearerToken: String?) {
      AppHelper.setAppFlag(apiHelper.context, true)

      // A null token is sent as an empty string; the reply reaches the stored ApiResponseCallback
      // and its listener.
      service.fetchData(bearerToken ?: "").enqueue(callback)
    }
  }
}
