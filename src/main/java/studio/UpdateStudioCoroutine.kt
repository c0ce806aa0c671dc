/*
 * Updates the row with the same primary key through the view model's repository DAO.
 */
package studio

class UpdateStudioCoroutine(private val viewModel: StudioViewModel, private val video: StudioVideo) {

    suspend operator fun invoke() {
        viewModel.repository.dao.update(video)
    }
}
