package com.telmeno.core.contentsdk.base.module;

// The content SDK's base module (its application context and version code).
public interface ModuleCodeProvider extends ISdkModule {
}
