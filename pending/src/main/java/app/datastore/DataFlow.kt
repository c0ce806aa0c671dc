package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

class DataFlow(private var store: SingleProcessDataStore<Any?>) {
    private lateinit var flowCollector: @ParameterName(name = "value") FlowCollector<Any?>
    suspend fun run(collector: @ParameterName(name = "value") FlowCollector<Any?>) {
        this.flowCollector = collector
        val currentState: State<Any?> = store.state.value
        if (currentState !is Data) {
            // Request a load unless data is already held; trySend does not suspend.
            store.actor.trySend(SingleProcessDataStore.Message.Read(currentState))
        }

        val filter = DataFlowStateFilter(currentState)

        // Dropping the subscription-time state by identity keeps a stale error or unspecified
        // state from being emitted before the requested read replaces it.
        store.state.dropWhile {
            filter.matches(it)
        }.collect(StateMappingCollector(flowCollector))
    }

    // Skips the state seen at subscription time until a newer one arrives, unless it already holds data or is final.
    class DataFlowStateFilter(val state: State<Any?>) {
        fun matches(it: State<Any?>): Boolean {
            return state !is Data && state !is Final && it === state
        }
    }
}
