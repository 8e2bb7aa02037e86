package com.telmeno.core.adcore.installReminder.data;

// An app installed through an ad, kept for install reminders and timing reports.
public class InstallAppData {
}
