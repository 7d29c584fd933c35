package id.co.alrozo.feature.earn.ui.landing.portofolio

import android.widget.TextView
import app.binding2.LoadingListBinding

// fragment_portofolio's text views under their layout ids. createBinding hands them to the shared
// LoadingListBinding in the layout's (alphabetical) order: tvSubtitleEmpty, tvTitleEmpty,
// tvTitleFilter fill titleText, subtitleText, emptyText.

val LoadingListBinding.tvSubtitleEmpty: TextView get() = titleText

val LoadingListBinding.tvTitleEmpty: TextView get() = subtitleText

val LoadingListBinding.tvTitleFilter: TextView get() = emptyText
