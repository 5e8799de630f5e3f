// Stand-in for org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer of osmbonuspack (published on JitPack
// only, not on Maven Central). Only what the app calls: an overlay that takes markers (add), groups those that lie
// within a radius of each other on screen (setRadius, in pixels) at every zoom level up to
// setMaxClusteringZoomLevel, draws a lone marker as itself and a group as the marker the subclass builds in
// buildClusterMarker, and passes taps on to what it drew. The fields are the cluster icon, label paint and anchors
// that the subclass reads while building its marker.
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

public abstract class RadiusMarkerClusterer extends Overlay {
    /** Icon of a group marker; the subclass draws its own of the same bitmap config. */
    protected Bitmap mClusterIcon;
    /** Paint of the item count written on a group marker: white, bold, centred. */
    protected final Paint mTextPaint;
    /** Where a group marker's icon is anchored on its position (fractions of the icon). */
    protected float mAnchorU = Marker.ANCHOR_CENTER;
    protected float mAnchorV = Marker.ANCHOR_CENTER;
    /** Where the item count is written on a group marker's icon (fractions of the icon). */
    protected float mTextAnchorU = Marker.ANCHOR_CENTER;
    protected float mTextAnchorV = Marker.ANCHOR_CENTER;

    private final List<Marker> mItems = new ArrayList<>();
    /** What the last grouping drew: lone markers and group markers. */
    private final List<Marker> mShown = new ArrayList<>();
    private int mRadiusInPixels = 100;
    private int mMaxClusteringZoomLevel = 17;
    /** Zoom level of the last grouping; NaN until the first draw, or after a change forces a new grouping. */
    private double mGroupedZoom = Double.NaN;

    public RadiusMarkerClusterer(Context context) {
        super();
        float density = context.getResources().getDisplayMetrics().density;
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(15 * density);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);
        int size = Math.round(38 * density);
        mClusterIcon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint circle = new Paint();
        circle.setAntiAlias(true);
        circle.setColor(Color.DKGRAY);
        new Canvas(mClusterIcon).drawCircle(size / 2f, size / 2f, size / 2f, circle);
    }

    /**
     * Builds the marker that stands for a group of two or more markers.
     */
    public abstract Marker buildClusterMarker(StaticCluster cluster, MapView mapView);

    public void add(Marker marker) {
        mItems.add(marker);
        mGroupedZoom = Double.NaN;
    }

    /**
     * Markers closer than radius pixels on screen to the marker a group was started from join that group.
     */
    public void setRadius(int radius) {
        mRadiusInPixels = radius;
        mGroupedZoom = Double.NaN;
    }

    /**
     * Above this zoom level every marker is drawn on its own.
     */
    public void setMaxClusteringZoomLevel(int zoomLevel) {
        mMaxClusteringZoomLevel = zoomLevel;
        mGroupedZoom = Double.NaN;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) {
            return;
        }
        double zoom = mapView.getZoomLevelDouble();
        // Screen distances change only with the zoom level (scrolling and rotating keep them), so the
        // markers are grouped again only when it or the markers changed.
        if (zoom != mGroupedZoom) {
            group(mapView, zoom);
            mGroupedZoom = zoom;
        }
        Projection projection = mapView.getProjection();
        for (Marker marker : mShown) {
            marker.draw(canvas, projection);
        }
    }

    /**
     * Takes the markers in the order they were added: each one not yet in a group starts a group and draws in
     * every later free marker within the radius.
     */
    private void group(MapView mapView, double zoom) {
        mShown.clear();
        boolean grouping = zoom <= mMaxClusteringZoomLevel;
        // Positions in pixels of the whole world at this zoom level, as doubles so that no zoom level overflows.
        double worldSize = TileSystem.MapSize(zoom);
        TileSystem tileSystem = MapView.getTileSystem();
        List<Marker> free = new ArrayList<>(mItems);
        while (!free.isEmpty()) {
            Marker first = free.remove(0);
            StaticCluster cluster = new StaticCluster(first.getPosition());
            cluster.add(first);
            if (grouping) {
                GeoPoint start = first.getPosition();
                double startX = tileSystem.getX01FromLongitude(start.getLongitude(), true) * worldSize;
                double startY = tileSystem.getY01FromLatitude(start.getLatitude(), true) * worldSize;
                for (Iterator<Marker> iterator = free.iterator(); iterator.hasNext(); ) {
                    Marker marker = iterator.next();
                    GeoPoint position = marker.getPosition();
                    double dx = tileSystem.getX01FromLongitude(position.getLongitude(), true) * worldSize - startX;
                    double dy = tileSystem.getY01FromLatitude(position.getLatitude(), true) * worldSize - startY;
                    if (Math.hypot(dx, dy) <= mRadiusInPixels) {
                        cluster.add(marker);
                        iterator.remove();
                    }
                }
            }
            mShown.add(cluster.getSize() == 1 ? first : buildClusterMarker(cluster, mapView));
        }
    }

    /**
     * A tap goes to the drawn markers, topmost first, until one takes it.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        for (int i = mShown.size() - 1; i >= 0; i--) {
            if (mShown.get(i).onSingleTapConfirmed(event, mapView)) {
                return true;
            }
        }
        return false;
    }
}
