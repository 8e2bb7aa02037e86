/*
 * Styles small tag and rank-badge views, converts recommended-drama config entries into DramaItem
 * models, and holds one pending DramaItem/String pair that callers can wait on. All view changes
 * are posted through DelayUtils.post rather than applied directly in the calling code. Callbacks
 * registered with whenReady before the pair exists are queued and run in registration order when
 * setPendingPair first stores a non-null pair; registrations after that run immediately. Once a
 * pair is present, setPendingPair ignores further calls.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsContentItem
import com.syvetor.basis.utils.AppContext
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserInfo.ConfigInfo.RecommendDrama
import com.syvetor.vipgift.StringDecoder
import unnamed.BiCallback
import unnamed.DelayUtils
import unnamed.DramaInfo
import java.util.concurrent.CopyOnWriteArrayList

object DramaTagHelper {

    /**
     * Callbacks queued by whenReady while no pair is set; drained and then cleared by
     * flushCallbacks.
     */
    private val callbacks = CopyOnWriteArrayList<BiCallback<DramaItem, String, Unit>>()

    /**
     * Changes only from null to non-null, inside setPendingPair; getPendingPair reads it without
     * taking the lock.
     */
    private var pendingPair: Pair<DramaItem, String>? = null

    /**
     * Guards storing the pair together with the queue check in whenReady, so a callback is either
     * queued before the flush or invoked directly, and none is skipped.
     */
    private val lock = Any()

    /**
     * A non-zero type always hides the view. Type 0 sets the text to tag and picks one of five
     * background and text-colour styles by comparing tag with decoded strings, using the default
     * style when none match.
     */
    fun bindTypeTag(item: TextView, type: Int, tag: String) {
        if(type != 0){
            DelayUtils.post {
                hideTipView(item)
            }
        }else{
            item.text = tag
            when (tag) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> DelayUtils.post {
                    applyTypeTip3(item)
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> DelayUtils.post {
                    applyTypeTip4(item)
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> DelayUtils.post {
                    applyTypeTip2(item)
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> DelayUtils.post {
                    applyTypeTip1(item)
                }
                else -> DelayUtils.post {
                    applyTypeTipDefault(item)
                }
            }
        }

    }

    /**
     * Each applyTypeTip variant sets its own drawable and a text colour parsed from a decoded
     * string, then makes the view visible; Color.parseColor throws IllegalArgumentException if
     * that text is not a valid colour.
     */
    private fun applyTypeTip1(item: TextView) {
        item.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_type_tip_bg_1)
        item.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        item.visibility = View.VISIBLE
    }

    private fun applyTypeTip2(item: TextView) {
        item.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_type_tip_bg_2)
        item.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        item.visibility = View.VISIBLE
    }

    private fun applyTypeTip3(item: TextView) {
        item.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_type_tip_bg_3)
        item.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        item.visibility = View.VISIBLE
    }

    private fun applyTypeTip4(item: TextView) {
        item.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_type_tip_bg_4)
        item.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        item.visibility = View.VISIBLE
    }

    private fun applyTypeTipDefault(item: TextView) {
        item.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_type_tip_bg_default)
        item.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        item.visibility = View.VISIBLE
    }

    private fun hideTipView(item: TextView) {
        item.visibility = View.GONE
    }

    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Index 0, 1 and 2 show the first, second and third place badges; any other index, including a
     * negative one, hides the view. For example, index 3 goes to hideView.
     */
    fun applyRankBadge(imageView: View, index: Int) {
        when(index) {
            0 -> DelayUtils.post { showNo1Badge(imageView) }
            1 -> DelayUtils.post { showNo2Badge(imageView) }
            2 -> DelayUtils.post { showNo3Badge(imageView) }
            else -> DelayUtils.post { hideView(imageView) }
        }
    }

    private fun showNo1Badge(view: View) {
        view.visibility = View.VISIBLE
        view.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_no1_bg)
    }

    private fun showNo2Badge(view: View) {
        view.visibility = View.VISIBLE
        view.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_no2_bg)
    }

    private fun showNo3Badge(view: View) {
        view.visibility = View.VISIBLE
        view.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_no3_bg)
    }

    /**
     * Called only inside setPendingPair's lock, right after the pair is stored, so checkNotNull
     * cannot fail here. Each queued callback gets the same pair, and the queue is then emptied so
     * that no callback runs twice.
     */
    private fun flushCallbacks() {
        if (!callbacks.isEmpty()) {
            for (callback in callbacks) {
                val pair = checkNotNull(pendingPair)
                callback.invoke(pair.first, pair.second)
            }
            callbacks.clear()
        }
    }

    fun setPendingPair(pair: Pair<DramaItem, String>?) {
        // A null argument or an already stored pair makes the call do nothing, so the first
        // non-null pair wins.
        if (pendingPair == null && pair != null) {
            synchronized(lock) {
                pendingPair = pair
                flushCallbacks()
            }
        }
    }

    /**
     * Returns null until setPendingPair has stored a pair.
     */
    fun getPendingPair(): Pair<DramaItem, String>? {
        return pendingPair
    }

    /**
     * Type 1 builds a DramaInfo source with dramaSourceType 1; any other type builds a
     * KsContentItem payload with dramaSourceType 2. A null id falls back to a decoded string, and
     * if parsing to Long fails, dramaId keeps its default.
     */
    fun toModel(type: Int, drama: RecommendDrama): DramaItem {
        val item = DramaItem()
        if (type == 1) {
            val gzdpDrama = DramaInfo()
            try {
                gzdpDrama.dramaId = (drama.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
            } catch (e: NumberFormatException) {
                // id 无法解析时保留默认值
            }
            gzdpDrama.coverImage = drama.coverUrl
            val title = drama.dramaName
            gzdpDrama.title = title
            gzdpDrama.description = drama.recommendation
            item.dramaSourceType = 1
            item.gzdpDrama = gzdpDrama
            // A heatNum of 0 is replaced by DramaItem.toHeatBucket of the title's hash code, or of
            // 0 when the title is null. For example, no title and heat 0 gives toHeatBucket(0),
            // while heat 500 is kept as 500.
            item.heatNum = if (drama.heatNum == 0L) DramaItem.toHeatBucket(title?.hashCode() ?: 0) else drama.heatNum
        } else {
            val payload = KsContentItem.Payload()
            try {
                payload.dramaId = (drama.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
            } catch (e: NumberFormatException) {
                // id 无法解析时保留默认值
            }
            payload.title = drama.dramaName
            payload.coverUrl = drama.coverUrl
            payload.description = drama.recommendation
            val ksDrama = KsContentItem()
            ksDrama.payload = payload
            item.dramaSourceType = 2
            item.ksDrama = ksDrama
            // Same fallback as the type 1 branch, keyed on the payload title.
            item.heatNum = if (drama.heatNum == 0L) DramaItem.toHeatBucket(payload.title?.hashCode() ?: 0) else drama.heatNum
        }
        return item
    }

    /**
     * Maps each entry in input order using the same type; an empty input gives an empty list.
     */
    fun toModels(type: Int, inputList: List<RecommendDrama>): List<DramaItem> {
        val outputList: MutableList<DramaItem> = ArrayList()
        for (drama in inputList) {
            outputList.add(toModel(type, drama))
        }
        return outputList
    }

    /** Runs [block] once the pending drama pair is set. */
    fun execute(block: () -> Unit) = whenReady { _, _ -> block() }

    /**
     * Under the lock, runs the callback at once on the calling thread if the pair is set, and
     * otherwise queues it to run on the thread that later calls setPendingPair. Because the
     * callback runs while the lock is held, a slow callback delays other whenReady and
     * setPendingPair calls.
     */
    fun whenReady(callback: BiCallback<DramaItem, String, Unit>) {
        synchronized(lock) {
            val pair = pendingPair
            if (pair != null) {
                callback.invoke(pair.first, pair.second)
            } else {
                callbacks.add(callback)
            }
        }
    }
}
