package filters

/** The export service's name for the FilterType -> filter resolver. */
typealias FilterFactory = app.filters.FilterResolver
