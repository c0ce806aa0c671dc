package ext

import androidx.fragment.app.Fragment
import app.ext.viewModelCollector
import kotlinx.coroutines.CoroutineScope

/** Runs the block each time the fragment's view is started (the editor's name for viewModelCollector). */
fun Fragment.repeatOnStart(block: suspend CoroutineScope.() -> Unit) = viewModelCollector(block)
