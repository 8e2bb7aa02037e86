package com.syvetor.drama.innerbuy

// Posted on the EventBus when the membership page has closed.
class InnerBuyDoneEvent
