package display

/**
 * How the map is shown.
 */
enum class MapViewType {
    DEFAULT
}
