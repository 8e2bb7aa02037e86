package com.syvetor.drama.model

// One user comment shown on the membership page.
data class InnerBuyCommentBean(val headResId: Int, val name: String, val comment: String, val time: String)
