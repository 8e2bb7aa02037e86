/*
 * Shows a centred "+N" coin count, with an up arrow when the upgrade flag is set, and closes
 * itself on a tap or after two seconds. showCoinRewardDialog packs only the coins and the flag
 * into the arguments, and onCreateView reads them back.
 */
package com.syvetor.drama.play.ks

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

// Short-lived dialog telling the viewer how many coins the watched episode earned.
class DramaRewardDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws when no bundle was set, so the dialog has to be created through
        // showCoinRewardDialog.
        val args = requireArguments()
        val text = StringBuilder("+").append(args.getInt(GOLD))
        if (args.getBoolean(UPGRADE)) text.append(" \u2191")
        return TextView(inflater.context).apply {
            this.text = text
            textSize = 24f
            gravity = Gravity.CENTER
            setPadding(48, 32, 48, 32)
            setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    override fun onStart() {
        super.onStart()
        // The isAdded check keeps the delayed dismiss from acting on a dialog that was already
        // closed by a tap.
        view?.postDelayed({ if (isAdded) dismissAllowingStateLoss() }, SHOW_MILLIS)
    }

    companion object {
        private const val GOLD = "gold"
        private const val UPGRADE = "upgrade"
        private const val SHOW_MILLIS = 2000L

        /** Shows [gold] coins earned by [playSeconds] of watching; [upgrade] marks a level-up. */
        fun showCoinRewardDialog(fm: FragmentManager, playSeconds: Int, gold: Int, rewardType: Int, upgrade: Boolean, style: Int) {
            // Once the state is saved, show would throw, so the dialog is dropped instead.
            if (fm.isStateSaved) return
            DramaRewardDialog().apply {
                arguments = Bundle().apply {
                    putInt(GOLD, gold)
                    putBoolean(UPGRADE, upgrade)
                }
            }.show(fm, DramaRewardDialog::class.java.simpleName)
        }
    }
}
