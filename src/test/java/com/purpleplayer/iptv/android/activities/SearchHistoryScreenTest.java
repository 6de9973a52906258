/*
 * Tests the universal search and history screen: typing filters the list by name, clearing the
 * text restores the list in the stored sort mode, and the history lists the recent rows, one of
 * which is then removed from the menu. names() lays the window out first, so the RecyclerView's
 * children reflect the text or data just changed.
 */
package com.purpleplayer.iptv.android.activities;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.PrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ScreenTest;
import app.database.AppDatabase;

public class SearchHistoryScreenTest extends ScreenTest {
    private UniversalSearchHistoryLiveActivity open(String mediaType) {
        return open(UniversalSearchHistoryLiveActivity.class, mediaType);
    }

    private static List<String> names(UniversalSearchHistoryLiveActivity activity) {
        layOut(activity.getWindow().getDecorView());
        RecyclerView grid = activity.findViewById(R.id.recycler_grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.text_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void searchFiltersByNameAndAnEmptyTextRestoresTheListInTheSortMode() {
        UniversalSearchHistoryLiveActivity activity = open("universal_search");
        EditText search = activity.findViewById(R.id.edit_search);

        // Matching ignores case, so HAR finds only Night Harbour.
        search.setText("HAR");
        assertEquals(List.of("Night Harbour"), names(activity));

        // Row mode - 1 holds the first five names expected for that mode: 1 and 2 are not name
        // orders, 3 is A to Z and 4 is Z to A.
        String[][] byMode = {
                {"Night Harbour", "Alpine Run", "Cobalt Sky", "Bread and Salt", "Deep Field"},
                {"Bread and Salt", "Alpine Run", "Night Harbour", "Cobalt Sky", "Deep Field"},
                {"Alpine Run", "Bread and Salt", "Cobalt Sky", "Deep Field", "Night Harbour"},
                {"Night Harbour", "Deep Field", "Cobalt Sky", "Bread and Salt", "Alpine Run"}};
        for (int mode = 1; mode <= 4; mode++) {
            // The mode is stored before the text is cleared, and only the first five names are
            // compared, so any items after those five are not checked.
            preferences().putInt(PrefManager.KEY_MOVIE_SORT_MODE, mode).commit();
            search.setText("");
            assertEquals("sort mode " + mode, List.of(byMode[mode - 1]), names(activity).subList(0, 5));
        }
    }

    @Test
    public void historyListsTheRecentItemsAndRemovingOneTakesItOutOfTheDatabaseAndTheList() {
        // The search screen is opened once before the recent rows are written.
        open("universal_search");
        AppDatabase database = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Movie 1001 is Night Harbour and series 2002 is Kitchen Stories; the list is expected to
        // show 2002 first, the reverse of the insert order.
        database.getWritableDatabase().execSQL("INSERT INTO recent VALUES (1, '1001', 'movie', 100), (1, '2002', 'series', 200)");

        UniversalSearchHistoryLiveActivity activity = open("universal_history");
        assertEquals(List.of("Kitchen Stories", "Night Harbour"), names(activity));

        ((RecyclerView) activity.findViewById(R.id.recycler_grid)).getChildAt(0).performLongClick();
        idle();
        choose("Remove from recent");
        // The removed item leaves both the list and the database, which keeps one recent row.
        assertEquals(List.of("Night Harbour"), names(activity));
        assertEquals(1, database.getRecent(1).size());
    }
}
