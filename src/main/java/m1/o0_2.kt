package m1

typealias o0_2 = androidx.media3.common.Player
