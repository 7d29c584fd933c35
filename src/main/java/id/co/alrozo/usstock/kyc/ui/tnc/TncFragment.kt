/*
 * Shows the terms-and-conditions agreements in a RecyclerView and enables the next button only
 * when every one of them is checked. TncAdapter calls back into this fragment as its TncListener.
 * A link click opens TncWebViewActivity, optionally with encoded form and account data appended,
 * and a checkbox change works out the button state again. The KycViewModel is shared with the host
 * activity; its submitResult and loadResult feed TncListHandler and TncStateHandler, and the next
 * button goes to TncRetryHandler.
 */
package id.co.alrozo.usstock.kyc.ui.tnc

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.form.model.AgreementModel
import app.form.model.AgreementUrl
import app.main2.BaseFragment
import bindings.TncBinding
import com.google.gson.Gson
import id.co.alrozo.usstock_kyc.R
import kyc.main.KycViewModel
import kyc.tnc.TncAdapter
import kyc.tnc.TncListHandler
import kyc.tnc.TncListener
import kyc.tnc.TncRetryHandler
import kyc.tnc.TncStateHandler
import livedata.observeWithLambda
import app.prefs.AppSettings
import app.signin.SignInRepository
import util.ViewLookup
import util.setSafeClickListener

class TncFragment: BaseFragment<ViewBinding>(),TncListener{
    /**
     * Scoped to the host activity, so its form is the same instance that other fragments of that
     * activity use.
     */
    val viewModel: KycViewModel by activityViewModels()

    /**
     * Set in onViewCreated; onAgreementChecked reads it, so it must not be called before then.
     */
    lateinit var tncAdapter : TncAdapter
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onAgreementUrlClicked(data: AgreementUrl) {
        // A null or empty url does nothing.
        data.url?.let {
            if (it.isEmpty()){
                return
            }
            var url: String? = data.url
            // With isWithParam, the form as JSON, the app language and the account token as a
            // Bearer value are joined by | and Base64-encoded in URL-safe form without padding.
            // The result is appended as plain text to the end of the url.
            if(data.isWithParam){
                val context = hostContext
                val accountToken = SignInRepository.getAccountData(context)
                val unParsedData = Gson().toJson(viewModel.form)+ "|lang:${AppSettings.getLanguage2(context)} |Bearer $accountToken"
                val parsedData = Base64.encodeToString(unParsedData.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_PADDING)
                url += parsedData
            }

            url?.let {

                val context = hostContext
                val i = Intent(context, TncWebViewActivity::class.java)
                // key_url is the extra that TncWebViewActivity reads in onCreate.
                i.putExtra("key_url", it)
                context.startActivity(i)
            }

        }
    }

    override fun onAgreementChecked(checked: Boolean, model: AgreementModel) {
        // The copied list still holds the adapter's own item objects, so setting isChecked on the
        // item equal to model also changes the shown item; map is used only for that side effect.
        // The button is then enabled when the list is empty or when no item is unchecked. For
        // example, with three items and two checked, it stays disabled until the third is checked.
        val currentList = tncAdapter.currentList.toMutableList()
        currentList.map {
            if (it == model) {
                it.isChecked = checked
            }
        }

        (binding!! as TncBinding).btnNext.isEnabled =
            if (currentList.isNotEmpty()) !currentList.any { !it.isChecked } else true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tncAdapter = TncAdapter(this)
        (binding!! as TncBinding).rvTnc.adapter = tncAdapter

        // Both results are observed on every view creation, after the adapter has been set on the
        // list.
        observeWithLambda(viewModel.submitResult, TncListHandler(this))
        observeWithLambda(viewModel.loadResult, TncStateHandler(this))
        (binding!! as TncBinding).btnNext.setSafeClickListener(TncRetryHandler(this))

    }

    // Binds the views by id and reports the first one that is missing
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_tnc, null, false)
        // Same lookup order as the status screen: missingId always names the view whose lookup
        // failed.
        var missingId = R.id.btnNext
        val btnNext = ViewLookup.findChildView(R.id.btnNext, view) as Button?
        if (btnNext != null) {
            missingId = R.id.rvTnc
            val rvTnc = ViewLookup.findChildView(R.id.rvTnc, view) as RecyclerView?
            if (rvTnc != null) {
                return TncBinding(view as LinearLayout, btnNext, rvTnc)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
