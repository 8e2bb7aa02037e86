package com.hh.pangle.loader

import com.bytedance.sdk.dp.IDPAdListener

// Ad events of a single news channel beyond what AdListenerWrapper reports: none are handled.
class NewsChannelAdListener : IDPAdListener()
