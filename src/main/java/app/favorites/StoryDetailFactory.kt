package app.favorites

/** The story viewer under the name the category tabs open it by. */
typealias StoryDetailFactory = StoryTiktokFragment
