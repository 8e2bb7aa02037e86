/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: marks an extra-reward type int. */
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}
