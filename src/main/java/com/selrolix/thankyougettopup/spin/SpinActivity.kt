/*
 * Runs a ten-slot prize wheel whose labels, remaining chances, limit counter and event time come
 * from a Retrofit call in fetchSpinData, and reports each landed label to the backend as a coin
 * claim. A tap on the start button spends one chance and rotates the wheel to a random slot. The
 * wheel's reach-target callback posts the claim, and the claim's response or error re-enables the
 * button. With no chances left, the tap instead fetches the server time into lastSpinDate and
 * opens SpinDialogFragment. The ConfirmationListener method onConfirm shows a rewarded ad from
 * AdConfig's primary network, falling back to its secondary network, and every reward path ends in
 * postSpinLimitUpdate. That method adds chances and raises the limit on the server, then copies
 * them into spinCount and spinLimit, so lastSpinDate must already hold server time when a reward
 * arrives.
 */
package com.selrolix.thankyougettopup.spin

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.GameWheelBinding
import app.dialog.AdConfig
import app.dialog.ConfirmationListener
import app.dialog.SingleActionDialog
import app.dialog.SpinDialogFragment
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import app.network.RequestException
import app.ui.Toasts
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.bluehomestudio.luckywheel.WheelItem
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.auth.FirebaseAuth
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.selrolix.thankyougettopup.R
import com.selrolix.thankyougettopup.help.ApiService
import spinmodel.SpinItem
import spinmodel.SpinWheelResponse
import spinmodel.LimitEntry
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.random.Random
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response
import app.util.ApiClient
import app.util.SessionManager
import helper.TimeResponse

/**
 * Keeps all wheel and ad state in fields of the activity itself, so the Retrofit coroutines, the
 * AndroidNetworking listeners and the ad SDK callbacks below all read and write the same values;
 * nothing is saved to the Bundle, so a recreated activity starts again from onCreate and
 * refetches.
 */
class SpinActivity : AppCompatActivity(), ConfirmationListener {

    /**
     * Assigned in onCreate before fetchSpinData or any listener runs; every later view update goes
     * through it.
     */
    private lateinit var binding: GameWheelBinding
    /**
     * Replaced by a new dialog on each showProgress call; the non-null dismissals in fetchSpinData
     * and postKoinClaim depend on showProgress having run at the start of the same method.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Remaining chances. It is set from the server in fetchSpinData, lowered by one per spin in
     * onSpinClick and raised after a confirmed postSpinLimitUpdate; the value zero switches the
     * start button to the event-dialog path.
     */
    private var spinCount: Int = 0
    /**
     * Server-side limit counter; postSpinLimitUpdate sends this plus one and stores the new value
     * only when the server answers with status true.
     */
    private var spinLimit: Int = 0

    /**
     * Assigned only by the load methods when AppLovin is the primary or the secondary network;
     * reading it before that throws UninitializedPropertyAccessException, which inside the show
     * methods lands in their catch blocks.
     */
    private lateinit var maxRewardedAd: MaxRewardedAd
    /**
     * Non-null from a successful AdMob load until the next failed load; every show path checks it
     * for null before using it.
     */
    private var admobRewardedAd: RewardedAd? = null
    /**
     * Assigned only when FAN is the primary or the secondary network; like maxRewardedAd, reading
     * it earlier throws and is caught only where the access sits inside a try.
     */
    private lateinit var fanRewardedVideoAd: RewardedVideoAd

    /**
     * Rebuilt on each fetchSpinData call and handed to the wheel; the item that the wheel reports
     * back in onWheelResult is one of these.
     */
    private var wheelItems: MutableList<WheelItem> = ArrayList()
    /**
     * Cleared when a spin starts and set again in onWheelResult, so taps during the rotation do
     * nothing even if the button were enabled.
     */
    private var canSpin = true
    /**
     * Taken from the first limits entry on each fetch, passed to SpinDialogFragment, and replaced
     * in postSpinLimitUpdate when the new limit equals 2.
     */
    private var eventTime = "0"
    /**
     * Holds "0" until the zero-chance branch of onSpinClick stores the server time;
     * postSpinLimitUpdate parses it with the pattern dd-MM-yyyy,HH:mm, so the server string must
     * follow that pattern.
     */
    private var lastSpinDate = "0"

