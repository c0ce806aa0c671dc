package m1

typealias z0_2 = androidx.media3.common.VideoSize
