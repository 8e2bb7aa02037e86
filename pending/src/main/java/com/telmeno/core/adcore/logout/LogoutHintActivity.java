package com.telmeno.core.adcore.logout;

// SKELETON
public class LogoutHintActivity  {
}
