package mainmodel

/**
 * The main screen's data (ApiAndroid/aksesmainactivity): today's daily-reward key, the user, the
 * daily reward and the user's notifications.
 */
data class MainResponse(
    val rewardKey: String,
    val users: List<User>,
    val rewards: List<Reward>,
    val notifications: List<NotificationItem>
)

/**
 * One user: koin is the balance, rewardKey the last daily reward claimed, rewardVideo
 * "type,count" of today's rewarded videos.
 */
data class User(val nama: String, val koin: String, val rewardKey: String, val rewardVideo: String)

/**
 * Both fields stay as the server's text; nothing here checks that reward is a number.
 */
data class Reward(val reward: String, val tipe: String)

/**
 * date is "yyyy-MM-dd HH:mm:s"; status "0" is unread.
 */
data class NotificationItem(
    val id: String,
    val title: String,
    val message: String,
    val date: String,
    val status: String
)
