/*
 * Gives drama detail screens a shared grid setup that can end the list with one placeholder item
 * shown as a full-width footer holding a case number. The footer appears only when the config
 * service's case-number flag is on. Subclasses fill mDramaList and then call
 * checkCaseNumberItemAdd, so the placeholder lands last. The adapter relies on
 * getGridLayoutManager, getRecyclerViewItemViewType and isHolderTypeCaseNumber, which all treat
 * the final position as the footer. Each method reads the flag separately, so they only agree
 * while it does not change.
 */
package com.syvetor.drama.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.CaseNumberHelper
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder

abstract class BaseDramaHomeDetailFragment : BasePresenterFragment<DramaHomeDetailPresenter>(), DramaHomeDetailCallback {

    /**
     * View type ids returned by getRecyclerViewItemViewType; the adapter tells them apart through
     * isHolderTypeCaseNumber.
     */
    val holderTypeDefault = 1
    val holderTypeCaseNumber = 2

    /**
     * When the feature is on, the last element is an empty DramaItem placeholder rather than drama
     * data.
     */
    val mDramaList = mutableListOf<DramaItem>()

    /**
     * Call this after the real items are added, because the span and type lookups treat whatever
     * sits last as the footer. Calling it twice adds two placeholders, and only the final one
     * becomes the footer.
     */
    fun checkCaseNumberItemAdd() {
        if (ComponentManager.getInstance().getConfigService().isCaseNumberEnabled()) {
            mDramaList.add(DramaItem())
        }
    }

    fun getDramaCaseNumberHolder(parent: ViewGroup): BaseViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_home_detail_case_number, parent, false)

        return DramaCaseNumberHolder(view)
    }

    fun getGridLayoutManager(spanCount: Int): GridLayoutManager {
        val layoutManager = GridLayoutManager(context, spanCount)
        if (ComponentManager.getInstance().getConfigService().isCaseNumberEnabled()) {
            // The case number item is the last one and takes the full row
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Example: with spanCount 3 and 7 items, position 6 spans all 3 columns and
                    // positions 0 to 5 span 1 each. An empty list gives every position a span of
                    // 1.
                    return if (mDramaList.size > 0 && mDramaList.size - 1 == position) layoutManager.spanCount else 1
                }
            })
        }
        return layoutManager
    }

    fun getRecyclerViewItemViewType(position: Int): Int {
        // Uses the same last-position rule as the span lookup. With the flag off, every position
        // is the default type, even if a placeholder was added earlier.
        return if (ComponentManager.getInstance().getConfigService().isCaseNumberEnabled()) {
            if (mDramaList.size > 0 && mDramaList.size - 1 == position) {
                holderTypeCaseNumber
            } else {
                holderTypeDefault
            }
        } else {
            holderTypeDefault
        }
    }

    fun isHolderTypeCaseNumber(viewType: Int): Boolean {
        return viewType == holderTypeCaseNumber
    }

    inner class DramaCaseNumberHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * The lookup is nullable, so a layout without this id just skips setting the text and the
         * click listener.
         */
        val caseNumberTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.gz_drama_holder_home_detail_case_number_tv_1)
        }

        override fun onBind(item: DramaItem, position: Int) {
            super.onBind(item, position)

            // The number arrives through a callback, and text and click handling are set only when
            // it is delivered. Every bind, including rebinds of recycled holders, requests it
            // again.
            CaseNumberHelper.getInstance().requestCaseNumber { caseNumber ->
                caseNumberTv?.text =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + caseNumber + StringDecoder.decode(byteArrayOf(), byteArrayOf())

                // Clicks are handed to CaseNumberHelper rather than handled by the fragment.
                caseNumberTv?.setOnClickListener {
                    CaseNumberHelper.getInstance().handleCaseNumberClick()
                }
            }
        }
    }
}
