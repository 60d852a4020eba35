package app.dialog

import systemmodel.SystemResponse

/**
 * The app's remote configuration: ad networks and unit ids, feature switches and game limits,
 * filled by the start screen from the system settings. Numbers are kept as the server's strings.
 */
object AdConfig {
    @JvmField
    val instance = this

    /** Turns the licence check on. */
    var isUnlocked = true
    var publicKey = ""
    /** "1" shows the event popup on the main screen. */
    var retryCount = "0"
    /** ADMOB, FAN, IRON or APPLOVIN-M. */
    var primaryNetwork = ""
    /** The network tried when the primary one has no ad. */
    var secondaryNetwork = ""
    /** The rewarded unit on the primary network. */
    var interstitialAdUnit = ""
    /** The rewarded unit on the secondary network. */
    var backupRewardUnit = ""
    /**
     * A read-only alias: it always returns backupRewardUnit's current value and stores nothing of
     * its own.
     */
    val appKeyD: String
        get() = backupRewardUnit
    var interstitialId = ""
    var bannerId = ""
    /** The native unit on the primary network, and on the secondary one. */
    var rewardAdUnit = ""
    var interstitialAppKey = ""
    var isDefaultEnabled = false
    /** The ironSource app key and its offerwall placement. */
    var sdkKey = ""
    var productKey = ""
    /** "0": event not ready, "1": no event button, otherwise the event's URL. */
    var configVersion = "0"
    /** "0" closes the offerwalls. */
    var enabledFlag = "0"
    /** Rewarded videos a day, and the coins each one pays. */
    var maxItems = "0"
    var pageSize = "0"
    var instagramUrl = ""
    /** Spins one watched ad adds, and the hours an extra-chance window stays open. */
    var rewardLimit = "0"
    var slotW = "0"
    /** Questions in one quiz round. */
    var maxRetries = "0"
    /** Tic-tac-toe wins that earn the reward. */
    var timeoutSeconds = "0"

    /**
     * Overwrites every field from the response; until this runs, fields keep their defaults.
     * Numbers stay strings, so readers must parse them and handle text that isn't a number.
     */
    fun load(system: SystemResponse) {
        isUnlocked = system.isUnlocked
        publicKey = system.publicKey
        retryCount = system.retryCount
        primaryNetwork = system.primaryNetwork
        secondaryNetwork = system.secondaryNetwork
        interstitialAdUnit = system.interstitialAdUnit
        backupRewardUnit = system.backupRewardUnit
        interstitialId = system.interstitialId
        bannerId = system.bannerId
        rewardAdUnit = system.rewardAdUnit
        interstitialAppKey = system.interstitialAppKey
        isDefaultEnabled = system.isDefaultEnabled
        sdkKey = system.sdkKey
        productKey = system.productKey
        configVersion = system.configVersion
        enabledFlag = system.enabledFlag
        maxItems = system.maxItems
        pageSize = system.pageSize
        instagramUrl = system.instagramUrl
        rewardLimit = system.rewardLimit
        slotW = system.slotW
        maxRetries = system.maxRetries
        timeoutSeconds = system.timeoutSeconds
    }
}
