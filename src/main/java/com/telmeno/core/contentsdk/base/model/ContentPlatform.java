/*
 * Declares five string constants that identify content platforms. As members of an annotation type
 * they are implicitly public, static and final, and each value comes from StringDecoder.decode
 * when the type is initialized.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

public @interface ContentPlatform{
    String BAIDU = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String CSJ = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KUAISHOU = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String XIAOMAN = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String JUXIANGWAN = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
