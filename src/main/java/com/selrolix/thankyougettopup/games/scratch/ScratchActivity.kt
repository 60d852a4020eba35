/*
 * Runs the scratch-card game. loadRound asks the server for the user's round: an open round puts
 * the three rewards under freshly masked cards, while a closed one disables the cards and counts
 * down to the limit time. A card half scratched is revealed fully, and once all three are revealed
 * claimCoins posts their sum and, on success, reloads the round. The countdown also ends in
 * loadRound, so the screen cycles between waiting and playing. The rewards list is shared between
 * loading and claiming, and while it is empty nothing can be claimed.
 */
package com.selrolix.thankyougettopup.games.scratch

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.ScratchBinding
import app.network.RequestException
import app.ui.Toasts
import app.util.ApiClient
import app.util.SessionManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.cooltechworks.views.ScratchTextView
import com.google.firebase.auth.FirebaseAuth
import com.selrolix.thankyougettopup.R
import com.selrolix.thankyougettopup.help.ApiService
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Scratch cards: the round's three rewards lie under the cards; once all three are scratched off,
 * their coins are claimed. While the next round is not open yet, the cards take no scratch and
 * the limit counts down.
 */
class ScratchActivity : AppCompatActivity(), ScratchTextView.IRevealListener {
    private lateinit var binding: ScratchBinding
    private var progressDialog: ProgressDialog? = null
    private var timerJob: Job? = null
    /**
     * Holds one reward string per card for the current open round; it stays empty while the round
     * is closed, which keeps onRevealed from claiming.
     */
    private var rewards: List<String> = emptyList()
    /**
     * Rebuilt from the binding on each access, in the same order as rewards, so card i shows
     * reward i.
     */
    private val cards get() = listOf(binding.scratchcardsatu, binding.scratchcarddua, binding.scratchcardtiga)

    @SuppressLint("SimpleDateFormat")
    private fun loadRound() {
        progressDialog = ApiClient.instance.createProgressDialog(this)
        progressDialog?.show()
        val apiService = ApiClient.instance.createRetrofit().create(ApiService::class.java)
        lifecycleScope.launch {
            try {
                // The body is forced non-null, so a failed response or a missing body throws into
                // the catch below, as do an empty limits list and any date that fails to parse.
                val round = apiService.getdatascratch(FirebaseAuth.getInstance().currentUser?.uid.toString()).body()!!
                val format = SimpleDateFormat("dd-MM-yyyy,HH:mm")
                val limitTime = round.limits[0].limitTime
                // The round is open when no limit is set or the limit lies before the server's time.
                val open = limitTime == "0" || format.parse(limitTime)!!.before(format.parse(round.timeSlot))
                // A closed round has no rewards, and getOrElse gives every card empty text; an
                // open round with fewer than three items also leaves the later cards blank.
                rewards = if (open) round.items.map { it.reward } else emptyList()
                cards.forEachIndexed { i, card ->
                    card.mask()
                    card.text = rewards.getOrElse(i) { "" }
                    card.isEnabled = open
                    card.setRevealListener(this@ScratchActivity)
                }
                if (open) {
                    binding.limit.visibility = View.GONE
                } else {
                    // The countdown runs against the device clock up to the parsed limit time,
                    // while openness above was judged against the server's timeSlot.
                    startCountdown(format.parse(limitTime)!!.time)
                }
            } catch (e: Exception) {
                Toasts.showErrorWithOptions(this@ScratchActivity, R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti, Toast.LENGTH_LONG, true).show()
            }
            // Runs after both try and catch, so the progress dialog created at the start of this
            // call closes on success and on error alike.
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown(endTime: Long) {
        binding.limit.visibility = View.VISIBLE
        // Cancels any earlier countdown, so only one timer writes to the label.
        timerJob?.cancel()
        timerJob = lifecycleScope.launch {
            // Updates the label once a second until the end time passes. For example, 3,725,000 ms
            // left shows "1 : 2 : 5", with no zero padding. The loop runs in lifecycleScope, so it
            // stops when the activity is destroyed.
            while (endTime > System.currentTimeMillis()) {
                val timeLeft = endTime - System.currentTimeMillis()
                binding.limit.text = "${getString(R.string.gamescratch)} ${
                    String.format("%d : %d : %d", TimeUnit.MILLISECONDS.toHours(timeLeft),
                        TimeUnit.MILLISECONDS.toMinutes(timeLeft) % 60, TimeUnit.MILLISECONDS.toSeconds(timeLeft) % 60)
                }"
                delay(1000)
            }
            // Once the limit has passed, the round is fetched again, which normally opens it.
            loadRound()
        }
    }

    private fun claimCoins() {
        // Sums the revealed rewards; for example, "10", "20" and "5" give 35. Each must be an
        // integer string, or toInt() throws.
        val koin = rewards.sumOf { it.toInt() }
        AndroidNetworking.post("https://backend.example/ApiAndroid/updatekoinscratch")
            .addBodyParameter("nofirebase", FirebaseAuth.getInstance().currentUser?.uid.toString())
            .addBodyParameter("koin", koin.toString())
            .setPriority(Priority.HIGH)
            .setTag("Tambah Data")
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    // The server reports the claim's outcome in the boolean "status" field.
                    if (response.getBoolean("status")) {
                        Toasts.showSuccess(this@ScratchActivity, R.string.berhasilclaimkoin, Toast.LENGTH_SHORT).show()
                        SessionManager.instance.loadNativeAt(this@ScratchActivity, 0)
                        // Reloading masks the cards again and replaces rewards with the new
                        // round's state.
                        loadRound()
                    } else {
                        // On failure the cards stay revealed and the round is not reloaded.
                        Toasts.showNoIcon(this@ScratchActivity, R.string.gagalclaimreward, Toast.LENGTH_LONG).show()
                    }
                }

                override fun onError(anError: RequestException) {
                    Toasts.showNoIcon(this@ScratchActivity, R.string.gagalclaimreward, Toast.LENGTH_LONG).show()
                }
            })
    }

    override fun onRevealed(textView: ScratchTextView) {
        // Each card's reveal calls this, but the claim goes out only when all three are revealed
        // and the round was open.
        if (rewards.isNotEmpty() && cards.all { it.isRevealed }) {
            claimCoins()
        }
    }

    override fun onRevealPercentChangedListener(textView: ScratchTextView, percent: Float) {
        // Half a card scratched off shows the rest of it.
        if (percent >= 0.5f) {
            textView.reveal()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScratchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SessionManager.instance.loadNative(this)
        binding.btnClose.setOnClickListener { onBackPressed() }
        loadRound()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }
}
