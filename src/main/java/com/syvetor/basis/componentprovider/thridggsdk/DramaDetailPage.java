package com.syvetor.basis.componentprovider.thridggsdk;

/** A drama detail page built by the content helper. */
public interface DramaDetailPage extends GZDramaDetailFragment {
}
