package app.datastore

import kotlinx.coroutines.flow.FlowCollector

class StateMappingCollector(val upstream: @ParameterName(name = "value") FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only Data reaches downstream. Both error states rethrow their stored exception, which
        // ends collection.
        when (value) {
            is Data -> {
                upstream.emit(value.value)
            }
            is ReadException -> {
                throw value.exception
            }
            is Final -> {
                throw value.exception
            }
            is UnspecifiedState -> {
                // Not expected to arrive, because the filter drops the state seen at subscription.
                throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
