/*
 * Checks that SquareActivity lists income entries by tag. The server starts once for the class;
 * the test signs in its own host, since this class does not extend SignedInTest. It broadcasts two
 * entries under different tags, checks the first tag's list, clicks the second tag and checks the
 * list follows. shown reads the adapter's items, and firstRowText reads a view in the first row.
 */
package com.dalsavan.app.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.entity.act.SquareInfo;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;
import com.dalsavan.start.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SquareActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Calls LocalServer.get() before any test, so the server exists before signIn and the
        // broadcasts.
        LocalServer.get();
    }

    /** The square opens on its first tag's earnings; picking another tag lists that tag's. */
    @Test
    public void earningsAreListedByTag() throws Exception {
        StandInServer.Account host = LocalServer.signIn();
        // The two entries go out under different tag arguments, so each tag's list has exactly one
        // known first row.
        LocalServer.get().social().broadcast(host, 1, "Riya", "+120", "Video call income");
        LocalServer.get().social().broadcast(host, 2, "Kabir", "+50", "Gift income");
        // Bound before the activity is built, so the screen finds the session service when it
        // opens.
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        SquareActivity square = Robolectric.buildActivity(SquareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SquareActivity.class)).setup().get();

        RecyclerView tags = square.findViewById(R.id.tag_recycler);
        // The list lives inside the square_recycler view, so it is found from that view.
        RecyclerView list = square.findViewById(R.id.square_recycler).findViewById(R.id.recycler_view);
        LoginActivityTest.runUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, tags.getAdapter().getItemCount());
        assertEquals("From: Riya", firstRowText(list, R.id.tv_from_user));
        assertEquals("+120", firstRowText(list, R.id.tv_income));
        // Every row shown for the first tag must carry the first entry's content, not the
        // second's.
        assertTrue(shown(list).stream().allMatch(item -> item.getIncome_content().equals("Video call income")));

        // Lays out the tag list so position 1 has a view holder to click.
        Screens.layOut(tags);
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        LoginActivityTest.runUntil(() -> "From: Kabir".equals(firstRowText(list, R.id.tv_from_user)));
        assertEquals("+50", firstRowText(list, R.id.tv_income));
        assertTrue(shown(list).stream().allMatch(item -> item.getIncome_content().equals("Gift income")));
    }

    @SuppressWarnings("unchecked")
    private static List<SquareInfo> shown(RecyclerView list) {
        // Casts through List<?> because the adapter's item type is not SquareInfo as declared.
        return (List<SquareInfo>) (List<?>) ((SquareInfoAdapter) list.getAdapter()).getItems();
    }

    private static String firstRowText(RecyclerView list, int id) {
        Screens.layOut(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Returns null while no first row is laid out, so callers compare with the constant on the
        // left, as in the wait above.
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
