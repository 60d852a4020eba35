/*
 * Runs a timed multiple-choice quiz with a lives counter, where rewarded ads buy extra lives. On
 * creation it shows a progress dialog, fetches the questions and starting hearts through Retrofit,
 * renders the first question and starts a 15-second CountDownTimer. The option handlers open
 * result dialogs, and the listener methods this activity implements move questionIndex on and post
 * hearts or coins to the server; a timeout costs a heart and advances the same index. AdConfig
 * picks one of four ad networks. onCreate prepares that network's ads, the watch-ads button plays
 * them with a fallback to the secondary network, and every reward adds one heart and posts the new
 * count.
 */
package com.selrolix.thankyougettopup.games.quiz

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.binding.QuizActivityBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.dialog.AdConfig
import app.dialog.AnswerResultDialogFragment
import app.dialog.DialogEventListener
import app.dialog.InfoDialogFragment
import app.dialog.OkListener
import app.dialog.SingleButtonDialogFragment
import app.dialog.TimeoutDialog
import app.dialog.TimeoutListener
import quizmodel.LimitEntry
import app.network.RequestException
import com.androidnetworking.interfaces.JSONObjectRequestListener
import quizmodel.Question
import quizmodel.QuizResponse
import app.util.ApiClient
import app.util.SessionManager
import com.androidnetworking.AndroidNetworking
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.androidnetworking.common.Priority
import app.ui.Toasts
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.bumptech.glide.Glide
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.FirebaseAuth
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.selrolix.thankyougettopup.R
import com.selrolix.thankyougettopup.help.ApiService
import com.selrolix.thankyougettopup.main.MainActivity
import kotlinx.coroutines.launch
import java.io.IOException
import org.json.JSONObject
import retrofit2.Response

/**
 * Implements the dialog listener interfaces, so the dialogs' choices arrive in the override
 * methods at the bottom. Those methods, the option handlers, the timer and the ad callbacks all
 * read and change the same state: questions, questionIndex, hearts and countDownTimer.
 */
