/*
 * Builds the map marker for an osmdroid cluster. The marker is a 38dip round bitmap filled with a
 * colour chosen from the units behind the cluster, ringed by a white stroke and labelled with the
 * cluster's item count. buildClusterMarker collects the ListItems of the cluster's UnitMarkers and
 * hands them to a ClusterClickListener. It then draws on one canvas, fillCircle first and
 * drawTextInCircle second, so the count is painted over the fill.
 */
package app.map.cluster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.bonuspack.clustering.StaticCluster
import androidx.core.content.ContextCompat
import cz.jalvanix.websupervisor.screens.map.MapFragment
import cz.jalvanix.websupervisor.screens.map.UnitMarker
import cz.jalvanix.websupervisor4.R
import app.support.SearchViews
import listeners.ClusterClickListener
import app.groups.ui.ListItem
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.jetbrains.anko.dip

internal class ClusterIconFactory(
    val fragment: MapFragment,
    activity: FragmentActivity
) : RadiusMarkerClusterer(activity) {
    override fun buildClusterMarker(cluster: StaticCluster, mapView: MapView): Marker {
        val marker = Marker(mapView)
        marker.setPosition(cluster.position)
        // Without an info window, the cluster marker's taps go only to the click listener.
        marker.infoWindow = null
        marker.setAnchor(mAnchorU, mAnchorV)
        // Every cluster item is cast to UnitMarker, so any other marker type in the clusterer
        // throws ClassCastException here.
        val items = (0 until cluster.size)
            .map { (cluster.items[it] as UnitMarker).item }
        marker.setOnMarkerClickListener(ClusterClickListener(fragment, items, 8))

        val activity = fragment.requireActivity()
        val width = activity.dip(38)
        val heightActivity = fragment.requireActivity()
        // The bitmap reuses the config of the clusterer's icon, so that icon must be set with a
        // non-null config or `!!` throws.
        val bitmap = Bitmap.createBitmap(width, heightActivity.dip(38), mClusterIcon.config!!)

        val canvas = Canvas(bitmap)
        fillCircle(items, fragment, bitmap, canvas)
        drawTextInCircle(bitmap, cluster, canvas)
        val bd = BitmapDrawable(mapView.context.resources, bitmap)
        marker.icon = bd
        return marker
    }

    private fun fillCircle(
        items: List<ListItem>,
        fr: Fragment,
        bitmap: Bitmap,
        canvas: Canvas
    ) {
        val halfWidth = bitmap.width / 2
        val halfHeight = bitmap.height / 2
        // The radius is half the width, so the fill touches the bitmap edges; for a 38dip bitmap
        // it is 19dip.
        val radiusPx = bitmap.width / 2
        val centerX = halfWidth.toFloat()
        val centerY = halfHeight.toFloat()
        val radius = radiusPx.toFloat()

        val paint = Paint()
        paint.setAntiAlias(true)
        val context: Context = fr.getContext()!!
        val units = items.flatMap {
            val singleUnits = items.filter { item -> item is ListItem.UnitItem }
                .map { item -> (item as ListItem.UnitItem).unit }
            val groupUnits = items.filter { item -> item is ListItem.GroupItem }
                .map { item -> item as ListItem.GroupItem }
                .flatMap { group -> group.units }
            singleUnits + groupUnits
        }
        val color = SearchViews.pickUnitColor(context, units)

        // When pickUnitColor yields null, the circle falls back to the default_map_group colour.
        paint.setColor(color ?: ContextCompat.getColor(fr.getContext()!!, R.color.default_map_group))
        canvas.drawCircle(centerX, centerY, radius, paint)

        val activity = fr.requireActivity()
        // The 2dip stroke is centred on a radius 1dip smaller, so it covers 17dip to 19dip and its
        // outer edge meets the fill's edge.
        val innerRadius = radius - activity.dip(1)
        val strokePaint = Paint()
        strokePaint.setStyle(Paint.Style.STROKE)
        val strokeActivity = fr.requireActivity()
        strokePaint.setStrokeWidth(strokeActivity.dip(2).toFloat())
        // The colour int -1 has every ARGB bit set, which is opaque white.
        strokePaint.setColor(-1)
        strokePaint.setAntiAlias(true)
        canvas.drawCircle(centerX, centerY, innerRadius, strokePaint)
    }

    private fun drawTextInCircle(bitmap: Bitmap, cluster: StaticCluster, canvas: Canvas) {
        val text = cluster.size.toString()
        // Shift the baseline so the label is centred vertically on the anchor
        val distanceMetric: Int =
            (mTextPaint.descent() + mTextPaint.ascent()).toInt()
        canvas.drawText(
            text,
            mTextAnchorU * bitmap.width,
            mTextAnchorV * bitmap.height - distanceMetric / 2,
            mTextPaint
        )
    }

    companion object {
        const val ZERO = 0
    }
}
