package com.telmeno.core.base.services;

// Same registry under another name.
public final class ServiceManager extends ServiceLocator {
}
