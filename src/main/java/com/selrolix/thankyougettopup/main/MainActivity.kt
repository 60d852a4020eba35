/*
 * Runs the home screen: it loads the user's name, balance, daily reward and notifications from the
 * backend, credits rewarded videos, and opens the game, offerwall, history and settings screens.
 * onCreate sets the binding first, then fetches data, shows the showcase, sets up notifications,
 * loads ads, wires clicks and checks for a Play update, in that order. fetchFcmToken fills the
 * reward fields and the items list that the claim methods and the notification sheet later read.
 * Each rewarded-ad load prepares the network named by AdConfig.primaryNetwork plus
 * AdConfig.secondaryNetwork; each show tries the primary, falls back to the secondary and reloads.
 * Every ad reward callback ends in claimReward.
 */
package com.selrolix.thankyougettopup.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.interfaces.JSONObjectRequestListener
import app.network.RequestException
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import com.github.javiersantos.piracychecker.PiracyChecker
import com.github.javiersantos.piracychecker.enums.Display
import com.github.javiersantos.piracychecker.enums.InstallerID
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.selrolix.thankyougettopup.R
import com.selrolix.thankyougettopup.SettingActivity
import com.selrolix.thankyougettopup.diamond.DiamondActivity
import com.selrolix.thankyougettopup.games.quizkategori.KategoriQuizActivity
import com.selrolix.thankyougettopup.games.scratch.ScratchActivity
import com.selrolix.thankyougettopup.games.tictactoe.AISymbolActivity
import com.selrolix.thankyougettopup.help.ApiService
import com.selrolix.thankyougettopup.historykoin.HistoryKoinActivity
import com.selrolix.thankyougettopup.offerwall.AdscendActivity
import com.selrolix.thankyougettopup.offerwall.BitlabActivity
import com.selrolix.thankyougettopup.offerwall.CpxActivity
import com.selrolix.thankyougettopup.offerwall.IronSourceActivity
import com.selrolix.thankyougettopup.spin.SpinActivity
import app.dialog.AdConfig
import app.dialog.ConfirmDialogFragment
import app.dialog.ConfirmListener
import app.dialog.ImageDialogFragment
import app.dialog.ImageDialogListener
import app.dialog.InfoDialog
import app.dialog.RewardClaimListener
import app.dialog.RewardDialog
import app.dialog.SecondaryTwoButtonDialog
import app.dialog.SecondaryTwoButtonListener
import app.dialog.TwoButtonDialog
import app.dialog.TwoButtonListener
import app.binding.MainActivityBinding
import app.ui.Toasts
import kotlinx.coroutines.launch
import notification.Notification
import notification.NotificationAdapter
import org.json.JSONObject
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig
import app.util.ApiClient
import app.util.SessionManager
import com.suddenh4x.ratingdialog.AppRating
import java.util.ArrayList

/**
 * Implements five dialog listener interfaces so the dialogs shown from the click handlers can call
 * back into this screen through onConfirm, onConfirmIronSource, onConfirmCpx, onRewardClaimed and
 * onPrimaryAction.
 */
class MainActivity : AppCompatActivity(), ConfirmListener, ImageDialogListener, SecondaryTwoButtonListener, RewardClaimListener, TwoButtonListener {

    /**
     * Assigned at the start of onCreate. Every view access, including the update snackbar and the
     * fetch coroutine, depends on onCreate having run first.
     */
    private lateinit var binding: MainActivityBinding
    /**
     * AdMob rewarded ad, or null. It is set only by a load callback: stored on success and set
     * back to null on failure. The show paths test it with ?. and fall back to another network
     * when it is null.
     */
    private var rewardedAd: RewardedAd? = null

    /**
     * Created anew by each showLoadingDialog call. The fetch coroutine dismisses it with !!, so
     * showLoadingDialog must run before that coroutine finishes.
     */
    private var progressDialog: ProgressDialog? = null
        /**
         * Amount of the first reward entry from the backend. It is shown in RewardDialog and
         * posted as "reward" by onRewardClaimed.
         */
        private var rewardAmount = 0
    /**
     * Rewarded videos already credited, taken from the number after the comma in the user's
     * rewardVideo field. It is compared with AdConfig.maxItems to stop further videos, and it
     * changes locally only after the server accepts a claim.
     */
    private var videosWatched = 0
    /**
     * "tipe" of the first reward entry. It is passed to RewardDialog and posted with the reward
     * claim.
     */
    private var rewardTypeCode = ""
    /**
     * Text before the comma in the user's rewardVideo field. claimReward sends it back as the
     * prefix of the new "type,count" value.
     */
    private var rewardType = ""
    /**
     * Key of the reward currently on offer, from the top level of the main response.
     * claimRewardVideo compares it with currentRewardKey to decide whether the reward was already
     * taken.
     */
    private var rewardKey = ""
    /**
     * Key of the reward the user last claimed. It starts from the user's record and is set equal
     * to rewardKey after a successful claim. Example: with rewardKey "K2" and currentRewardKey
     * "K1" the dialog opens; after a successful claim both are "K2", and a later tap shows the
     * already-taken toast.
     */
    private var currentRewardKey = ""

    /**
     * Notification rows. The code only clears and refills this list in place, then notifies the
     * adapter; the property itself is never reassigned.
     */
    private var items: MutableList<Notification> = mutableListOf()
    /**
     * Built with items when the activity object is constructed. It is attached to the sheet's
     * RecyclerView each time showNotificationsDialog runs.
     */
    private val adapter = NotificationAdapter(items)

    /**
     * Audience Network rewarded ad. It is assigned by loadFanRewardAd, or by another loader when
     * FAN is the secondary network. Reading it before any assignment throws; inside the try
     * blocks, that exception is caught and printed.
     */
    private lateinit var rewardedVideoAd: RewardedVideoAd

    /**
     * AppLovin MAX rewarded ad. It is assigned only when APPLOVIN-M is the primary or secondary
     * network, and it has the same read-before-assignment behaviour as rewardedVideoAd.
     */
    private lateinit var maxRewardedAd: MaxRewardedAd


    /**
     * Called last in onCreate. It creates the update manager and registers the install-state
     * listener before asking for update info, so a download that finishes later still reaches the
     * listener. The info task then picks one of three branches: start a flexible update, handle an
     * update already in progress, or log that there is none.
     */
    private fun checkForAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager!!.registerListener(installStateListener)

