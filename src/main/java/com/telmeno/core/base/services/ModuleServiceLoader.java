package com.telmeno.core.base.services;

// Same registry under another name.
public final class ModuleServiceLoader extends ServiceLocator {
}
