/*
 * Wraps loaded data, and out T lets the Nothing-typed cases serve as any Resource<T>.
 */
package app.model

sealed class Resource<out T> {
    data class Reloading<T>(val previous: T? = null): Resource<T>()
    data class Loaded<T>(@JvmField val data: T): Resource<T>()
    data class Failed(@JvmField val error: Throwable): Resource<Nothing>()
    object Empty: Resource<Nothing>()
    object Pending: Resource<Nothing>()
}
