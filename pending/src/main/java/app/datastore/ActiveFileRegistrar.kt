package app.datastore

import java.io.File

class ActiveFileRegistrar(val store: SingleProcessDataStore<Any?>) : Function0<File> {
    override final fun invoke(): File {
        val file: File = store.produceFile()
        // Keyed by absolute path, so different File objects for one file still collide.
        val path: String = file.absolutePath
        // Check and add happen under one lock, so two stores cannot both pass the check.
        synchronized(SingleProcessDataStore.activeFilesLock) {
            if (SingleProcessDataStore.activeFiles.contains(path)) {
                throw IllegalStateException("There are multiple DataStores active for the same file: ${file}. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
            }
            SingleProcessDataStore.activeFiles.add(path)
        }
        return file
    }
}
