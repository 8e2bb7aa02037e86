/*
 * Holds one main tab's fragment together with its display state: a title, icon and text-color
 * pairs, and a selection flag. Equality and hashing cover only the display fields. Two items
 * holding different fragments therefore compare equal when they look the same.
 */
package com.syvetor.drama.main

import androidx.fragment.app.Fragment

class MainTabItem(var fragment: Fragment) {
    var title: String? = null
    var selectedIcon: Int = 0
    var unselectedIcon: Int = 0
    var selectedTextColor: Int = 0
    var unselectedTextColor: Int = 0
    var isSelected = false

    // The fragment is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // When other is null, the safe call yields null, which never matches the class, so null
        // returns false here.
        if (MainTabItem::class.java != other?.javaClass) return false

        other as MainTabItem

        if (isSelected != other.isSelected) return false
        if (title != other.title) return false
        if (selectedTextColor != other.selectedTextColor) return false
        if (unselectedTextColor != other.unselectedTextColor) return false
        if (unselectedIcon != other.unselectedIcon) return false
        return selectedIcon == other.selectedIcon
    }

    override fun hashCode(): Int {
        var result = isSelected.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + selectedTextColor
        result = 31 * result + unselectedTextColor
        result = 31 * result + unselectedIcon
        result = 31 * result + selectedIcon
        return result
    }

}
