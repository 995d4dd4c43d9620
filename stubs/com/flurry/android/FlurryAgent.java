/*
 * Stand-in for the Flurry analytics agent (a hosted service with an account key): it sends
 * nothing and keeps what it is given in memory. The app starts it once by registering its session
 * listener: the session begins then and the listener is told. onEndSession() ends the session.
 */
package com.flurry.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
    /** The events logged in the session, each its name and parameters. */
    public static final List<Map.Entry<String, Map<String, String>>> events =
            new ArrayList<Map.Entry<String, Map<String, String>>>();
    /** The session's properties. */
    public static final Map<String, String> properties = new HashMap<String, String>();
    private static boolean sessionOn = false;

    private FlurryAgent() {
    }

    public static boolean isSessionActive() {
        return sessionOn;
    }

    /** Starts the agent with its session listener: the session begins and the listener is told. */
    public static void registerListener(FlurryAgentListener listener) {
        // Flurry starts sessions itself after init and does not start one on registering. Here
        // registering starts one at once.
        sessionOn = true;
        listener.onSessionStarted();
    }

    public static void addSessionProperty(String name, String value) {
        properties.put(name, value);
    }

    public static void logEvent(String event, Map<String, String> parameters) {
        events.add(new java.util.AbstractMap.SimpleEntry<String, Map<String, String>>(event,
                new HashMap<String, String>(parameters)));
    }

    public static void onEndSession() {
        sessionOn = false;
    }
}
