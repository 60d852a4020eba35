package com.selrolix.thankyougettopup.splash

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.lifecycleScope
import app.binding.NointernetDialogBinding
import app.binding.SplashBinding
import app.dialog.ActionListener
import app.dialog.AdConfig
import app.dialog.ConfirmListener
import app.dialog.MaintenanceDialog
import app.dialog.SingleActionWithListenerDialog
import app.util.ApiClient
import com.selrolix.thankyougettopup.R
import com.selrolix.thankyougettopup.help.ApiService
import com.selrolix.thankyougettopup.login.LoginActivity
import kotlinx.coroutines.launch
import systemmodel.SystemResponse

/**
 * The launcher: loads the system settings into AdConfig, then shows the maintenance or update
 * notice they call for, or goes on to sign-in. Without a connection it offers to try again.
 */
class SplashActivity : AppCompatActivity(), ConfirmListener, ActionListener {
    private lateinit var binding: SplashBinding

    private fun loadSettings() {
        val apiService = ApiClient.instance.createRetrofit().create(ApiService::class.java)
        // lifecycleScope cancels the request if the screen is destroyed first, so onSettings never
        // runs on a dead activity.
        lifecycleScope.launch {
            // Any exception becomes null, and so does a non-2xx reply, whose body() is null. Both
            // end in the no-connection dialog.
            onSettings(try {
                apiService.getdatasistem().body()
            } catch (e: Exception) {
                null
            })
        }
    }

    /** What the settings call for: no settings, maintenance, a newer version, or sign-in. */
    internal fun onSettings(system: SystemResponse?) {
        // Order matters: maintenance wins over an update, and AdConfig is loaded only on the two
        // branches that go on.
        when {
            system == null -> showNoInternet()
            // Only the exact text "1" means maintenance.
            system.maintenance == "1" -> MaintenanceDialog().show(supportFragmentManager, null)
            // versionCode must be a whole number; text that is not throws here, and this is
            // outside the try in loadSettings.
            system.versionCode.toLong() > PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)) -> {
                AdConfig.load(system)
                SingleActionWithListenerDialog().show(supportFragmentManager, null)
            }
            else -> {
                AdConfig.load(system)
                startActivity(Intent(this, LoginActivity::class.java))
                // Finished so Back from sign-in does not come back to the splash screen.
                finish()
            }
        }
    }

    private fun showNoInternet() {
        val dialog = Dialog(this, R.style.DialogStyle)
        val dialogBinding = NointernetDialogBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(dialogBinding.root)
        // Not cancelable, so the retry button is the only way out.
        dialog.setCancelable(false)
        dialogBinding.continueBtn.setOnClickListener {
            // Dismissed before reloading; a second failure builds a new dialog rather than
            // stacking on this one.
            dialog.dismiss()
            loadSettings()
        }
        dialog.show()
    }

    /** The maintenance notice's button: the app closes. */
    override fun onConfirm() {
        // finishAffinity closes every activity of the task, not just this one.
        finishAffinity()
    }

    /** The update notice's button: the store page opens. */
    override fun onAction() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        // The app closes behind the store page, so the older version is not used.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadSettings()
    }
}
