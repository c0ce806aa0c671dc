package d9

typealias j_2 = com.google.android.gms.ads.LoadAdError
