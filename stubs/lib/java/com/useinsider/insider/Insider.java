package com.useinsider.insider;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Insider SDK's Insider entry point (the SDK is not served): Instance.tagEvent
 * records each event name in order and logs it.
 */
public class Insider {

    private static final String TAG = "Insider";

    public static final Insider Instance = new Insider();

    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public void tagEvent(String name) {
        events.add(name);
        Log.i(TAG, "tagEvent " + name);
    }

    /**
     * The events tagged so far, oldest first.
     */
    public List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
