package app.home.actions

import androidx.viewbinding.ViewBinding
import databinding.LayoutHomeFooterBinding
import databinding.LayoutHomeHeaderBinding
import databinding.LayoutHomeMiddleBinding
import databinding.LayoutHomeToolbarBinding
import databinding.LayoutKycBinding
import databinding.LayoutKycPendingBinding
import os.AppBarBinding
import os.MainScreenBinding

/*
 * The lite home's views under the names this package's observers read them by. The home fragment
 * holds its binding as a plain ViewBinding: it is always the MainScreenBinding the fragment builds.
 */

internal val ViewBinding.appBar: AppBarBinding get() = (this as MainScreenBinding).appBar
internal val ViewBinding.featureSection: LayoutHomeHeaderBinding get() = (this as MainScreenBinding).featureSection
internal val ViewBinding.sectionHeader: LayoutHomeFooterBinding get() = (this as MainScreenBinding).sectionHeader
internal val ViewBinding.listSection: LayoutHomeMiddleBinding get() = (this as MainScreenBinding).listSection

/** The toolbar and its animation (shown to signed-in users). */
internal val AppBarBinding.lottieCard: LayoutHomeToolbarBinding get() = headerContent
internal val LayoutHomeToolbarBinding.container get() = animationView

/** The header: the ticker text, the chat room row and the verification card. */
internal val LayoutHomeHeaderBinding.header: LayoutHomeHeaderBinding get() = this
internal val LayoutHomeHeaderBinding.label get() = tvInformation
internal val LayoutHomeHeaderBinding.announcementText get() = tvInformation
internal val LayoutHomeHeaderBinding.shortcutRow get() = clChatroom.clChatroom
internal val LayoutHomeHeaderBinding.shortcutBadge get() = llKycLite.root

/** The footer: the banner list with its title and "show all", and the news block. */
internal val LayoutHomeFooterBinding.bannerList get() = rvNews
internal val LayoutHomeFooterBinding.bannerTitle get() = tvAnnouncementSectionTitle
internal val LayoutHomeFooterBinding.bannerIndicator get() = tvAnnouncementShowAll
internal val LayoutHomeFooterBinding.newsHeader get() = fcvNews
internal val LayoutHomeFooterBinding.newsTitle get() = tvNewsSectionTitle
internal val LayoutHomeFooterBinding.newsContainer get() = tvNewsShowAll

/** The favourites block: its list and the empty state shown in its place. */
internal val LayoutHomeMiddleBinding.firstList get() = rvFavouriteCoin
internal val LayoutHomeMiddleBinding.imageView get() = ivBlankFavorite
internal val LayoutHomeMiddleBinding.titleText get() = tvBlankFavoriteTitle
internal val LayoutHomeMiddleBinding.subtitleText get() = tvBlankFavoriteContent
internal val LayoutHomeMiddleBinding.buttonAction get() = btExploreMarket

/**
 * The verification cards: the observers write the title into subtitleText and the description
 * into titleText.
 */
internal val LayoutKycBinding.subtitleText get() = tvKycTitle
internal val LayoutKycBinding.titleText get() = tvKycDescription
internal val LayoutKycBinding.imageView get() = ivKycIcon
internal val LayoutKycBinding.animationView get() = lottieNeedKyc
internal val LayoutKycPendingBinding.subtitleText get() = tvKycPendingTitle
internal val LayoutKycPendingBinding.titleText get() = tvKycPendingDesc
