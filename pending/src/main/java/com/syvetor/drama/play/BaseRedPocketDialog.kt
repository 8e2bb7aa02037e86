package com.syvetor.drama.play

import android.app.Activity

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog2
import com.syvetor.drama.model.MovieTicketBalanceBean

import unnamed.BiCallback

abstract class BaseRedPocketDialog(activity: Activity) : NavBarColor000000Dialog2(activity, R.style.drama_common_animation_dialog2) {

    var closeCallback: BiCallback<IntArray?, IntArray?, Unit>? = null
    var goCallback: BiCallback<IntArray?, IntArray?, Unit>? = null
    var balanceInfo: MovieTicketBalanceBean? = null

}
