/*
 * Turns successive nextPage calls into one stream of items that are fetched page by page. Each
 * value pushed into the subject is numbered from 0 and becomes a getPageObservable(pageNo)
 * request. concatMap keeps the pages in the order they were requested. A null or empty page
 * completes the subject, which ends the stream and sets totalCount to loadedCount. The stream is
 * replayed and connected in init, so pages loaded before anyone subscribes still reach later
 * subscribers.
 */
package me.quaralin.wawa.paginated

import rx.Observable
import rx.lang.kotlin.withIndex
import rx.observables.ConnectableObservable
import rx.subjects.PublishSubject

/**
 * Abstract Observable for pagined content
 */
abstract class Paginated<T> {
    private val subject: PublishSubject<Any?> = PublishSubject.create<Any?>()
    private val pageObservable: ConnectableObservable<List<T>>

    var loadedCount: Int = 0
        private set
    private var totalCount = Int.MAX_VALUE

    init {
        // withIndex supplies the page number, so the first nextPage call loads page 0 and the
        // second loads page 1.
        pageObservable = subject.withIndex()
                .map { getPageObservableWithValue(it.index, it.value) }
                .concatMap { it }
                .doOnNext {
                    // Pages of 20, 20 and 5 items give a loadedCount of 45.
                    loadedCount += it?.getContentList()?.size ?: 0
                    updateTotalCount(it)
                    checkComplete(it)
                }.doOnCompleted {
                    setTotalCount(loadedCount)
                }
                .map { it?.getContentList() ?: mutableListOf() }
                .replay()
        pageObservable.connect()
    }

    private fun updateTotalCount(it: Page<T>?) {
        // Each page overwrites totalCount, and a null page resets it to Int.MAX_VALUE.
        totalCount = it?.getTotalCount() ?: Int.MAX_VALUE
    }

    private fun checkComplete(it: Page<T>?) {
        if (it?.getContentList() == null || it.getContentList()!!.size == 0) {
            subject.onCompleted()
        }
    }

    protected fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    /**
     * getContentObservable
     * @return Observable
     */
    fun getContentObservable(): Observable<T> = pageObservable.concatMap { Observable.from(it) }

    protected fun getPageObservableWithValue(pageNo: Int, any: Any?): Observable<out Page<T>?> =
            getPageObservable(pageNo)

    /**
     * nextPage
     * @param any custom parameter
     * @return true if has next page, unsupported yet
     */
    fun nextPage(any: Any?): Boolean {
        // Once the subject has completed, further calls are ignored, yet they still return true.
        if (!subject.hasCompleted()) {
            subject.onNext(any)
        }
        return true
    }

    /**
     * nextPage
     * @return true if has next page, unsupported yet
     */
    fun nextPage() = nextPage(null)

    protected abstract fun getPageObservable(pageNo: Int): Observable<out Page<T>?>
}
