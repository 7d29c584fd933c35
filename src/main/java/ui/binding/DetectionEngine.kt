package ui.binding

/** The same thing as [a3d20241224.DetectionEngine], under the name this package's callers use. */
typealias DetectionEngine = a3d20241224.DetectionEngine
