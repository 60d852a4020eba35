/*
 * Shows the signed-in user's coin history as a list. onCreate inflates the layout and calls
 * getdatapesanan. That method attaches the adapter, clears the items and, in a lifecycle-bound
 * coroutine, requests getdatahistory for the Firebase user id. Each record becomes a
 * HistoryKoinEntry holding date, coins, note and status. After the request, whether it succeeded
 * or failed with a caught error, the rows are added, the list is refreshed and the empty-state
 * view is set from the final count.
 */
package com.selrolix.thankyougettopup.historykoin

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.selrolix.thankyougettopup.R
import com.selrolix.thankyougettopup.help.ApiService
import app.binding.ActivityHistorykoinBinding
import java.io.IOException
import koin.HistoryKoinAdapter
import koin.HistoryKoinEntry
import kotlinx.coroutines.launch
import app.ui.Toasts
import app.util.ApiClient

class HistoryKoinActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHistorykoinBinding
    private val items = mutableListOf<HistoryKoinEntry>()
    /**
     * Built without a tap callback, so rows in this list open nothing.
     */
    private val adapter = HistoryKoinAdapter(items)
    private var progressDialog: ProgressDialog? = null

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHistorykoinBinding.inflate(layoutInflater)
        setContentView(binding.root)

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
        items.clear()
        var apiService = ApiClient.instance.createRetrofit().create(ApiService::class.java)
        lifecycleScope.launch {
            val tempItems = mutableListOf<HistoryKoinEntry>()
            try {
                // With no signed-in user, the null uid becomes the text "null" through toString
                // and is still sent.
                val response = apiService.getdatahistory(FirebaseAuth.getInstance().currentUser?.uid.toString())
                var stringRespone = response.body()
                if (stringRespone != null) {
                    // An empty data list adds no rows; the empty-state view shows instead.
                    for (i in stringRespone.data){
                        tempItems.add(HistoryKoinEntry(i.tanggal, i.koin, i.keterangan, i.status))
                    }
                } else {
                    // A null body adds no rows, so the code below also shows the empty-state view
                    // alongside this toast.
                    Toasts.showErrorWithOptions(this@HistoryKoinActivity, R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti, Toast.LENGTH_LONG, true).show()
                }
            } catch (e: ExceptionInInitializerError) {
                Toasts.showErrorWithOptions(this@HistoryKoinActivity, R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti, Toast.LENGTH_LONG, true).show()
            } catch (e: IOException) {
                Toasts.showErrorWithOptions(this@HistoryKoinActivity, R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti, Toast.LENGTH_LONG, true).show()
            }
            // Placed after the try/catch so it runs both on success and on caught errors. After an
            // error tempItems is still empty, so items stays empty.
            items.addAll(tempItems)
            adapter.notifyDataSetChanged()
            // Set in both directions from the final count. For example, two records hide the empty
            // view, while zero records or a failed request show it.
            binding.noDataLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.let {
            if (it.isShowing){
                it.dismiss()
            }
        }
    }

}
