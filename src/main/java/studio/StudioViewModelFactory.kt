/*
 * Builds a StudioViewModel with the given repository when asked for that class or a supertype of
 * it. Any other requested class throws IllegalArgumentException.
 */
package studio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StudioViewModelFactory(
    private val repository: StudioRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(StudioViewModel::class.java)) {
            return StudioViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
