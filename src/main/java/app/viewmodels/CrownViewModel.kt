package app.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Activity-scoped premium signal. Screens collect it and re-read the app's ad/premium gate on each
 * emission; refresh() is called after a purchase, so the value is true once premium was granted
 * in this session. The counter behind it changes on every refresh(), so each call emits again even
 * when the value stays true.
 */
class CrownViewModel : ViewModel() {

    /**
     * Only whether the count is above 0 is read; 0 means refresh() has not been called yet.
     */
    private val premiumRefreshes = MutableStateFlow(0)

    /** True once refresh() has been called; emits on every refresh(). */
    val premiumState: Flow<Boolean> = premiumRefreshes.map { it > 0 }

    /**
     * All these names are the same cold flow. Each collector runs its own map over the counter and
     * first receives the current state.
     */
    val crownState: Flow<Boolean> get() = premiumState
    val adsFlow: Flow<Boolean> get() = premiumState
    val adsState: Flow<Boolean> get() = premiumState
    val adFreeState: Flow<Boolean> get() = premiumState
    val adStateFlow: Flow<Boolean> get() = premiumState
    val premiumChanged: Flow<Boolean> get() = premiumState
    val isPremium: Flow<Boolean> get() = premiumState

    fun refresh() {
        // update retries on a concurrent write, so every call changes the counter and emits.
        premiumRefreshes.update { it + 1 }
    }
}
