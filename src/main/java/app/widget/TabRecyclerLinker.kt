package app.widget

/** The background tab's name for widget.TabRecyclerLinker. */
typealias TabRecyclerLinker = widget.TabRecyclerLinker