        // Keeps the pending AppUpdateInfo task in a field. The success listener below runs
        // asynchronously, after this method has returned.
        appUpdateTask = appUpdateManager!!.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateTask!!.addOnSuccessListener { appUpdateInfo: AppUpdateInfo? ->
            Log.d(
                "appUpdateInfo :",
                "packageName :" + appUpdateInfo!!.packageName()
                    .toString() + ", " + "availableVersionCode :" + appUpdateInfo.availableVersionCode()
                    .toString() + ", updateAvailability :" + appUpdateInfo.updateAvailability()
                    .toString() + ", installStatus :" + appUpdateInfo.installStatus()
            )
            // 1. check that a flexible update is allowed
            if (appUpdateInfo.updateAvailability() === UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                // 2. Update is available and type is FLEXIBLE

                // 3. Start flexible update flow here
                startUpdateFlow(appUpdateInfo)
            } else if (appUpdateInfo.updateAvailability() === UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {

                Log.d(
                    "Update",
                    UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS.toString()
                )
                // 4. An update is already in progress: offer a restart once it is downloaded; until
                // then the install-state listener waits for it
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) showUpdateSnackbar()
            } else {
                Log.d("NoUpdateAvailable", "update is not there ")
            }


        }
    }

    /**
     * Request code passed to startUpdateFlowForResult. onActivityResult matches it to recognise
     * the update flow's result.
     */
    private val updateRequestCode = 17326

    /**
     * Null until checkForAppUpdate runs. startUpdateFlow, checkUpdateDownloaded and the snackbar
     * action use it with !!, so they rely on that call having happened.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Holds the task from the latest update-info request. The field is only written here and then
     * read once, to attach the success listener.
     */
    private var appUpdateTask: Task<AppUpdateInfo>? = null
    /**
     * Called on every install-state change while registered. Only DOWNLOADED shows the restart
     * snackbar; other states such as pending or downloading are ignored.
     */
    private var installStateListener: InstallStateUpdatedListener = InstallStateUpdatedListener { installState ->
        if (installState.installStatus() === InstallStatus.DOWNLOADED) {


            Log.d("InstallDownloded", "InstallStatus sucsses")
            showUpdateSnackbar()
        }
    }














    /**
     * Starts the Play flexible update flow with this activity as host. Its result comes back
     * through onActivityResult under updateRequestCode.
     */
    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager!!.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                this,
                updateRequestCode
            )
            // Queries the install status again so an update that is already downloaded shows the
            // restart snackbar at once, without waiting for a state change.
            checkUpdateDownloaded()
        } catch (e: IntentSender.SendIntentException) {
            // If the flow's intent cannot be sent, the trace is printed and no update UI appears.
            e.printStackTrace()
        }
    }

    /**
     * Asks for fresh update info and shows the snackbar only when its install status is
     * DOWNLOADED.
     */
    private fun checkUpdateDownloaded() {
        appUpdateManager!!.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            }
        }
    }

    /**
     * Each call builds and shows a new indefinite Snackbar on the coordinator layout. It stays on
     * screen until dismissed or until RESTART is tapped; the action calls completeUpdate, which
     * installs the downloaded update.
     */
    private fun showUpdateSnackbar() {
        val view = binding.coordinator
        val snackbar = Snackbar.make(
            view,
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction("RESTART") { view1 ->
            appUpdateManager!!.completeUpdate()
        }
        snackbar.setActionTextColor(resources.getColor(R.color.biruu))
        snackbar.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager outlives this screen, so its listener is let go here
        appUpdateManager?.unregisterListener(installStateListener)
    }

    /**
     * Handles only results carrying updateRequestCode; every other result goes to the superclass
     * alone. Each branch tests one result code.
     */
    @SuppressLint("WrongConstant")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == updateRequestCode) {
            if (resultCode == RESULT_OK) {
                if (resultCode != RESULT_OK) {
                    Toast.makeText(this, "RESULT_OK$resultCode", Toast.LENGTH_LONG).show()
                    Log.d("RESULT_OK  :", "" + resultCode)
                }
            } else if (resultCode == RESULT_CANCELED) {
                if (resultCode != RESULT_CANCELED) {
                    Toast.makeText(this, "RESULT_CANCELED$resultCode", Toast.LENGTH_LONG).show()
                    Log.d("RESULT_CANCELED  :", "" + resultCode)
                }
            } else if (resultCode == RESULT_IN_APP_UPDATE_FAILED) {
                if (resultCode != RESULT_IN_APP_UPDATE_FAILED) {
                    Toast.makeText(this, "RESULT_IN_APP_UPDATE_FAILED$resultCode", Toast.LENGTH_LONG)
                        .show()
                    Log.d("RESULT_IN_APP_FAILED:", "" + resultCode)
                }
            }
            // The update flow's result carries no URI; only a result with one grants a permission
            if (resultCode == RESULT_OK && data?.data != null) {
                val uri = data.data
                // Keeps only the read and write grant bits from the result intent's flags. These
                // are the bits takePersistableUriPermission is asked to persist.
                val takeFlags = data.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION
                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                Log.i("TAG", "takePersistableUriPermission: $uri")
                contentResolver.takePersistableUriPermission(uri!!, takeFlags)
            }
        }
    }

    /**
     * The order below matters: binding must be inflated and set before any step that touches
     * views. fetchFcmToken shows the loading dialog before its request starts.
     */
    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)




        // When AdConfig.isUnlocked is true, it runs a licence check against Play licensing with
        // AdConfig.publicKey and accepts installs from either listed store. A failure is reported
        // in a dialog, and the result is saved to shared preferences under the given file and key.
        if (AdConfig.isUnlocked) {
            PiracyChecker(this@MainActivity)
                .enableGooglePlayLicensing(AdConfig.publicKey)
                .display(Display.DIALOG)
                .enableInstallerId(InstallerID.GOOGLE_PLAY, InstallerID.GALAXY_APPS)
                .saveResultToSharedPreferences("my_app_preferences", "valid_license")
                .start()
                }

        // Shows ImageDialogFragment, without a tag, only when AdConfig.retryCount is exactly "1".
        if (AdConfig.retryCount.equals("1")) {
            val dis = ImageDialogFragment()
            dis.show(supportFragmentManager, null)
        }

        fetchFcmToken()

        showOnboardingShowcase()

        setupNotificationsAndPermissions()

        setupAds()

        setupClickListeners()

        checkForAppUpdate()
    }

    /**
     * Registered in a property initializer, so the launcher exists before onCreate. The Activity
     * Result API requires registration before the activity is started.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onNotificationPermissionResult(isGranted)
        }

    /**
     * Chooses both the message and the toast length from the grant result. A grant gives a short
     * toast; a denial gives a long toast.
     */
    private fun onNotificationPermissionResult(isGranted: Boolean) {
        val message = if (isGranted) {
            "Notifications permission granted"
        } else {
            "FCM can't post notifications without POST_NOTIFICATIONS permission"
        }
        val duration = if (isGranted) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
        Toast.makeText(this@MainActivity, message, duration).show()
    }

    /**
     * On Android 13 and later, asks for POST_NOTIFICATIONS only when it is not already granted. On
     * Android 8 and later, creates the default channel with low importance, using the ID and name
     * from string resources.
     */
    private fun setupNotificationsAndPermissions() {
        // Android 13+ Permission Check
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // Create Channel (Android O+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
            )
        }

        // Log Intent Extras
        intent.extras?.let {
            // Logs every extra of the intent that launched this activity. It does nothing when the
            // intent has no extras.
            for (key in it.keySet()) {
                Log.d(TAG, "Key: $key Value: ${intent.extras?.get(key)}")
            }
        }
    }

    /**
     * Loads the native and banner ads, then prepares rewarded video for the primary network. Each
     * loader gets AdConfig.interstitialAdUnit as its own unit ID and AdConfig.backupRewardUnit for
     * the secondary network. A primaryNetwork value outside the four keys loads no rewarded ad.
     */
    private fun setupAds() {
        SessionManager.instance.loadNative(this)
        SessionManager.instance.showBanner(this)

        when (AdConfig.primaryNetwork) {
            "ADMOB" -> loadAdmobRewardAd(this, AdConfig.secondaryNetwork, AdConfig.interstitialAdUnit, AdConfig.backupRewardUnit)
            "FAN" -> loadFanRewardAd(this, AdConfig.secondaryNetwork, AdConfig.interstitialAdUnit, AdConfig.backupRewardUnit)
            "IRON" -> setupIronSourceRewardListener(this, AdConfig.secondaryNetwork, AdConfig.interstitialAdUnit, AdConfig.backupRewardUnit)
            "APPLOVIN-M" -> loadApplovinRewardAd(this, AdConfig.secondaryNetwork, AdConfig.interstitialAdUnit, AdConfig.backupRewardUnit)
        }
    }

    /**
     * AdConfig.configVersion sets the header icon or hides btnVoucher: "0" shows the cancel image,
     * "1" hides the voucher button, and any other value shows the available image. The showcase
     * then points at the balance text and the refresh button, 300 ms apart.
     */
    private fun showOnboardingShowcase() {
        if (AdConfig.configVersion == "0") {
            binding.btnaktif.setImageResource(R.drawable.cancel)
        } else if (AdConfig.configVersion == "1") {
            binding.btnVoucher.visibility = View.GONE
        } else {
            binding.btnaktif.setImageResource(R.drawable.available)
        }

        val config = ShowcaseConfig().apply {
            delay = 300
        }

        // The sequence ID "Main" ties this walkthrough to the library's show-once record for that
        // ID.
        val sequence = MaterialShowcaseSequence(this, "Main").apply {
            setConfig(config)
            addSequenceItem(binding.textKoin, resources.getString(R.string.desckoin), resources.getString(R.string.next))
            addSequenceItem(binding.refreshCoin, resources.getString(R.string.descrefresh), resources.getString(R.string.next))
        }
        sequence.start()
    }

    // Centralized click listeners of the main screen
    private fun setupClickListeners() {
        // Rotates the refresh icon half a turn around its centre over 500 ms at constant speed.
        // One animation object is reused by every tap.
        val rotate = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 500
            interpolator = LinearInterpolator()
        }

        // A refresh reruns the full data load, which clears and refills the notification list and
        // the reward fields.
        binding.refreshCoin.setOnClickListener {
            binding.refreshCoin.startAnimation(rotate)
            fetchFcmToken()
        }

        binding.btnBitlab.setOnClickListener {
            SessionManager.instance.loadNativeAt(this, 3)
            // With AdConfig.enabledFlag "0" only an InfoDialog opens. Otherwise TwoButtonDialog
            // opens, and its choice returns through this activity's listener methods.
            val myDialogFragment = if (AdConfig.enabledFlag == "0") {
                InfoDialog()
            } else {
                TwoButtonDialog()
            }
            myDialogFragment.show(supportFragmentManager, null)
        }

        binding.btnQuiz.setOnClickListener {
            SessionManager.instance.loadNativeAt(this, 3)
            startActivity(Intent(this, KategoriQuizActivity::class.java))
        }

        binding.btnScratch.setOnClickListener {
            SessionManager.instance.loadNativeAt(this, 3)
            // Passes the displayed user name to the next screen as the "nama" extra.
            val intent = Intent(this, AISymbolActivity::class.java).apply {
                putExtra("nama", binding.textnama.text)
            }
            startActivity(intent)
        }

        binding.btnFollowing.setOnClickListener {
            SessionManager.instance.loadNativeAt(this, 3)
            startActivity(Intent(this, ScratchActivity::class.java))
        }

        binding.btnSpin.setOnClickListener {
            SessionManager.instance.loadNativeAt(this, 3)
            startActivity(Intent(this, SpinActivity::class.java))
        }

        binding.btnTukarkoin.setOnClickListener {
            claimRewardVideo()
        }

        binding.btnWatchads.setOnClickListener {
            // Blocks the ad once the watched count equals AdConfig.maxItems. Example: with
            // maxItems "5" and videosWatched 5, only the limit toast appears. maxItems must parse
            // as an integer.
            if (videosWatched == AdConfig.maxItems.toInt()) {
                Toasts.showNoIcon(applicationContext, R.string.limitiklanvideo, Toast.LENGTH_SHORT).show()
            } else {
                // Uses the same four network keys as setupAds. Each show function falls back to
                // AdConfig.secondaryNetwork when its own ad is not ready.
                when (AdConfig.primaryNetwork) {
                    "FAN" -> showFanRewardAd(this, AdConfig.secondaryNetwork, AdConfig.interstitialAdUnit, AdConfig.backupRewardUnit)
                    "IRON" -> showIronSourceRewardAd(this, AdConfig.secondaryNetwork, AdConfig.interstitialAdUnit, AdConfig.backupRewardUnit)
                    "ADMOB" -> showAdmobRewardAd(this, AdConfig.secondaryNetwork, AdConfig.interstitialAdUnit, AdConfig.backupRewardUnit)
                    "APPLOVIN-M" -> showApplovinRewardAd(this, AdConfig.secondaryNetwork, AdConfig.interstitialAdUnit, AdConfig.backupRewardUnit)
                }
            }
        }

        // Switches the bell icon, then posts status "1" for the current uid. The request's outcome
        // is ignored, and the sheet opens at once without waiting for the response.
        binding.btnNotif.setOnClickListener {
            binding.btnNotif.setImageResource(R.drawable.nonotif)
                    AndroidNetworking.post("https://backend.example/notif/updatenotif")
                        .addBodyParameter("nofirebase", FirebaseAuth.getInstance().currentUser?.uid.toString())
                        .addBodyParameter("status", "1")
                        .setPriority(Priority.MEDIUM).setTag("Tambah Data").build()
                        .getAsJSONObject(EmptyResponseListener())
            showNotificationsDialog()
        }

        binding.btnCpx.setOnClickListener {
            SessionManager.instance.loadNativeAt(this, 3)
            // The same enabledFlag switch as the Bitlab button, but the confirming dialog here is
            // SecondaryTwoButtonDialog.
            if (AdConfig.enabledFlag.equals("0"))  {
                val myDialogFragment = InfoDialog()
                myDialogFragment.show(supportFragmentManager, null)
            } else {
                val myDialogFragment = SecondaryTwoButtonDialog()
                myDialogFragment.show(supportFragmentManager, null)
            }
        }

        binding.btnAdscend.setOnClickListener {
            SessionManager.instance.loadNativeAt(this, 3)
            // Here the confirming dialog is ConfirmDialogFragment, whose confirmation arrives in
            // onConfirm.
            if (AdConfig.enabledFlag.equals("0"))  {
                val myDialogFragment = InfoDialog()
                myDialogFragment.show(supportFragmentManager, null)
            } else {
                val myDialogFragment = ConfirmDialogFragment()
                myDialogFragment.show(supportFragmentManager, null)
            }
        }

        binding.btnIrons.setOnClickListener {
            SessionManager.instance.loadNativeAt(this, 3)
            startActivity(Intent(this, BitlabActivity::class.java))

        }

                binding.btnHistorykoin.setOnClickListener {
                    SessionManager.instance.loadNativeAt(this, 3)
                    startActivity(Intent(this, HistoryKoinActivity::class.java))
                }

        binding.btnSetting.setOnClickListener{
            startActivity(Intent(this, SettingActivity::class.java))
        }

        binding.btnRateus.setOnClickListener{
            // Shows the rating prompt only if the library's conditions are met. The prompt can be
            // cancelled and uses the custom dialog theme and the splash logo.
            AppRating.Builder(this)
                .setDebug(true)
                .setCancelable(true)
                .setCustomTheme(R.style.AppTheme_CustomAlertDialog)
                .setIconDrawable(ResourcesCompat.getDrawable(resources, R.drawable.logosplash, theme))
                .showIfMeetsConditions()
        }

        binding.btnTictactoe.setOnClickListener{
            // Tries to open the profile in the app whose package is set on the intent. If no
            // activity can handle that intent, ActivityNotFoundException triggers the plain web
            // link instead.
            val uri = Uri.parse("https://instagram.com/_u/example_account")
            val likeIng = Intent(Intent.ACTION_VIEW, uri)
            likeIng.setPackage("com.instagram.android")
            try {
                startActivity(likeIng)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/example_account/"))
                )
            }
        }

        binding.btnGetlogin.setOnClickListener{
            SessionManager.instance.loadNativeAt(this, 3)
            startActivity(Intent(this, DiamondActivity::class.java))
        }

        binding.btnVoucher.setOnClickListener{
                // AdConfig.configVersion doubles as a link. "0" shows a not-ready toast, and any
                // other value is parsed and opened as a URI. The "1" case never reaches this
                // handler, because showOnboardingShowcase hides the button.
                if (AdConfig.configVersion == "0") {
                    Toasts.showInfo(applicationContext, R.string.eventnotready, Toast.LENGTH_SHORT).show()
                } else {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.configVersion)))
                }
                }


    }

