/*
 * Drives the drama home screen by logging in through the account service, binding the account,
 * then loading bind info and passing names, balance, level, user mode and drama lists to
 * DramaHomeCallback. After a successful login, control runs from startLogin through login,
 * loadHomeData, bindAccount and onRefreshDone to loadUserInfo(false), then updateBindInfo.
 * loadUserInfo can answer from JsonCacheStore, and it writes each fresh network result back there.
 * startLogin and updateBindInfo share bindInfoLoading as a gate. Results reach the screen only
 * through the nullable callback, which destroy clears.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.account.UserBindInfo
import com.syvetor.basis.componentprovider.account.UserBindInfoCallback
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.ToastHelper
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.BasePresenter
import unnamed.JsonCacheStore
import unnamed.LoginResult
import unnamed.ResultCallback

class DramaHomePresenter : BasePresenter {

    var callback: DramaHomeCallback? = null

    /**
     * Set once a bound name has been reported and cleared when info without a bindId arrives.
     * While it is set, startLogin does nothing and further bound names are dropped.
     */
    private var bindInfoLoading = false

    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
        callback = null
    }

    fun startLogin() {
        // Once a bound name has been shown, login cannot start again until unbound info clears the
        // flag.
        if (bindInfoLoading) {
            return
        }
        // The network is checked before the account service is called; when it is unavailable,
        // only a toast is shown.
        if (!AppContext.isNetworkAvailable(AppContext.getApplication())) {
            ToastHelper.showToast(AppContext.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        ComponentManager.getInstance().getAccountService().login(AppContext.getApplication(), object : ResultCallback {
            override fun onSuccess(loginResult: LoginResult?) {
                // A success with no result is handled like a failure: a toast is shown and no
                // binding is attempted.
                if (loginResult == null) {
                    ToastHelper.showToast(AppContext.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    return
                }
                loadHomeData(AppContext.getApplication(), loginResult)
            }

            override fun onCancel() {
                ToastHelper.showToast(AppContext.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            override fun onError(errorMessage: String?) {
                ToastHelper.showToast(AppContext.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        })
    }

    private fun loadHomeData(activity: Context, loginResult: LoginResult) {
        // The JSON that bindAccount returns is not used. Success instead reloads bind info through
        // the account service, and failure shows a toast on the given context.
        ComponentManager.getInstance().getAccountService().bindAccount(loginResult, { data ->
            onRefreshDone(this, data)
        }, { error ->
            showLoadError(activity, error)
        })
    }

    private fun onRefreshDone(presenter: DramaHomePresenter, data: JSONObject?) {
        // Passing false skips the disk-cache read in loadUserInfo, so the account service is
        // queried for the newly bound info.
        presenter.loadUserInfo(false)
    }

    private fun showLoadError(activity: Context, error: VolleyError?) {
        ToastHelper.showToast(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    // Reports the bound name once per binding, or an empty name when no account is bound
    private fun updateBindInfo(info: UserBindInfo) {
        // Unbound info clears the flag, so a later bound name will be reported again; meanwhile
        // the screen receives an empty name.
        if (TextUtils.isEmpty(info.bindId)) {
            if (bindInfoLoading) {
                bindInfoLoading = false
            }
            callback?.userBindInfoCallback("")
            return
        }
        // Example: loadUserInfo(true) answers from cache and sets the flag. A later
        // loadUserInfo(false) result with a bindId is still cached but is not passed to the
        // screen.
        if (bindInfoLoading) {
            return
        }
        bindInfoLoading = true
        // The nickname is preferred. TextUtils.isEmpty treats null as empty, so userName is used
        // when nickName is null or blank.
        callback?.userBindInfoCallback(if (!TextUtils.isEmpty(info.nickName)) info.nickName else info.userName)
    }

    fun loadUserInfo(useDiskCache: Boolean) {
        // The cache is looked up with a JSON request object. Empty cached text or a null parse
        // falls through to the network request below.
        if (useDiskCache) {
            val cacheRequest = JSONObject()
            cacheRequest.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val cachedText = JsonCacheStore.loadCached(cacheRequest)
            if (!TextUtils.isEmpty(cachedText)) {
                val info = JSON.parseObject(cachedText, UserBindInfo::class.java)
                if (info != null) {
                    updateBindInfo(info)
                    return
                }
            }
        }

        ComponentManager.getInstance().getAccountService().requestUserBindInfo(object : UserBindInfoCallback {
            override fun onSuccess(info: UserBindInfo?) {
                // Null info leaves both the cache and the screen unchanged.
                if (info == null) {
                    return
                }
                val cacheRequest = JSONObject()
                cacheRequest.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                cacheRequest.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(info)))
                // The cache is written before updateBindInfo, so the next cached load sees this
                // info even if updateBindInfo drops it.
                JsonCacheStore.saveCached(cacheRequest)
                updateBindInfo(info)
            }

            // Failure is ignored: no toast, no callback, and the flag stays as it is.
            override fun onFail(message: String?) {
            }
        }, useDiskCache)
    }

    fun requestBalanceInfo() {
        DataCenter.getInstance().fetchBalanceInfo { info ->
            callback?.balanceInfoCallback(info)
        }
    }

    fun checkAndRefreshUserLevel() {
        // The level is fetched only when DataCenter says this user mode needs a refresh; otherwise
        // the callback is never called. The experience value is discarded.
        DataCenter.getInstance().getUserMode { userMode ->
            if (DataCenter.getInstance().shouldRefreshUserLevel(userMode)) {
                DataCenter.getInstance().getUserExpAndLevel { _, userLevel ->
                    callback?.userLevelCallback(userLevel)
                }
            }
        }
    }

    fun requestAllDramaListByHeatType() {
        // This is the same DataCenter request as the detail presenter's, but it is delivered
        // through DramaHomeCallback.
        DataCenter.getInstance().requestAllDramaListByHeatType { dramaList ->
            callback?.allDramaListByHeatTypeCallback(dramaList)
        }
    }

    fun requestUserMode() {
        DataCenter.getInstance().getUserMode { userMode ->
            callback?.userModeCallback(userMode)
        }
    }

    fun requestDramaListHistory() {
        DataCenter.getInstance().requestDramaListHistory { dramaList ->
            callback?.dramaListHistoryCallback(dramaList)
        }
    }
}
