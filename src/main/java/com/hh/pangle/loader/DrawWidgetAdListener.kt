package com.hh.pangle.loader

import com.bytedance.sdk.dp.IDPAdListener

// Ad events of the draw feed: the feed needs none of them handled.
class DrawWidgetAdListener : IDPAdListener()
