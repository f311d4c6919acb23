package com.talvario.sdk.types;

/** The user's team: its score and trip metrics. */
public class Team {
    public String name;
    public float score;
    public TripMetrics tripMetrics;

    public Team() {
    }
}
