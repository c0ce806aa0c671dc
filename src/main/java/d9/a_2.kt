package d9

typealias a_2 = com.google.android.gms.ads.AdError
