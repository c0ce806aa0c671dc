package clicks

import app.adapters.StoryOptionClickListener

/** The save balloon's name for app.adapters.StoryOptionClickListener (kind 2: normal quality). */
typealias BalloonClickListener = StoryOptionClickListener
