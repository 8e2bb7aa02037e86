package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.model.MovieTicketBalanceBean

// Balance bar shown on the play and home pages; DramaBalanceView picks one of its two styles.
interface DramaBalanceView3 {
    fun refresh()

    fun reset() {}

    fun hide() {}

    fun setToMine(toMine: Boolean) {}

    fun setLoading(loading: Boolean) {}

    fun setJumpEnabled(enabled: Boolean) {}

    fun showWithdrawHint() {}

    // Flies the won ticket / red pocket from the given start bounds into the bar.
    fun startFlyAnim(container: ViewGroup, ticketStart: IntArray?, redPocketStart: IntArray?, bean: MovieTicketBalanceBean) {
        showSuccessMovieTicketAni(container, ticketStart, redPocketStart, bean)
    }

    // Implementations override one of the two.
    fun showSuccessMovieTicketAni(container: ViewGroup, ticketStart: IntArray?, redPocketStart: IntArray?, bean: MovieTicketBalanceBean) {
        startFlyAnim(container, ticketStart, redPocketStart, bean)
    }
}