    /**
     * Loads the wheel from the server and is the only place that enables the start button after
     * onCreate disables it. lifecycleScope runs the coroutine on the main thread and cancels it
     * when the activity is destroyed, so the view writes inside need no thread switch. Any
     * exception from the call, the conversions or the label indexing goes to the catch, which
     * shows SingleActionDialog, and the progress dialog is dismissed after either outcome.
     */
    @SuppressLint("SetTextI18n")
    private fun fetchSpinData() {
        showProgress()

        // Kosongkan item sebelumnya
        wheelItems = ArrayList()

        // A new Retrofit service is built on every call rather than kept in a field.
        val retroapi = ApiClient.instance.createRetrofit().create(ApiService::class.java)

        lifecycleScope.launch {
            val labels = mutableListOf<SpinItem>()
            try {
                // With no signed-in user, uid is null and uid.toString() sends the text "null" as
                // the id.
                val uid = FirebaseAuth.getInstance().currentUser?.uid
                val response: Response<SpinWheelResponse> = retroapi.getdataspin(uid.toString())

                // Retrofit leaves body() null for an unsuccessful HTTP status, so this branch also
                // covers server errors and not only a missing network.
                if (response.body() != null) {
                    val data = response.body()!!
                    // Labels keep the server's order, so item i of data.items becomes the wheel
                    // slot with id i + 1.
                    for (item in data.items) {
                        labels.add(SpinItem(item.label))
                    }

                    // Only the first limits entry is read; an empty list throws here and the catch
                    // shows the error dialog.
                    val spinLimitData = data.limits[0] as LimitEntry
                    // The chance value is kept twice: converted to an Int in spinCount and as raw
                    // text in textNoChance, with the same leading space that onSpinClick and
                    // postSpinLimitUpdate use when they rewrite the label.
                    spinCount = spinLimitData.chance.toInt()
                    eventTime = spinLimitData.eventDate
                    spinLimit = spinLimitData.spinLimit.toInt()
                    binding.textNoChance.text = " ${spinLimitData.chance}"
                } else {
                    // Nothing is filled in on this path, so labels stays empty and the fixed
                    // indexing below throws as well, which adds the error dialog from the catch
                    // after this toast.
                    Toasts.showErrorWithOptions(this@SpinActivity, R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti, Toast.LENGTH_LONG, true).show()
                }

                // Membuat wheel items dengan warna yang berbeda
                wheelItems.add(WheelItem(1, Color.parseColor("#2e549e"), BitmapFactory.decodeResource(resources, R.drawable.coin), labels[0].label))
                // These adds, like the first one above, read labels[0] through labels[9] by fixed
                // index and give ids 1 to 10, so the server must send at least ten items; items
                // after the tenth are ignored, and fewer than ten make the indexing throw into the
                // catch.
                wheelItems.add(WheelItem(2, Color.parseColor("#3A6BCC"), BitmapFactory.decodeResource(resources, R.drawable.coin), labels[1].label))
                wheelItems.add(WheelItem(3, Color.parseColor("#2e549e"), BitmapFactory.decodeResource(resources, R.drawable.coin), labels[2].label))
                wheelItems.add(WheelItem(4, Color.parseColor("#3A6BCC"), BitmapFactory.decodeResource(resources, R.drawable.coin), labels[3].label))
                wheelItems.add(WheelItem(5, Color.parseColor("#2e549e"), BitmapFactory.decodeResource(resources, R.drawable.coin), labels[4].label))
                wheelItems.add(WheelItem(6, Color.parseColor("#3A6BCC"), BitmapFactory.decodeResource(resources, R.drawable.coin), labels[5].label))
                wheelItems.add(WheelItem(7, Color.parseColor("#2e549e"), BitmapFactory.decodeResource(resources, R.drawable.coin), labels[6].label))
                wheelItems.add(WheelItem(8, Color.parseColor("#3A6BCC"), BitmapFactory.decodeResource(resources, R.drawable.coin), labels[7].label))
                wheelItems.add(WheelItem(9, Color.parseColor("#2e549e"), BitmapFactory.decodeResource(resources, R.drawable.coin), labels[8].label))
                wheelItems.add(WheelItem(10, Color.parseColor("#3A6BCC"), BitmapFactory.decodeResource(resources, R.drawable.coin), labels[9].label))


                // Only reached when all ten items were built, so the wheel never receives a
                // partial list from this method.
                binding.luckyWheel.addWheelItems(wheelItems)
                // Targets here and in rotateWheelTo use the same 1-based ids given to the
                // WheelItem objects above.
                binding.luckyWheel.setTarget(1)

                // The wheel can spin once its items and chances have arrived
                binding.btnStart.isEnabled = true
            } catch (e: Exception) {
                // The coroutine already runs on the main thread, so runOnUiThread executes the
                // dialog call immediately instead of posting it.
                runOnUiThread {
                    showErrorDialog()
                }
            }

            // Sits after the try and catch so the dialog opened by showProgress at the top closes
            // whether loading succeeded or failed.
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    /**
     * Routes the close button through onBackPressed so it gets the same exit without a transition
     * animation.
     */
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Called from the wheel's reach-target listener set in onCreate. canSpin is restored right
     * after the claim is sent, but the start button stays disabled until postKoinClaim's response
     * or error re-enables it, so no new spin can begin while the claim is pending.
     */
    private fun onWheelResult(result: WheelItem) {
        // The text of the landed item is posted as the coin value unchanged; for example, landing
        // on a slot labelled 50 sends koin=50.
        val koin = result.text
        postKoinClaim(koin)
        canSpin = true
    }

    /**
     * Ignores taps while a spin is in progress. With chances left, it spends one and rotates the
     * wheel; at zero chances, it fetches the server time and shows the event dialog instead.
     */
    private fun onSpinClick(view: View) {
        if (canSpin) {
            // spinCount is lowered only when it is non-zero, so starting from a server value of
            // zero or more it never drops below zero through this method.
            if (spinCount == 0) {
                val apiService = ApiClient.instance.createRetrofit().create(ApiService::class.java)
                lifecycleScope.launch {
                    // Only IOException is turned into a null response here; any other exception
                    // from getdatajam is not caught in this coroutine.
                    val response: Response<TimeResponse>? = try { apiService.getdatajam() } catch (e: IOException) { null }
                    if (response?.body() != null) {
                        val data = response.body()!!
                        // lastSpinDate is set here before showEventDialog reads it, and this is
                        // the only place that fills it, so postSpinLimitUpdate depends on this
                        // branch having run first.
                        lastSpinDate = data.getTime()
                        // Already on the main thread inside lifecycleScope, so this runs at once.
                        runOnUiThread {
                            showEventDialog()
                        }
                    } else {
                        Toasts.showErrorWithOptions(this@SpinActivity, R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti, Toast.LENGTH_LONG, true).show()
                    }
                }
            } else {
                // The button is disabled and canSpin cleared before rotating, so taps during the
                // animation are ignored; postKoinClaim's callbacks and onWheelResult undo these
                // two steps.
                binding.btnStart.isEnabled = false
                canSpin = false
                // The decrement is local only; the server learns the new count through chance_spin
                // in postKoinClaim. For example, 3 becomes 2, the label reads " 2" and the claim
                // later sends chance_spin=2.
                spinCount--
                binding.textNoChance.text = " $spinCount"

                val totalNumbers = 10
                // Random.nextInt(10) yields 0 to 9, and adding one gives 1 to 10 to match the
                // wheel ids; 0 lands on slot 1 and 9 on slot 10, each with equal chance on the
                // client.
                val randomIndex = Random.nextInt(totalNumbers) + 1
                binding.luckyWheel.rotateWheelTo(randomIndex)
            }
        }
    }

    /**
     * Creates a fresh dialog on every call and overwrites the field, so callers dismiss the
     * instance created by their own call.
     */
    private fun showProgress() {
        progressDialog = ApiClient.instance.createProgressDialog(this@SpinActivity)
        progressDialog?.show()
    }

    /**
     * Shown with a null tag, so repeated failures add separate dialog fragments.
     */
    private fun showErrorDialog() {
        val dialog = SingleActionDialog()
        dialog.show(supportFragmentManager, null)
    }

    /**
     * The two strings are passed as they are at call time; a later change to eventTime or
     * lastSpinDate does not reach a dialog that is already open.
     */
    private fun showEventDialog() {
        val eventDialog = SpinDialogFragment(eventTime, lastSpinDate)
        eventDialog.show(supportFragmentManager, null)
    }

    /**
     * Single reward funnel for the MAX, FAN and IronSource callbacks; the AdMob show callbacks
     * reach postSpinLimitUpdate through the on...RewardClaimed methods instead.
     */
    private fun grantReward() {
        postSpinLimitUpdate()
    }

    /**
     * Computes the new chance count and limit, posts them, and copies them into the fields only
     * when the server answers with status true; on any other answer or on error, the fields keep
     * their old values.
     */
    @SuppressLint("SimpleDateFormat")
    private fun postSpinLimitUpdate() {
        // The limit only ever rises by one per reward; for example, spinLimit 1 gives spinData 2.
        val spinData = spinLimit + 1
        val spinCount = spinCount + AdConfig.rewardLimit.toInt()
        // The same pattern is used to parse lastSpinDate and to format the new eventTime; parse
        // throws ParseException for a string that does not match, such as the initial "0", and
        // nothing here catches it.
        val sdf = SimpleDateFormat("dd-MM-yyyy,HH:mm")
        val mydate = Calendar.getInstance()
        val myDate = sdf.parse(lastSpinDate)
        mydate.time = myDate!!
        // Calendar.add rolls the date forward as needed; for example, a parsed time of 22:30 plus
        // an slotW value of 3 gives 01:30 on the next day.
        mydate.add(Calendar.HOUR, AdConfig.slotW.toInt())

        val newDate = mydate.time
        // The shifted time is computed on every reward but stored only when the new limit is
        // exactly 2; any other limit leaves eventTime as fetched.
        if (spinData == 2) {
            eventTime = sdf.format(newDate)
        }

        // Sends the user id, the new chance total and the new limit; the server's status field
        // decides whether the client adopts them.
        AndroidNetworking.post("https://backend.example/ApiAndroid/updatelimitspinnew")
            .addBodyParameter("nofirebase", FirebaseAuth.getInstance().currentUser?.uid.toString())
            .addBodyParameter("chance_spin", spinCount.toString())
            .addBodyParameter("limitspin", spinData.toString())
            .setPriority(Priority.HIGH)
            .setTag("Tambah Data")
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    // getBoolean throws JSONException when status is missing or is not a boolean
                    // value.
                    if (response.getBoolean("status")) {
                        Toasts.showSuccess(this@SpinActivity, R.string.berhasilwatchspin, Toast.LENGTH_SHORT).show()
                        // The fields change only after the server confirms, so a rejected update
                        // leaves the user at the old chance count.
                        this@SpinActivity.spinCount = spinCount
                        this@SpinActivity.spinLimit = spinData
                        binding.textNoChance.text = " $spinCount"
                    } else {
                        Toasts.showNoIcon(this@SpinActivity, R.string.gagalclaimreward, Toast.LENGTH_LONG).show()
                    }
                }

                // The error path changes no state; only the failure toast is shown.
                override fun onError(anError: RequestException) {
                    Log.d("ErrorTambahData", "" + anError.errorMessage)
                    Toasts.showNoIcon(this@SpinActivity, R.string.gagalclaimreward, Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * Shows progress and sends the landed label with the current spinCount, which onSpinClick has
     * already lowered for this spin; both callbacks dismiss the dialog and re-enable the start
     * button.
     */
    private fun postKoinClaim(koin: String) {
        showProgress()
        AndroidNetworking.post("https://backend.example/ApiAndroid/updatekoinspin")
            .addBodyParameter("nofirebase", FirebaseAuth.getInstance().currentUser?.uid.toString())
            .addBodyParameter("koin", koin)
            .addBodyParameter("chance_spin", spinCount.toString())
            .setPriority(Priority.HIGH)
            .setTag("Tambah Data")
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    // Non-null because showProgress ran at the start of postKoinClaim.
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    // This, and the matching line in onError, is the only place that re-enables
                    // the start button after a spin.
                    binding.btnStart.isEnabled = true
                    Log.d("cekTambah", "" + response)
                    Toasts.showSuccess(this@SpinActivity, R.string.berhasilclaimkoin, Toast.LENGTH_SHORT).show()
                    SessionManager.instance.loadNativeAt(this@SpinActivity, 1)
                }

                override fun onError(anError: RequestException) {
                    // Non-null for the same reason as in onResponse.
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    Log.d("ErrorTambahData", "" + anError.errorMessage)
                    Toasts.showNoIcon(this@SpinActivity, R.string.gagalclaimreward, Toast.LENGTH_LONG).show()
                    binding.btnStart.isEnabled = true
                }
            })
    }

    /**
     * Used when AdMob is the primary network. It loads AdMob with idReward and prepares the
     * secondary network named by selectedAds with idBackupReward; a selectedAds of ADMOB or any
     * unlisted value prepares no second network.
     */
    private fun loadAdmobRewarded(activity: Activity, selectedAds: String, idReward: String, idBackupReward: String) {
        try {
            // Memuat iklan dengan ID reward utama
            var adRequest = AdRequest.Builder().build()
            // The load is asynchronous and the field is set only in the callback, so a show
            // attempted before it completes sees null and takes the fallback branch.
            RewardedAd.load(activity, idReward, adRequest, object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    admobRewardedAd = rewardedAd
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Clearing the field on failure sends showAdmobRewarded into its
                    // secondary-network branch.
                    admobRewardedAd = null
                }
            })

            // Menyiapkan jaringan kedua
            when (selectedAds) {
                "APPLOVIN-M" -> {
                    // The listener is attached after loadAd is called, and each call of this
                    // method attaches a new listener.
                    maxRewardedAd = MaxRewardedAd.getInstance(idBackupReward, activity)
                    maxRewardedAd.loadAd()
                    maxRewardedAd.setListener(object : MaxRewardedAdListener {
                        // The MAX reward callback funnels into postSpinLimitUpdate through
                        // grantReward.
                        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                            grantReward()
                        }

                        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()

                        }
                        override fun onAdLoaded(ad: MaxAd) {}
                        override fun onAdClicked(ad: MaxAd) {}
                        override fun onAdDisplayed(ad: MaxAd) {}
                        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
                        override fun onAdHidden(ad: MaxAd) {}
                        override fun onRewardedVideoStarted(ad: MaxAd) {}
                        override fun onRewardedVideoCompleted(ad: MaxAd) {}
                    })
                }
                "FAN" -> {
                    // A new FAN ad object replaces the previous one on every call of this method.
                    fanRewardedVideoAd = RewardedVideoAd(this, idBackupReward)
                    val rewardedAdListener = object : RewardedVideoAdListener {

                        // FAN signals a reward through video completion, so completion is treated
                        // as the reward.
                        override fun onRewardedVideoCompleted() {
                            // Granting the reward to the user
                            grantReward()
                        }
                        override fun onError(ad: Ad?, error: AdError) {
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()

                        }
                        override fun onAdLoaded(ad: Ad?) {}
                        override fun onAdClicked(ad: Ad?) {}
                        override fun onLoggingImpression(ad: Ad?) {}

                        override fun onRewardedVideoClosed() {}
                    }
                    fanRewardedVideoAd.loadAd(
                        fanRewardedVideoAd.buildLoadAdConfig()
                            .withAdListener(rewardedAdListener)
                            .build()
                    )
                }
                "IRON" -> {
                    // setRewardedVideoListener is a setter, so each call replaces the listener
                    // from any earlier load method; the most recent one decides how IronSource
                    // rewards are handled.
                    IronSource.setRewardedVideoListener(object : RewardedVideoListener {
                        override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError) {
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()

                        }

                        override fun onRewardedVideoAdRewarded(placement: Placement) {
                            grantReward()
                        }

                        override fun onRewardedVideoAvailabilityChanged(available: Boolean) {}
                        override fun onRewardedVideoAdOpened() {}
                        override fun onRewardedVideoAdClosed() {}
                        override fun onRewardedVideoAdStarted() {}
                        override fun onRewardedVideoAdEnded() {}
                        override fun onRewardedVideoAdClicked(placement: Placement) {}
                    })
                }
            }
        } catch (e: Exception) {
            // Failures while preparing ads are only printed; the activity continues, and a later
            // show falls back or shows nothing.
            e.printStackTrace()
        }
    }

    /**
     * Used when AppLovin MAX is the primary network: it loads MAX with idReward and prepares the
     * secondary network with idBackupReward; APPLOVIN-M as the secondary value prepares nothing
     * extra.
     */
    private fun loadApplovinRewarded(activity: Activity, selectedAds: String, idReward: String, idBackupReward: String) {
        try {
            maxRewardedAd = MaxRewardedAd.getInstance(idReward, activity)
            maxRewardedAd.loadAd()
            maxRewardedAd.setListener(object : MaxRewardedAdListener {
                override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                    // Provide your reward here.
                    grantReward()
                }

                // A failed primary MAX load is silent here, unlike the secondary loads, which show
                // the noads toast.
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

                }
                override fun onAdLoaded(ad: MaxAd) {}
                override fun onAdClicked(ad: MaxAd) {}
                override fun onAdDisplayed(ad: MaxAd) {}
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
                override fun onAdHidden(ad: MaxAd) {}
                override fun onRewardedVideoStarted(ad: MaxAd) {}
                override fun onRewardedVideoCompleted(ad: MaxAd) {}
            })

            // Each secondary branch mirrors the matching branch in loadAdmobRewarded, with the
            // same listeners and the same toasts.
            when (selectedAds) {
                "ADMOB" -> {
                    val adRequest = AdRequest.Builder().build()
                    RewardedAd.load(activity, idBackupReward, adRequest, object : RewardedAdLoadCallback() {
                        override fun onAdLoaded(rewardedAd: RewardedAd) {
                            admobRewardedAd = rewardedAd

                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // Handle ad failed to load.
                            admobRewardedAd = null
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()

                        }
                    })
                }
                "FAN" -> {
                    fanRewardedVideoAd = RewardedVideoAd(this, idBackupReward)
                    val rewardedAdListener = object : RewardedVideoAdListener {

                        override fun onRewardedVideoCompleted() {
                            // Granting the reward to the user
                            grantReward()
                        }
                        override fun onError(ad: Ad?, error: AdError) {
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()

                        }
                        override fun onAdLoaded(ad: Ad?) {}
                        override fun onAdClicked(ad: Ad?) {}
                        override fun onLoggingImpression(ad: Ad?) {}

                        override fun onRewardedVideoClosed() {}
                    }
                    fanRewardedVideoAd.loadAd(
                        fanRewardedVideoAd.buildLoadAdConfig()
                            .withAdListener(rewardedAdListener)
                            .build()
                    )
                }
                "IRON" -> {
                    IronSource.setRewardedVideoListener(object : RewardedVideoListener {
                        override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError) {
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()

                        }

                        override fun onRewardedVideoAdRewarded(placement: Placement) {
                            grantReward()
                        }

                        override fun onRewardedVideoAvailabilityChanged(available: Boolean) {}
                        override fun onRewardedVideoAdOpened() {}
                        override fun onRewardedVideoAdClosed() {}
                        override fun onRewardedVideoAdStarted() {}
                        override fun onRewardedVideoAdEnded() {}
                        override fun onRewardedVideoAdClicked(placement: Placement) {}
                    })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used when FAN is the primary network: it loads FAN with idReward and then prepares the
     * secondary network with idBackupReward.
     */
    private fun loadFanRewarded(activity: Activity, selectedAds: String, idReward: String, idBackupReward: String) {
        try {
            fanRewardedVideoAd = RewardedVideoAd(this, idReward)

            val rewardedAdListener = object : RewardedVideoAdListener {

                override fun onRewardedVideoCompleted() {
                    // Granting the reward to the user
                    grantReward()
                }

                // A failed primary FAN load is silent; showFanRewarded then finds no loaded ad and
                // falls back.
                override fun onError(ad: Ad?, error: AdError) {


                }

                override fun onAdLoaded(ad: Ad?) {
                }

                override fun onAdClicked(ad: Ad?) {
                }

                override fun onLoggingImpression(ad: Ad?) {
                }

                override fun onRewardedVideoClosed() {
                }
            }

            // Load the ad
            fanRewardedVideoAd.loadAd(
                fanRewardedVideoAd.buildLoadAdConfig()
                    .withAdListener(rewardedAdListener)
                    .build()
            )

            // FAN as the secondary value has no branch here, so only the primary FAN ad is
            // prepared in that case.
            when (selectedAds) {
                "ADMOB" -> {
                    val adRequest = AdRequest.Builder().build()
                    RewardedAd.load(activity, idBackupReward, adRequest, object : RewardedAdLoadCallback() {
                        override fun onAdLoaded(rewardedAd: RewardedAd) {
                            admobRewardedAd = rewardedAd

                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            admobRewardedAd = null
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()

                        }
                    })
                }
                "APPLOVIN-M" -> {
                    maxRewardedAd = MaxRewardedAd.getInstance(idBackupReward, activity)
                    maxRewardedAd.loadAd()
                    maxRewardedAd.setListener(object : MaxRewardedAdListener {
                        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                            grantReward()
                        }

                        // Other listener overrides
                        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()

                        }


                        override fun onAdLoaded(ad: MaxAd) {}
                        override fun onAdClicked(ad: MaxAd) {}
                        override fun onAdDisplayed(ad: MaxAd) {}
                        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
                        override fun onAdHidden(ad: MaxAd) {}
                        override fun onRewardedVideoStarted(ad: MaxAd) {}
                        override fun onRewardedVideoCompleted(ad: MaxAd) {}
                    })
                }
                "IRON" -> {
                    IronSource.setRewardedVideoListener(object : RewardedVideoListener {
                        override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError) {
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()

                        }

                        override fun onRewardedVideoAdRewarded(placement: Placement) {
                            grantReward()
                        }

                        override fun onRewardedVideoAvailabilityChanged(available: Boolean) {}
                        override fun onRewardedVideoAdOpened() {}
                        override fun onRewardedVideoAdClosed() {}
                        override fun onRewardedVideoAdStarted() {}
                        override fun onRewardedVideoAdEnded() {}
                        override fun onRewardedVideoAdClicked(placement: Placement) {}
                    })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used when IronSource is the primary network. It only registers the IronSource listener and
     * prepares the secondary network; no IronSource load call is made in this method.
     */
    private fun loadIronRewarded(activity: Activity, selectedAds: String, idReward: String, idBackupReward: String) {
        try {

            IronSource.setRewardedVideoListener(object : RewardedVideoListener {
                // On a show failure, this immediately shows the already prepared secondary ad, if
                // any, so the user still gets a chance at the reward.
                override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError) {
                    // Show the second network's ad if IronSource fails to show
                    when (selectedAds) {
                        "ADMOB" -> {
                            if (admobRewardedAd != null) {
                                // In this fallback, the AdMob reward goes straight to grantReward
                                // rather than through onAdmobRewardClaimed, so no AdMob reload
                                // follows.
                                admobRewardedAd?.show(activity) { grantReward() }
                            }
                        }
                        "APPLOVIN-M" -> {
                            // Reads the lateinit field inside a listener, outside any try, so it
                            // relies on the APPLOVIN-M branch below having assigned it.
                            if (maxRewardedAd.isReady) {
                                maxRewardedAd.showAd()
                            }
                        }
                        "FAN" -> {
                            // The FAN ad is shown without an isAdLoaded check.
                            fanRewardedVideoAd.show()
                        }
                    }
                }

                // Other listener overrides
                override fun onRewardedVideoAdRewarded(placement: Placement) {
                    // Rewards from the primary IronSource ad funnel into postSpinLimitUpdate.
                    grantReward()
                }
                override fun onRewardedVideoAvailabilityChanged(available: Boolean) {}
                override fun onRewardedVideoAdOpened() {}
                override fun onRewardedVideoAdClosed() {}
                override fun onRewardedVideoAdStarted() {}
                override fun onRewardedVideoAdEnded() {}
                override fun onRewardedVideoAdClicked(placement: Placement) {}
            })

            // IRON as the secondary value has no branch here; the listener above already covers
            // IronSource.
            when (selectedAds) {
                "ADMOB" -> {
                    val adRequest = AdRequest.Builder().build()
                    RewardedAd.load(activity, idBackupReward, adRequest, object : RewardedAdLoadCallback() {
                        override fun onAdLoaded(rewardedAd: RewardedAd) {
                            admobRewardedAd = rewardedAd

                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // Handle ad failed to load.
                            admobRewardedAd = null
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()

                        }
                    })
                }
                "APPLOVIN-M" -> {
                    maxRewardedAd = MaxRewardedAd.getInstance(idBackupReward, activity)
                    maxRewardedAd.loadAd()
                    maxRewardedAd.setListener(object : MaxRewardedAdListener {
                        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                            // Provide your reward here.
                            grantReward()
                        }

                        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()

                        }
                        // Other listener overrides
                        override fun onAdLoaded(ad: MaxAd) {}
                        override fun onAdClicked(ad: MaxAd) {}
                        override fun onAdDisplayed(ad: MaxAd) {}
                        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
                        override fun onAdHidden(ad: MaxAd) {}
                        override fun onRewardedVideoStarted(ad: MaxAd) {}
                        override fun onRewardedVideoCompleted(ad: MaxAd) {}
                    })
                }
                "FAN" -> {
                    fanRewardedVideoAd = RewardedVideoAd(this, idBackupReward)

                    val rewardedAdListener = object : RewardedVideoAdListener {

                        override fun onRewardedVideoCompleted() {
                            // Granting the reward to the user
                            grantReward()
                        }

                        override fun onError(ad: Ad?, error: AdError) {
                            Toasts.showNoIcon(applicationContext, R.string.noads, Toast.LENGTH_SHORT).show()

                        }

                        override fun onAdLoaded(ad: Ad?) {}
                        override fun onAdClicked(ad: Ad?) {}
                        override fun onLoggingImpression(ad: Ad?) {}
                        override fun onRewardedVideoClosed() {}
                    }

                    // Load the ad
                    fanRewardedVideoAd.loadAd(
                        fanRewardedVideoAd.buildLoadAdConfig()
                            .withAdListener(rewardedAdListener)
                            .build()
                    )

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the loaded AdMob ad, or falls back to the secondary network when none is loaded. After
     * the try, it always calls loadAdmobRewarded, even after a caught exception, and
     * onAdmobRewardClaimed reloads again once the reward arrives.
     */
    private fun showAdmobRewarded(activity: Activity, selectedAds: String, idReward: String, idBackupReward: String) {
        try {
            // A RewardedAd can be shown only once, which is why a reload always follows the show.
            if (admobRewardedAd != null) {
                admobRewardedAd?.show(activity) {
                    // Lakukan sesuatu ketika user mendapatkan reward
                    onAdmobRewardClaimed(activity, selectedAds, idReward, idBackupReward, it)
                }
            } else {
                // Jika AdMob gagal, cek jaringan kedua
                when (selectedAds) {
                    "APPLOVIN-M" -> {
                        // The MAX ad is shown only when isReady is true; otherwise nothing is
                        // shown and no message appears.
                        if (maxRewardedAd.isReady) {
                            maxRewardedAd.showAd()
                        }
                    }
                    "FAN" -> {
                        fanRewardedVideoAd.show()
                    }
                    "IRON" -> {
                        // idBackupReward is passed as the IronSource placement argument, matching
                        // how showIronRewarded calls it.
                        IronSource.showRewardedVideo(idBackupReward)
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions, including an unassigned lateinit ad field, are only printed.
            e.printStackTrace()
        }
        // Memuat iklan berikutnya setelah iklan ditampilkan
        loadAdmobRewarded(activity, selectedAds, idReward, idBackupReward)
    }

    /**
     * The credited amount comes from AdConfig.rewardLimit inside postSpinLimitUpdate, not from
     * rewardItem.
     */
    private fun onAdmobRewardClaimed(activity: Activity, selectedAds: String, idReward: String, idBackupReward: String, rewardItem: RewardItem) {
        postSpinLimitUpdate()
        loadAdmobRewarded(activity, selectedAds, idReward, idBackupReward)
    }

    /**
     * Shows the MAX ad when it is ready and reloads it right away; otherwise it falls back to the
     * secondary network. loadApplovinRewarded is called again after the try in every case.
     */
    private fun showApplovinRewarded(activity: Activity, selectedAds: String, idReward: String, idBackupReward: String) {
        try {
            // Throws if maxRewardedAd was never assigned, and the catch then prints the exception;
            // the final reload then assigns it.
            if (maxRewardedAd.isReady) {
                maxRewardedAd.showAd()

                // Memuat iklan berikutnya setelah iklan ditampilkan
                loadApplovinRewarded(activity, selectedAds, idReward, idBackupReward)
            } else {
                // The secondary choices mirror showAdmobRewarded, with AdMob taking the place of
                // MAX.
                when (selectedAds) {
                    "ADMOB" -> {
                        if (admobRewardedAd != null) {
                            admobRewardedAd?.show(activity) {
                                // Lakukan sesuatu ketika user mendapatkan reward
                                onApplovinRewardClaimed(it)

                            }
                        }
                    }
                    "FAN" -> {
                        fanRewardedVideoAd.show()
                    }
                    "IRON" -> {
                        IronSource.showRewardedVideo(idBackupReward)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs on both branches and after a caught exception, so the ready branch triggers two
        // load calls in a row.
        loadApplovinRewarded(activity, selectedAds, idReward, idBackupReward)
    }

    /**
     * Same funnel as grantReward; rewardItem is not read.
     */
    private fun onApplovinRewardClaimed(rewardItem: RewardItem) {
        postSpinLimitUpdate()
    }

    /**
     * Shows the FAN ad when it has loaded, otherwise the secondary network; loadFanRewarded runs
     * inside the loaded branch and again after the try.
     */
    private fun showFanRewarded(activity: Activity, selectedAds: String, idReward: String, idBackupReward: String) {
        try {
            // Throws if fanRewardedVideoAd was never assigned; the catch prints it, and the final
            // loadFanRewarded then creates it.
            if (fanRewardedVideoAd.isAdLoaded()) {
                // Memuat iklan berikutnya setelah iklan ditampilkan
                fanRewardedVideoAd.show()
                loadFanRewarded(activity, selectedAds, idReward, idBackupReward)
            } else {
                when (selectedAds) {
                    "ADMOB" -> {
                        if (admobRewardedAd != null) {
                            admobRewardedAd?.show(activity) {
                                // Lakukan sesuatu ketika user mendapatkan reward
                                onFanRewardClaimed(it)
                            }
                        }
                    }
                    "APPLOVIN-M" -> {
                        if (maxRewardedAd.isReady) {
                            maxRewardedAd.showAd()
                        }
                    }
                    "IRON" -> {
                        // idBackupReward is used as the IronSource placement, as in the other
                        // IronSource fallbacks.
                        IronSource.showRewardedVideo(idBackupReward)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Recreates the primary FAN ad and re-registers the secondary network after every show
        // attempt.
        loadFanRewarded(activity, selectedAds, idReward, idBackupReward)
    }

    /**
     * Same funnel as grantReward; rewardItem is not read.
     */
    private fun onFanRewardClaimed(rewardItem: RewardItem) {
        postSpinLimitUpdate()
    }

    /**
     * Shows IronSource directly with idBackupReward as the placement, without an availability
     * check. Any fallback to the secondary network happens only through
     * onRewardedVideoAdShowFailed in the listener that loadIronRewarded registers.
     */
    private fun showIronRewarded(activity: Activity, selectedAds: String, idReward: String, idBackupReward: String) {
        try {
            IronSource.showRewardedVideo(idBackupReward)
            loadIronRewarded(activity, selectedAds, idReward, idBackupReward)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ConfirmationListener callback; it only shows the unavailable message and changes no state.
     */
    override fun onNotAvailable() {
        Toast.makeText(applicationContext, R.string.tidaktersedia, Toast.LENGTH_SHORT).show()
    }

    /**
     * Dispatches on AdConfig.primaryNetwork with the same argument mapping as onCreate:
     * secondaryNetwork as selectedAds, interstitialAdUnit as idReward and appKeyD as
     * idBackupReward, so loads and shows agree. A primary value outside the four listed does
     * nothing.
     */
    override fun onConfirm() {
        val config = AdConfig
        when (config.primaryNetwork) {
            "ADMOB" -> showAdmobRewarded(this, config.secondaryNetwork, config.interstitialAdUnit, config.appKeyD)
            "APPLOVIN-M" -> showApplovinRewarded(this, config.secondaryNetwork, config.interstitialAdUnit, config.appKeyD )
            "FAN" -> showFanRewarded(this, config.secondaryNetwork, config.interstitialAdUnit, config.appKeyD )
            "IRON" -> showIronRewarded(this, config.secondaryNetwork, config.interstitialAdUnit, config.appKeyD )
        }
    }

    override fun onBackPressed() {
        // super finishes the activity, and overridePendingTransition must follow that call to
        // replace its exit animation.
        super.onBackPressed()
        // Tanpa animasi transisi saat kembali
        overridePendingTransition(0, 0)
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before fetchSpinData, whose coroutine writes to the wheel, the
        // chance label and the button.
        binding = GameWheelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Nonaktifkan roda putar dan tombol mulai
        binding.luckyWheel.isEnabled = false
        // The button stays disabled until fetchSpinData has built all ten items; if loading fails,
        // it stays disabled for the life of this activity.
        binding.btnStart.isEnabled = false
        fetchSpinData()
        SessionManager.instance.loadNative(this)

        val config = AdConfig
        // Preloads the rewarded ad for the primary network, plus its fallback, so onConfirm can
        // usually show one without waiting; an unlisted network preloads nothing.
        when (config.primaryNetwork) {
            "ADMOB" -> loadAdmobRewarded(this, config.secondaryNetwork, config.interstitialAdUnit, config.appKeyD )
            "APPLOVIN-M" -> loadApplovinRewarded(this, config.secondaryNetwork, config.interstitialAdUnit, config.appKeyD )
            "FAN" -> loadFanRewarded(this, config.secondaryNetwork, config.interstitialAdUnit, config.appKeyD )
            "IRON" -> loadIronRewarded(this, config.secondaryNetwork, config.interstitialAdUnit, config.appKeyD )
        }

        // Tombol close
        binding.closeButton.setOnClickListener { onBackClick(it) }

        // Menangani hasil roda putar
        binding.luckyWheel.setLuckyWheelReachTheTarget { onWheelResult(it) }

        // Memulai putaran roda
        binding.btnStart.setOnClickListener { onSpinClick(it) }
    }

    /**
     * Dismisses any dialog still showing so it does not outlive the destroyed activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }
}