// Dialog Callbacks (Overrides)
    override fun onConfirm() {
        // Puts the uid into the offerwall URL as subid1. If no user is signed in, the string
        // template writes "null" there.
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        val url = "https://www.adscendmedia.com/raltetia/publisher/YOUR_PUBLISHER_ID/profile/YOUR_PROFILE_ID/preview?subid1=${uid}"
        val proIntent = Intent(this, AdscendActivity::class.java).apply {
            putExtra("OfferWallWebViewUrl", url)
        }
        startActivity(proIntent)
    }

    override fun onConfirmIronSource() { startActivity(Intent(this, IronSourceActivity::class.java)) }
    override fun onConfirmCpx() { startActivity(Intent(this, CpxActivity::class.java)) }

    /**
     * Posts the current uid, rewardAmount and rewardTypeCode. Only a true "status" copies
     * rewardKey into currentRewardKey, so a later claimRewardVideo call reports the reward as
     * already taken, and then refreshes the native ad. A false status or a network error shows the
     * failure toast. A missing uid is sent as the text "null".
     */
    override fun onRewardClaimed() {
        AndroidNetworking.post("https://backend.example/ApiAndroid/aksesrewardlogin")
            .addBodyParameter("nofirebase", FirebaseAuth.getInstance().currentUser?.uid.toString())
            .addBodyParameter("reward", rewardAmount.toString())
            .addBodyParameter("tipe", rewardTypeCode)
            .setPriority(Priority.HIGH)
            .setTag("Tambah Data")
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    if (response.getBoolean("status")) {
                        Toasts.showSuccess(this@MainActivity, R.string.berhasilclaimreward, Toast.LENGTH_SHORT).show()
                        currentRewardKey = rewardKey
                        SessionManager.instance.loadNativeAt(this@MainActivity, 0)
                    } else {
                        Toasts.showNoIcon(this@MainActivity, R.string.gagalclaimreward, Toast.LENGTH_LONG).show()
                    }
                }
                override fun onError(anError: RequestException) {
                    Log.d("ErrorTambahData", "${anError.statusCode}")
                    Toasts.showNoIcon(this@MainActivity, R.string.gagalclaimreward, Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * Opens AdConfig.instagramUrl in the app whose package is set on the intent. If that app is
     * not installed, the same URL opens with whatever app handles it.
     */
    override fun onPrimaryAction() {
        val uri = Uri.parse(AdConfig.instagramUrl)
        val likeIng = Intent(Intent.ACTION_VIEW, uri)
        likeIng.setPackage("com.instagram.android")
        try {
            startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.instagramUrl))
            )
        }

    }




    /**
     * Writes the AdMob ad into the given activity's field. Load callbacks pass this@MainActivity
     * because a bare this there would mean the callback object.
     */
    private fun setRewardedAd(activity: MainActivity, ad: RewardedAd?) {
        activity.rewardedAd = ad
    }

    /**
     * Creates a new progress dialog through ApiClient, stores it in progressDialog and shows it.
     */
    private fun showLoadingDialog() {
        progressDialog = ApiClient.instance.createProgressDialog(this@MainActivity)
        progressDialog?.show()
    }

    /**
     * Blocks a second claim of the same reward: equal keys show the already-taken toast. Otherwise
     * RewardDialog opens with the amount and type, and its claim returns through onRewardClaimed.
     */
    private fun claimRewardVideo() {
        if (currentRewardKey == rewardKey) {
            Toast.makeText(applicationContext, R.string.telahambilreward, Toast.LENGTH_SHORT).show()
        } else {
            RewardDialog(rewardAmount.toString(), rewardTypeCode).show(supportFragmentManager, null)
        }
    }

    /**
     * Requests credit for one more video. videosWatched plus one is sent as "rewardType,count",
     * with AdConfig.pageSize as the amount. Only a true "status" stores the new count and updates
     * the label. Example: with 2 watched and maxItems "5", it sends "<rewardType>,3", and on
     * success the label becomes "(3/5)".
     */
    private fun claimReward() {
        val totalWatched = videosWatched + 1
        AndroidNetworking.post("https://backend.example/ApiAndroid/aksesrewardvideo")
            .addBodyParameter("nofirebase", FirebaseAuth.getInstance().currentUser?.uid.toString())
            .addBodyParameter("koin", AdConfig.pageSize)
            .addBodyParameter("rewardvideo", "${rewardType},${totalWatched}")
            .setPriority(Priority.HIGH)
            .setTag("Tambah Data")
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    // Builds either the success or the failure toast from the status, then shows
                    // it once below.
                    val toast = if (response.getBoolean("status")) {
                        videosWatched = totalWatched
                        binding.textRewardvideo.text = "(${videosWatched}/${AdConfig.maxItems})"
                        Toasts.showText(this@MainActivity, getString(R.string.berhasilclaim) + " "+AdConfig.pageSize+" "+getString(R.string.koin), Toast.LENGTH_SHORT)
                    } else {
                        Toasts.showNoIcon(this@MainActivity, R.string.gagalclaimreward, Toast.LENGTH_LONG)
                    }
                    toast.show()
                }

                // A network or server error leaves videosWatched unchanged, so the same count is
                // sent again on the next video.
                override fun onError(anError: RequestException) {
                    Toasts.showNoIcon(this@MainActivity, R.string.gagalclaimreward, Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * When an AdMob ad is loaded, it is shown, and its reward callback credits the video and
     * starts a reload. With no AdMob ad, the secondary network is tried: IronSource shows the
     * backup placement, MAX shows only if ready, and the FAN ad is shown directly. Any exception
     * is printed.
     */
    private fun showAdmobRewardAd(context: Activity, adType: String, unitId: String, backupAdUnitId: String ) {
        try {
            // Check if Google AdMob rewarded ad is loaded
            rewardedAd?.let { ad ->
                ad.show(context) { rewardItem ->
                    // Ad watched, give reward
                    claimReward()
                    // Reload Ad for future use
                    loadAdmobRewardAd(context, adType, unitId, backupAdUnitId)
                }
            } ?: run {
                // Fallback for other ad networks
                when (adType) {
                    "IRON" -> {
                        IronSource.showRewardedVideo(backupAdUnitId)
                    }
                    "APPLOVIN-M" -> {
                        // When AppLovin's Rewarded ad has finished loading
                        if (maxRewardedAd.isReady) {
                            // Show the ad
                            maxRewardedAd.showAd()
                        }

                    }
                    "FAN" -> {
                       rewardedVideoAd.show()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reloads after every attempt, whether or not an ad showed. This also rebuilds the
        // secondary network's ad object and listener.
        loadAdmobRewardAd(context, adType, unitId, backupAdUnitId)
    }


    /**
     * Starts an asynchronous AdMob load for unitId; rewardedAd keeps its old value until a
     * callback replaces it. The secondary network is then set up with backupAdUnitId: IRON only
     * gets a reward listener, while MAX and FAN also create and load an ad.
     */
    private fun loadAdmobRewardAd(
        activity: Activity,
        adType: String,
        unitId: String,
        backupAdUnitId: String
    ) {

        try {
            // Create an ad request.
            val adRequest = AdRequest.Builder().build()
            // Load a rewarded ad
            RewardedAd.load(activity, unitId, adRequest, object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    setRewardedAd(this@MainActivity, ad)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    setRewardedAd(this@MainActivity, null)
                }
            })
            when (adType) {
                "IRON" -> {
                    // IronSource holds one rewarded-video listener, so setting it here replaces
                    // any listener set earlier. A full view credits the video; a failed show only
                    // shows the no-ads toast.
                    IronSource.setRewardedVideoListener(object : RewardedVideoListener {
                        override fun onRewardedVideoAdOpened() {
                        }

                        override fun onRewardedVideoAdClosed() {}
                        override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
                        }

                        override fun onRewardedVideoAdStarted() {
                        }

                        override fun onRewardedVideoAdEnded() {


                        }

                        override fun onRewardedVideoAdRewarded(placement: Placement) {
                            // Called after a rewarded video has been viewed completely and the user is eligible for reward.
                            claimReward()

                        }

                        override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError) {
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()
                        }

                        override fun onRewardedVideoAdClicked(placement: Placement) {
                        }
                    })
                }
                "APPLOVIN-M" -> {
                    // The MAX instance is tied to the activity passed in. setListener comes after
                    // loadAd, in the same synchronous block.
                    maxRewardedAd = MaxRewardedAd.getInstance(backupAdUnitId, activity)
                    maxRewardedAd.loadAd()
                    // Create the MaxRewardedAdListener
                    val rewardedAdListener: MaxRewardedAdListener = object : MaxRewardedAdListener {
                        override fun onAdLoaded(ad: MaxAd) {
                            // Rewarded ad is ready to be shown.
                        }

                        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()
                        }

                        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                            // Rewarded ad failed to display.
                        }

                        override fun onAdDisplayed(ad: MaxAd) {
                            // Rewarded ad is now visible to the user.
                        }

                        override fun onAdClicked(ad: MaxAd) {
                        }

                        override fun onAdHidden(ad: MaxAd) {

                        }

                        override fun onRewardedVideoStarted(ad: MaxAd) {}
                        override fun onRewardedVideoCompleted(ad: MaxAd) {}
                        // The only MAX callback that credits a video. Load failure shows the
                        // no-ads toast; the other events are ignored.
                        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                            claimReward()
                        }
                    }

// Set the listener on the MaxRewardedAd to receive callbacks
                    maxRewardedAd.setListener(rewardedAdListener)
                }
                "FAN" -> {
                    // Each call replaces rewardedVideoAd with a new Audience Network ad for the
                    // backup unit. The listener attached to that ad's load config reports failure
                    // with a toast and credits the video on completion.
                    rewardedVideoAd  = RewardedVideoAd(this, backupAdUnitId);
                    val rewardedVideoAdListener: RewardedVideoAdListener =
                        object : RewardedVideoAdListener {
                            override fun onError(ad: Ad, error: AdError) {
                                // Rewarded video ad failed to load
                                Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()
                                Log.e(TAG, "Rewarded video ad failed to load: " + error.errorMessage)
                            }

                            override fun onAdLoaded(ad: Ad) {
                                // Rewarded video ad is loaded and ready to be displayed
                                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!")
                            }

                            override fun onAdClicked(ad: Ad) {
                                // Rewarded video ad clicked
                                Log.d(TAG, "Rewarded video ad clicked!")
                            }

                            override fun onLoggingImpression(ad: Ad) {
                                // Rewarded Video ad impression - the event will start video playback
                                Log.d(TAG, "Rewarded video ad impression logged!")
                            }

                            // Playing to the end is the only Audience Network event that credits a
                            // video. Closing early only logs.
                            override fun onRewardedVideoCompleted() {
                                // Rewarded Video View Complete - the video has been played to the end.
                                // You can use this event to initialize your reward
                                claimReward()
                            }

                            override fun onRewardedVideoClosed() {
                                // The Rewarded Video ad was closed - this can occur during video playback
                                // or when the video is complete.
                                Log.d(TAG, "Rewarded video ad closed!")
                            }
                        }

                    // Load the ad from the ad server
                    rewardedVideoAd.loadAd(
                        rewardedVideoAd.buildLoadAdConfig()
                            .withAdListener(rewardedVideoAdListener)
                            .build()
                    )
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Makes Audience Network the primary network, loading unitId. A primary load failure only
     * logs. The secondary network is then set up the same way as in the other loaders, except that
     * an AdMob failure here also shows the no-ads toast.
     */
    private fun loadFanRewardAd(
        activity: Activity,
        adType: String,
        unitId: String,
        backupAdUnitId: String
    ) {
        try {
            rewardedVideoAd  = RewardedVideoAd(this, unitId);
            val rewardedVideoAdListener: RewardedVideoAdListener =
                object : RewardedVideoAdListener {
                    override fun onError(ad: Ad, error: AdError) {
                        // Rewarded video ad failed to load
                        Log.e(TAG, "Rewarded video ad failed to load: " + error.errorMessage)
                    }

                    override fun onAdLoaded(ad: Ad) {
                        // Rewarded video ad is loaded and ready to be displayed
                        Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!")
                    }

                    override fun onAdClicked(ad: Ad) {
                        // Rewarded video ad clicked
                        Log.d(TAG, "Rewarded video ad clicked!")
                    }

                    override fun onLoggingImpression(ad: Ad) {
                        // Rewarded Video ad impression - the event will start video playback
                        Log.d(TAG, "Rewarded video ad impression logged!")
                    }

                    override fun onRewardedVideoCompleted() {
                        // Rewarded Video View Complete - the video has been played to the end.
                        // You can use this event to initialize your reward
                        claimReward()
                    }

                    override fun onRewardedVideoClosed() {
                        // The Rewarded Video ad was closed - this can occur during video playback
                        // or when the video is complete.
                        Log.d(TAG, "Rewarded video ad closed!")
                    }
                }

            // Load the ad from the ad server
            rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                    .withAdListener(rewardedVideoAdListener)
                    .build()
            )

            // A secondary value that is not listed, including FAN itself, sets up no backup
            // network.
            when (adType) {
                "APPLOVIN-M" -> {
                    maxRewardedAd = MaxRewardedAd.getInstance(backupAdUnitId, activity)
                    maxRewardedAd.loadAd()
                    // Create the MaxRewardedAdListener
                    val rewardedAdListener: MaxRewardedAdListener = object : MaxRewardedAdListener {
                        override fun onAdLoaded(ad: MaxAd) {
                            // Rewarded ad is ready to be shown.
                        }

                        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()
                        }

                        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                            // Rewarded ad failed to display.
                        }

                        override fun onAdDisplayed(ad: MaxAd) {
                            // Rewarded ad is now visible to the user.
                        }

                        override fun onAdClicked(ad: MaxAd) {
                        }

                        override fun onAdHidden(ad: MaxAd) {

                        }

                        override fun onRewardedVideoStarted(ad: MaxAd) {}
                        override fun onRewardedVideoCompleted(ad: MaxAd) {}
                        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                            claimReward()
                        }
                    }

// Set the listener on the MaxRewardedAd to receive callbacks
                    maxRewardedAd.setListener(rewardedAdListener)
                }
                "ADMOB" -> {
                    // Create an ad request.
                    val adRequest = AdRequest.Builder().build()
                    // Load a rewarded ad
                    RewardedAd.load(activity, backupAdUnitId, adRequest, object : RewardedAdLoadCallback() {
                        override fun onAdLoaded(ad: RewardedAd) {
                            setRewardedAd(this@MainActivity, ad)
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            setRewardedAd(this@MainActivity, null)
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()
                        }
                    })
                }
                "IRON" -> {
                    IronSource.setRewardedVideoListener(object : RewardedVideoListener {
                        override fun onRewardedVideoAdOpened() {
                        }

                        override fun onRewardedVideoAdClosed() {}
                        override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
                        }

                        override fun onRewardedVideoAdStarted() {
                        }

                        override fun onRewardedVideoAdEnded() {


                        }

                        override fun onRewardedVideoAdRewarded(placement: Placement) {
                            // Called after a rewarded video has been viewed completely and the user is eligible for reward.
                            claimReward()

                        }

                        override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError) {
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()
                        }

                        override fun onRewardedVideoAdClicked(placement: Placement) {
                        }
                    })
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Makes IronSource the primary network. It only sets the global listener; no load call for
     * unitId appears here. When IronSource fails to show, the listener immediately tries the
     * secondary network, so the fallback happens inside the callback rather than at the call site.
     */
    private fun setupIronSourceRewardListener(activity: Activity, adType: String, unitId: String, backupAdUnitId: String) {
        try {
            IronSource.setRewardedVideoListener(object : RewardedVideoListener {
                override fun onRewardedVideoAdOpened() {
                }

                override fun onRewardedVideoAdClosed() {}
                override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
                }

                override fun onRewardedVideoAdStarted() {
                }

                override fun onRewardedVideoAdEnded() {


                }

                override fun onRewardedVideoAdRewarded(placement: Placement) {
                    // Called after a rewarded video has been viewed completely and the user is eligible for reward.
                    claimReward()

                }

                override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError) {
                    // Fallback after a failed IronSource show. MAX plays only if ready, AdMob
                    // plays only if an ad is loaded and credits through its callback, and FAN
                    // plays its ad as it is. These calls run outside the method's try block.
                    when (adType) {
                        "APPLOVIN-M" -> if (maxRewardedAd.isReady) {
                            maxRewardedAd.showAd()
                        }

                        "ADMOB" -> rewardedAd?.show(activity) { item ->
                            // Handle the reward.

                            claimReward()
                        }

                        "FAN" -> {
                            rewardedVideoAd.show()
                        }
                    }
                }

                override fun onRewardedVideoAdClicked(placement: Placement) {
                }
            })

            // Loads the backup network with backupAdUnitId. Load failures of the backup ad show
            // the no-ads toast.
            when (adType) {
                "APPLOVIN-M" -> {
                    maxRewardedAd = MaxRewardedAd.getInstance(backupAdUnitId, activity)
                    maxRewardedAd.loadAd()
                    // Create the MaxRewardedAdListener
                    val rewardedAdListener: MaxRewardedAdListener = object : MaxRewardedAdListener {
                        override fun onAdLoaded(ad: MaxAd) {
                            // Rewarded ad is ready to be shown.
                        }

                        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()
                        }

                        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                            // Rewarded ad failed to display.
                        }

                        override fun onAdDisplayed(ad: MaxAd) {
                            // Rewarded ad is now visible to the user.
                        }

                        override fun onAdClicked(ad: MaxAd) {
                        }

                        override fun onAdHidden(ad: MaxAd) {

                        }

                        override fun onRewardedVideoStarted(ad: MaxAd) {}
                        override fun onRewardedVideoCompleted(ad: MaxAd) {}
                        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                            claimReward()
                        }
                    }

