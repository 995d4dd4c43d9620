/*
 * Stand-in for the Flurry analytics agent (a hosted service with an account key): it sends
 * nothing and keeps what it is given in memory. The app starts it once with its session listener:
 * the session begins then and the listener is told. b() ends the session.
 */
package com.flurry.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class a {
    /** The events logged in the session, each its name and parameters. */
    public static final List<Map.Entry<String, Map<String, String>>> events =
            new ArrayList<Map.Entry<String, Map<String, String>>>();
    /** The session's properties. */
    public static final Map<String, String> properties = new HashMap<String, String>();
    private static boolean sessionOn = false;

    private a() {
    }

    /** Whether a session is on. */
    public static boolean a() {
        return sessionOn;
    }

    /** Starts the agent with its session listener: the session begins and the listener is told. */
    public static void a(b listener) {
        sessionOn = true;
        listener.a();
    }

    /** Sets a session property. */
    public static void a(String name, String value) {
        properties.put(name, value);
    }

    /** Logs an event. */
    public static void a(String event, Map<String, String> parameters) {
        events.add(new java.util.AbstractMap.SimpleEntry<String, Map<String, String>>(event,
                new HashMap<String, String>(parameters)));
    }

    /** Ends the session. */
    public static void b() {
        sessionOn = false;
    }
}
