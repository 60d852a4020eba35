/*
 * Shows the quiz lobby with a native ad. Next opens a bottom sheet where the question language is
 * picked, and either language button dismisses the sheet and starts QuizActivity with that choice
 * in the "bahasa" extra. Closing the sheet starts nothing.
 */
package com.selrolix.thankyougettopup.games.quizkategori

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityKategoriquizBinding
import app.binding.LanguageDialogBinding
import app.util.SessionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selrolix.thankyougettopup.R
import com.selrolix.thankyougettopup.games.quiz.QuizActivity

/**
 * The quiz lobby: its rules, then the question language, which starts a round.
 */
class KategoriQuizActivity : AppCompatActivity() {
    private lateinit var binding: ActivityKategoriquizBinding

    private fun chooseLanguage() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        val languageBinding = LanguageDialogBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(languageBinding.root)
        languageBinding.btnClose.setOnClickListener { dialog.dismiss() }
        // The literal values "indonesia" and "english" are passed through unchanged as the
        // "bahasa" extra.
        languageBinding.btnIndonesia.setOnClickListener { startQuiz(dialog, "indonesia") }
        languageBinding.btnEnglish.setOnClickListener { startQuiz(dialog, "english") }
        dialog.show()
    }

    private fun startQuiz(dialog: BottomSheetDialog, bahasa: String) {
        // The sheet is dismissed first, so it is no longer attached to this lobby when the user
        // comes back from the quiz.
        dialog.dismiss()
        startActivity(Intent(this, QuizActivity::class.java).putExtra("bahasa", bahasa))
    }

    override fun onBackPressed() {
        // Called after super, so the finishing activity closes with no transition animation.
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKategoriquizBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SessionManager.instance.loadNative(this)
        binding.settingsClose.setOnClickListener { onBackPressed() }
        binding.btnNext.setOnClickListener { chooseLanguage() }
    }
}