// Set the listener on the MaxRewardedAd to receive callbacks
                    maxRewardedAd.setListener(rewardedAdListener)
                }
                "ADMOB" -> {
                    // Create an ad request.
                    val adRequest = AdRequest.Builder().build()
                    // Load a rewarded ad
                    RewardedAd.load(activity, backupAdUnitId, adRequest, object : RewardedAdLoadCallback() {
                        override fun onAdLoaded(ad: RewardedAd) {
                            setRewardedAd(this@MainActivity, ad)
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            setRewardedAd(this@MainActivity, null)
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()
                        }
                    })
                }
                "FAN" -> {
                    rewardedVideoAd  = RewardedVideoAd(this, backupAdUnitId);
                    val rewardedVideoAdListener: RewardedVideoAdListener =
                        object : RewardedVideoAdListener {
                            override fun onError(ad: Ad, error: AdError) {
                                // Rewarded video ad failed to load
                                Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()
                                Log.e(TAG, "Rewarded video ad failed to load: " + error.errorMessage)
                            }

                            override fun onAdLoaded(ad: Ad) {
                                // Rewarded video ad is loaded and ready to be displayed
                                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!")
                            }

                            override fun onAdClicked(ad: Ad) {
                                // Rewarded video ad clicked
                                Log.d(TAG, "Rewarded video ad clicked!")
                            }

                            override fun onLoggingImpression(ad: Ad) {
                                // Rewarded Video ad impression - the event will start video playback
                                Log.d(TAG, "Rewarded video ad impression logged!")
                            }

                            override fun onRewardedVideoCompleted() {
                                // Rewarded Video View Complete - the video has been played to the end.
                                // You can use this event to initialize your reward
                                claimReward()
                            }

                            override fun onRewardedVideoClosed() {
                                // The Rewarded Video ad was closed - this can occur during video playback
                                // or when the video is complete.
                                Log.d(TAG, "Rewarded video ad closed!")
                            }
                        }

                    // Load the ad from the ad server
                    rewardedVideoAd.loadAd(
                        rewardedVideoAd.buildLoadAdConfig()
                            .withAdListener(rewardedVideoAdListener)
                            .build()
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the IronSource video, with backupAdUnitId as the placement name. It then reruns the
     * setup, which replaces the listener and reloads the secondary network's ad.
     */
    private fun showIronSourceRewardAd(activity: Activity, adType: String, unitId: String, backupAdUnitId: String) {

        try {
                IronSource.showRewardedVideo(backupAdUnitId)
                setupIronSourceRewardListener(activity, adType, unitId, backupAdUnitId)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Makes MAX the primary network, loading unitId. Primary load failures are silent here, unlike
     * MAX used as backup. The same secondary setup follows for IRON, ADMOB and FAN.
     */
    private fun loadApplovinRewardAd(activity: Activity, adType: String, unitId: String, backupAdUnitId: String) {

        try {
            maxRewardedAd = MaxRewardedAd.getInstance(unitId, activity)
            maxRewardedAd.loadAd()
            // Create the MaxRewardedAdListener
            val rewardedAdListener: MaxRewardedAdListener = object : MaxRewardedAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    // Rewarded ad is ready to be shown.
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    // Rewarded ad failed to display.
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    // Rewarded ad is now visible to the user.
                }

                override fun onAdClicked(ad: MaxAd) {
                }

                override fun onAdHidden(ad: MaxAd) {

                }

                override fun onRewardedVideoStarted(ad: MaxAd) {}
                override fun onRewardedVideoCompleted(ad: MaxAd) {}
                override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                    claimReward()
                }
            }

// Set the listener on the MaxRewardedAd to receive callbacks
            maxRewardedAd.setListener(rewardedAdListener)

            when (adType) {
                "IRON" -> {
                    IronSource.setRewardedVideoListener(object : RewardedVideoListener {
                        override fun onRewardedVideoAdOpened() {
                        }

                        override fun onRewardedVideoAdClosed() {}
                        override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
                        }

                        override fun onRewardedVideoAdStarted() {
                        }

                        override fun onRewardedVideoAdEnded() {


                        }

                        override fun onRewardedVideoAdRewarded(placement: Placement) {
                            // Called after a rewarded video has been viewed completely and the user is eligible for reward.
                            claimReward()

                        }

                        override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError) {
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()
                        }

                        override fun onRewardedVideoAdClicked(placement: Placement) {
                        }
                    })
                }
                "ADMOB" -> {
                    // Create an ad request.
                    val adRequest = AdRequest.Builder().build()
                    // Load a rewarded ad
                    RewardedAd.load(activity, backupAdUnitId, adRequest, object : RewardedAdLoadCallback() {
                        override fun onAdLoaded(ad: RewardedAd) {
                            setRewardedAd(this@MainActivity, ad)
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            setRewardedAd(this@MainActivity, null)
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()
                        }
                    })
                }
                "FAN" -> {
                    rewardedVideoAd  = RewardedVideoAd(this, backupAdUnitId);
                    val rewardedVideoAdListener: RewardedVideoAdListener =
                        object : RewardedVideoAdListener {
                            override fun onError(ad: Ad, error: AdError) {
                                // Rewarded video ad failed to load
                                Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()
                                Log.e(TAG, "Rewarded video ad failed to load: " + error.errorMessage)
                            }

                            override fun onAdLoaded(ad: Ad) {
                                // Rewarded video ad is loaded and ready to be displayed
                                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!")
                            }

                            override fun onAdClicked(ad: Ad) {
                                // Rewarded video ad clicked
                                Log.d(TAG, "Rewarded video ad clicked!")
                            }

                            override fun onLoggingImpression(ad: Ad) {
                                // Rewarded Video ad impression - the event will start video playback
                                Log.d(TAG, "Rewarded video ad impression logged!")
                            }

                            override fun onRewardedVideoCompleted() {
                                // Rewarded Video View Complete - the video has been played to the end.
                                // You can use this event to initialize your reward
                                claimReward()
                            }

                            override fun onRewardedVideoClosed() {
                                // The Rewarded Video ad was closed - this can occur during video playback
                                // or when the video is complete.
                                Log.d(TAG, "Rewarded video ad closed!")
                            }
                        }

                    // Load the ad from the ad server
                    rewardedVideoAd.loadAd(
                        rewardedVideoAd.buildLoadAdConfig()
                            .withAdListener(rewardedVideoAdListener)
                            .build()
                    )
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the MAX ad is ready, it is shown and a reload starts. Otherwise the secondary network
     * is tried: AdMob only if loaded, IronSource with the backup placement, or the FAN ad
     * directly.
     */
    private fun showApplovinRewardAd(
        activity: Activity,
        adType: String,
        unitId: String,
        backupAdUnitId: String
    ) {
        try {
            if (maxRewardedAd.isReady) {
                // Show the ad
                maxRewardedAd.showAd()
                loadApplovinRewardAd(activity, adType, unitId, backupAdUnitId)
            } else {
            when (adType) {
                "ADMOB" -> rewardedAd?.show(activity) { item ->
                    // Handle the reward.
                    claimReward()
                }

                "IRON" -> {
                    IronSource.showRewardedVideo(backupAdUnitId)
                }

                "FAN" -> {
                    rewardedVideoAd.show()
                }
            }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        // Reloads after every attempt, whichever branch ran or whether it threw.
        loadApplovinRewardAd(activity, adType, unitId, backupAdUnitId)
    }

    /**
     * Uses isAdLoaded on the current Audience Network ad to choose between showing it and falling
     * back. The fallback plays MAX only if ready and AdMob only if loaded, and otherwise shows the
     * IronSource backup placement.
     */
    private fun showFanRewardAd(
        activity: Activity,
        adType: String,
        unitId: String,
        backupAdUnitId: String
    ) {
        try {
            if (!rewardedVideoAd.isAdLoaded) {
                // The Audience Network ad is not ready, use the backup network
                when (adType) {
                    "APPLOVIN-M" -> if (maxRewardedAd.isReady) {
                        maxRewardedAd.showAd()
                    }

                    "ADMOB" -> rewardedAd?.show(activity) { item ->
                        claimReward()
                    }

                    "IRON" -> {
                        IronSource.showRewardedVideo(backupAdUnitId)
                    }
                }
            } else {
                rewardedVideoAd.show()
                loadFanRewardAd(activity, adType, unitId, backupAdUnitId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs after every attempt, so a reload always follows, including when an exception was
        // printed.
        loadFanRewardAd(activity, adType, unitId, backupAdUnitId)
    }

    /**
     * Shows the loading dialog and then asks Firebase Messaging for the device token. When that
     * task completes, the reward fields and notification list are reloaded from the backend inside
     * lifecycleScope, whose coroutines are cancelled when the activity is destroyed.
     */
    private fun fetchFcmToken() {
        showLoadingDialog()
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
           items.clear()
            val orders: ArrayList<Notification> = ArrayList()
            val apiService = ApiClient.instance.createRetrofit().create(ApiService::class.java)
            lifecycleScope.launch {
                try {
                    // A failed token task throws here and is reported like a failed load
                    val firebaseToken = task.result
                   val firebaseAuth = FirebaseAuth.getInstance()
                    // Sends the uid, or "null" when no user is signed in, together with the token.
                    // This is a suspending Retrofit call, so the view updates below run after it
                    // returns.
                    val response = apiService.getdatamain(
                        firebaseAuth.currentUser?.uid.toString(),
                        firebaseToken
                    )
                    // Retrofit gives a null body for an unsuccessful response. In that case every
                    // field keeps its old value and no error toast appears.
                    if (response.body() != null) {
                        val responseBody = response.body()
                        rewardKey = responseBody!!.rewardKey
                        // first() throws on an empty users or rewards array. The catch below then
                        // reports a connection error, and the fields already written keep their
                        // new values.
                        binding.textnama.text = responseBody.users.first().nama
                        binding.textKoin.text = responseBody.users.first().koin
                        currentRewardKey = responseBody.users.first().rewardKey

                        val rawRewardTipe = responseBody.users.first().rewardVideo
                        // Expects "type,count". Example: "T,3" sets rewardType to "T" and
                        // videosWatched to 3, and the label shows "(3/5)" when maxItems is "5". A
                        // value without a comma or with a non-numeric count throws and ends in the
                        // catch.
                        val arrRewardTipe = rawRewardTipe.split(",")
                        rewardType = arrRewardTipe[0]
                        val videosWatchedNow = arrRewardTipe[1].toInt()
                        binding.textRewardvideo.text = "(${videosWatchedNow}/${AdConfig.maxItems})"
                        videosWatched = videosWatchedNow

                        rewardAmount = responseBody.rewards.first().reward.toInt()
                        rewardTypeCode= responseBody.rewards.first().tipe


                        val rawNotifArr = responseBody.notifications
                        // Copies each server notification into a Notification. The current uid is
                        // the second argument, and id, title, message, date and status follow in
                        // order. The rows are collected separately and added to items in one
                        // addAll.
                        for (i in rawNotifArr.indices) {
                            val notification = Notification(
                                rawNotifArr[i].id,
                                firebaseAuth.currentUser?.uid.toString(),
                                rawNotifArr[i].title,
                                rawNotifArr[i].message,
                                rawNotifArr[i].date,
                                rawNotifArr[i].status
                            )
                            orders.add(notification)
                        }
                        items.addAll(orders)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure in the token, the request or the parsing ends here with a long
                    // error toast.
                    Toasts.showErrorWithOptions(this@MainActivity,
                        R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti,Toast.LENGTH_LONG, true).show()
                }
                // Runs after success and after failure alike, so the loading dialog closes either
                // way.
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
        }
    }


companion object {
    /**
     * Log tag taken from the class's simple name, used by the notification setup and the Audience
     * Network listeners.
     */
    private val TAG = MainActivity::class.java.simpleName
}

/**
 * Builds a new bottom sheet on each call. It attaches the shared adapter, notifies it so that rows
 * loaded since the last refresh appear, and shows the empty-state text when items is empty. Each
 * view looked up by ID may be null, and the calls on them are guarded.
 */
@SuppressLint("NotifyDataSetChanged")
private fun showNotificationsDialog() {
    val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
    bottomSheetDialog.setContentView(R.layout.notif_dialog)
    val closeIcon = bottomSheetDialog.findViewById<AppCompatImageView>(R.id.btn_close)
    val btnclearAll = bottomSheetDialog.findViewById<TextView>(R.id.btn_clearall)
    val endDate = bottomSheetDialog.findViewById<TextView>(R.id.textnotif)
    val recyclerView = bottomSheetDialog.findViewById<RecyclerView>(R.id.notif_recyclerView)


    if (recyclerView != null) {
        recyclerView.setHasFixedSize(true)
        val linearLayoutManager =
            LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
    }
    adapter.notifyDataSetChanged()
    if (items.isEmpty()) {
        if (endDate != null) {
            endDate.visibility = View.VISIBLE
        }
    }
    closeIcon?.setOnClickListener { v: View? -> bottomSheetDialog.dismiss() }

    // Clear-all asks the backend to delete this uid's notifications. The local list is cleared
    // only when ClaimResponseListener sees a true status.
    btnclearAll?.setOnClickListener { v: View? ->
        AndroidNetworking.post("https://backend.example/notif/deletenotif")
            .addBodyParameter(
                "nofirebase",
                FirebaseAuth.getInstance().currentUser?.uid.toString()
            )
            .setPriority(Priority.HIGH).setTag("Tambah Data").build()
            .getAsJSONObject(ClaimResponseListener(this, endDate))
    }
    bottomSheetDialog.show()
}

    /**
     * Ignores both the response and any error. It is used for the fire-and-forget notification
     * status update.
     */
    private class EmptyResponseListener : JSONObjectRequestListener {
        override fun onResponse(response: JSONObject) {}
        override fun onError(anError: RequestException) {}
    }

    // Listener class to handle response callbacks

    private class ClaimResponseListener(private val activity: MainActivity, private val txtNoitf: TextView?) : JSONObjectRequestListener {
        /**
         * A nested, not inner, class, so it reaches the activity's private items and adapter
         * through the activity passed in. A true "status" empties the list, refreshes the adapter
         * and shows the empty-state text. A missing or non-boolean "status" throws inside the try
         * and shows the failure toast.
         */
        override fun onResponse(response: JSONObject) {
                Log.d("cekTambahEvent", response.toString())
            try {
                val status = response.getBoolean("status")
                if (status) {
                   activity.items.clear()
                    activity.adapter.notifyDataSetChanged()
                    txtNoitf?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                Toasts.showNoIcon(activity, R.string.gagalclaimreward, Toast.LENGTH_LONG).show()
            }
        }

        /**
         * A request failure leaves the list and the sheet unchanged and only shows the failure
         * toast.
         */
        override fun onError(anError: RequestException) {
            Toasts.showNoIcon(activity, R.string.gagalclaimreward, Toast.LENGTH_LONG).show()
        }
    }












}
