package com.talvario.drivewell.managers;

/** Told by SummaryNetworkHandler whenever the summary data changed. */
public interface SummarySubscriber {
    void notifyOnSummaryDataChanged();
}
