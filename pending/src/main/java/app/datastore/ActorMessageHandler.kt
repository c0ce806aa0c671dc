package app.datastore

class ActorMessageHandler(private var store: SingleProcessDataStore<Any?>, private var message: SingleProcessDataStore.Message<Any?>) {
    suspend fun run() {
        // Data needs no work here. A read is redone only from an error or unspecified state, and
        // the final state throws.
        when (val message = this.message) {
            is SingleProcessDataStore.Message.Read -> {
                when (val currentState = store.state.value) {
                    is Data -> {

                    }
                    is ReadException -> {
                        // Re-read only if the error is the one the requester saw; a different
                        // instance means the state has changed since.
                        if (currentState == message.lastState) {
                            store.readData()
                        }
                    }
                    is UnspecifiedState -> {
                        store.readData()
                    }
                    is Final -> {
                        throw IllegalStateException("Can't read in final state.")
                    }
                }
            }
            is SingleProcessDataStore.Message.Update -> {
                store.handleUpdate(message)
            }
            else -> {}
        }
    }
}
