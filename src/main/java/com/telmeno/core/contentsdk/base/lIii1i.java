package com.telmeno.core.contentsdk.base;

// ContentSource under a renamed name.
public interface lIii1i extends ContentSource {
}
