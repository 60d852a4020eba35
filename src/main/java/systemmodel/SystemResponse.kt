package systemmodel

/**
 * The app's system settings (ApiAndroid/aksessistem): maintenance, the newest version code, and the
 * remote configuration that AdConfig holds, under AdConfig's names.
 */
data class SystemResponse(
    val maintenance: String,
    val versionCode: String,
    val isUnlocked: Boolean,
    val publicKey: String,
    val retryCount: String,
    val primaryNetwork: String,
    val secondaryNetwork: String,
    val interstitialAdUnit: String,
    val backupRewardUnit: String,
    val interstitialId: String,
    val bannerId: String,
    val rewardAdUnit: String,
    val interstitialAppKey: String,
    val isDefaultEnabled: Boolean,
    val sdkKey: String,
    val productKey: String,
    val configVersion: String,
    val enabledFlag: String,
    val maxItems: String,
    val pageSize: String,
    val instagramUrl: String,
    val rewardLimit: String,
    val slotW: String,
    val maxRetries: String,
    val timeoutSeconds: String
)
