package com.hh.pangle.loader

import com.bytedance.sdk.dp.IDPNewsListener

// News events of a single news channel beyond what NewsListenerWrapper reports: none are handled.
class NewsChannelListener : IDPNewsListener()
