package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsTubePage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

// Hands the Kuaishou drama catalogue page to the app; with no page loaded it shows an empty fragment.
class TubePageWrapper(private val page: KsTubePage?) : GZKsContentPage.KsContentPage2 {
    private val empty by lazy { Fragment() }

    override fun getFragment(): Fragment = page?.fragment ?: empty
}
