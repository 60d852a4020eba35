/*
 * Checks the server's answers through the Retrofit ApiService from ApiClient, with form posts
 * through Backend for the endpoints that write. The tests cover system settings loaded into
 * AdConfig, the server clock, main-screen data, each game's rounds and limits, diamond packages
 * with orders and coin history, order refusals and the daily reward. Most tests begin from a fresh
 * uid from newUser, so balances start at a known value.
 */
package com.selrolix.thankyougettopup.help

import app.dialog.AdConfig
import app.util.ApiClient
import com.selrolix.thankyougettopup.Backend
import com.selrolix.thankyougettopup.Backend.newUser
import com.selrolix.thankyougettopup.Backend.post
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    private val api = ApiClient.instance.createRetrofit().create(ApiService::class.java)

    @Test
    fun systemSettingsFillAdConfig() = runBlocking<Unit> {
        AdConfig.load(api.getdatasistem().body()!!)
        assertEquals("ADMOB", AdConfig.primaryNetwork)
        assertEquals(AdConfig.backupRewardUnit, AdConfig.appKeyD)
        assertTrue(AdConfig.isUnlocked)
        assertEquals(10, AdConfig.maxItems.toInt())
    }

    @Test
    fun serverTimeIsInTheGameFormat() = runBlocking<Unit> {
        val time = api.getdatajam().body()!!.getTime()
        val parsed = SimpleDateFormat("dd-MM-yyyy,HH:mm").parse(time)!!
        // Parsed as day-month-year and hours:minutes, the server time must fall within two minutes
        // of the device clock, a window wide enough for the dropped seconds.
        assertTrue(Math.abs(parsed.time - Date().time) < 120_000)
    }

    @Test
    fun mainDataCarriesUserRewardAndOrderNotifications() = runBlocking<Unit> {
        val uid = newUser(koin = 2000)
        // Package 4 costs 800 coins here: 2000 less the order leaves the 1200 checked below.
        post("ApiAndroid/tambahffpubg", "nofirebase" to uid, "id_koin" to "4", "pesanan_status" to "Request",
            "id_ign" to "12345", "user_ign" to "Budi", "games" to "Mobile Legends")
        val main = api.getdatamain(uid, "token").body()!!
        assertEquals("Budi", main.users.first().nama)
        assertEquals("1200", main.users.first().koin)
        // The user's rewardVideo is the response's rewardKey with ",0" appended.
        assertEquals(main.rewardKey + ",0", main.users.first().rewardVideo)
        assertEquals(50, main.rewards.first().reward.toInt())
        val notification = main.notifications.single()
        assertEquals("Order" to "Request", notification.title to notification.message)
        assertEquals("0", notification.status)
        // parse throws on a date that does not fit the pattern, which fails the test.
        SimpleDateFormat("yyyy-MM-dd HH:mm:s").parse(notification.date)
    }

    @Test
    fun gamesCarryTheirRoundsAndLimits() = runBlocking<Unit> {
        val uid = newUser()
        val spin = api.getdataspin(uid).body()!!
        // A new account's spin data has ten items, three chances and a spin limit of one, with the
        // event date in the game time format.
        assertEquals(10, spin.items.size)
        assertEquals("3", spin.limits[0].chance)
        assertEquals("1", spin.limits[0].spinLimit)
        SimpleDateFormat("dd-MM-yyyy,HH:mm").parse(spin.limits[0].eventDate)
        val tictac = api.getdatatictac(uid).body()!!
        assertEquals("0", tictac.limits[0].limitTime)
        assertEquals(30, tictac.items[0].reward.toInt())
        assertEquals(3, api.getdatascratch(uid).body()!!.items.size)
        val quiz = api.getdatakuis(uid, "english").body()!!
        assertEquals("5", quiz.limits[0].value)
        assertTrue(quiz.items.all { it.answer in listOf("A", "B", "C", "D") && it.category.toInt() > 0 })
        assertEquals(6, quiz.items.size)
    }

    @Test
    fun diamondPackagesUserOrdersAndCoinHistory() = runBlocking<Unit> {
        val packages = api.getdataff().body()!!.data
        // getdataff returns packages in the order of 70, 140 and 355 diamonds. The first costs
        // 1200 coins, so an account with 1500 keeps 300 after ordering it.
        assertEquals(listOf("70", "140", "355"), packages.map { it.diamond })
        assertEquals("1200", packages[0].koin)
        assertTrue(api.getdataml().body()!!.data.isNotEmpty() && api.getdatapubg().body()!!.data.isNotEmpty())

        val uid = newUser(koin = 1500)
        post("ApiAndroid/tambahffpubg", "nofirebase" to uid, "id_koin" to packages[0].id, "pesanan_status" to "Request",
            "id_ign" to "777", "user_ign" to "Sari", "games" to "Free Fire")
        assertEquals("300", api.getdatauser(uid).body()!!.data[0].koin)
        val order = api.getdatapesanan(uid).body()!!.data.single()
        assertEquals(listOf("Sari", "777", "70", "1200", "Request"),
            listOf(order.nickname, order.idakun, order.diamond, order.koin, order.status))
        val history = api.getdatahistory(uid).body()!!.data
        // The order's 1200 debit is listed before the 1500 starting credit.
        assertEquals(listOf("1200" to "Keluar", "1500" to "Masuk"), history.map { it.koin to it.status })
    }

    @Test
    fun anOrderIsRefusedWhileOneIsActiveOrCoinsAreShort() {
        val uid = newUser(koin = 1000)
        val order = arrayOf("nofirebase" to uid, "pesanan_status" to "Request", "id_ign" to "1", "user_ign" to "A",
            "games" to "PUBG")
        // Package 21 costs more than the 1000 coins held and is refused. Package 4 then goes
        // through, and a repeat is refused while that order is still active.
        assertFalse(post("ApiAndroid/tambahffpubg", "id_koin" to "21", *order).getBoolean("status"))
        assertTrue(post("ApiAndroid/tambahffpubg", "id_koin" to "4", *order).getBoolean("status"))
        assertFalse(post("ApiAndroid/tambahffpubg", "id_koin" to "4", *order).getBoolean("status"))
        val placed = runBlocking { api.getdatapesanan(uid).body()!!.data.single() }
        // A cancel succeeds once, and a second cancel of the same order is refused. The balance
        // back at 1000 shows that the cancel refunded the coins.
        assertTrue(post("ApiAndroid/updatestatusbatal", "id_pesanan" to placed.idpesanan).getBoolean("status"))
        assertFalse(post("ApiAndroid/updatestatusbatal", "id_pesanan" to placed.idpesanan).getBoolean("status"))
        assertEquals("1000", runBlocking { api.getdatauser(uid).body()!!.data[0].koin })
    }

    @Test
    fun theDailyRewardIsPaidOncePerDay() {
        val uid = newUser()
        val claim = arrayOf("nofirebase" to uid, "reward" to "50", "tipe" to "koin")
        assertTrue(post("ApiAndroid/aksesrewardlogin", *claim).getBoolean("status"))
        // A second claim on the same day is refused, so the balance holds only the single 50.
        assertFalse(post("ApiAndroid/aksesrewardlogin", *claim).getBoolean("status"))
        val user = runBlocking { api.getdatamain(uid, "token").body()!!.users.first() }
        assertEquals("50", user.koin)
        assertEquals(runBlocking { api.getdatamain(uid, "token").body()!!.rewardKey }, user.rewardKey)
    }
}
