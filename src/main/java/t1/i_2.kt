package t1

typealias i_2 = androidx.media3.exoplayer.DefaultLoadControl
