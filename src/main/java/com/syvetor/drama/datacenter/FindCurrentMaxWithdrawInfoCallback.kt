/*
 * Finds the first option in DataCenter.items with status 0 and type 3 whose first condition has
 * type 4 and a targetNum of at least t. The scan runs only while the bean's balance is below t.
 * Unlike the posting variants, it answers on the calling thread.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.UserInfo

internal class FindCurrentMaxWithdrawInfoCallback(
    private val center: DataCenter,
    private val withdrawInfo: (UserInfo.WithdrawInfo?) -> Unit,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : (Long, Int) -> Unit {

    override fun invoke(requestCallBack: Long, t: Int) {
        // The balance guard short-circuits the scan, so a balance of 10 with t 10 goes straight to
        // null.
        if (!center.items.isNullOrEmpty() && movieTicketBalanceBean.balance < t) {
            for (withdraw in center.items!!) {
                if (withdraw.status == 0
                    && withdraw.type == 3
                ) {
                    if (withdraw.withdrawConditions.isNullOrEmpty()) {
                        continue
                    }
                    val condition = withdraw.withdrawConditions!![0]
                    if (condition.conditionType == 4
                        && condition.targetNum >= t
                    ) {
                        withdrawInfo.invoke(withdraw)
                        return
                    }
                }
            }
        }
        // Reached when the guard fails or no option qualifies, so the callback is always invoked
        // exactly once.
        withdrawInfo.invoke(null)
    }
}
