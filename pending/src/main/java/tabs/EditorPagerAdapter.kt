package tabs

/** The editor's tool pages (the editor's name for ToolPagerAdapter). */
typealias EditorPagerAdapter = app.story.adapter.ToolPagerAdapter
