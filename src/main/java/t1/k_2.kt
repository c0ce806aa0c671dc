package t1

typealias k_2 = androidx.media3.exoplayer.DefaultRenderersFactory
