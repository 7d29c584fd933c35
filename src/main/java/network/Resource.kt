package network

/** The request states ([app.api4.ApiResult]) under the name the portfolio screen builds them by: [resource.Resource]. */
typealias Resource = resource.Resource
