package com.google.firebase.heartbeat;

/**
 * Marks a component that sends heartbeats; the container hands HeartBeatInfoImpl the set of them.
 */
public interface HeartBeatSource {
}
