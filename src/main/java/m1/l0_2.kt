package m1

typealias l0_2 = androidx.media3.common.PlaybackException
