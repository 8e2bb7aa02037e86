package com.telmeno.core.contentsdk.base;

// Loading/error view state of a content page (argument: the new state, e.g. a View visibility).
public interface LoadingState {
    void changeLoading(int state);

    void changeError(int state);
}
