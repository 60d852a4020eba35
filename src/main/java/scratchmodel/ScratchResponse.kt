package scratchmodel

/**
 * Scratch cards (ApiAndroid/aksesscratch): the server time, one reward per card and when the next
 * round opens ("0" when it is open), both "dd-MM-yyyy,HH:mm".
 */
data class ScratchResponse(val timeSlot: String, val items: List<RewardItem>, val limits: List<LimitItem>)

/**
 * One entry per card; the amount stays as text.
 */
data class RewardItem(val reward: String)

data class LimitItem(val limitTime: String)
