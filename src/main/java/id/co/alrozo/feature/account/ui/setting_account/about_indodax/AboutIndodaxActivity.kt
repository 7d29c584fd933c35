/*
 * Shows an about screen built from a hand-inflated AccountSettingsBinding that holds eleven
 * AccountSettingItem rows and a toolbar. inflateBinding looks up every child by id and throws on
 * the first one the layout lacks. onCreate reads that binding back through a cast, so both methods
 * must agree on the binding type. onCreate then puts the installed version name and code into the
 * review-app row and turns the help-link config entries into linkMap. Finally it gives each row,
 * and the toolbar back button, its own click listener built with this activity.
 */
package id.co.alrozo.feature.account.ui.setting_account.about_indodax

import account.ui.ViewClickHandler
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.content.pm.PackageInfoCompat
import androidx.viewbinding.ViewBinding
import app.config.ConfigEntry
import app.feature.GeneralUseCase
import app.main2.BaseActivity2
import app.ui.about.AboutUsClickListener
import app.ui.about.DiscordClickListener
import app.ui.about.FacebookClickListener
import app.ui.about.InstagramClickListener
import app.ui.about.LinkedinClickListener
import app.ui.about.PrivacyClickListener
import app.ui.about.RateAppClickListener
import app.ui.about.TelegramClickListener
import app.ui.about.TermClickListener
import app.ui.about.TwitterClickListener
import app.ui.about.YoutubeClickListener
import app.util.CommonHelpers
import app.util.ViewFinder
import app.util.setSafeClickListener
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.accountsettingitem.AccountSettingItem
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import ui.binding.AccountSettingsBinding

class AboutIndodaxActivity : BaseActivity2<ViewBinding>() {

    companion object {
        private const val DEFAULT_INT = 0

        @JvmStatic
        fun AboutIndodaxActivity.openUrl(url: String?) {
            CommonHelpers.openHelpPage(this, url, null)
        }
    }

    /**
     * Maps each help-link config key to its value and is filled once in onCreate. It stays null
     * before that, and also whenever the help-link config or its item list is null. For a repeated
     * key the later entry wins, since associate keeps the last pair.
     */
    var linkMap: Map<String?, String?>? = null

    public override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_about_indodax, null, false)
        // Reports the first required child view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup casts to a nullable type so that an absent id falls through to missingView.
        // A view that is present but has the wrong class fails the cast with a ClassCastException
        // instead.
        val asiAboutUs = ViewFinder.findChildViewById(R.id.asiAboutUs, view) as AccountSettingItem?
            ?: missingView(R.id.asiAboutUs)
        val asiDiscord = ViewFinder.findChildViewById(R.id.asiDiscord, view) as AccountSettingItem?
            ?: missingView(R.id.asiDiscord)
        val asiFacebook = ViewFinder.findChildViewById(R.id.asiFacebook, view) as AccountSettingItem?
            ?: missingView(R.id.asiFacebook)
        val asiInstagram = ViewFinder.findChildViewById(R.id.asiInstagram, view) as AccountSettingItem?
            ?: missingView(R.id.asiInstagram)
        val asiLinkedin = ViewFinder.findChildViewById(R.id.asiLinkedin, view) as AccountSettingItem?
            ?: missingView(R.id.asiLinkedin)
        val asiPrivacy = ViewFinder.findChildViewById(R.id.asiPrivacy, view) as AccountSettingItem?
            ?: missingView(R.id.asiPrivacy)
        val asiReviewApp = ViewFinder.findChildViewById(R.id.asiReviewApp, view) as AccountSettingItem?
            ?: missingView(R.id.asiReviewApp)
        val asiTelegram = ViewFinder.findChildViewById(R.id.asiTelegram, view) as AccountSettingItem?
            ?: missingView(R.id.asiTelegram)
        val asiTermsConditions = ViewFinder.findChildViewById(R.id.asiTermsConditions, view) as AccountSettingItem?
            ?: missingView(R.id.asiTermsConditions)
        val asiTwitter = ViewFinder.findChildViewById(R.id.asiTwitter, view) as AccountSettingItem?
            ?: missingView(R.id.asiTwitter)
        val asiYoutube = ViewFinder.findChildViewById(R.id.asiYoutube, view) as AccountSettingItem?
            ?: missingView(R.id.asiYoutube)
        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
            ?: missingView(R.id.toolbar)
        // The root must be a LinearLayout. The child views are passed by position, so their order
        // has to follow the AccountSettingsBinding constructor.
        return AccountSettingsBinding(view as LinearLayout, asiAboutUs, asiDiscord, asiFacebook,
            asiInstagram, asiLinkedin, asiPrivacy, asiReviewApp, asiTelegram, asiTermsConditions, asiTwitter,
            asiYoutube, toolbar)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView((binding as AccountSettingsBinding).root)
        var aboutUsVersionCode: Pair<String?, Int?>? = null
        try {
            // Flags of 0 ask for no optional package data; only versionName and the version code
            // are read from the result.
            val packageInfo = packageManager.getPackageInfo(packageName, DEFAULT_INT)
            // toInt keeps the low 32 bits of the long code, which is the plain versionCode when no
            // major part is set.
            val aboutVersionCode = PackageInfoCompat.getLongVersionCode(packageInfo).toInt()
            aboutUsVersionCode = Pair(packageInfo.versionName, (aboutVersionCode as? Number)?.toInt())
        } catch (e: PackageManager.NameNotFoundException) {
            // On a NameNotFoundException the pair stays null. The review-app row then keeps its
            // layout text, and the rest of onCreate still runs.
            e.printStackTrace()
        }
        // With versionName "1.2.3" and code 45 the row reads "1.2.3 Build ( 45 )". A null
        // versionName is printed as the text null.
        aboutUsVersionCode?.let { (aboutVersionName, aboutVersionCode) ->
            (binding as AccountSettingsBinding).asiReviewApp.setExtraViewText("$aboutVersionName Build ( $aboutVersionCode )")
        }
        val helpItems = GeneralUseCase.getHelpLink(this)?.items()
        val urlsMap = helpItems?.associate<ConfigEntry, String?, String?> { configEntry ->
            Pair(configEntry.key(), configEntry.value())
        }
        linkMap = urlsMap
        (binding as AccountSettingsBinding).asiAboutUs.setSafeClickListener(
            AboutUsClickListener(this))
        (binding as AccountSettingsBinding).asiTermsConditions.setSafeClickListener(
            TermClickListener(this))
        (binding as AccountSettingsBinding).asiPrivacy.setSafeClickListener(
            PrivacyClickListener(this))
        (binding as AccountSettingsBinding).asiReviewApp.setSafeClickListener(
            RateAppClickListener(this))
        (binding as AccountSettingsBinding).asiFacebook.setSafeClickListener(
            FacebookClickListener(this))
        (binding as AccountSettingsBinding).asiTwitter.setSafeClickListener(
            TwitterClickListener(this))
        (binding as AccountSettingsBinding).asiYoutube.setSafeClickListener(
            YoutubeClickListener(this))
        (binding as AccountSettingsBinding).asiInstagram.setSafeClickListener(
            InstagramClickListener(this))
        (binding as AccountSettingsBinding).asiLinkedin.setSafeClickListener(
            LinkedinClickListener(this))
        (binding as AccountSettingsBinding).asiTelegram.setSafeClickListener(
            TelegramClickListener(this))
        (binding as AccountSettingsBinding).asiDiscord.setSafeClickListener(
            DiscordClickListener(this))
        (binding as AccountSettingsBinding).toolbar.setNavBackListener(
            ViewClickHandler(this, 6))
    }
}
