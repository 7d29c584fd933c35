package id.co.alrozo.auth.databinding

/**
 * The forgot-PIN screen's binding: [app.ui.binding.ViewBindingWithTextInput] holds exactly its
 * views (root, two buttons, the password input, the verification frame, the image, the toolbar
 * and the two link texts), and the app.pin observers take the binding under that name.
 */
typealias ActivityAuthForgotPinBinding = app.ui.binding.ViewBindingWithTextInput
