/*
 * Declares two string constants, CONTENT and SCENE, for platform types, each set by
 * StringDecoder.decode when the type is initialized.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

public @interface ContentPlatformType{
    String CONTENT = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String SCENE = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
