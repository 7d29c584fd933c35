package app.image

/** The shared SVG picture loader: [app.glide2.PictureLoader]. */
typealias SvgLoader = app.glide2.PictureLoader
