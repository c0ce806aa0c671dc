/*
 * Pairs a view model class with the lambda that builds it from creation extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

public class ViewModelInitializer<T : ViewModel>(
    internal val clazz: Class<T>,
    internal val initializer: (extras: CreationExtras) -> T
)
