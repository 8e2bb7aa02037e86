package com.syvetor.basis.componentprovider.thridggsdk;

/** The drama detail widget handed to {@code IThirdGGSdkService.showDramaAd}'s callback. */
public interface GZDramaDetailFragment extends GzDPWidget {
}
