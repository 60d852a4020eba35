package spinmodel

/**
 * The spin wheel (ApiAndroid/aksesspinwheel): its ten slice labels and the user's chances.
 */
data class SpinWheelResponse(val items: List<SpinItem>, val limits: List<LimitEntry>)

/**
 * One label per slice; nothing here checks that there are ten.
 */
data class SpinItem(val label: String)

/**
 * chance is the spins left, eventDate "0" or the end of the extra-chance window
 * ("dd-MM-yyyy,HH:mm"), spinLimit how many times chances were added.
 */
data class LimitEntry(val chance: String, val eventDate: String, val spinLimit: String)
