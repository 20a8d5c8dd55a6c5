/*
 * Contract for a tracker that is started, with or without a listener, and then stopped. It reports
 * each change as old and new locations with timestamps and exposes the current or possibly stale
 * location.
 */
package id.go.briratra.myceisa.location;

import android.location.Location;

public interface LocationTracker {
    interface LocationUpdateListener {
        void onUpdate(
            Location oldLoc,
            long oldTimestamp,
            Location newLoc,
            long newTimestamp
        );
    }

    void start(LocationUpdateListener updateListener);
    void start();
    void stop();

    Location getLocation();
    boolean hasLocation();

    Location getPossiblyStaleLocation();
    boolean hasPossiblyStaleLocation();
}
