/*
 * Exposes the DAO and the table's Flow to the view model.
 */
package studio

class StudioRepository constructor(studioDao: StudioDao) {

    val dao = studioDao

    val studios = studioDao.studios


}
