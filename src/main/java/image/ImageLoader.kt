package image

/** The shared SVG picture loader ([app.glide2.PictureLoader]), under the name the trade confirmation uses. */
typealias ImageLoader = app.glide2.PictureLoader
