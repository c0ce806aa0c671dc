package c2

typealias k_2 = androidx.media3.exoplayer.trackselection.DefaultTrackSelector
