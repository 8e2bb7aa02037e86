package com.telmeno.core.base;

// A view driven by a BasePresenter.
public interface BaseView {
}
