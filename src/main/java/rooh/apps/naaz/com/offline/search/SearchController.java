package rooh.apps.naaz.com.offline.search;

import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rooh.apps.naaz.com.offline.QuranActivity;
import rooh.apps.quran.mishary.yaseen.one.R;

/**
 * Binds the main toolbar's search field: a verse number submitted there scrolls the list to that
 * verse.
 */
public class SearchController {
    private final QuranActivity activity;

    public SearchController(QuranActivity activity) {
        this.activity = activity;
        EditText field = activity.findViewById(R.id.search);
        field.setOnEditorActionListener((v, actionId, event) -> {
            goToVerse(v.getText().toString().trim());
            return true;
        });
    }

    /**
     * Anything that is not the number of a listed verse only shows a toast.
     */
    private void goToVerse(String text) {
        RecyclerView list = activity.verseList;
        int verse;
        try {
            verse = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            verse = 0;
        }
        if (verse < 1 || verse > list.getAdapter().getItemCount()) {
            Toast.makeText(activity, R.string.verse_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(verse - 1, 0);
    }
}
