/*
 * Data class entry; equality and hash come from key and value.
 */
package util

data class MapEntry (override val key : Any?, override val value : Any?) : Map.Entry<Any?, Any?>
