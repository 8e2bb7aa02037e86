package com.hh.pangle.loader

import com.bytedance.sdk.dp.IDPNewsListener

// News events of the news tabs beyond what NewsListenerWrapper reports: none are handled.
class NewsTabListener : IDPNewsListener()
