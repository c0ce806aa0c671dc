package animation

/** The Kotlin renderer's import of the story's Lottie drawable. */
typealias ContentDrawable = anim.ContentDrawable
