/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: video play options (implementation class). */
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsVideoPlayConfig;

public class KSAdVideoPlayConfigImpl extends KsVideoPlayConfig {
}
