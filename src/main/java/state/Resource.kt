package state

/** The request states ([app.api4.ApiResult]) under the name the security settings screen builds them by: [resource.Resource]. */
typealias Resource = resource.Resource
