package helper

/**
 * The server's clock (ApiAndroid/cekjam), as "dd-MM-yyyy,HH:mm".
 */
class TimeResponse(private val time: String) {
    /**
     * Returned unparsed; nothing checks that it matches the format.
     */
    fun getTime(): String = time
}
