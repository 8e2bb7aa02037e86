/*
 * Gives the app one shared place to get the current user's info: from a local JSON cache, from the
 * account service, or through an interactive login followed by a fresh load. With caching
 * requested, loadUserInfo returns a cached entry directly and skips the service. Otherwise it
 * passes the account service a UserInfoCallback, which writes each non-null result back into the
 * same cache store and then calls the caller's callback. loginAndLoad checks the network, runs the
 * service login, and exchanges the login result through loginByResult. On success it calls
 * loadUserInfo(false, ...) so the server copy refreshes the cache.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.account.UserInfo
import com.syvetor.basis.componentprovider.account.UserInfoListener
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.ToastHelper
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.JsonCacheStore
import unnamed.LoginResult
import unnamed.ResultCallback

class UserCenter {
    companion object {
        private const val THIRTY_SECONDS_MILLIS = 30000L
        const val TYPE_ONE = 1
        private const val MAX_TIME = Long.MAX_VALUE
        const val TYPE_TWO = 2
        private const val MIN_TIME = Long.MIN_VALUE
        private const val TEN_MINUTES_MILLIS = 600000L

        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * The lazy delegate builds a single UserCenter on first access, and getInstance and
         * instance both return that same object.
         */
        private val dataCenter by lazy {
            UserCenter()
        }

        fun getInstance(): UserCenter {
            return dataCenter
        }

        /**
         * Java callers see this getter as instanceOf, which avoids a clash with the explicit
         * getInstance method.
         */
        @get:JvmName("instanceOf")
        val instance: UserCenter
            get() = getInstance()
    }

    fun loadUserInfo(needCache: Boolean, callback: ((UserInfo?) -> Unit)?) {
        if (needCache) {
            // Serve the cached user info when one is stored
            val tag = JSONObject()
            tag.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val apiInfo = JsonCacheStore.loadCached(tag)
            // An empty or missing cache entry falls through to the service call, which still
            // receives needCache as true.
            if (!TextUtils.isEmpty(apiInfo)) {
                JSON.parseObject(apiInfo, UserInfo::class.java).let {
                    callback?.invoke(it)
                }
                // Returning here keeps a cache hit from also querying the account service.
                return
            }
        }
        ComponentManager.getInstance().getAccountService().loadUserInfo(UserInfoCallback(callback), needCache)

    }

    fun loginAndLoad(callback: ((UserInfo?) -> Unit)?) {
        // Without a network only a toast appears and the callback is never invoked, unlike cancel
        // and error, which pass null.
        if (!AppContext.isNetworkAvailable(AppContext.getContext())) {
            ToastHelper.show(AppContext.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        ComponentManager.getInstance().getAccountService().login(AppContext.getContext(), object : ResultCallback {
            override fun onSuccess(loginResult: LoginResult?) {
                // A null login result shows a toast and returns without invoking the callback.
                if (loginResult == null) {
                    ToastHelper.show(AppContext.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    return
                }
                val service = ComponentManager.getInstance().getAccountService()
                // The success lambda ignores its argument and reloads with the cache bypassed; the
                // error lambda only shows a toast and leaves the callback uncalled.
                service.loginByResult(
                    loginResult, { _ ->
                        // Reload the user info from the server after login
                        this@UserCenter.loadUserInfo(false, callback)
                    },
                    { _: VolleyError ->
                        ToastHelper.show(AppContext.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    })
            }

            override fun onCancel() {
                ToastHelper.show(AppContext.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                callback?.invoke(null)
            }

            override fun onError(errorMessage: String?) {
                ToastHelper.show(AppContext.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                callback?.invoke(null)
            }
        })
    }

    class UserInfoCallback constructor(private val callback: ((UserInfo?) -> Unit)?) : UserInfoListener {
        /**
         * Failures are dropped here, so the caller's callback is not invoked when loading fails.
         */
        override fun onFailure(errorMessage: String?) {

        }

        override fun onSuccess(i: UserInfo?) {
            // A null result is neither cached nor passed to the callback.
            if (i == null) {
                return
            }
            // Store the loaded user info in the cache
            val tag = JSONObject()
            tag.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // The user info is serialized and wrapped in a JSONObject, so it is stored as a nested
            // object rather than a string.
            tag.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(i)))
            JsonCacheStore.saveCached(tag)

            // The caller is notified only after saveCached has been called.
            callback?.invoke(i)
        }
    }


}
