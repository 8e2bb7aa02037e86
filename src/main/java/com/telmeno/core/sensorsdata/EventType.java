/*
 * Names the three kinds of Sensors Analytics call; isTrack matches only TRACK, and isProfile
 * matches both profile-setting kinds.
 */
package com.telmeno.core.sensorsdata;

// Kinds of Sensors Analytics calls.
public enum EventType {
    TRACK, PROFILE_SET, PROFILE_SET_ONCE;

    public boolean isTrack() {
        return this == TRACK;
    }

    public boolean isProfile() {
        return this == PROFILE_SET || this == PROFILE_SET_ONCE;
    }
}
