package me.quaralin.wawa.paginated

/**
 * paged content
 */
interface Page<T> {
    /**
     * get contentList
     * @return contentList
     */
    fun getContentList(): List<T>

    /**
     * get totalCount of current parameter
     * @return total count
     */
    fun getTotalCount(): Int
}
