package d9

typealias f_2 = com.google.android.gms.ads.AdSize
