/*
 * Scans the withdrawal options held in DataCenter.items for the first one with status 0 and type 3
 * whose first condition has type 4 and a targetNum at or above couldWidthDrawBalance. The match,
 * or null when the list is empty or nothing qualifies, reaches withdrawInfoFun only through
 * DelayUtils.post, never directly inside invoke.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo
import unnamed.DelayUtils

internal class CurrentBalanceCouldWithDrawInfoCallback(
    private val center: DataCenter,
    private val withdrawInfoFun: (UserInfo.WithdrawInfo?) -> Unit
) : (Long, Int) -> Unit {

    override fun invoke(
        totalBalance: Long,
        couldWidthDrawBalance: Int
    ) {
        if (!center.items.isNullOrEmpty()) {
            for (withdrawInfo in center.items!!) {
                if (withdrawInfo.status == 0 && withdrawInfo.type == 3) {
                    // Options with no conditions are skipped, so conditions!![0] below cannot fail
                    // on an empty list.
                    if (withdrawInfo.withdrawConditions.isNullOrEmpty()) {
                        continue
                    }
                    val conditions = withdrawInfo.withdrawConditions
                    val temp = withdrawInfo
                    val condition = conditions!![0]
                    // The bound is inclusive: targetNum 5 matches a couldWidthDrawBalance of 5.
                    // The totalBalance argument is never read.
                    if (condition.conditionType == 4
                        && condition.targetNum >= couldWidthDrawBalance
                    ) {
                        DelayUtils.post {
                            withdrawInfoFun.invoke(temp)
                        }
                        return
                    }
                }
            }
        }
        DelayUtils.post {
            withdrawInfoFun.invoke(null)
        }
    }

}
