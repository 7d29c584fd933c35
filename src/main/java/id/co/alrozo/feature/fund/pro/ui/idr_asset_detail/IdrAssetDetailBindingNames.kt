package id.co.alrozo.feature.fund.pro.ui.idr_asset_detail

import app.fund.views.ShimmerListBinding

/*
 * The rupiah wallet detail's balance texts under the layout ids IdrAssetDetailProFragment reads
 * them by; ShimmerListBinding holds them last, as (…, tvAssetName, tvAllocateBalance,
 * tvTotalBalance).
 */
val ShimmerListBinding.tvAssetName get() = statusText
val ShimmerListBinding.tvAllocateBalance get() = messageText
val ShimmerListBinding.tvTotalBalance get() = footerText
