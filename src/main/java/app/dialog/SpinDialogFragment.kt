/*
 * Shows an untitled dialog that takes an event time and a current time as "dd-MM-yyyy,HH:mm"
 * strings. It decides whether the event has expired and, if not, counts down to it once per
 * second. onAttach takes the host as the ConfirmationListener. onViewCreated reads both strings
 * from the arguments, stores the end time in PreferenceHelper under the timer key, reads it back,
 * and runs the countdown in a lifecycle-scoped coroutine. The expired flag set there decides which
 * listener callback the main button fires before the dialog is dismissed.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import app.binding.SpinDialogBinding

import com.selrolix.thankyougettopup.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import app.util.PreferenceHelper

class SpinDialogFragment() : DialogFragment() {

    // The times are kept in the arguments, so the framework can re-create the dialog through the
    // no-argument constructor.
    constructor(event: String, jam: String) : this() {
        arguments = Bundle().apply {
            putString("event", event)
            putString("jam", jam)
        }
    }

    private lateinit var viewBinding: SpinDialogBinding
    private var listener: ConfirmationListener? = null
    private var expired = false
    private var countdownJob: Job? = null
    /**
     * Both getters read the arguments on every access and throw if the arguments or either key are
     * absent.
     */
    private val eventTime get() = requireArguments().getString("event")!!
    private val currentTime get() = requireArguments().getString("jam")!!
    private val timerKey = "TIMER"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = SpinDialogBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //for event
        if (eventTime == "0") {
            expired = true
        } else {
            // Both strings are parsed with the same minute-precision pattern, and text that
            // doesn't match throws ParseException.
            val eventDate: Date? = SimpleDateFormat("dd-MM-yyyy,HH:mm").parse(eventTime)

            val dateFormat: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy,HH:mm")
            val currentDate = dateFormat.parse(currentTime)

            // an event that ended before the current time counts as expired
            if (eventDate?.before(currentDate) == true) {
                expired = true

                viewBinding.textCountdown.visibility = View.GONE

            } else {
                expired = false

                // The check above compares against the passed current time, while the next check
                // uses the device clock, so an event that lies between the two shows no countdown
                // but still counts as not expired.
                val endTime = eventDate!!.time
                if (endTime > System.currentTimeMillis()) {
                    PreferenceHelper.instance.putValue(timerKey, endTime)
                    viewBinding.textCountdown.visibility = View.VISIBLE

                    // Cancelling a previous job stops two loops from writing the same text view.
                    countdownJob?.cancel()

                    // This inner endTime comes from preferences, where 0 is the default for a
                    // missing key, and a 0 skips the countdown.
                    val endTime = PreferenceHelper.prefs.getLong(timerKey, 0)

                    if (endTime != 0L) {
                        // Launch a coroutine to update the countdown
                        countdownJob = lifecycleScope.launch(Dispatchers.Default) {
                            // The loop runs on Default and switches to Main only to set the text;
                            // lifecycleScope cancels it when the fragment goes away. For example,
                            // 90 500 ms left gives 0 hours, 1 minute and 30 seconds, so the text
                            // shows "0 : 1 : 30".
                            var currentTime = System.currentTimeMillis()

                            while (endTime > currentTime) {
                                val timeLeft = endTime - currentTime
                                // Whole hours, days included: 26 h 5 min 3 s shows as "26 : 5 : 3".
                                val hours = TimeUnit.MILLISECONDS.toHours(timeLeft)
                                val minutes = TimeUnit.MILLISECONDS.toMinutes(timeLeft) % 60
                                val seconds = TimeUnit.MILLISECONDS.toSeconds(timeLeft) % 60

                                withContext(Dispatchers.Main) {
                                    viewBinding.textCountdown.text =
                                        "${resources.getString(R.string.gamescratch)} ${
                                            String.format(
                                                "%d : %d : %d",
                                                hours,
                                                minutes,
                                                seconds
                                            )
                                        }"
                                }

                                // Delay for 1 second before updating again
                                delay(1000)

                                // Once the clock passes endTime the loop ends, and the text keeps
                                // its last value, such as "0 : 0 : 1".
                                currentTime = System.currentTimeMillis()
                            }
                        }
                    }
                }
            }
        }

        //for view
        viewBinding.textPlus.text = " + ${AdConfig.instance.rewardLimit}"

        viewBinding.btnWatchAds.setOnClickListener {
            // Once expired, the main button reports "not available" instead of a confirm, then closes the
            // dialog either way.
            if (expired) {
                listener?.onNotAvailable()
            } else {
                listener?.onConfirm()
            }
            dismiss()
        }

        viewBinding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host context that does not implement ConfirmationListener throws here, so the dialog
        // can only be shown from an Activity that does.
        listener = when (context) {
            is ConfirmationListener -> {
                context
            }
            else -> {
                throw Exception("Listener must be attached to Activity")
            }
        }
    }
}
