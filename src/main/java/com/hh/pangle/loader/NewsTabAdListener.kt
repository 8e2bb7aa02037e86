package com.hh.pangle.loader

import com.bytedance.sdk.dp.IDPAdListener

// Ad events of the news tabs: none are handled.
class NewsTabAdListener : IDPAdListener()
