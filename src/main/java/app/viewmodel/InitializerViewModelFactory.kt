/*
 * Builds a view model by finding the requested class among the initializers passed in and calling
 * the matching lambda with the creation extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {

        // The last initializer registered for the class wins
        var vm: T? = null
        for (initializer in initializers) {
            // Matching uses exact class equality, so an initializer registered for a superclass is
            // not used for a subclass request.
            if (initializer.clazz == modelClass) {
                vm = initializer.initializer(extras) as? T
            }
        }

        // Reached with null when nothing matched, including when no initializers were given.
        return vm ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
