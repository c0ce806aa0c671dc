package app.models

/** The image editor's collectors' name for the chosen crop ratio. */
typealias CropState = CropRatio
