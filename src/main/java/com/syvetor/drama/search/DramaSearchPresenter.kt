/*
 * Drives a drama search screen by turning keyword input, recommendation requests and
 * search-history actions into calls on a SearchCallback. Full searches and type-ahead tips both
 * query DataCenter and report clicks and result counts to AnalyticsTracker. The tip subscription
 * is kept, so a newer tip or full search cancels it. History is saved to and read from PrefsCache
 * off the main thread, and reads are delivered back on the Android main thread. destroy disposes
 * the held subscriptions and drops the callback.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.AnalyticsTracker
import unnamed.BasePresenter
import unnamed.DelayUtils
import unnamed.PrefsCache

class DramaSearchPresenter(
    private var callback: SearchCallback? = null
) : BasePresenter {

    private var tipDisposable: Disposable? = null
    private var recordDisposable: Disposable? = null

    fun searchDrama(keyword: String, from: String) {
        // Cancels any pending tip subscription so late tip results cannot arrive after a full
        // search has started.
        tipDisposable?.dispose()
        // Blank input such as "  " returns an empty list at once, with no analytics or DataCenter
        // call.
        if (keyword.isBlank()) {
            callback?.searchDramaResultCallback(emptyList())
            return
        }
        AnalyticsTracker.trackSearchClick(keyword, from)
        DataCenter.getInstance().searchDrama(keyword) { list ->
            AnalyticsTracker.trackSearchResult(keyword, from, list.size)
            callback?.searchDramaResultCallback(list)
        }
    }

    fun searchDramaTip(keyword: String) {
        tipDisposable?.dispose()

        if (keyword.isBlank()) {
            callback?.searchDramaTipCallback(emptyList())
            return
        }

        AnalyticsTracker.trackSearchClick(keyword, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The Observable never completes, so every list DataCenter returns is emitted until this
        // subscription is disposed by the next call or by destroy.
        tipDisposable = Observable.create<List<DramaItem>> { emitter: ObservableEmitter<List<DramaItem>> ->
            DataCenter.getInstance().searchDrama(keyword) { list ->
                emitter.onNext(list)
            }
        }
            .subscribe { list ->
                AnalyticsTracker.trackSearchResult(keyword, StringDecoder.decode(byteArrayOf(), byteArrayOf()), list.size)
                callback?.searchDramaTipCallback(list)
            }
    }

    fun loadRecommendDramas() {
        DataCenter.getInstance().requestRecommendDramaList(
            { allSeeList ->
                callback?.allSeeDramaListCallback(allSeeList)
            },
            { guestLikeList ->
                callback?.guestYouLikeDramaListCallback(guestLikeList)
            }
        )
    }

    fun saveSearchRecords(records: List<String>) {
        DelayUtils.runInBackground {
            PrefsCache.saveStringList(records)
        }
    }

    fun loadSearchRecords() {
        // PrefsCache is read on the io scheduler and the result is delivered on the main thread.
        recordDisposable = Observable.create<List<String>> { emitter ->
            emitter.onNext(PrefsCache.getStringList())
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { records ->
                callback?.searchRecordListCallback(records.toMutableList())
            }
    }

    fun clearSearchRecordsInBackground() {
        DelayUtils.runInBackground {
            PrefsCache.saveStringList(emptyList())
        }
    }

    override fun destroy() {
        recordDisposable?.dispose()
        tipDisposable?.dispose()
        // Results from searchDrama and loadRecommendDramas are not held by a disposable, so
        // nulling the callback turns their later deliveries into no-ops through the safe calls.
        callback = null
    }

    override fun pause() {}

    override fun resume() {}
}
