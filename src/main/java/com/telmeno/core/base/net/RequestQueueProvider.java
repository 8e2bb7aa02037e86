package com.telmeno.core.base.net;

// The app's Volley queue under another name.
public final class RequestQueueProvider extends RequestQueueFactory {
}
