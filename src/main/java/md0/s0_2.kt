package md0

/** kotlinx.coroutines' dispatchers under their shrunk name, as [captcha.s0_2] holds them (b: I/O). */
typealias s0_2 = captcha.s0_2
