/*
 * Collects the game account's id, optional server and nickname for one diamond package, shows the
 * coins left after paying, and hands a confirmed order to ConfirmDiamond. The account is stored
 * per game under one preference key as a single '|'-joined string and restored into the fields on
 * the next visit. Submitting validates the fields, updates or removes the stored account, then
 * opens DiamondExchangeDialog, whose onExchange callback starts ConfirmDiamond.
 */
package com.selrolix.thankyougettopup.diamond

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.binding.ProsesDiamondBinding
import app.dialog.DiamondExchangeDialog
import app.dialog.ExchangeListener
import app.util.PreferenceHelper
import com.selrolix.thankyougettopup.R

/**
 * The order form for one diamond package: the game account's id, server and nickname (kept for
 * next time when asked), then the final confirmation, then the order itself (ConfirmDiamond).
 */
class ProsesDiamondActivity : AppCompatActivity(), ExchangeListener {
    private lateinit var binding: ProsesDiamondBinding
    /**
     * With no "game" extra, toString() on null gives the text "null", so the key below becomes
     * "akun_null".
     */
    private val game get() = intent.getStringExtra("game").toString()
    /**
     * One saved account per game, so each game keeps its own id, server and nickname.
     */
    private val savedKey get() = "akun_$game"

    /**
     * For example, id 12345 with server 678 gives "12345 (678)"; an empty server gives just
     * "12345".
     */
    private fun accountId(): String {
        val server = binding.etIdserver.text.toString().trim()
        val id = binding.etIdakun.text.toString().trim()
        return if (server.isEmpty()) id else "$id ($server)"
    }

    private fun proceed() {
        // Only id and nickname are required; the server may stay empty. The first blank field gets
        // the error, and submission stops there.
        val empty = listOf<EditText>(binding.etIdakun, binding.etNickname).firstOrNull { it.text.toString().isBlank() }
        if (empty != null) {
            empty.error = getString(R.string.LengkapiData)
            return
        }
        if (binding.checksavedata.isChecked) {
            // Stored as id|server|nickname in this order, because onCreate splits on '|' and
            // assigns the parts back by index.
            PreferenceHelper.instance.putValue(savedKey, listOf(binding.etIdakun, binding.etIdserver, binding.etNickname).joinToString("|") { it.text.toString().trim() })
        } else {
            PreferenceHelper.prefs.edit().remove(savedKey).apply()
        }
        DiamondExchangeDialog(intent.getStringExtra("id"), intent.getStringExtra("koin"), intent.getStringExtra("diamond"),
            binding.etNickname.text.toString().trim()).show(supportFragmentManager, null)
    }

    /**
     * Only the package id comes from the dialog; koin and diamond are not forwarded. The account
     * and nickname are read from the fields at the moment the order is confirmed.
     */
    override fun onExchange(id: String, koin: String, diamond: String) {
        val order = Intent(this, ConfirmDiamond::class.java)
        order.putExtra("game", game)
        order.putExtra("id", id)
        order.putExtra("idakun", accountId())
        order.putExtra("nickname", binding.etNickname.text.toString().trim())
        startActivity(order)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProsesDiamondBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val koinUser = intent.getStringExtra("koinuser").toString()
        val koin = intent.getStringExtra("koin").toString()
        binding.textkoinkamu.text = koinUser
        binding.txtBiayakoin.text = koin
        // Both extras must be integer strings, or toInt() throws; for example, a balance of 500
        // and a cost of 120 shows 380 left.
        binding.tekssisakoin.text = (koinUser.toInt() - koin.toInt()).toString()
        // A saved account exists only if the box was checked at the last submission, so restoring
        // it also checks the box again.
        PreferenceHelper.prefs.getString(savedKey, null)?.split("|")?.let { saved ->
            listOf(binding.etIdakun, binding.etIdserver, binding.etNickname).forEachIndexed { i, field -> field.setText(saved[i]) }
            binding.checksavedata.isChecked = true
        }
        binding.settingsClose.setOnClickListener { onBackPressed() }
        binding.btncontoh.setOnClickListener {
            AlertDialog.Builder(this).setTitle(R.string.contohid).setMessage(R.string.contohid_isi).setPositiveButton(R.string.oke, null).show()
        }
        binding.btnproses.setOnClickListener { proceed() }
    }
}
