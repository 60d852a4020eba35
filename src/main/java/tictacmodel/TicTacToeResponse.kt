package tictacmodel

/**
 * Tic-tac-toe (ApiAndroid/aksestictac): the server time, the reward and when the next game opens
 * ("0" when it is open), both "dd-MM-yyyy,HH:mm".
 */
data class TicTacToeResponse(val timeSlot: String, val items: List<RewardItem>, val limits: List<LimitItem>)

/**
 * The game's reward, as the server's text.
 */
data class RewardItem(val reward: String)

data class LimitItem(val limitTime: String)
