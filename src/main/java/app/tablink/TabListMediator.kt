package app.tablink

import widget.TabRecyclerLinker

/** The image editor's name for widget.TabRecyclerLinker. */
typealias TabListMediator = TabRecyclerLinker
