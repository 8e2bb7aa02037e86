/*
 * Callbacks through which the presenter hands finished ticket, award, unlock-check and red-pocket
 * requests back to the play page, each carrying the data the page needs to react to that result.
 */
package com.syvetor.drama.play;

import android.app.Activity;

import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.model.BalanceInfo;
import com.syvetor.drama.model.MovieTicketBalanceBean;
import com.syvetor.drama.model.ProgressRedpackBean;
import com.syvetor.drama.model.ReceiveAwardBean;

/** View side of DramaPlayPresenter: the play page showing unlock, ticket and red-pocket results. */
public interface DramaPlayView {
    Activity getActivity();

    /**
     * The watch duration and episode travel with the result so the page can tie the ticket to the
     * episode that earned it.
     */
    void addMovieTicketSuccess(MovieTicketBalanceBean movieTicketBalanceBean, int watchDuration, DramaItem.Episode episode);

    void addMovieTicketError(String msg, int code, DramaItem.Episode episode);

    void addMovieTicketByOverSuccess(MovieTicketBalanceBean movieTicketBalanceBean, int watchDuration);

    void receiveAward1Success(int watchDuration, ReceiveAwardBean receiveAwardBean);

    /**
     * canUserMovieTicket and canNotUserMovieTicket are two outcomes of one check:
     * RequestUserMovieTicketCallback calls the first when the user holds more than zero tickets
     * and the second otherwise.
     */
    void canUserMovieTicket(DramaItem.Episode episode, MovieTicketBalanceBean movieTicketBalanceBean);

    void canNotUserMovieTicket(DramaItem.Episode episode);

    void applyProgressRedpackBean(ProgressRedpackBean progressRedpackBean);

    void applyRadarRedpackBean(BalanceInfo balanceInfo);
}
