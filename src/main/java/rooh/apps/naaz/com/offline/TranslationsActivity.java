/*
 * Lists the translation names from a resource array in a RecyclerView, with each item checked
 * according to AppSettings. Back and the toolbar Up both go through returnSelection. It collects
 * the positions of the items in the adapter's selection, saves them with AppSettings, and finishes
 * with RESULT_OK. The result's "positions" extra holds how many items are selected.
 */
package rooh.apps.naaz.com.offline;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solraNia.BannerAdLifecycleObserver;

import java.util.ArrayList;
import java.util.List;

import translation.AppSettings;
import translation.TranslationAdapter;
import translation.TranslationItem;

import rooh.apps.quran.mishary.yaseen.one.R;

public class TranslationsActivity extends AppCompatActivity {
    private FrameLayout adContainer;
    private TranslationAdapter adapter;

    public void returnSelection() {
       // Positions are the indices from the resource array that each item received in onCreate,
       // added in the order the adapter's selection is iterated.
       List<Integer> positions = new ArrayList<>(adapter.selectedItems.size());
        for (TranslationItem translationItem : adapter.selectedItems) {
            positions.add(translationItem.position);
        }
        AppSettings.setTranslationChecks(positions,true);
        Intent returnIntent = new Intent();
        // The caller receives a count of selected items, not the list of positions.
        returnIntent.putExtra("positions",adapter.selectedItems.size());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always saves the current selection and finishes; no path leaves without saving.
        returnSelection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialAdHolder.getInstance(this).showAd(this);
        new AppSettings(this);
        // The window feature is requested before setContentView, which Android requires.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setNavigationBarColor(this.getResources().getColor(R.color.nav_color));
            }
        }

        setContentView(R.layout.activity_translations);
        adContainer = findViewById(R.id.ad_view_container);
        BannerAdLifecycleObserver.attach(this, adContainer);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(getString(R.string.translations));
        }
        final String[] translations = getResources().getStringArray(R.array.translations);
        // Defaults are set before the checks are read. The loop reads translationChecks[i] for
        // every resource entry, so the stored array must be at least as long as the resource
        // array.
        AppSettings.initTranslationDefaults(translations);
        boolean[] translationChecks = AppSettings.getTranslationChecks();
        List<TranslationItem> items = new ArrayList<>(translations.length);
        for (int i = 0; i < translations.length; i++) {
            TranslationItem item = new TranslationItem();
            item.text = translations[i];
            item.selected = translationChecks[i];
            // This index is what returnSelection saves, so it must match the order of the resource
            // array.
            item.position = i;
            items.add(item);
        }
        adapter = new TranslationAdapter(items);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                manager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Tells the RecyclerView that adapter changes never change its size, so item updates don't
        // cause a full relayout.
        recyclerView.setHasFixedSize(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            try {
                // returnSelection finishes the activity, and the default handling still runs
                // afterward.
                returnSelection();
            } catch (Exception ignored) {
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
