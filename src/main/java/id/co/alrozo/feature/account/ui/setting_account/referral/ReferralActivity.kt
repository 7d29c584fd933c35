/*
 * Builds the referral screen: it inflates and checks the layout, draws a QR code, attaches
 * listeners and reacts to connection events. onCreate observes two LiveData streams from the view
 * model, attaches listeners to the bound views, and only then calls fetchData, so results arrive
 * at observers that are already in place. The observers and listeners receive the activity itself
 * and share its nullable state fields, some of them through the alias properties. QR output runs
 * in two steps: setQRCode creates and stores the bitmap off the main thread and reports success
 * through a callback, then showQrCode displays the stored bitmap. EventBus registration happens in
 * onStart and is undone in onDestroy.
 */
package id.co.alrozo.feature.account.ui.setting_account.referral

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import bindings.ActivityReferralBinding
import clicks.ActivityClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import event.ConnectionEvent
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ActivityBindingClickListener
import listeners.BindingClickListener
import app.referral.DayPeriodModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.referral.invited.CopyReferralCodeAction2
import app.referral.invited.OpenReferralInvitedAction
import app.referral.invited.OpenReferralRewardAction
import app.referral.invited.ReferralCloseClick
import referral.ReferralDataObserver
import app.referral.invited.ReferralPermissionClick
import app.referral.invited.ReferralScrollListener
import app.referral.invited.ReferralShareClick
import app.referral.invited.ReferralStateObserver
import app.referral.invited.ReferralViewModel
import referral.ReferralViewModelFactory
import app.referral.invited.UpdateBalanceVisibilityAction
import refresh.ActivityRefreshListener
import usecase.AccountUseCase
import util.createQrCodeWithDefaultLogo
import util.findChildViewById
import util.roundCorners
import util.runIfAlive
import util.setSafeClickListener

class ReferralActivity : BaseActivity2<ViewBinding>() {

    /**
     * The factory lambda runs only when no ReferralViewModel exists yet for this activity. A
     * recreated activity gets the existing model back, so the use case and repository built here
     * are not rebuilt.
     */
    val viewModel by viewModels<ReferralViewModel> {
        ReferralViewModelFactory(AccountUseCase(AccountRepositoryImpl(this)))
    }
    /**
     * All of these stay null until an observer or listener assigns them. In this file only
     * qrCodeImage is both written and read: setQRCode writes it and showQrCode reads it.
     */
    var balanceText: String? = null
    var sharePath: String? = null
    var dayPeriods: MutableList<DayPeriodModel>? = null
    var referralCode: String? = null
    var referralLink: String? = null
    var totalInvited: String? = null
    var rewardAmount: String? = null
    var myRewardAmount: String? = null
    var shareText: String? = null
    var qrCodeImage: Bitmap? = null

    /*
     * The screen's state under the names its listeners (app.referral.invited.*) read and write
     * it by.
     */
    var qrBitmap: Bitmap?
        get() = qrCodeImage
        set(value) { qrCodeImage = value }
    /**
     * None of these aliases has storage of its own. Assigning referralId writes sharePath and the
     * reverse, so each pair of names always holds the same value.
     */
    var referralId: String?
        get() = sharePath
        set(value) { sharePath = value }
    var totalReward: String?
        get() = myRewardAmount
        set(value) { myRewardAmount = value }
    var collectedBonus: String?
        get() = balanceText
        set(value) { balanceText = value }
    var inviteeEmail: String?
        get() = totalInvited
        set(value) { totalInvited = value }
    /**
     * Unlike the aliases above, these two are independent fields with their own storage.
     */
    var inviteeName: String? = null
    var rewardId: String? = null

    /**
     * Pure delegation; the callback contract is that of setQRCode.
     */
    fun loadQrCode(text: String?, callback: (isQrSuccess: Boolean) -> Unit) = setQRCode(text, callback)

    fun setSharingVisible(isQrSuccess: Boolean) = showQrCode(isQrSuccess)

