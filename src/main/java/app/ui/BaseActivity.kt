package app.ui

/** The plain activity base that the player activity (app.clicks.PlayerActivity) extends. */
typealias BaseActivity = androidx.appcompat.app.AppCompatActivity
