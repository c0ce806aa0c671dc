package d9

typealias g_2 = com.google.android.gms.ads.AdView
