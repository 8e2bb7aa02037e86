package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

// Hands a Kuaishou play page to the app; with no page loaded it shows an empty fragment.
class ContentPageWrapper(private val page: KsContentPage?) : GZKsContentPage.KsContentPage2 {
    private val empty by lazy { Fragment() }

    override fun getFragment(): Fragment = page?.fragment ?: empty
}
