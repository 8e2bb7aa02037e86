/*
 * Handles the end of the ticket bar's animation. It clears itself from the bar's animator and
 * replaces any pending hide task with one that, after 2000 ms, slides the bar down by its own
 * height over 300 ms. It then resumes the red-packet scan.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class HideTicketAnimatorListener(private val activity: DramaPlayActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)

        // Clearing the listener keeps the later hide animation, which runs on the same animator,
        // from calling this method again.
        activity.flUseMovieTicket.animate().setListener(null)
        activity.flUseMovieTicket.animate().cancel()

        // The handler is null while the view is detached; scheduling is then skipped, but the scan
        // still resumes.
        if (activity.flUseMovieTicket.handler != null) {
            val runnable = activity.flUseMovieTicketHideRunnable
            if (runnable != null) {
                activity.flUseMovieTicket.handler.removeCallbacks(runnable)
            }

            // hide the ticket bar again after a short delay
            activity.flUseMovieTicketHideRunnable = object : java.lang.Runnable {
                override fun run() {
                    animateTicketHide(activity)
                }
            }

            val handler = activity.flUseMovieTicket.handler
            handler.postDelayed(activity.flUseMovieTicketHideRunnable!!, 2000L)
        }
        activity.resumeScanRedPacked()
    }

    companion object {
        private fun animateTicketHide(activity: DramaPlayActivity) {
            activity.flUseMovieTicket.animate()
                .translationY(activity.flUseMovieTicket.height.toFloat()).setDuration(300L).start()

        }
    }

}
