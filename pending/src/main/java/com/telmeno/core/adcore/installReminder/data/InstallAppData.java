package com.telmeno.core.adcore.installReminder.data;

// SKELETON
public class InstallAppData  {
}