    /**
     * The view is inflated with no parent, so nothing is attached here; the caller decides where
     * the returned binding's root goes.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_referral, null, false)
        // Each required view is looked up in turn; the first one missing is reported.
        var missingId = R.id.btShareId
        // Each `?: return@run` leaves this block with missingId still naming the view that was not
        // found. For example, if ivHelp is absent, missingId is R.id.ivHelp when the block exits.
        // The `as X?` casts only turn a missing view into null; a view of another type under the
        // same id throws ClassCastException instead.
        run {
            val btShareId = findChildViewById(R.id.btShareId, view) as Button? ?: return@run
            missingId = R.id.clBodyGradientReferral
            // Some views, like this one, are only checked for presence and are never passed to the
            // binding.
            findChildViewById(R.id.clBodyGradientReferral, view) as ConstraintLayout? ?: return@run
            missingId = R.id.clBodyReferral
            findChildViewById(R.id.clBodyReferral, view) as ConstraintLayout? ?: return@run
            missingId = R.id.clLabelVerifiedAgent
            val clLabelVerifiedAgent =
                findChildViewById(R.id.clLabelVerifiedAgent, view) as ConstraintLayout? ?: return@run
            missingId = R.id.clQRCode
            findChildViewById(R.id.clQRCode, view) as ConstraintLayout? ?: return@run
            missingId = R.id.clTotalReward
            findChildViewById(R.id.clTotalReward, view) as ConstraintLayout? ?: return@run
            missingId = R.id.footerReferral
            findChildViewById(R.id.footerReferral, view) as Guideline? ?: return@run
            missingId = R.id.guideline5
            findChildViewById(R.id.guideline5, view) as Guideline? ?: return@run
            missingId = R.id.ivBack
            val ivBack = findChildViewById(R.id.ivBack, view) as ImageView? ?: return@run
            missingId = R.id.ivCommission
            val ivCommission = findChildViewById(R.id.ivCommission, view) as ShapeableImageView? ?: return@run
            missingId = R.id.ivCopyReferralID
            val ivCopyReferralID = findChildViewById(R.id.ivCopyReferralID, view) as ImageView? ?: return@run
            missingId = R.id.ivCopyReferralLink
            val ivCopyReferralLink = findChildViewById(R.id.ivCopyReferralLink, view) as ImageView? ?: return@run
            missingId = R.id.ivHelp
            val ivHelp = findChildViewById(R.id.ivHelp, view) as ImageView? ?: return@run
            missingId = R.id.ivLabelVerified
            findChildViewById(R.id.ivLabelVerified, view) as ImageView? ?: return@run
            missingId = R.id.ivMyReward
            findChildViewById(R.id.ivMyReward, view) as ImageView? ?: return@run
            missingId = R.id.ivQRCode
            val ivQRCode = findChildViewById(R.id.ivQRCode, view) as ImageView? ?: return@run
            missingId = R.id.ivRefreshQR
            val ivRefreshQR = findChildViewById(R.id.ivRefreshQR, view) as ImageView? ?: return@run
            missingId = R.id.ivTotalInvited
            findChildViewById(R.id.ivTotalInvited, view) as ImageView? ?: return@run
            missingId = R.id.rlMyReward
            val rlMyReward = findChildViewById(R.id.rlMyReward, view) as RelativeLayout? ?: return@run
            missingId = R.id.rlTotalInvited
            val rlTotalInvited = findChildViewById(R.id.rlTotalInvited, view) as RelativeLayout? ?: return@run
            missingId = R.id.svReferral
            val svReferral = findChildViewById(R.id.svReferral, view) as ScrollView? ?: return@run
            missingId = R.id.swipeRefreshReferral
            val swipeRefreshReferral =
                findChildViewById(R.id.swipeRefreshReferral, view) as CustomSwipeRefreshLayout? ?: return@run
            missingId = R.id.toolbar
            val toolbar = findChildViewById(R.id.toolbar, view) as AppBarLayout? ?: return@run
            missingId = R.id.tvCollectedBonus
            val tvCollectedBonus = findChildViewById(R.id.tvCollectedBonus, view) as TextView? ?: return@run
            missingId = R.id.tvInvitedAmount
            val tvInvitedAmount = findChildViewById(R.id.tvInvitedAmount, view) as TextView? ?: return@run
            missingId = R.id.tvLabelReferralID
            findChildViewById(R.id.tvLabelReferralID, view) as TextView? ?: return@run
            missingId = R.id.tvLabelReferralLink
            findChildViewById(R.id.tvLabelReferralLink, view) as TextView? ?: return@run
            missingId = R.id.tvMyReward
            findChildViewById(R.id.tvMyReward, view) as TextView? ?: return@run
            missingId = R.id.tvReferralDesc
            findChildViewById(R.id.tvReferralDesc, view) as TextView? ?: return@run
            missingId = R.id.tvReferralID
            val tvReferralID = findChildViewById(R.id.tvReferralID, view) as TextView? ?: return@run
            missingId = R.id.tvReferralLink
            val tvReferralLink = findChildViewById(R.id.tvReferralLink, view) as TextView? ?: return@run
            missingId = R.id.tvReferralTitle
            findChildViewById(R.id.tvReferralTitle, view) as TextView? ?: return@run
            missingId = R.id.tvTitleTotalReward
            findChildViewById(R.id.tvTitleTotalReward, view) as TextView? ?: return@run
            missingId = R.id.tvToolbarTextAlign
            findChildViewById(R.id.tvToolbarTextAlign, view) as TextView? ?: return@run
            missingId = R.id.tvTotalInvited
            findChildViewById(R.id.tvTotalInvited, view) as TextView? ?: return@run
            missingId = R.id.tvTotalReward
            val tvTotalReward = findChildViewById(R.id.tvTotalReward, view) as TextView? ?: return@run
            missingId = R.id.viewLine
            findChildViewById<View>(R.id.viewLine, view) ?: return@run
            // This `return` leaves inflateBinding itself, not just the run block, so the throw
            // below is reached only when a lookup failed. The root must be a ConstraintLayout, and
            // the binding receives the root plus nineteen of the checked views.
            return ActivityReferralBinding(
                view as ConstraintLayout, btShareId,
                clLabelVerifiedAgent, ivBack, ivCommission, ivCopyReferralID, ivCopyReferralLink,
                ivHelp, ivQRCode, ivRefreshQR, rlMyReward, rlTotalInvited,
                svReferral, swipeRefreshReferral, toolbar, tvCollectedBonus, tvInvitedAmount,
                tvReferralID, tvReferralLink, tvTotalReward
            )
        }
        // getResourceName turns the numeric id into its "package:type/name" form, so the message
        // names the view rather than printing a number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * binding!! throws NullPointerException if the binding has not been set yet. On success it
     * shows a rounded copy of qrCodeImage; if that field is null, setImageBitmap(null) clears the
     * image. On failure only the refresh icon is shown, and any earlier image stays in place.
     */
    fun showQrCode(isQrSuccess: Boolean) {
        with(binding!! as ActivityReferralBinding) {
            if (isQrSuccess) {
                ivQRCode.setImageBitmap(qrCodeImage?.roundCorners(this@ReferralActivity))
                ivRefreshQR.visibility = View.GONE
            } else {
                ivRefreshQR.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Null or empty text reports false at once, on the caller's thread. Otherwise the work runs in
     * lifecycleScope, so it is cancelled when the activity is destroyed and the callback is then
     * never invoked. In both cases the callback runs on the main thread.
     */
    fun setQRCode(text: String?, callback: (isQrSuccess: Boolean) -> Unit) {
        if (!text.isNullOrEmpty()) {
            lifecycleScope.launch {
                try {
                    val qrCodeImage = withContext(Dispatchers.Default) {
                        createQrCodeWithDefaultLogo(this@ReferralActivity, text)
                    }
                    // let does not check for null here, so a null result overwrites and clears a
                    // bitmap stored by an earlier call.
                    qrCodeImage.let {
                        this@ReferralActivity.qrCodeImage = qrCodeImage
                    }
                    // Success means that rounding produced a non-null bitmap. The rounded copy is
                    // not kept; showQrCode rounds the stored bitmap again when it displays it.
                    val hasQrSuccess = withContext(Dispatchers.Default) {
                        qrCodeImage?.roundCorners(this@ReferralActivity) != null
                    }
                    callback.invoke(hasQrSuccess)
                } catch (cancellation: CancellationException) {
                    throw cancellation
                } catch (exception: Exception) {
                    // Any other failure is printed and reported as false, so callers always get an
                    // answer for non-empty text unless the coroutine is cancelled.
                    exception.printStackTrace()
                    callback.invoke(false)
                }
            }
        } else {
            callback.invoke(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both observers are tied to this activity's lifecycle. They receive values only while it
        // is at least started, and they are removed when it is destroyed.
        viewModel.isAgent.observe(this, Observer(ReferralDataObserver(this)))
        viewModel.referralState.observe(this, Observer(ReferralStateObserver(this)))

        // Views get either setSafeClickListener or a plain setOnClickListener. The plain ones use
        // shared listener classes that take the activity, sometimes the binding, and an integer
        // argument.
        with(binding!! as ActivityReferralBinding) {
            ivBack.setSafeClickListener(ReferralCloseClick(this@ReferralActivity))
            ivHelp.setSafeClickListener(ReferralShareClick(this@ReferralActivity))
            ivRefreshQR.setOnClickListener(BindingClickListener(3, this@ReferralActivity, this))
            ivCopyReferralID.setSafeClickListener(CopyReferralCodeAction2(this, this@ReferralActivity))
            ivCopyReferralLink.setOnClickListener(ActivityBindingClickListener(this@ReferralActivity, this, 2))
            tvTotalReward.setOnClickListener(ActivityClickListener(this@ReferralActivity, 13))
            rlMyReward.setSafeClickListener(OpenReferralRewardAction(this@ReferralActivity))
            rlTotalInvited.setSafeClickListener(OpenReferralInvitedAction(this@ReferralActivity))
            swipeRefreshReferral.setOnRefreshListener(ActivityRefreshListener(this@ReferralActivity, 6))

            // This listener sits on the whole view tree's observer, so it fires on any scroll
            // change in the window, not only in svReferral.
            svReferral.viewTreeObserver.addOnScrollChangedListener(ReferralScrollListener(this, this@ReferralActivity))
            btShareId.setSafeClickListener(ReferralPermissionClick(this@ReferralActivity))
        }
        // This must stay after the observe calls above so that fetched results have observers to
        // reach.
        viewModel.referral.fetchData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the guarded register in onStart, so the activity receives events from
        // its first start until it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery means the handler runs on the main thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConnectionEvent) {
        val isConnected = event.isConnected
        // The connection flag goes to UpdateBalanceVisibilityAction through runIfAlive instead of
        // being applied to views directly.
        this.runIfAlive(UpdateBalanceVisibilityAction(this, isConnected))
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the screen returns to the foreground, but unregistering happens
        // only in onDestroy. Without this check a second register would make EventBus throw
        // because the subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_FLAG = 0
    }
}
