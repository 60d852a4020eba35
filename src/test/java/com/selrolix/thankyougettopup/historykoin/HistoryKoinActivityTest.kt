/*
 * Robolectric tests that run the coin history screen against the Backend helper's test server. One
 * test signs in with a balance and posts an exchange order. It then checks that the list shows the
 * order's debit above the starting credit and hides the no-data view. The other test signs in with
 * no history and waits for the no-data view with an empty adapter.
 */
package com.selrolix.thankyougettopup.historykoin

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrolix.thankyougettopup.Backend
import com.selrolix.thankyougettopup.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryKoinActivityTest {
    @Test
    fun showsTheUsersCoinHistoryNewestFirst() {
        val uid = Backend.signIn(koin = 1500)
        // Posting an exchange gives the history a second entry. The asserts below expect it as the
        // first row, shown as a debit with its exchange text.
        Backend.post("ApiAndroid/tambahffpubg", "nofirebase" to uid, "id_koin" to "4", "pesanan_status" to "Request",
            "id_ign" to "1", "user_ign" to "Budi", "games" to "Mobile Legends")
        val activity = Robolectric.buildActivity(HistoryKoinActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.gift_recyclerView)
        Backend.idleUntil { list.adapter!!.itemCount == 2 }
        // Measuring and laying out the list lets it create view holders. Without a layout pass,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        fun row(i: Int, id: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(id).text.toString()
        assertEquals("-800 koin", row(0, R.id.textpenambahan))
        assertEquals("Tukar 44 Diamond Mobile Legends", row(0, R.id.textevent))
        assertEquals("+1500 koin", row(1, R.id.textpenambahan))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.linenodata).visibility)
    }

    @Test
    fun anEmptyHistoryShowsTheNoDataView() {
        Backend.signIn()
        val activity = Robolectric.buildActivity(HistoryKoinActivity::class.java).setup().get()
        // The wait is on the no-data view, not on the item count, because a count of zero also
        // holds before loading finishes.
        Backend.idleUntil { activity.findViewById<View>(R.id.linenodata).visibility == View.VISIBLE }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.gift_recyclerView).adapter!!.itemCount)
    }
}
