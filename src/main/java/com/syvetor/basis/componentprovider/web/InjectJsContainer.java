package com.syvetor.basis.componentprovider.web;

/** The view that hosts a page and its injected {@link WebInterface}s. */
public interface InjectJsContainer {
}
