package app.params

/**
 * Masking with 0xff keeps a negative byte in range: -1 gives "%FF", 32 gives "%20".
 */
object ParamEncoder {
    /** Percent-encodes one byte as "%XX" with upper-case hex digits. */
    @JvmStatic
    fun encode (value : Byte) : String = String.format ("%%%02X", value.toInt () and 0xff)
}
