package t1

typealias m_2 = androidx.media3.exoplayer.ExoPlayer
