/*
 * Exposes the table as LiveData and keeps the repository public for the coroutine helpers.
 */
package studio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

class StudioViewModel(
		val repository: StudioRepository
) : ViewModel() {


	val videos = repository.studios.asLiveData()


}
