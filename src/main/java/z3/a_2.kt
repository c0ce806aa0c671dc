package z3

/** androidx ViewBinding under its renamed name. */
typealias a_2 = androidx.viewbinding.ViewBinding
