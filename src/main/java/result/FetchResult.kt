package result

/** The request states ([app.api4.ApiResult]) under the name the quick-buy confirmation builds them by: [resource.Resource]. */
typealias FetchResult = resource.Resource
