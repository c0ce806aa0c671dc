package tabs

import app.story.adapter.ToolPagerAdapter

/** The editor's tool pages (the editor's name for ToolPagerAdapter). */
typealias EditorPagerAdapter = ToolPagerAdapter
