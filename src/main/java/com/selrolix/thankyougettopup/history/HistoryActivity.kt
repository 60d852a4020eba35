/*
 * Shows the signed-in user's order history as a list and opens a detail screen when a row is
 * tapped. onCreate inflates the layout. It then calls getdatapesanan, which attaches an adapter
 * built from the items list, shows a progress dialog and fetches orders for the Firebase user id
 * in a coroutine tied to the activity's lifecycle. Each response record is copied into a
 * HistoryItem. The adapter reports taps through invoke, which passes the item to openDetail. The
 * dialog is kept in a field so that both the load and onDestroy can dismiss it.
 */
package com.selrolix.thankyougettopup.history

import adapter.HistoryAdapter
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.selrolix.thankyougettopup.R
import com.selrolix.thankyougettopup.help.ApiService
import app.binding.ActivityHistoryBinding
import java.io.IOException
import kotlinx.coroutines.launch
import model.HistoryItem
import app.ui.Toasts
import app.util.ApiClient

/**
 * Implementing (HistoryItem) -> Unit lets the activity itself be passed to HistoryAdapter as the
 * row-tap callback.
 */
class HistoryActivity : AppCompatActivity(), (HistoryItem) -> Unit {
    private lateinit var binding: ActivityHistoryBinding
    private val items = mutableListOf<HistoryItem>()
    /**
     * Created during construction, before onCreate, so it cannot touch views. It is attached to
     * the RecyclerView later, in getdatapesanan.
     */
    private val adapter = HistoryAdapter(items, this)
    private var progressDialog: ProgressDialog? = null

    override fun onBackPressed() {
        super.onBackPressed()
        // Passing zero for both animation resources turns off the transition when leaving the
        // screen.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // binding must already be assigned here, because getdatapesanan sets up its RecyclerView
        // and later changes noDataLayout.
        getdatapesanan()

        binding.settingsClose.setOnClickListener {
            onBackPressed()
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getdatapesanan() {
        binding.giftRecyclerView.setHasFixedSize(true)
        binding.giftRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.giftRecyclerView.adapter = adapter
        // Clearing first means a repeated load rebuilds the list instead of appending duplicate
        // rows.
        items.clear()
        showProgressDialog()
        var apiService = ApiClient.instance.createRetrofit().create(ApiService::class.java)
        lifecycleScope.launch {
            // Rows are collected locally and added to items in one step, followed by a single full
            // refresh.
            val tempItems = mutableListOf<HistoryItem>()
            try {
                // With no signed-in user, the null uid becomes the text "null" through toString,
                // and that text is still sent as the id.
                val response = apiService.getdatapesanan(FirebaseAuth.getInstance().currentUser?.uid.toString())
                var stringRespone = response.body()
                if (stringRespone != null) {
                    // For example, a body with zero records shows noDataLayout and adds nothing,
                    // while three records give three HistoryItems in response order.
                    if (stringRespone.data.isEmpty()){
                        binding.noDataLayout.visibility = View.VISIBLE
                    } else {
                        for (i in stringRespone.data){
                            tempItems.add(HistoryItem(i.idpesanan, i.tanggal, i.nickname, i.idakun, i.diamond, i.koin, i.keterangan, i.status))
                        }
                    }

                } else {
                    // A null body, as Retrofit returns for an unsuccessful HTTP status, gets the
                    // same error toast as a lost connection, and the list stays empty.
                    Toasts.showErrorWithOptions(this@HistoryActivity, R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti, Toast.LENGTH_LONG, true).show()
                }
                items.addAll(tempItems)
                adapter.notifyDataSetChanged()
            } catch (e: ExceptionInInitializerError) {
                Toasts.showErrorWithOptions(this@HistoryActivity, R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti, Toast.LENGTH_LONG, true).show()
            } catch (e: IOException) {
                Toasts.showErrorWithOptions(this@HistoryActivity, R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti, Toast.LENGTH_LONG, true).show()
            }
            // Reached after a failed request too, so the dialog never outlives the load.
            if (progressDialog!!.isShowing){
                progressDialog!!.dismiss()
            }

        }
    }

    private fun showProgressDialog(){
        progressDialog = ApiClient.instance.createProgressDialog(this)
        progressDialog?.show()
    }

    /**
     * Each HistoryItem field travels as its own extra, keyed by its property name, so
     * DetailHistoryActivity must read these same keys.
     */
    fun openDetail(itemMod: HistoryItem) {
        val intent = Intent(this, DetailHistoryActivity::class.java)
        intent.putExtra("idpesanan", itemMod.idpesanan)
        intent.putExtra("tanggal", itemMod.tanggal)
        intent.putExtra("nickname", itemMod.nickname)
        intent.putExtra("idakun", itemMod.idakun)
        intent.putExtra("diamond", itemMod.diamond)
        intent.putExtra("koin", itemMod.koin)
        intent.putExtra("keterangan", itemMod.keterangan)
        intent.putExtra("status", itemMod.status)
        startActivity(intent)
    }

    override fun invoke(item: HistoryItem) {
        openDetail(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from staying attached to a destroyed window if the
        // screen closes while the load is still running.
        progressDialog?.let {
            if (it.isShowing){
                it.dismiss()
            }
        }
    }

}
