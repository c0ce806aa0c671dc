/*
 * Inserts one video row through the DAO, and a row with a conflicting key is skipped.
 */
package studio

class InsertStudioCoroutine(private val viewModel: StudioViewModel, private val video: StudioVideo) {

    suspend operator fun invoke() {
        viewModel.repository.dao.insert(video)
    }
}
