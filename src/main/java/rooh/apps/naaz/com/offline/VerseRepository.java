package rooh.apps.naaz.com.offline;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import translation.AppSettings;
import translation.TextPair;
import translation.Verse;

/**
 * Reads the verse texts from the assets into one list, which the adapter shows as it is.
 */
public class VerseRepository {
    public final List<Verse> verses = new ArrayList<>();
    private final Context context;

    public VerseRepository(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list's contents with one verse per line of the asset.
     */
    public void loadArabic(String path) {
        List<String> lines = readLines(path);
        verses.clear();
        for (int i = 0; i < lines.size(); i++) {
            verses.add(new Verse(lines.get(i), i + 1));
        }
    }

    /**
     * Gives line i of the asset to verse i: the transliteration file sets the heading, any other
     * file adds a translation tagged with its path.
     */
    public void loadTranslation(String path) {
        List<String> lines = readLines(path);
        for (int i = 0; i < lines.size() && i < verses.size(); i++) {
            if (path.equals(AppSettings.enTransliterationFile)) {
                verses.get(i).setHeading(lines.get(i));
            } else {
                verses.get(i).getTranslations().add(new TextPair(lines.get(i), path));
            }
        }
    }

    private List<String> readLines(String path) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }
}
