/*
 * Shows the screen where the player picks cross or circle before a game against the AI, and blocks
 * the start while a play limit from the server is still running. onCreate binds the views and
 * reads the player name, then loadUserData fetches the reward, time slot and limit end. If the
 * limit is still active, it stores the end time in preferences and startCountdown shows the time
 * left each second. limitReached is the shared gate: the load and the countdown write it, and
 * onStartClicked reads it before opening AIGameActivity with the name, symbol, reward and slot.
 */
package com.selrolix.thankyougettopup.games.tictactoe

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityAiChooseSymbolBinding
import com.google.firebase.auth.FirebaseAuth
import com.selrolix.thankyougettopup.R
import com.selrolix.thankyougettopup.help.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ApiClient
import app.util.PreferenceHelper
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class AISymbolActivity : AppCompatActivity(),View.OnTouchListener {
    private var TouchTarget: Button? = null

    private lateinit var binding: ActivityAiChooseSymbolBinding
    private var progressDialog: ProgressDialog? = null
    /**
     * Written by loadUserData and by the countdown job; onStartClicked reads it.
     */
    private var limitReached:Boolean = true

    private var timerJob: Job? = null
    /**
     * 0 is cross and 1 is circle; it is passed to the game as "ps".
     */
    private var selectedSymbol: Int = 0
    private var playerName: String = ""
    private var limitTime: String = ""
    private var reward: String = ""
    private var timeSlot: String = ""

    @SuppressLint("SimpleDateFormat")
    private fun loadUserData() {
        val apiService = ApiClient.instance.createRetrofit().create(ApiService::class.java)
        lifecycleScope.launch {
            try {
                // With no signed-in user, calling toString on the null uid sends the text "null".
                val userEmail = FirebaseAuth.getInstance().currentUser?.uid.toString()
                val response = apiService.getdatatictac(userEmail)

                response.body()?.let { userData ->
                    timeSlot = userData.timeSlot
                    // Only the first entry of items and limits is used; an empty list throws here,
                    // and the catch below leaves the start blocked.
                    reward = userData.items[0].reward
                    limitTime = userData.limits[0].limitTime

                    // "0" means no limit is set, so play is allowed at once.
                    if (limitTime == "0") {
                        limitReached = false
                        binding.limitText.visibility = View.GONE
                    } else {
                        // The limit end and the server time slot share the "dd-MM-yyyy,HH:mm"
                        // format. A limit that ends before the slot has expired; any other limit
                        // still blocks play.
                        val limitTimeDateTW = SimpleDateFormat("dd-MM-yyyy,HH:mm").parse(limitTime)
                        val currentTimeDateTW = SimpleDateFormat("dd-MM-yyyy,HH:mm").parse(userData.timeSlot)

                        if(limitTimeDateTW !=null && limitTimeDateTW.before(currentTimeDateTW)) {
                            limitReached = false
                            binding.limitText.visibility = View.GONE
                        } else {
                            limitReached = true
                                // The countdown runs only when the end lies ahead of the device
                                // clock. The end time is saved under TIMER, where startCountdown
                                // reads it.
                                val time = limitTimeDateTW!!.time
                                if(time > System.currentTimeMillis()) {
                                    binding.limitText.visibility = View.VISIBLE
                                    PreferenceHelper.instance.putValue("TIMER", time)

                                    startCountdown()
                                }
                        }
                    }
                }

            } catch (e: Exception) {
                // Any failure (network, a bad date string, empty lists) keeps the start blocked
                // and hides the limit text.
                limitReached = true
                binding.limitText.visibility = View.GONE
            }
        }
    }



    /**
     * Marks the cross radio and dims the circle image to 0.3 alpha; selectSecondSymbol below does
     * the reverse.
     */
    private fun selectFirstSymbol(v: View) {
        selectedSymbol = 0
        binding.crossRadio.setImageResource(R.drawable.radio_button_checked)
        binding.circleRadio.setImageResource(R.drawable.radio_button_unchecked)
        binding.circleImage.alpha = 0.3F
        binding.crossImage.alpha = 1F
    }

    private fun selectSecondSymbol(v: View) {
        selectedSymbol = 1
        binding.circleRadio.setImageResource(R.drawable.radio_button_checked)
        binding.crossRadio.setImageResource(R.drawable.radio_button_unchecked)
        binding.crossImage.alpha = 0.3F
        binding.circleImage.alpha = 1F
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    private fun onStartClicked(v: View) {
        // limitReached starts true, so a tap before loadUserData has lifted it does not start the
        // game.
        if (limitReached) {
            Toast.makeText(
                applicationContext,
                R.string.tunggulimit,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val intent = Intent(this, AIGameActivity::class.java)
            intent.putExtra("p1", playerName)
            intent.putExtra("ps", selectedSymbol)
            intent.putExtra("reward", reward)
            intent.putExtra("jam", timeSlot)
            startActivity(intent)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        // Cancels any earlier loop so two jobs never write the text at the same time.
        timerJob?.cancel()
        // Mendapatkan waktu akhir countdown dari SharedPreferences
        val timer = PreferenceHelper.prefs.getLong("TIMER", 0)


        // 0 is the default when nothing was stored, so no countdown runs.
        if (timer != 0L) {
            timerJob = lifecycleScope.launch(Dispatchers.Default) {
                // Despite its name, it holds the current time in milliseconds and is refreshed
                // after each one-second wait.
                var remainingTime = System.currentTimeMillis()
                // The job is tied to lifecycleScope, so it stops when the activity is destroyed;
                // when the loop ends the limit is lifted and its text hidden.
                while (remainingTime < timer) {
                    val diff = timer - remainingTime
                    // Whole hours, days included: 26h 5m 3s left shows "26 : 5 : 3".
                    val jam = TimeUnit.MILLISECONDS.toHours(diff)
                    val menit = TimeUnit.MILLISECONDS.toMinutes(diff) % 60
                    val detik = TimeUnit.MILLISECONDS.toSeconds(diff) % 60

                        // The loop runs on Dispatchers.Default, so the view is updated on the main
                        // thread.
                        withContext(Dispatchers.Main) {
                            binding.limitText.text =
                                "${resources.getString(R.string.limittictac)} ${
                                    String.format(
                                        "%d : %d : %d",
                                        jam,
                                        menit,
                                        detik
                                    )
                                }"
                        }
                        // Tunggu 1 detik sebelum melanjutkan
                        delay(1000)
                    // Hitung ulang remainingTime
                    remainingTime = System.currentTimeMillis()
                }
                // Switches to the main thread, so onStartClicked, which runs there, sees
                // limitReached turn false.
                withContext(Dispatchers.Main) {
                    limitReached = false
                    binding.limitText.visibility = View.GONE
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Leaves the screen with no transition animation.
        overridePendingTransition(0, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title request has to come before setContentView, which is called below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        binding = ActivityAiChooseSymbolBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the "nama" extra is missing, the name becomes the text "null".
        playerName = intent.getStringExtra("nama").toString()
        loadUserData()

        binding.crossRadio.setOnClickListener(this::selectFirstSymbol)
        binding.circleRadio.setOnClickListener(this::selectSecondSymbol)
        binding.backButton.setOnClickListener(this::onBackClicked)
        TouchTarget = binding.continueButton
        // The touch listener only gives press feedback; the click listener below does the action.
        binding.continueButton.setOnTouchListener(this)
        binding.continueButton.setOnClickListener(this::onStartClicked)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    companion object {

    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // TouchTarget is the continue button, set in onCreate.
        if (v === this.TouchTarget) {
            // Action 0 is ACTION_DOWN, so the button dims to half alpha while pressed; any other
            // action, such as up or cancel, restores it.
            v.alpha = if (event.action == 0) 0.5f else 1.0f
        }

        // Returning false leaves the event unconsumed, so the click listener still fires.
        return false
    }
}
