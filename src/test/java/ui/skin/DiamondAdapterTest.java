/*
 * Checks, under Robolectric, that DiamondAdapter titles a row by the game name it is given and
 * shows the coins it needs, and that clicking the row's datalist view hands the bound item to the
 * click callback. One adapter is built per game, and all of them add to the same clicked list.
 */
package ui.skin;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.wallet.DiamondItem;

import com.selrolix.thankyougettopup.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiamondAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rowShowsAmountsForItsGameAndCallsBackOnClick() {
        List<DiamondItem> clicked = new ArrayList<>();
        // Both expected texts below reuse the 1500 and 86 of this item.
        DiamondItem item = new DiamondItem("7", "1500", "86");
        for (String[] game : new String[][]{{"Mobile Legends", "86 diamond Mobile Legend"},
                {"Free Fire", "86 diamond Free Fire"}, {"PUBG", "86 diamond PUBG Mobile"}}) {
            DiamondAdapter adapter = new DiamondAdapter(Arrays.asList(item), picked -> {
                clicked.add(picked);
                // The callback is a Kotlin function that returns Unit, so the Java lambda has to
                // return Unit.INSTANCE.
                return Unit.INSTANCE;
            }, game[0]);
            DiamondAdapter.DiamondViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
            adapter.onBindViewHolder(holder, 0);
            assertEquals(game[1], ((TextView) holder.itemView.findViewById(R.id.gift_list_titleView)).getText().toString());
            assertEquals("Dibutuhkan 1500 koin",
                    ((TextView) holder.itemView.findViewById(R.id.gift_list_pointsView)).getText().toString());
            holder.itemView.findViewById(R.id.datalist).performClick();
        }
        // There are three games and one click for each, so the same item has to arrive three
        // times.
        assertEquals(Arrays.asList(item, item, item), clicked);
    }
}
