package app.map.cluster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import clustering.ClusterRenderer
import clustering.MarkerCluster
import colors.ColorLookup
import cz.jalvanix.websupervisor.screens.map.MapFragment
import cz.jalvanix.websupervisor4.R
import display.unitsColor
import listeners.ClusterClickListener
import mapitems.MapItem
import mapviews.TileMapView
import overlays.MapMarker
import util.dpToPx

class ClusterIconFactory(
    val fragment: MapFragment,
    activity: FragmentActivity
) : ClusterRenderer(activity) {
    /**
     * Builds a cluster marker whose icon is a 38dp square bitmap holding a filled circle, a white
     * ring and the item count.
     */
    override fun createClusterStyle(cluster: MarkerCluster, mapView: TileMapView): MapMarker {
        val marker = MapMarker(mapView)
        marker.setPosition(cluster.position)
        marker.infoWindow = null
        marker.anchorU = clusterAnchorU
        marker.anchorV = clusterAnchorV
        // Every cluster item must be a UnitMarker; any other marker type throws ClassCastException
        // here.
        val items = (0 until cluster.size())
            .map { (cluster.items[it] as UnitMarker).item }
        marker.clickListener = ClusterClickListener(fragment, items, 8)

        val activity = fragment.requireActivity()
        val width = activity.dpToPx(38)
        val heightActivity = fragment.requireActivity()
        val bitmap = Bitmap.createBitmap(width, heightActivity.dpToPx(38), clusterIcon.config)

        val canvas = Canvas(bitmap)
        fillCircle(items, fragment, bitmap, canvas)
        drawTextInCircle(bitmap, cluster, canvas)
        val bd = BitmapDrawable(mapView.context.resources, bitmap)
        marker.icon = bd
        return marker
    }

    private fun fillCircle(
        items: List<MapItem>,
        fr: Fragment,
        bitmap: Bitmap,
        canvas: Canvas
    ) {
        val halfWidth = bitmap.width / 2
        val halfHeight = bitmap.height / 2
        // The radius is half the width, so on the square 38dp bitmap the circle touches all four
        // edges.
        val radiusPx = bitmap.width / 2
        val centerX = halfWidth.toFloat()
        val centerY = halfHeight.toFloat()
        val radius = radiusPx.toFloat()

        val paint = Paint()
        paint.setAntiAlias(true)
        val context: Context = fr.getContext()!!
        val units = items.flatMap {
            val singleUnits = items.filter { item -> item is MapItem.Single }
                .map { item -> (item as MapItem.Single).unit }
            val groupUnits = items.filter { item -> item is MapItem.Group }
                .map { item -> item as MapItem.Group }
                .flatMap { group -> group.units }
            singleUnits + groupUnits
        }
        val color = unitsColor(context, units)

        // When unitsColor yields null, the circle falls back to the default_map_group colour.
        paint.setColor(color ?: ColorLookup.getColor(fr.getContext()!!, R.color.default_map_group))
        canvas.drawCircle(centerX, centerY, radius, paint)

        val activity = fr.requireActivity()
        // A stroke is centred on its path, so a 2dp stroke drawn 1dp inside the edge spans from
        // radius minus 2dp to radius and stays within the bitmap.
        val innerRadius = radius - activity.dpToPx(1)
        val strokePaint = Paint()
        strokePaint.setStyle(Paint.Style.STROKE)
        val strokeActivity = fr.requireActivity()
        strokePaint.setStrokeWidth(strokeActivity.dpToPx(2).toFloat())
        // -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
        strokePaint.setColor(-1)
        strokePaint.setAntiAlias(true)
        canvas.drawCircle(centerX, centerY, innerRadius, strokePaint)
    }

    private fun drawTextInCircle(bitmap: Bitmap, cluster: MarkerCluster, canvas: Canvas) {
        val text = cluster.size().toString()
        // Shift the baseline so the label is centred vertically on the anchor
        val distanceMetric: Int =
            (textPaint.descent() + textPaint.ascent()).toInt()
        // Example: ascent -30 and descent 8 sum to -22, and halving gives -11, so the baseline
        // sits 11px below the anchor. Integer division truncates odd sums.
        canvas.drawText(
            text,
            textAnchorU * bitmap.width,
            textAnchorV * bitmap.height - distanceMetric / 2,
            textPaint
        )
    }

    companion object {
        const val ZERO = 0
    }
}
