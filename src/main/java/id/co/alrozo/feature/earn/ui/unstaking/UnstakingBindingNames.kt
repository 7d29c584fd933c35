package id.co.alrozo.feature.earn.ui.unstaking

import app.binding2.CardFormBinding

/*
 * The unstaking form's attention box under the layout id UnstakingActivity reads it by;
 * CardFormBinding holds it as box.
 */
val CardFormBinding.attentionBox get() = box
