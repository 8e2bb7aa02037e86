/*
 * Each callback passes the source value to a different DramaNotificationManagement entry. Three of
 * them hold the management instance they were built with; the second calls a method on the class
 * itself.
 */
package com.syvetor.drama.notification

import unnamed.Callback2

// Answers of the drama-source query for the notification flows (source 2 shows no notification).

class UserGroupOneCallback(private val management: DramaNotificationManagement) : Callback2<Int, Unit> {
    override fun invoke(source: Int) {
        management.onUserGroupResult(source)
    }
}

/**
 * This is a singleton object because it keeps no instance to forward to.
 */
object UserGroupTwoCallback : Callback2<Int, Unit> {
    override fun invoke(source: Int) {
        DramaNotificationManagement.onUserGroupResultNoop(source)
    }
}

class UserGroupThreeCallback(private val management: DramaNotificationManagement) : Callback2<Int, Unit> {
    override fun invoke(source: Int) {
        management.onUserGroupResultWithActive(source)
    }
}

class UserGroupFourCallback(private val management: DramaNotificationManagement) : Callback2<Int, Unit> {
    override fun invoke(source: Int) {
        management.onSecondaryUserGroupResult(source)
    }
}
