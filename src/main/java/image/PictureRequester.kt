package image

/** The shared SVG picture loader ([app.glide2.PictureLoader]), under the name the pending deposit uses. */
typealias PictureRequester = app.glide2.PictureLoader
