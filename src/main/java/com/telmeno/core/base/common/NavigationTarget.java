package com.telmeno.core.base.common;

// Marks a page (activity/fragment class) that a pending navigation can open.
public interface NavigationTarget {
}
