/*
 * Sets the activity's ticket text view from a numeric ticket amount. It first writes text built
 * around the episode index. When a ticket bean with at least two ticket numbers is present, it
 * overwrites that text with either a first-to-last range or the numbers joined in list order.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

/**
 * Fills the movie-ticket text with the episode or with the ticket numbers.
 */
class CanUserTicketTextCallback : Callback2<Any?, Unit> {
    private var activity: DramaPlayActivity? = null
    private var episode: DramaItem.Episode? = null
    private var ticketBean: MovieTicketBalanceBean? = null

    constructor(
        activity: DramaPlayActivity,
        episode: DramaItem.Episode,
        ticketBean: MovieTicketBalanceBean?
    ) {
        this.activity = activity
        this.episode = episode
        this.ticketBean = ticketBean
    }

    override fun invoke(args: Any?) {
        // Any Number type is accepted and truncated to Int; an argument that is not a Number
        // throws ClassCastException.
        val ticketAmount = (args as Number).toInt()
        activity!!.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.setText(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episode!!.episodeIndex + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        if (ticketBean != null) {
            val ticketIdList: List<Int>? =
                ticketBean!!.ticketNumbers
            // A null bean, a null list or a single number leaves the episode text in place, so one
            // ticket never shows a range.
            if (ticketIdList != null && ticketIdList.size > 1) {
                val startTicketId: Int =
                    ticketIdList.get(0)
                val endTicketId: Int = ticketIdList.get(
                    ticketIdList.size - 1
                )
                //详情：最后一个id - 第一个id === 券数量 - 1
                if (endTicketId - startTicketId == ticketAmount - 1) {
                    // Example: numbers [5, 6, 7] with amount 3 give 7 - 5 == 2, so 5-7 is shown.
                    // Numbers [5, 8] with amount 2 give 3, not 1, so the list branch runs. Only
                    // the first and last ids are compared, so the ids between them are not
                    // checked.
                    activity!!.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.setText(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startTicketId + "-" + endTicketId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                } else {
                    // Appends each number in list order to build the text.
                    var ticketIds = ""
                    for (ticketId in ticketIdList) {
                        if (ticketIds != "") {
                            ticketIds += ""
                        }
                        ticketIds += ticketId
                    }
                    activity!!.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.setText(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ticketIds + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            }
        }
    }
}
