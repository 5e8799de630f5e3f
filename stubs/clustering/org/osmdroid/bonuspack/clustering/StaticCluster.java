// Stand-in for org.osmdroid.bonuspack.clustering.StaticCluster of osmbonuspack (published on JitPack only, not
// on Maven Central). Only what the app calls: the markers of one group (getItems, getSize) and where the group
// stands on the map (getPosition).
package org.osmdroid.bonuspack.clustering;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;

public class StaticCluster {
    private final GeoPoint mCenter;
    private final List<Marker> mItems = new ArrayList<>();

    /**
     * The cluster stands at center, the position of the marker it was started from.
     */
    public StaticCluster(GeoPoint center) {
        mCenter = center;
    }

    public void add(Marker marker) {
        mItems.add(marker);
    }

    public int getSize() {
        return mItems.size();
    }

    public List<Marker> getItems() {
        return mItems;
    }

    public GeoPoint getPosition() {
        return mCenter;
    }
}
