package com.syvetor.basis.componentprovider.thridggsdk;

/** A drama detail widget built by the drama loader. */
public interface DramaWidget extends DramaDetailPage {
}
