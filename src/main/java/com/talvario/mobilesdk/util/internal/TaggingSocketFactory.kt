package com.talvario.mobilesdk.util.internal

import android.net.TrafficStats
import java.net.Socket
import javax.net.SocketFactory

/*
 * Tags every created socket so that its traffic is attributed in TrafficStats.
 */
internal class TaggingSocketFactory(delegate: SocketFactory = SocketFactory.getDefault()) : DelegatingSocketFactory(delegate) {

    override fun configureSocket(socket: Socket): Socket {
        // tagSocket applies the calling thread's current tag, so the tag must be set first; it
        // stays set on this thread afterwards.
        TrafficStats.setThreadStatsTag(TRAFFIC_STATS_TAG)
        TrafficStats.tagSocket(socket)
        return socket
    }

    companion object {
        const val TRAFFIC_STATS_TAG = 11122887
    }
}
