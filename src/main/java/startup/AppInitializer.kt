package startup

import android.content.Context
import com.facebook.ads.AudienceNetworkAds
import com.google.firebase.FirebaseApp

/**
 * Starts what the app uses and nothing else sets up: Firebase (sign-in and messaging) and the
 * Audience Network ads.
 */
object AppInitializer {
    /**
     * Must run before the first Firebase or Audience Network call in the process.
     */
    fun init(context: Context) {
        FirebaseApp.initializeApp(context)
        AudienceNetworkAds.initialize(context)
    }
}