class QuizActivity : AppCompatActivity(), DialogEventListener,
    OkListener, TimeoutListener {

    /**
     * Assigned in onCreate before anything touches views; every handler and ad callback writes to
     * the screen through it.
     */
    private lateinit var binding: QuizActivityBinding
    /**
     * Created by showProgress and dismissed by loadQuestions, submitCoins and onDestroy; the first
     * two dismiss through !!, so they expect showProgress to have run before them.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * The quiz clock. The paths that end it (onFinish, an option click with no hearts, and leaving
     * the screen) cancel it and set it to null. A null value keeps showQuestion and
     * submitHeartsResult from restarting it. onWatchAdsClick only cancels it, so a later start()
     * still works.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Position of the shown question in questions. It only grows: each right answer, wrong answer
     * and timeout adds one, and showQuestion ends the game once it reaches AdConfig.maxRetries.
     */
    private var questionIndex = 0
    /**
     * Lives left. It reads 0 until loadQuestions parses the server's first limit entry, drops by
     * one on a wrong answer or a timeout, and rises by one for each ad reward; after each of those
     * changes submitHeartsResult posts the new value.
     */
    private var hearts = 0
    /**
     * MAX rewarded ad shared by every prepare method that handles APPLOVIN-M; each of them
     * replaces it and its listener. Reading this lateinit field before any of them assigned it
     * throws, and the play methods' catch blocks absorb that.
     */
    private lateinit var rewardedAd: MaxRewardedAd
    /**
     * Loaded AdMob rewarded ad, or null while none has loaded or after the last load failed; every
     * show site checks it for null first.
     */
    private var mRewardedAd: RewardedAd? = null
    /**
     * Audience Network rewarded video, rebuilt by each prepare method that handles FAN. Reading it
     * before assignment throws, which the surrounding try blocks catch.
     */
    private lateinit var rewardedVideoAd: RewardedVideoAd
    /**
     * Filled once by loadQuestions. The option handlers compare questionIndex against its size, so
     * they do nothing until a load has succeeded.
     */
    private val questions: MutableList<Question> = ArrayList()

    /**
     * Fetches the quiz inside a lifecycleScope coroutine, which is cancelled when the activity is
     * destroyed. It then fills questions, sets hearts and the lives label, draws question 0 and
     * starts the clock; every handled outcome ends by closing the progress dialog.
     */
    @SuppressLint("SimpleDateFormat")
    private fun loadQuestions() {
        // Clears first so the list holds only the questions from this response.
        questions.clear()
        val apiService = ApiClient.instance.createRetrofit().create(
            ApiService::class.java
        )
        lifecycleScope.launch {
            val questionEntities: MutableList<Question> = ArrayList()
            try {
                val user = FirebaseAuth.getInstance().currentUser
                // Without a signed-in user, uid is null and toString turns it into the text
                // "null", which is then sent as the id; a missing bahasa extra is sent the same
                // way.
                val uid: String = user?.uid.toString()
                val bahasa: String = intent.getStringExtra("bahasa").toString()
                // With Retrofit, an error HTTP status does not throw here: it returns a response
                // whose body is null, which lands in the else branch below.
                val response: Response<QuizResponse?> = apiService.getdatakuis(uid, bahasa)
                if (response.body() != null) {
                    try {
                        // Any failure while reading the body ends in the same connection-error
                        // toast, and the clock is then never started. This covers an empty limits
                        // or items list and a limit value that is not a whole number.
                        val limitEntries: List<LimitEntry?> =
                            response.body()!!.limits
                        // Only the first limit entry counts: a value of "3" sets hearts to 3 and
                        // shows "3" as the lives label.
                        val limitValue: String = limitEntries.get(0)!!.value
                        hearts = limitValue.toInt()
                        binding.textNyawa.text = limitValue
                        // Each item is copied field by field into a new Question before the whole
                        // batch is added to questions.
                        val apiQuestions: List<Question> = response.body()!!.items
                        for (i in apiQuestions.indices) {
                            val q: Question = response.body()!!.items.get(i)
                            questionEntities.add(
                                Question(
                                    q.question,
                                    q.imageUrl,
                                    q.optionA,
                                    q.optionB,
                                    q.optionC,
                                    q.optionD,
                                    q.answer,
                                    q.category
                                )
                            )
                        }
                        questions.addAll(questionEntities)
                        // questionIndex is still 0 here, so this draws the first question. It
                        // repeats showQuestion's drawing, except that it neither resets the
                        // checkmarks nor clears the image.
                        binding.gameQuizQuestionText.text = questions.get(questionIndex).question
                        binding.gameQuizCategory.text = questions.get(questionIndex).category
                        binding.textOptionA.text = questions.get(questionIndex).optionA
                        binding.textOptionB.text = questions.get(questionIndex).optionB
                        binding.textOptionC.text = questions.get(questionIndex).optionC
                        binding.textOptionD.text = questions.get(questionIndex).optionD
                        // A question with an empty imageUrl leaves the image view as it was.
                        if (questions.get(questionIndex).imageUrl.length > 0) {
                            // Spinner that Glide shows while the picture downloads; if the
                            // download fails, the placeholder drawable set by error() replaces it.
                            val circularProgressDrawable =
                                CircularProgressDrawable(applicationContext)
                            circularProgressDrawable.setStrokeWidth(5f)
                            circularProgressDrawable.setCenterRadius(30f)
                            circularProgressDrawable.start()
                            Glide.with(applicationContext).load(
                                questions.get(
                                    questionIndex
                                ).imageUrl
                            )
                                .error(R.drawable.ic_placeholder_item)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .centerCrop()
                                .placeholder(circularProgressDrawable)
                                .into(binding.gameQuizQuestionImage)
                        }
                        // 15000 ms makes a 15-second clock ticking once a second; it starts only
                        // once the first question is on screen.
                        startCountdown("15000")
                    } catch (e: Exception) {
                        Toasts.showErrorWithOptions(
                            this@QuizActivity,
                            R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti,
                            Toast.LENGTH_LONG,
                            true
                        ).show()
                    }
                } else {
                    // Reached when the server replies without a body, as with an error status.
                    Toasts.showErrorWithOptions(
                        this@QuizActivity,
                        R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti,
                        Toast.LENGTH_LONG,
                        true
                    ).show()
                }
            } catch (e: IOException) {
                // Only an IOException, meaning a failed connection or read, is caught at this
                // level.
                Toasts.showErrorWithOptions(
                    this@QuizActivity,
                    R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti,
                    Toast.LENGTH_LONG,
                    true
                ).show()
            }
            // Runs after every handled outcome, success or error, so the dialog opened in onCreate
            // closes once the request is over.
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
        }
    }

    /**
     * Draws the question at questionIndex and restarts the clock. Once the index has reached
     * AdConfig.maxRetries it shows the end dialog instead. For example, with a maxRetries of 10,
     * the tenth answer or timeout leaves questionIndex at 10, and the next call ends the game.
     */
    private fun showQuestion() {
        if (questionIndex >= AdConfig.maxRetries.toInt()) {
            val infoDialog = SingleButtonDialogFragment()
            infoDialog.show(this.supportFragmentManager, null)
            return
        }
        binding.gameQuizQuestionText.text = questions.get(questionIndex).question
        binding.gameQuizCategory.text = questions.get(questionIndex).category
        binding.textOptionA.text = questions.get(questionIndex).optionA
        binding.textOptionB.text = questions.get(questionIndex).optionB
        binding.textOptionC.text = questions.get(questionIndex).optionC
        binding.textOptionD.text = questions.get(questionIndex).optionD
        if (questions.get(questionIndex).imageUrl.length > 0) {
            val circularProgressDrawable = CircularProgressDrawable(applicationContext)
            circularProgressDrawable.setStrokeWidth(5f)
            circularProgressDrawable.setCenterRadius(30f)
            circularProgressDrawable.start()
            Glide.with(applicationContext)
                .load(questions.get(questionIndex).imageUrl)
                .error(R.drawable.ic_placeholder_item)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .placeholder(circularProgressDrawable)
                .into(binding.gameQuizQuestionImage)
        } else {
            // Clearing to transparent stops the previous question's picture from staying under a
            // question that has none.
            binding.gameQuizQuestionImage.setImageResource(android.R.color.transparent)
        }
        // Resets all four checkmarks, because an option click marks its letter and nothing else
        // unmarks it.
        binding.checklistPilihanA.setImageResource(R.drawable.ic_mark_inactive)
        binding.checklistPilihanB.setImageResource(R.drawable.ic_mark_inactive)
        binding.checklistPilihanC.setImageResource(R.drawable.ic_mark_inactive)
        binding.checklistPilihanD.setImageResource(R.drawable.ic_mark_inactive)
        // start() on an existing CountDownTimer restarts it from the full 15 seconds. After a
        // timeout, onFinish has already set the field to null, so this does nothing and onRetry
        // has to build a new timer.
        if (countDownTimer != null) {
            countDownTimer!!.start()
        }
    }

    /**
     * Routes the on-screen back button through onBackPressed, which stops the clock and returns to
     * MainActivity.
     */
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Opens the bottom sheet that offers an ad in exchange for a heart.
     */
    private fun onRewardClick(view: View) {
        showRewardDialog()
    }

    /**
     * Answers with option A. With no hearts left, it stops and drops the clock and shows the info
     * dialog instead of judging the answer. Otherwise it marks A and opens the result dialog with
     * the chosen letter, the correct answer and the category, while the clock keeps running. The
     * B, C and D handlers below differ only in letter and checkmark.
     */
    private fun onOptionAClick(view: View) {
        // No question loaded here: there is nothing to answer
        if (questionIndex >= questions.size) return
        val fragment: DialogFragment
        if (hearts <= 0) {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                // Nulling keeps submitHeartsResult and showQuestion from starting the clock again
                // while the info dialog is up.
                countDownTimer = null
            }
            fragment = InfoDialogFragment()
        } else {
            binding.checklistPilihanA.setImageResource(R.drawable.ic_mark)
            // The dialog gets the chosen letter and the correct answer. This activity's
            // onRightAnswer and onWrongAnswer are where questionIndex, hearts and the server
            // totals change.
            fragment = AnswerResultDialogFragment(
                "A",
                questions.get(questionIndex).answer,
                questions.get(questionIndex).category
            )
        }
        fragment.show(supportFragmentManager, null)
    }

    /**
     * Same steps as onOptionAClick, for option B.
     */
    private fun onOptionBClick(view: View) {
        // No question loaded here: there is nothing to answer
        if (questionIndex >= questions.size) return
        val fragment: DialogFragment
        if (hearts <= 0) {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer = null
            }
            fragment = InfoDialogFragment()
        } else {
            binding.checklistPilihanB.setImageResource(R.drawable.ic_mark)
            fragment = AnswerResultDialogFragment(
                "B",
                questions.get(questionIndex).answer,
                questions.get(questionIndex).category
            )
        }
        fragment.show(supportFragmentManager, null)
    }

    /**
     * Same steps as onOptionAClick, for option C.
     */
    private fun onOptionCClick(view: View) {
        // No question loaded here: there is nothing to answer
        if (questionIndex >= questions.size) return
        val fragment: DialogFragment
        if (hearts <= 0) {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer = null
            }
            fragment = InfoDialogFragment()
        } else {
            binding.checklistPilihanC.setImageResource(R.drawable.ic_mark)
            fragment = AnswerResultDialogFragment(
                "C",
                questions.get(questionIndex).answer,
                questions.get(questionIndex).category
            )
        }
        fragment.show(supportFragmentManager, null)
    }

    /**
     * Same steps as onOptionAClick, for option D.
     */
    private fun onOptionDClick(view: View) {
        // No question loaded here: there is nothing to answer
        if (questionIndex >= questions.size) return
        val fragment: DialogFragment
        if (hearts <= 0) {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer = null
            }
            fragment = InfoDialogFragment()
        } else {
            binding.checklistPilihanD.setImageResource(R.drawable.ic_mark)
            fragment = AnswerResultDialogFragment(
                "D",
                questions.get(questionIndex).answer,
                questions.get(questionIndex).category
            )
        }
        fragment.show(supportFragmentManager, null)
    }

    /**
     * Builds a CountDownTimer that runs the given number of milliseconds and ticks once a second,
     * stores it in countDownTimer and starts it. The length comes in as a string and is parsed
     * with toInt, so text that is not a number throws.
     */
    private fun startCountdown(timeInMillis: String) {
        val time = timeInMillis.toInt()
        countDownTimer = object : CountDownTimer(time.toLong(), 1000) {
            var tickCount = 0

            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, rounded down: with 14500 ms left the label shows "14".
                binding.gameQuizTimeText.text = (millisUntilFinished / 1000).toString()
                // Percentage of time left, computed in Long because millisUntilFinished is a Long.
                // With 7500 of 15000 ms left, 7500 * 100 / 15000 = 50.
                binding.gameQuizTimeProgress.progress =
                    (millisUntilFinished * 100 / time).toInt()
                tickCount++
            }

            // On timeout it stops the clock, zeroes the display, takes a heart, moves to the next
            // question, posts the hearts and shows TimeoutDialog with the hearts remaining. The
            // choice made there is handled by the listener methods at the bottom.
            override fun onFinish() {
                // Setting the field to null before submitHeartsResult means that call's
                // countDownTimer?.start() does nothing, so the clock stays stopped while
                // TimeoutDialog is open.
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                    countDownTimer = null
                }
                binding.gameQuizTimeText.text = "0"
                binding.gameQuizTimeProgress.progress = 0
                // A timeout never takes hearts below zero. With 0 hearts the count stays at 0, but
                // the question still advances.
                if (hearts > 0) hearts -= 1
                questionIndex += 1
                submitHeartsResult()
                binding.textNyawa.text = hearts.toString()
                runOnUiThread {
                    val showAlert = TimeoutDialog(hearts)
                    showAlert.show(supportFragmentManager, null)
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * Shows a bottom sheet with a close button and a watch-ads button. findViewById can return
     * null, so each listener is attached only when its view exists. Tapping watch-ads leaves the
     * sheet open; only the close button dismisses it.
     */
    private fun showRewardDialog() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        dialog.setContentView(R.layout.bottom_dialog)
        val btnClose = dialog.findViewById<AppCompatImageView>(R.id.btn_close)
        val btnWatchAds = dialog.findViewById<LinearLayout>(R.id.btn_watchads)

        btnClose?.setOnClickListener { view -> dismissRewardDialog(dialog, view) }
        btnWatchAds?.setOnClickListener { view -> onWatchAdsClick(view) }
        dialog.show()
    }

    private fun dismissRewardDialog(
        bottomSheetDialog: BottomSheetDialog,
        view: View
    ) {
        bottomSheetDialog.dismiss()
    }

    /**
     * Pauses the clock and plays a rewarded ad from AdConfig.primaryNetwork. It passes the same
     * secondary network and ids that onCreate used to prepare that network, so the play method
     * finds the ads loaded there. cancel() leaves the field set, so the submitHeartsResult that
     * follows a reward restarts the clock at a full 15 seconds. A network name outside the four
     * cases plays nothing, and the clock stays cancelled.
     */
    private fun onWatchAdsClick(view: View) {
        countDownTimer?.cancel()
        when (AdConfig.primaryNetwork) {
            "FAN" -> playFanAd(
                this,
                AdConfig.secondaryNetwork,
                AdConfig.interstitialAdUnit,
                AdConfig.appKeyD
            )
            "IRON" -> playIronAd(
                this,
                AdConfig.secondaryNetwork,
                AdConfig.interstitialAdUnit,
                AdConfig.appKeyD
            )
            "ADMOB" -> playAdmobAd(
                this,
                AdConfig.secondaryNetwork,
                AdConfig.interstitialAdUnit,
                AdConfig.appKeyD
            )
            "APPLOVIN-M" -> playAppLovinAd(
                this,
                AdConfig.secondaryNetwork,
                AdConfig.interstitialAdUnit,
                AdConfig.appKeyD
            )
            else -> {
            }
        }
    }

    /**
     * Replaces progressDialog with a new dialog from ApiClient and shows it when one is returned.
     */
    private fun showProgress() {
        progressDialog = ApiClient.instance.createProgressDialog(this)
        if (progressDialog != null) {
            progressDialog!!.show()
        }
    }

    /**
     * Posts the user id and the current hearts as strings to the quiz server. The local count has
     * already changed and is kept even if the post fails. Either reply calls start() on a non-null
     * countDownTimer, restarting it from its full length. So after a wrong answer or an ad reward,
     * the clock resets only once the server has answered.
     */
    private fun submitHeartsResult() {
        val tambahData = AndroidNetworking
            .post("https://quiz-api.example/ApiAndroid/updatehatiquiz")
            .addBodyParameter("nofirebase", FirebaseAuth.getInstance().currentUser?.uid.toString())
            .addBodyParameter("hati", hearts.toString())
            .setPriority(Priority.HIGH)
            .setTag("Tambah Data")
            .build()
        tambahData.getAsJSONObject(object : JSONObjectRequestListener {
            override fun onError(anError: RequestException) {
                Log.d("ErrorTambahData", "" + anError.errorMessage)
                Toasts.showErrorWithOptions(
                    this@QuizActivity,
                    R.string.cantconnect,
                    Toast.LENGTH_LONG,
                    true
                ).show()
                // The restart also happens on failure, so a lost connection does not leave the
                // clock stopped.
                countDownTimer?.start()
            }

            override fun onResponse(response: JSONObject) {
                Log.d("cekTambah", "" + response)
                countDownTimer?.start()
            }
        })
    }

    /**
     * Posts the given value as the user's coin amount while a progress dialog is open, and both
     * callbacks close that dialog. Unlike submitHeartsResult, it leaves the clock alone.
     * onRightAnswer passes the answered question's category string as the value.
     */
    private fun submitCoins(koin: String) {
        showProgress()
        val tambahData = AndroidNetworking
            .post("https://quiz-api.example/ApiAndroid/updatekoinquiz")
            .addBodyParameter("nofirebase", FirebaseAuth.getInstance().currentUser?.uid.toString())
            .addBodyParameter("koin", koin)
            .setPriority(Priority.HIGH)
            .setTag("Tambah Data")
            .build()
        tambahData.getAsJSONObject(object : JSONObjectRequestListener {
            override fun onError(anError: RequestException) {
                Log.d("ErrorTambahData", "" + anError.errorMessage)
                Toasts.showErrorWithOptions(
                    this@QuizActivity,
                    R.string.cantconnect,
                    Toast.LENGTH_LONG,
                    true
                ).show()
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            }

            override fun onResponse(response: JSONObject) {
                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                Log.d("cekTambah", "" + response)
            }
        })
    }

    // AdMob is the primary network; loads it and the selected backup network.
    private fun prepareRewardAds(
        activity: Activity,
        selecBackuptAds: String,
        idReward: String,
        idBackupReward: String
    ) {
        // An exception while creating or loading any ad is printed and ignored, leaving whichever
        // ad fields were set before it unchanged.
        try {
            val adRequest = AdRequest.Builder().build()
            // Loads the AdMob ad with idReward into mRewardedAd for playAdmobAd. A failed load
            // sets the field back to null, which sends playAdmobAd to the backup network.
            RewardedAd.load(
                activity,
                idReward,
                adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        mRewardedAd = rewardedAd
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        mRewardedAd = null
                    }
                })
            // Prepares only the backup named by selecBackuptAds, with idBackupReward; any other
            // name loads nothing more.
            when (selecBackuptAds) {
                "FAN" -> {
                    // Each call builds a new RewardedVideoAd and replaces the field, so a reload
                    // after a show leaves a fresh object here.
                    rewardedVideoAd = RewardedVideoAd(this, idBackupReward)
                    val rewardedVideoAdListener: RewardedVideoAdListener =
                        object : RewardedVideoAdListener {
                            override fun onError(ad: Ad?, error: AdError) {
                                Toasts.showNoIcon(
                                    this@QuizActivity.applicationContext,
                                    R.string.noads,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            override fun onAdLoaded(ad: Ad?) {}
                            override fun onAdClicked(ad: Ad?) {}
                            override fun onLoggingImpression(ad: Ad?) {}
                            override fun onRewardedVideoClosed() {}
                            // Every reward path in this class does the same three things: add one
                            // heart, refresh the lives label and post the count, which in turn
                            // restarts the clock.
                            override fun onRewardedVideoCompleted() {
                                hearts += 1
                                binding.textNyawa.text = hearts.toString()
                                submitHeartsResult()
                            }
                        }
                    val loadAdConfig = rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build()
                    rewardedVideoAd.loadAd(loadAdConfig)
                }
                "IRON" -> IronSource.setRewardedVideoListener(object : RewardedVideoListener {
                    override fun onRewardedVideoAdOpened() {}
                    override fun onRewardedVideoAdClosed() {}
                    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {}
                    override fun onRewardedVideoAdStarted() {}
                    override fun onRewardedVideoAdEnded() {}
                    override fun onRewardedVideoAdRewarded(placement: Placement) {
                        hearts += 1
                        binding.textNyawa.text = hearts.toString()
                        submitHeartsResult()
                    }

                    override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError) {
                        Toasts.showNoIcon(
                            this@QuizActivity.applicationContext,
                            R.string.noads,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onRewardedVideoAdClicked(placement: Placement) {}
                })
                "APPLOVIN-M" -> {
                    // Fetches the backup MAX ad with idBackupReward; the listener is attached
                    // after the load has been requested.
                    rewardedAd =
                        MaxRewardedAd.getInstance(idBackupReward, activity)
                    rewardedAd.loadAd()
                    val listener: MaxRewardedAdListener = object : MaxRewardedAdListener {
                        override fun onAdLoaded(maxAd: MaxAd) {}
                        override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
                            Toasts.showNoIcon(
                                this@QuizActivity.applicationContext,
                                R.string.noads,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun onAdDisplayed(maxAd: MaxAd) {}
                        override fun onAdDisplayFailed(
                            maxAd: MaxAd,
                            maxError: MaxError
                        ) {
                        }

                        override fun onAdClicked(maxAd: MaxAd) {}
                        override fun onAdHidden(maxAd: MaxAd) {}
                        override fun onRewardedVideoStarted(maxAd: MaxAd) {}
                        override fun onRewardedVideoCompleted(maxAd: MaxAd) {}
                        override fun onUserRewarded(
                            maxAd: MaxAd,
                            maxReward: MaxReward
                        ) {
                            hearts += 1
                            binding.textNyawa.text = hearts.toString()
                            submitHeartsResult()
                        }
                    }
                    rewardedAd.setListener(listener)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // AppLovin is the primary network; loads it and the selected backup network.
    private fun prepareBackupAds(
        activity: Activity,
        selecBackuptAds: String,
        idReward: String,
        idBackupReward: String
    ) {
        // Loads the primary MAX ad with idReward. Its load failure shows no toast, unlike the
        // backups below, whose failures show the no-ads toast.
        try {
            rewardedAd =
                MaxRewardedAd.getInstance(idReward, activity)
            rewardedAd.loadAd()
            val listener: MaxRewardedAdListener = object : MaxRewardedAdListener {
                override fun onAdLoaded(maxAd: MaxAd) {}
                override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {}
                override fun onAdDisplayed(maxAd: MaxAd) {}
                override fun onAdDisplayFailed(
                    maxAd: MaxAd,
                    maxError: MaxError
                ) {
                }

                override fun onAdClicked(maxAd: MaxAd) {}
                override fun onAdHidden(maxAd: MaxAd) {}
                override fun onRewardedVideoStarted(maxAd: MaxAd) {}
                override fun onRewardedVideoCompleted(maxAd: MaxAd) {}
                override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
                    hearts += 1
                    binding.textNyawa.text = hearts.toString()
                    submitHeartsResult()
                }
            }
            rewardedAd.setListener(listener)
            // Loads the backup with idBackupReward. The ADMOB case fills mRewardedAd, which
            // playAppLovinAd checks before falling back to it.
            when (selecBackuptAds) {
                "FAN" -> {
                    rewardedVideoAd = RewardedVideoAd(this, idBackupReward)
                    val rewardedVideoAdListener: RewardedVideoAdListener =
                        object : RewardedVideoAdListener {
                            override fun onError(ad: Ad?, error: AdError) {
                                Toasts.showNoIcon(
                                    this@QuizActivity.applicationContext,
                                    R.string.noads,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            override fun onAdLoaded(ad: Ad?) {}
                            override fun onAdClicked(ad: Ad?) {}
                            override fun onLoggingImpression(ad: Ad?) {}
                            override fun onRewardedVideoClosed() {}
                            override fun onRewardedVideoCompleted() {
                                hearts += 1
                                binding.textNyawa.text = hearts.toString()
                                submitHeartsResult()
                            }
                        }
                    rewardedVideoAd.loadAd(
                        rewardedVideoAd.buildLoadAdConfig()
                            .withAdListener(rewardedVideoAdListener).build()
                    )
                }
                "IRON" -> IronSource.setRewardedVideoListener(object : RewardedVideoListener {
                    override fun onRewardedVideoAdOpened() {}
                    override fun onRewardedVideoAdClosed() {}
                    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {}
                    override fun onRewardedVideoAdStarted() {}
                    override fun onRewardedVideoAdEnded() {}
                    override fun onRewardedVideoAdRewarded(placement: Placement) {
                        hearts += 1
                        binding.textNyawa.text = hearts.toString()
                        submitHeartsResult()
                    }

                    override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError) {
                        Toasts.showNoIcon(
                            this@QuizActivity.applicationContext,
                            R.string.noads,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onRewardedVideoAdClicked(placement: Placement) {}
                })
                "ADMOB" -> {
                    val adRequest = AdRequest.Builder().build()
                    RewardedAd.load(
                        activity,
                        idBackupReward,
                        adRequest,
                        object : RewardedAdLoadCallback() {
                            override fun onAdLoaded(rewardedAd: RewardedAd) {
                                mRewardedAd = rewardedAd
                            }

                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                mRewardedAd = null
                                Toasts.showNoIcon(
                                    this@QuizActivity.applicationContext,
                                    R.string.noads,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // IronSource is the primary network; a failed show falls back to the backup network.
    private fun setupIronAds(
        activity: Activity,
        selecBackuptAds: String,
        idReward: String,
        idBackupReward: String
    ) {
        try {
            // This IronSource listener carries the fallback. When the IronSource video fails to
            // show, it shows the backup prepared below; AdMob is used only if loaded, MAX only if
            // ready.
            IronSource.setRewardedVideoListener(object : RewardedVideoListener {
                override fun onRewardedVideoAdOpened() {}
                override fun onRewardedVideoAdClosed() {}
                override fun onRewardedVideoAvailabilityChanged(available: Boolean) {}
                override fun onRewardedVideoAdStarted() {}
                override fun onRewardedVideoAdEnded() {}
                override fun onRewardedVideoAdRewarded(placement: Placement) {
                    hearts += 1
                    binding.textNyawa.text = hearts.toString()
                    submitHeartsResult()
                }

                override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError) {
                    when (selecBackuptAds) {
                        "FAN" -> rewardedVideoAd.show()
                        "ADMOB" -> if (mRewardedAd != null) {
                            // This fallback adds its heart in the show call's own reward callback,
                            // because AdMob reports rewards there rather than through a listener.
                            mRewardedAd!!.show(activity) { rewardItem: RewardItem ->
                                hearts += 1
                                binding.textNyawa.text = hearts.toString()
                                submitHeartsResult()
                            }
                        }
                        "APPLOVIN-M" -> if (rewardedAd.isReady) {
                            rewardedAd.showAd()
                        }
                    }
                }

                override fun onRewardedVideoAdClicked(placement: Placement) {}
            })
            // Loads the backup with idBackupReward, so the show-failure branch above has an ad to
            // play.
            when (selecBackuptAds) {
                "FAN" -> {
                    rewardedVideoAd = RewardedVideoAd(this, idBackupReward)
                    val rewardedVideoAdListener: RewardedVideoAdListener =
                        object : RewardedVideoAdListener {
                            override fun onError(ad: Ad?, error: AdError) {
                                Toasts.showNoIcon(
                                    this@QuizActivity.applicationContext,
                                    R.string.noads,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            override fun onAdLoaded(ad: Ad?) {}
                            override fun onAdClicked(ad: Ad?) {}
                            override fun onLoggingImpression(ad: Ad?) {}
                            override fun onRewardedVideoClosed() {}
                            override fun onRewardedVideoCompleted() {
                                hearts += 1
                                binding.textNyawa.text = hearts.toString()
                                submitHeartsResult()
                            }
                        }
                    rewardedVideoAd.loadAd(
                        rewardedVideoAd.buildLoadAdConfig()
                            .withAdListener(rewardedVideoAdListener).build()
                    )
                }
                "ADMOB" -> {
                    val adRequest = AdRequest.Builder().build()
                    RewardedAd.load(
                        activity,
                        idBackupReward,
                        adRequest,
                        object : RewardedAdLoadCallback() {
                            override fun onAdLoaded(rewardedAd: RewardedAd) {
                                mRewardedAd = rewardedAd
                            }

                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                mRewardedAd = null
                                Toasts.showNoIcon(
                                    this@QuizActivity.applicationContext,
                                    R.string.noads,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        })
                }
                "APPLOVIN-M" -> {
                    rewardedAd =
                        MaxRewardedAd.getInstance(idBackupReward, activity)
                    rewardedAd.loadAd()
                    val listener: MaxRewardedAdListener = object : MaxRewardedAdListener {
                        override fun onAdLoaded(maxAd: MaxAd) {}
                        override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
                            Toasts.showNoIcon(
                                this@QuizActivity.applicationContext,
                                R.string.noads,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun onAdDisplayed(maxAd: MaxAd) {}
                        override fun onAdDisplayFailed(
                            maxAd: MaxAd,
                            maxError: MaxError
                        ) {
                        }

                        override fun onAdClicked(maxAd: MaxAd) {}
                        override fun onAdHidden(maxAd: MaxAd) {}
                        override fun onRewardedVideoStarted(maxAd: MaxAd) {}
                        override fun onRewardedVideoCompleted(maxAd: MaxAd) {}
                        override fun onUserRewarded(
                            maxAd: MaxAd,
                            maxReward: MaxReward
                        ) {
                            hearts += 1
                            binding.textNyawa.text = hearts.toString()
                            submitHeartsResult()
                        }
                    }
                    rewardedAd.setListener(listener)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the AdMob ad when mRewardedAd is set; otherwise it shows whichever backup
     * prepareRewardAds loaded, with MAX used only when isReady. Exceptions from the show calls are
     * printed and swallowed, including a read of a lateinit ad field that was never assigned.
     * prepareRewardAds then runs on every path to load ads for the next tap.
     */
    private fun playAdmobAd(
        activity: Activity,
        selecBackuptAds: String,
        idReward: String,
        idBackupReward: String
    ) {
        try {
            if (mRewardedAd != null) {
                mRewardedAd!!.show(activity) { rewardItem: RewardItem ->
                    onAdmobRewardEarned(
                        activity,
                        selecBackuptAds,
                        idReward,
                        idBackupReward,
                        rewardItem
                    )
                }
            } else {
                when (selecBackuptAds) {
                    "FAN" -> rewardedVideoAd.show()
                    "IRON" -> IronSource.showRewardedVideo(idBackupReward)
                    "APPLOVIN-M" -> if (rewardedAd.isReady) {
                        rewardedAd.showAd()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        prepareRewardAds(activity, selecBackuptAds, idReward, idBackupReward)
    }

    /**
     * Reward callback for the AdMob ad shown by playAdmobAd. Each reward adds exactly one heart,
     * refreshes the label and posts the count, which restarts the clock. It also asks
     * prepareRewardAds to load again.
     */
    private fun onAdmobRewardEarned(
        activity: Activity,
        selecBackuptAds: String,
        idReward: String,
        idBackupReward: String,
        rewardItem: RewardItem
    ) {
        hearts++
        binding.textNyawa.text = hearts.toString()
        submitHeartsResult()
        prepareRewardAds(activity, selecBackuptAds, idReward, idBackupReward)
    }

    /**
     * Shows the MAX ad when it is ready; its reward arrives through the listener that
     * prepareBackupAds set. Otherwise it falls back to the secondary network, using AdMob only if
     * loaded. The prepareBackupAds call at the end runs on every path, including after a caught
     * exception.
     */
    private fun playAppLovinAd(
        activity: Activity, selecBackuptAds: String, idReward: String,
        idBackupReward: String
    ) {
        try {
            if (rewardedAd.isReady) {
                rewardedAd.showAd()
                prepareBackupAds(activity, selecBackuptAds, idReward, idBackupReward)
            } else {
                when (selecBackuptAds) {
                    "ADMOB" -> if (mRewardedAd != null) {
                        mRewardedAd!!.show(activity) { rewardItem: RewardItem ->
                            onAdmobRewardEarnedFromAppLovin(
                                rewardItem
                            )
                        }
                    }
                    "FAN" -> rewardedVideoAd.show()
                    "IRON" -> IronSource.showRewardedVideo(idBackupReward)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        prepareBackupAds(activity, selecBackuptAds, idReward, idBackupReward)
    }

    /**
     * Reward callback for the AdMob fallback in playAppLovinAd. It adds one heart, refreshes the
     * label and posts the count, and leaves reloading to the prepareBackupAds call in
     * playAppLovinAd.
     */
    private fun onAdmobRewardEarnedFromAppLovin(rewardItem: RewardItem) {
        hearts++
        binding.textNyawa.text = hearts.toString()
        submitHeartsResult()
    }

    /**
     * Shows the Audience Network video when it has loaded, and otherwise falls back to the
     * secondary network, using AdMob only if loaded and MAX only if ready. The video's reward
     * comes through the listener set in prepareFanAds, which runs again at the end to reload. If
     * rewardedVideoAd was never assigned, the isAdLoaded read throws and the catch prints it.
     */
    private fun playFanAd(
        activity: Activity, selecBackuptAds: String, idReward: String,
        idBackupReward: String
    ) {
        try {
            if (!rewardedVideoAd.isAdLoaded) {
                when (selecBackuptAds) {
                    "ADMOB" -> if (mRewardedAd != null) {
                        mRewardedAd!!.show(activity) { rewardItem: RewardItem ->
                            onFanRewardEarned(
                                rewardItem
                            )
                        }
                    }
                    "APPLOVIN-M" -> if (rewardedAd.isReady) {
                        rewardedAd.showAd()
                    }
                    "IRON" -> IronSource.showRewardedVideo(idBackupReward)
                }
            } else {
                rewardedVideoAd.show()
                prepareFanAds(activity, selecBackuptAds, idReward, idBackupReward)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        prepareFanAds(activity, selecBackuptAds, idReward, idBackupReward)
    }

    /**
     * Called only as the reward callback of the AdMob fallback in playFanAd; it adds one heart,
     * refreshes the label and posts the count.
     */
    private fun onFanRewardEarned(rewardItem: RewardItem) {
        hearts++
        binding.textNyawa.text = hearts.toString()
        submitHeartsResult()
    }

    /**
     * Shows the IronSource rewarded video under the placement name idBackupReward, then
     * re-registers the IronSource listener and reloads the backup through setupIronAds. The reward
     * arrives in that listener's onRewardedVideoAdRewarded.
     */
    private fun playIronAd(
        activity: Activity, selecBackuptAds: String, idReward: String,
        idBackupReward: String
    ) {
        try {
            IronSource.showRewardedVideo(idBackupReward)
            setupIronAds(activity, selecBackuptAds, idReward, idBackupReward)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Facebook Audience Network is the primary network; loads it and the selected backup network.
    private fun prepareFanAds(
        activity: Activity,
        selecBackuptAds: String,
        idReward: String,
        idBackupReward: String
    ) {
        // Builds and loads a new Audience Network video with idReward. Its load errors are silent,
        // while the backups below show the no-ads toast when they fail.
        try {
            rewardedVideoAd = RewardedVideoAd(this, idReward)
            val rewardedVideoAdListener: RewardedVideoAdListener =
                object : RewardedVideoAdListener {
                    override fun onError(ad: Ad?, error: AdError) {}
                    override fun onAdLoaded(ad: Ad?) {}
                    override fun onAdClicked(ad: Ad?) {}
                    override fun onLoggingImpression(ad: Ad?) {}
                    override fun onRewardedVideoClosed() {}
                    override fun onRewardedVideoCompleted() {
                        hearts += 1
                        binding.textNyawa.text = hearts.toString()
                        submitHeartsResult()
                    }
                }
            rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                    .withAdListener(rewardedVideoAdListener).build()
            )
            // Loads the backup with idBackupReward. The IRON case only registers the listener,
            // because that video is shown later by name.
            when (selecBackuptAds) {
                "APPLOVIN-M" -> {
                    rewardedAd =
                        MaxRewardedAd.getInstance(idBackupReward, activity)
                    rewardedAd.loadAd()
                    val listener: MaxRewardedAdListener = object : MaxRewardedAdListener {
                        override fun onAdLoaded(maxAd: MaxAd) {}
                        override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
                            Toasts.showNoIcon(
                                this@QuizActivity.applicationContext,
                                R.string.noads,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun onAdDisplayed(maxAd: MaxAd) {}
                        override fun onAdDisplayFailed(
                            maxAd: MaxAd,
                            maxError: MaxError
                        ) {
                        }

                        override fun onAdClicked(maxAd: MaxAd) {}
                        override fun onAdHidden(maxAd: MaxAd) {}
                        override fun onRewardedVideoStarted(maxAd: MaxAd) {}
                        override fun onRewardedVideoCompleted(maxAd: MaxAd) {}
                        override fun onUserRewarded(
                            maxAd: MaxAd,
                            maxReward: MaxReward
                        ) {
                            hearts += 1
                            binding.textNyawa.text = hearts.toString()
                            submitHeartsResult()
                        }
                    }
                    rewardedAd.setListener(listener)
                }
                "ADMOB" -> {
                    val adRequest = AdRequest.Builder().build()
                    RewardedAd.load(
                        activity,
                        idBackupReward,
                        adRequest,
                        object : RewardedAdLoadCallback() {
                            override fun onAdLoaded(rewardedAd: RewardedAd) {
                                mRewardedAd = rewardedAd
                            }

                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                mRewardedAd = null
                                Toasts.showNoIcon(
                                    this@QuizActivity.applicationContext,
                                    R.string.noads,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        })
                }
                "IRON" -> IronSource.setRewardedVideoListener(object : RewardedVideoListener {
                    override fun onRewardedVideoAdOpened() {}
                    override fun onRewardedVideoAdClosed() {}
                    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {}
                    override fun onRewardedVideoAdStarted() {}
                    override fun onRewardedVideoAdEnded() {}
                    override fun onRewardedVideoAdRewarded(placement: Placement) {
                        hearts += 1
                        binding.textNyawa.text = hearts.toString()
                        submitHeartsResult()
                    }

                    override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError) {
                        Toasts.showNoIcon(
                            this@QuizActivity.applicationContext,
                            R.string.noads,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onRewardedVideoAdClicked(placement: Placement) {}
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets up the screen, starts the question load and prepares the primary ad set. showProgress
     * has to come before loadQuestions, because the load's coroutine dismisses progressDialog
     * through !!. The lives label reads 0 until the load sets hearts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QuizActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showProgress()
        loadQuestions()
        SessionManager.instance.loadNative(this@QuizActivity)
        // A primaryNetwork outside the four names prepares nothing, and onWatchAdsClick then plays
        // nothing either.
        when (AdConfig.primaryNetwork) {
            "FAN" -> prepareFanAds(
                this,
                AdConfig.secondaryNetwork,
                AdConfig.interstitialAdUnit,
                AdConfig.appKeyD
            )
            "IRON" -> setupIronAds(
                this,
                AdConfig.secondaryNetwork,
                AdConfig.interstitialAdUnit,
                AdConfig.appKeyD
            )
            "ADMOB" -> prepareRewardAds(
                this,
                AdConfig.secondaryNetwork,
                AdConfig.interstitialAdUnit,
                AdConfig.appKeyD
            )
            "APPLOVIN-M" -> prepareBackupAds(
                this,
                AdConfig.secondaryNetwork,
                AdConfig.interstitialAdUnit,
                AdConfig.appKeyD
            )
        }
        // The on-screen back button goes through onBackPressed, and the plus button beside the
        // lives label opens the ad offer.
        binding.gameQuizBack.setOnClickListener { view -> onBackClick(view) }
        binding.plusnyawa.setOnClickListener { view -> onRewardClick(view) }
        binding.textNyawa.text = hearts.toString()
        binding.linePilihanA.setOnClickListener { view -> onOptionAClick(view) }
        binding.linePilihanB.setOnClickListener { view -> onOptionBClick(view) }
        binding.linePilihanC.setOnClickListener { view -> onOptionCClick(view) }
        binding.linePilihanD.setOnClickListener { view -> onOptionDClick(view) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a progress dialog that is still open, so it is not left attached to the
        // destroyed activity's window.
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
        }
        // The countdown would go on updating this screen and showing its dialog
        countDownTimer?.cancel()
    }

    /**
     * Builds a new 15-second timer, because onFinish dropped the old one, then shows the question
     * at the index the timeout already advanced. showQuestion's start() call restarts that new
     * timer from full.
     */
    override fun onRetry() {
        startCountdown("15000")
        showQuestion()
    }

    /**
     * Stops and drops the clock, calls SessionManager.loadNativeAt with 0 and goes to
     * MainActivity. NEW_TASK together with CLEAR_TASK empties the task, so MainActivity starts as
     * its only activity, and finish ends this one. onQuit and onOk do exactly the same.
     */
    override fun onExit() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        SessionManager.instance.loadNativeAt(this, 0)
        val intent = Intent(this@QuizActivity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Shows the question at questionIndex, which onRightAnswer or onWrongAnswer has already
     * advanced; the clock restarts there only if it was not set to null.
     */
    override fun onNextQuestion() {
        showQuestion()
    }

    /**
     * Same steps as onExit.
     */
    override fun onQuit() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        SessionManager.instance.loadNativeAt(this, 0)
        val intent = Intent(this@QuizActivity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Same steps as onExit.
     */
    override fun onOk() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        SessionManager.instance.loadNativeAt(this, 0)
        val intent = Intent(this@QuizActivity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Posts the answered question's category as the coin value, then advances. The order matters:
     * advancing first would read the next question, or run past the end of the list on the last
     * one.
     */
    override fun onRightAnswer() {
        submitCoins(questions.get(questionIndex).category)
        questionIndex += 1
    }

    override fun onBackPressed() {
        // super.onBackPressed() runs first; the clock is then stopped and MainActivity started in
        // a cleared task. Unlike onExit, onQuit and onOk, this path does not call
        // SessionManager.loadNativeAt.
        super.onBackPressed()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        val intent = Intent(this@QuizActivity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Takes a heart, moves to the next question and posts the new count; the server's reply
     * restarts the clock from full. Unlike the timeout path, nothing here stops hearts from going
     * below zero. The option clicks only open the answer dialog while hearts is above zero.
     */
    override fun onWrongAnswer() {
        hearts -= 1
        questionIndex += 1
        binding.textNyawa.text = hearts.toString()
        submitHeartsResult()
    }
}
