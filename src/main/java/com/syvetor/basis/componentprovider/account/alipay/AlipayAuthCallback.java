package com.syvetor.basis.componentprovider.account.alipay;

/** Answer of an Alipay authorisation. */
public interface AlipayAuthCallback {
    void onSuccess(AlipayAuthBean bean);

    void onCancel();

    void onError(String message);
}
