package com.telmeno.core.contentsdk.base;

// A content fragment reporting its loading state to the page.
public interface ContentFragment {
    void setLoading(LoadingState loadingState);
}
