/*
 * Lists the diamond packages for the game named in the "game" extra and lets the user exchange
 * coins for one. loadDiamondData fetches the packages, and tapping a package calls the activity as
 * a (DiamondItem) -> Unit to open ExchangeDialog. onExchange fetches the signed-in user's coin
 * balance and starts ProsesDiamondActivity only when the balance covers the price. onConfirm
 * reloads the list after a failed load. Both network paths share progressDialog, which is shown
 * before each request and dismissed when its coroutine finishes.
 */
package com.selrolix.thankyougettopup.diamond

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import app.binding.DetailDiamondBinding
import app.dialog.ExchangeDialog
import app.dialog.ExchangeListener
import app.dialog.SingleActionDialog
import app.dialog.ConfirmListener

import com.google.firebase.auth.FirebaseAuth
import com.selrolix.thankyougettopup.R
import com.selrolix.thankyougettopup.help.ApiService

import kotlinx.coroutines.launch
import java.io.IOException

import ui.skin.DiamondAdapter

import app.wallet.DiamondItem

import app.ui.Toasts

import app.util.ApiClient

class DetailDiamondActivity : AppCompatActivity(), (DiamondItem) -> Unit, ConfirmListener, ExchangeListener {
    private lateinit var binding: DetailDiamondBinding
    /**
     * This list is owned by the activity and shared with DiamondAdapter, so it is changed only on
     * the main thread, followed by a notify call.
     */
    private val items = ArrayList<DiamondItem>()
    private var progressDialog: ProgressDialog? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun loadDiamondData() {
        showProgressDialog()
        val game = intent.getStringExtra("game")
        // The activity itself is handed to the adapter as the click callback. Without a "game"
        // extra no adapter is attached, though data is still fetched.
        val adapter = game?.let { DiamondAdapter(items, this, it) }
        binding.giftRecyclerView.setHasFixedSize(true)
        binding.giftRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.giftRecyclerView.adapter = adapter
        // Clearing first keeps a reload from onConfirm from duplicating rows. Fetched items are
        // gathered in a local list and added in one step after sorting.
        items.clear()
        val apiService : ApiService  = ApiClient.instance.createRetrofit().create(ApiService::class.java)
        lifecycleScope.launch {
            val loaded = ArrayList<DiamondItem>()
            try {
                // Any other name, a missing extra included, requests getdatapubg.
                val call = when (intent.getStringExtra("game")) {
                    "Mobile Legends" -> apiService.getdataml()
                    "Free Fire" -> apiService.getdataff()
                    else -> apiService.getdatapubg()
                }
                // Retrofit gives a null body for non-2xx responses, so such a reply leaves the
                // list empty and shows no dialog.
                if (call.body() != null) {
                    val datas = call.body()?.data
                    // The loop assumes data is non-null whenever the body is.
                    for (data in datas!!) {
                        val item = DiamondItem(
                            data.id,
                            data.koin,
                            data.diamond
                        )
                        loaded.add(item)
                    }
                }
            } catch (_: IOException) {
                // No connection or no server: the dialog offers to load again.
                SingleActionDialog().show(supportFragmentManager, null)
            }
            // Cheapest packages first
            loaded.sortWith { diamond1, diamond2 ->
                diamond1.koin.toInt().compareTo(diamond2.koin.toInt())
            }
            // koin is compared as Int, so "200" sorts before "1500", although string order would
            // put "1500" first.
            items.addAll(loaded)
            adapter?.notifyDataSetChanged()
            // The dialog is dismissed at the end of the coroutine, after a failed load too.
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun showProgressDialog() {
        // Show a loading indicator
        progressDialog = ApiClient.instance.createProgressDialog(this)
        // Each call creates a new dialog and stores it in the shared field, which the end of each
        // coroutine dismisses.
        progressDialog?.show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0)

    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailDiamondBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadDiamondData()
        binding.closeButton.setOnClickListener { v -> onBackClick(v) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog from outliving the activity's window.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    fun showDiamondDialog(koin: DiamondItem) {
        val dialog = ExchangeDialog(
            koin.id,
            koin.diamond,
            koin.koin,
        )
        dialog.show(supportFragmentManager, null)
    }

    override fun invoke(diamond: DiamondItem) {
        showDiamondDialog(diamond)
    }

    override fun onExchange(id: String, koin: String, diamond: String) {
        showProgressDialog()
        val game = intent.getStringExtra("game")
        val apiService : ApiService  = ApiClient.instance.createRetrofit().create(ApiService::class.java)
        lifecycleScope.launch {
            try {
                // With no signed-in user, the null uid becomes the text "null", and that text is
                // sent.
                val userUid = FirebaseAuth.getInstance().currentUser?.uid.toString()
                val call = apiService.getdatauser(userUid)
                try {
                    if (call.body() != null) {
                        val datas = call.body()?.data
                        // Only the first record's balance is used; an empty list throws
                        // IndexOutOfBounds, which the catch below reports.
                        val koinUser = datas!![0].koin
                        // Both values are parsed as Int. For a price of "300", a balance of "500"
                        // proceeds and "200" shows the not-enough-coins toast. A non-numeric value
                        // throws NumberFormatException, which the RuntimeException catch reports.
                        if (koinUser.toInt() >= koin.toInt()) {
                            val intent = Intent(
                                this@DetailDiamondActivity,
                                ProsesDiamondActivity::class.java
                            )
                            intent.putExtra("id", id)
                            intent.putExtra("diamond", diamond)
                            // The balance passed on is the one read here, not re-fetched by the
                            // next screen.
                            intent.putExtra("koinuser", koinUser)
                            intent.putExtra("koin", koin)
                            intent.putExtra("game", game)
                            this@DetailDiamondActivity.startActivity(intent)
                        } else {
                            Toasts.showErrorWithOptions(
                                this@DetailDiamondActivity,
                                R.string.kointidakcukup, Toast.LENGTH_LONG, true
                            ).show()
                        }
                    } else {
                        // An empty response body gets the same message as a lost connection.
                        Toasts.showErrorWithOptions(
                            this@DetailDiamondActivity,
                            R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti, Toast.LENGTH_LONG, true
                        ).show()
                    }
                } catch (_: RuntimeException){
                    Toasts.showErrorWithOptions(
                        this@DetailDiamondActivity,
                        R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti, Toast.LENGTH_LONG, true
                    ).show()
                }
            } catch (_: IOException){
                Toasts.showErrorWithOptions(
                    this@DetailDiamondActivity,
                    R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti, Toast.LENGTH_LONG, true
                ).show()
            }
            // Dismissal runs after every outcome, and after startActivity when the exchange
            // proceeds.
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    override fun onConfirm() {
        // Reloading rebuilds the adapter and refetches the whole list.
        loadDiamondData()
    }
}
