package tradeform

/** The same thing as [a3d20241224.CameraSession], under the name this package's callers use. */
typealias CameraSession = a3d20241224.CameraSession
