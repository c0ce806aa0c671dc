/*
 * Calls onPageSelected only when currentPage emits an index that differs from lastPage.
 */
package app.favorites

suspend fun StoryTiktokFragment.collectStoryIndex() {
  storyViewModel.currentPage.collect { index->
    if (index != lastPage) {
      lastPage = index
      getPageFragment(lastSelectedIndex)?.onPageSelected()
    }
  }
}
