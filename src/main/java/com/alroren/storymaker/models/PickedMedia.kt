package com.alroren.storymaker.models

/** A photo picked for a story slot (the editor's name for MediaItem). */
typealias PickedMedia = MediaItem
