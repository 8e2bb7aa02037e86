/*
 * Holds process-wide facts about the current user: group numbers set from outside and Boolean
 * results fetched from DataCenter. Each check method answers from its cache when that is set.
 * Otherwise it asks DataCenter, stores the result and then calls the caller's callback. markFlag
 * writes a lasting true flag to a private SharedPreferences store.
 */
package com.syvetor.drama.util

import android.content.Context
import com.syvetor.basis.utils.AppContext
import com.syvetor.drama.datacenter.DataCenter
import unnamed.Callback2
import unnamed.Callback3

object UserUtil {

    /** Sets a flag that stays set (for example that a guide has been shown). */
    fun markFlag(key: String) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads in the same process already see the flag.
        AppContext.getContext().getSharedPreferences(FLAGS_STORE, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply()
    }

    private const val FLAGS_STORE = "drama_user_flags"

    /**
     * -1 means no withdraw group has been set yet.
     */
    private var withdrawGroup = -1
    private var newUserGroup = 0

    @JvmStatic
    fun setWithdrawGroup(withdrawGroup: Int) {
        this.withdrawGroup = withdrawGroup
    }

    fun setNewUserGroup(newUserGroup: Int) {
        this.newUserGroup = newUserGroup
    }

    /**
     * 新用户判定
     */
    fun checkIsNewUser(complete: Callback2<Boolean, Unit>) {

        // The cache is filled only inside the callback, so calls made before the first result
        // arrives each start their own DataCenter request.
        if (null != cachedIsNewUser) {

            complete.invoke(cachedIsNewUser!!)

        } else {

            DataCenter.instance.isNewUser(
                object : Callback2<Boolean, Unit> {
                    override fun invoke(result: Boolean) {

                        setCachedIsNewUser(result)

                        complete.invoke(result)
                    }
                })
        }
    }

    /**
     * 新用户组别
     */
    fun getNewUserGroup(): Int {
        return newUserGroup
    }

    /**
     * 是否处于提现引导测试组（组别为1、2、3）
     */
    fun checkWithdrawGuideTestGroup(complete: Callback2<Boolean, Unit>) {

        // Example: group 2 answers true at once, and group 4 answers false.
        if (-1 != withdrawGroup) {

            complete.invoke(withdrawGroup == 1 || withdrawGroup == 2 || withdrawGroup == 3)
            return
        }

        DataCenter.instance.needShowNewUserRedPocket(
            object : Callback2<Boolean, Unit> {
                override fun invoke(result: Boolean) {
                    // The DataCenter result is ignored and withdrawGroup is read when the callback
                    // fires. So the answer is true only if something has set the group to 1, 2 or
                    // 3 by then, and false if it is still -1.
                    complete.invoke(withdrawGroup == 1 || withdrawGroup == 2 || withdrawGroup == 3)
                }
            })
    }

    //缓存 - 是否新用户
    private var cachedIsNewUser: Boolean? = null

    fun getCachedIsNewUser(): Boolean? {
        return cachedIsNewUser
    }

    fun setCachedIsNewUser(cachedIsNewUser: Boolean?) {
        this.cachedIsNewUser = cachedIsNewUser
    }

    //缓存 - 是否要展示新人红包
    private var cachedNeedShowRedPocket: Boolean? = null

    fun getCachedNeedShowRedPocket(): Boolean? {
        return cachedNeedShowRedPocket
    }

    fun setCachedNeedShowRedPocket(cachedNeedShowRedPocket: Boolean?) {
        this.cachedNeedShowRedPocket = cachedNeedShowRedPocket
    }

    /**
     * 是否展示新人红包
     */
    fun checkNeedShowRedPocket(complete: Callback3<Boolean, Int, Int, Unit>) {

        if (null != cachedNeedShowRedPocket) {

            // Both group numbers are read at call time, so withdrawGroup may still be -1 here.
            complete.invoke(
                cachedNeedShowRedPocket!!,
                newUserGroup,
                withdrawGroup
            )
        } else {

            DataCenter.instance.needShowNewUserRedPocket(object : Callback2<Boolean, Unit> {
                override fun invoke(result: Boolean) {

                    setCachedNeedShowRedPocket(result)

                    complete.invoke(
                        result,
                        newUserGroup,
                        withdrawGroup
                    )
                }
            })
        }
    }
}
