package gh

typealias b_2<T> = kotlinx.coroutines.flow.Flow<T>
