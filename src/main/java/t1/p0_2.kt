package t1

/** The player that ExoPlayer.Builder builds (its implementation class is internal to media3). */
typealias p0_2 = androidx.media3.exoplayer.ExoPlayer
