/*
 * Base RecyclerView holder that reports a module exposure event at most once per bind, and only
 * when the item is fully on screen. onBind stores the item and re-arms a flag. onBind, onResume
 * and onScrollStop all call trackModuleShow, which posts the check so it runs after layout. The
 * check first needs the holder's position inside the LinearLayoutManager's visible range, then
 * needs the item's local visible rect to reach its measured height. The owner must set
 * recyclerView; while it is null every check returns false and nothing is reported.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaAnalytics

/**
 * item viewholder基类
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())


    var recyclerView: RecyclerView? = null

    //是否还需要上报一次模块曝光
    private var callOnBindTrackModuleShow = true


    open fun onBind(data: DramaItem, position: Int) {
        this.dramaItem = data
        // Re-arming here lets a recycled holder report again for its new item.
        callOnBindTrackModuleShow = true
        trackModuleShow()
    }

    //是否被完全露出
    fun checkViewFullVisible(): Boolean {
        if (!checkViewInListVisible()) {
            return false
        }
        val rect = Rect()
        // getLocalVisibleRect returns false when no part of the view is on screen.
        val localVisible = itemView.getLocalVisibleRect(rect)
        val localMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + localVisible
        if (localVisible) {
            val height = rect.height()
            val bottomMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rect.bottom
            val itemHeight = itemView.measuredHeight
            val heightMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + itemHeight
            // Only the bottom edge is tested. For example, with a height of 300, a rect bottom of
            // 300 passes, while one clipped to 180 by the list edge fails. An item cut off only at
            // the top still passes.
            if (itemHeight > 0 && rect.bottom >= itemHeight) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return true
            }
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

    //是否在recyclerView的可见item范围内
    fun checkViewInListVisible(): Boolean {
        recyclerView?.let {
            val layoutManager = it.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val currentPosition = layoutPosition
                val firstMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstVisibleItem
                val lastMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastVisibleItem
                val positionMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPosition
                // -1 means the holder has no layout position yet, for instance right after being
                // added or removed.
                if (currentPosition == -1) {
                    return false
                }
                // This accepts every position before the last visible one. For example, with
                // first=5 and last=9, position 2 returns true, and the full-visibility check is
                // left to decide. The range test below then only adds the last position itself.
                if (lastVisibleItem > currentPosition) {
                    return true
                }
                if (currentPosition >= firstVisibleItem && currentPosition <= lastVisibleItem) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * -------------------------data---------------------------------
     */
    //数据对象，onBind时赋值
    protected var dramaItem: DramaItem? = null
    //模块名
    protected var moduleName: String? = null
    //模块所在位置
    protected var moduleOrder: Int = 0

    /**
     * -------------------------data---------------------------------
     */

    open fun onResume() {
        trackModuleShow()
    }

    fun onScrollStop() {
        trackModuleShow()
    }

    fun trackModuleShow() {
        // Posting defers the check until after the current layout pass, so positions and rect
        // sizes are current.
        itemView.post {
            if (callOnBindTrackModuleShow && dramaItem != null && checkViewFullVisible()) {
                val fullVisible =  checkViewFullVisible()
                if (fullVisible) {
                    DramaAnalytics.trackDramaEvent1(
                        dramaItem, moduleName, moduleOrder
                    )
                }
                // The flag is cleared only after a fully visible check, so a partly visible item
                // is checked again on the next resume or scroll stop.
                callOnBindTrackModuleShow = false
            }
        }
    }
}
