/*
 * Holds SDK constants: a version number, the decimal text of the largest int, and grouped strings
 * that each get their value from a decode call when their interface first initializes.
 */
package com.telmeno.core.contentsdk.base.model;

/**
 * 
 * @Description SDK常量定义
 *
 */
public interface ContentConstants {
    
    
    /**
     * Interface fields are implicitly public static final, so this literal is a compile-time
     * constant that callers inline; changing it needs them recompiled.
     */
    int versionNumber = 1090;
    
    /**
     * A method call makes this a runtime constant rather than an inlined one, and an exception in
     * decode would surface as an initialization error.
     */
    String primaryKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondaryKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    String tertiaryKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String maxIntText = String.valueOf(Integer.MAX_VALUE); // "2147483647"
    
    
    /**
     * Nested interfaces are implicitly static and initialize on their own first use, not with the
     * outer interface.
     */
    interface NetworkConstants {
        String networkPrimary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String networkSecondary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String networkTertiary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String networkQuaternary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    interface StorageConstants {
        String storagePrimary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String storageSecondary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    interface ResourceConstants {
        String resourcePrimary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String resourceSecondary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String resourceTertiary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    interface DisplayConstants {
        String displayPrimary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String displaySecondary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
