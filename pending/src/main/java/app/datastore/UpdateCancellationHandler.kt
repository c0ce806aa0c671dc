package app.datastore

import java.util.concurrent.CancellationException

internal object UpdateCancellationHandler : Function2<SingleProcessDataStore.Message<Any?>, Throwable?, Unit> {
    override final fun invoke(msg: SingleProcessDataStore.Message<Any?>, ex: Throwable?) {
        (msg as? SingleProcessDataStore.Message.Update<Any?>)?.let {
            // Only updates carry an ack; a null cause still fails it, so the caller awaiting the
            // ack gets an exception.
            it.ack.completeExceptionally(ex ?: CancellationException("DataStore scope was cancelled before updateData could complete"))
        }
    }
}
