/*
 * Deletes one video row, matched by primary key, through the view model's repository DAO.
 */
package studio

class DeleteStudioCoroutine(private val viewModel: StudioViewModel, private val video: StudioVideo) {

    suspend operator fun invoke() {
        viewModel.repository.dao.delete(video)
    }
}
