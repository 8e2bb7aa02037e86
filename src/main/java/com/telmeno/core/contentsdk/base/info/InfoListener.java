package com.telmeno.core.contentsdk.base.info;

// Listener an InfoItem carries for its info page.
public interface InfoListener {
}
