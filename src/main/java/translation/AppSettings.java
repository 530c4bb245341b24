/*
 * Persists and reads the app's display and translation choices in one private SharedPreferences
 * store, and maps the stored numbers to font and layout resources, asset text paths and language
 * codes. Constructing an AppSettings once opens the store into a static field that every static
 * accessor uses, so an instance must exist before any getter or setter is called. Translation
 * choices are kept as a count under checkBoxArrayKey plus one boolean per index under that key
 * with the index appended. initTranslationDefaults writes them first, setTranslationChecks
 * rewrites them, and getTranslationFiles and getTranslationChecks read them back.
 */
package translation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rooh.apps.quran.mishary.yaseen.one.R;

public class AppSettings {
    public static String lastStartTimeKey = "LAST_START_TIME_NEW";
    public static String onRepeatKey = "ON_REPEAT";
    public static String languageKey = "LANGUAGE";
    /**
     * The per-index translation flags are stored under this key with the index appended, e.g.
     * "CHECKBOXARRAY3".
     */
    public static String checkBoxArrayKey = "CHECKBOXARRAY";

    /**
     * Shared by all instances and static methods; it stays null until the first constructor call,
     * and any accessor used before then throws NullPointerException.
     */
    private static SharedPreferences preferences;

    /**
     * getTranslationFiles picks among these paths by checkbox index, in an order that differs from
     * this declaration order: index 1 is enAhmedRazaFile and index 2 is enAhmedAliFile.
     */
    public static String enTransliterationFile = "pdf/en.transliteration.txt";
    public static String enAhmedAliFile = "pdf/en.ahmedali.txt";
    public static String enAhmedRazaFile = "pdf/en.ahmedraza.txt";
    public static String enDaryabadiFile = "pdf/en.daryabadi.txt";
    public static String enPickthallFile = "pdf/en.pickthall.txt";
    public static String enSahihFile = "pdf/en.sahih.txt";
    public static String bnFile = "pdf/bn.txt";
    public static String hiAhmedFile = "pdf/hi.ahmed.txt";
    public static String hiNadviFile = "pdf/hi.nadvi.txt";
    public static String idFile = "pdf/id.txt";
    public static String ruFile = "pdf/ru.txt";
    public static String urFile = "pdf/ur.txt";
    public static String trFile = "pdf/tr.txt";
    public static String itFile = "pdf/it.txt";
    public static String frFile = "pdf/fr.txt";
    public static String esFile = "pdf/es.txt";
    public static String deFile = "pdf/de.txt";

    public static String listPositionKey = "LIST_POSITION";
    public static String arabicTypeKey = "ARABIC_TYPE";
    public static String preserveListPositionKey = "PRESERVE_LIST_POSITION";
    public static String radioIdKey = "RADIO_ID";


    public AppSettings(Context context) {
        // Only the first context opens the store; later constructions reuse it.
        if (AppSettings.preferences == null)
            AppSettings.preferences = context.getSharedPreferences("rooh.apps.naaz.com.yaseen", Context.MODE_PRIVATE);
    }


    public static int getFontSize() {
        // Defaults to 38 when nothing has been saved.
        return AppSettings.preferences.getInt("FONT_SIZE_DISCREEEEE", 38);
    }

    public static void setFontSize(int size) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("FONT_SIZE_DISCREEEEE", size);
        // commit writes synchronously, while the setters that use apply only queue the write.
        editor.commit();
    }


    /**
     * With the default radio id 1 this returns R.font._1, and any id outside 1 to 5 falls back to
     * R.font.noorehidayat.
     */
    public static int getFontResource() {
        switch (getRadioId()) {
            case 1:
                return R.font._1;
            case 2:
                return R.font._2;
            case 3:
                return R.font._3;
            case 4:
                return R.font.muhammadi;
            case 5:
                return R.font.nt;
            default:
                return R.font.noorehidayat;
        }
    }

    /**
     * Only Arabic type 1 selects the Uthmani text; the default 0 and every other value give the
     * simple text.
     */
    public static String getArabicFilePath() {
        if (getArabicType() != 1)
            return "pdf/ar_simple.txt";

        return "pdf/ar_uthmani.txt";
    }

    /**
     * Index 0, the default, follows the system-wide configuration locale, and indices 1 to 5 pin a
     * fixed code. Any other index falls back to the process default Locale.
     */
    public static String getLanguageCode() {
        switch (getLanguageIndex()) {
            case 1:
                return "ar";
            case 2:
                return "en";
            case 3:
                return "ru";
            case 4:
                return "es";
            case 5:
                return "hi";
            case 0:
                return Resources.getSystem().getConfiguration().locale.getLanguage();
            default:
                return Locale.getDefault().getLanguage();
        }
    }

    public static int getLanguageIndex() {
        return preferences.getInt(languageKey, 0);
    }

    /**
     * The default style 3 gives the margin, colored card, and values other than 1 to 3 give the
     * plain card.
     */
    public static int getLayoutResource() {
        switch (getStyle()) {
            case 1:
                return R.layout.quran_group_item_card_colored;

            case 2:
                return R.layout.quran_group_item_card_margin;

            case 3:
                return R.layout.quran_group_item_card_margin_colored;

            default:
                return R.layout.quran_group_item_card;
        }
    }

    public static int getStyle() {
        return preferences.getInt("STYLE", 3);
    }

    /**
     * Returns 0 whenever preserving is off, even if a position is stored; preserving defaults to
     * on.
     */
    public static int getListPosition() {
        if (!isPreserveListPosition())
            return 0;

        return preferences.getInt(listPositionKey, 0);
    }

    public static int getArabicType() {
        return preferences.getInt(arabicTypeKey, 0);
    }

    public static void setArabicType(int type) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(arabicTypeKey, type);
        editor.apply();
    }

    /**
     * Collects, in index order, the asset of each index whose flag is set, reading as many indices
     * as the stored count. For example, with a count of 17 and only index 15 checked, the result
     * is just deFile. The list is empty while the count is still 0, and indices above 16 add
     * nothing.
     */
    public static List<String> getTranslationFiles() {
        List<String> translationFiles = new ArrayList<>();
        int length = preferences.getInt(checkBoxArrayKey, 0);
        for (int i = 0; i < length; i++) {
            boolean checkBox = preferences.getBoolean(checkBoxArrayKey + i, false);

            switch (i) {
                case 0:
                    if (checkBox)
                        translationFiles.add(enTransliterationFile);
                    break;
                case 1:
                    if (checkBox)
                        translationFiles.add(enAhmedRazaFile);
                    break;
                case 2:
                    if (checkBox)
                        translationFiles.add(enAhmedAliFile);
                    break;
                case 3:
                    if (checkBox)
                        translationFiles.add(enDaryabadiFile);
                    break;
                case 4:
                    if (checkBox)
                        translationFiles.add(enPickthallFile);
                    break;
                case 5:
                    if (checkBox)
                        translationFiles.add(enSahihFile);
                    break;
                case 6:
                    if (checkBox)
                        translationFiles.add(hiAhmedFile);
                    break;
                case 7:
                    if (checkBox)
                        translationFiles.add(hiNadviFile);
                    break;
                case 8:
                    if (checkBox)
                        translationFiles.add(idFile);
                    break;
                case 9:
                    if (checkBox)
                        translationFiles.add(bnFile);
                    break;
                case 10:
                    if (checkBox)
                        translationFiles.add(ruFile);
                    break;
                case 11:
                    if (checkBox)
                        translationFiles.add(urFile);
                    break;
                case 12:
                    if (checkBox)
                        translationFiles.add(frFile);
                    break;
                case 13:
                    if (checkBox)
                        translationFiles.add(trFile);
                    break;
                case 14:
                    if (checkBox)
                        translationFiles.add(itFile);
                    break;
                case 15:
                    if (checkBox)
                        translationFiles.add(deFile);
                    break;
                case 16:
                    if (checkBox)
                        translationFiles.add(esFile);
                    break;
            }
        }
        return translationFiles;
    }

    /**
     * Returns one flag per stored index, giving an empty array until defaults have been written.
     */
    public static boolean[] getTranslationChecks() {
        int length = preferences.getInt(checkBoxArrayKey, 0);

        boolean[] checks = new boolean[length];

        for (int i = 0; i < checks.length; i++) {
            checks[i] = preferences.getBoolean(checkBoxArrayKey + i, false);
        }

        return checks;
    }

    /**
     * An index ends up true only if it appears in checks, so unlisted indices are cleared and
     * values outside 0 to count-1 are ignored. Nothing is written while the count is still 0.
     */
    public static void setTranslationChecks(List<Integer> checks, boolean defaultValue) {
        int length = preferences.getInt(checkBoxArrayKey, 0);

        if (length == 0)
            return;

        SharedPreferences.Editor editor = preferences.edit();

        for (int i = 0; i < length; i++) {
            // Clearing first leaves the flag false unless the inner loop finds its index; a null
            // element in checks throws when unboxed for the comparison.
            editor.putBoolean(checkBoxArrayKey + i, false);

            for (Integer check : checks) {
                if (check == i) {
                    editor.putBoolean(checkBoxArrayKey + i, true);
                    break;
                }
            }
        }
        editor.commit();
    }

    /**
     * Runs only while no count is stored, so stored choices are never overwritten. The count
     * becomes translations.length, tying checkbox index i to translations[i].
     */
    public static void initTranslationDefaults(String[] translations) {
        if (preferences.getInt(checkBoxArrayKey, 0) != 0)
            return;


        List<Integer> checks = new ArrayList<>(2);

        // Each language checks the index that getTranslationFiles maps to its own file, e.g. "de"
        // checks 15, which is deFile. "in" and "id" both pick index 8, since Java can report
        // Indonesian under the legacy code "in".
        switch (Resources.getSystem().getConfiguration().locale.getLanguage()) {
            case "ru":
                checks.add(10);
                break;

            case "es":
                checks.add(16);
                break;

            case "tr":
                checks.add(13);
                break;

            case "fr":
                checks.add(12);
                break;

            case "de":
                checks.add(15);
                break;

            case "bn":
                checks.add(9);
                break;

            case "in":
            case "id":
                checks.add(8);
                break;

            case "hi":
                checks.add(6);
                break;

            case "it":
                checks.add(14);
                break;

            case "ur":
                checks.add(11);
                break;

            // Every other language checks the transliteration (0) and enAhmedRazaFile (1).
            default: // en = deflt
                checks.add(0);
                checks.add(1);
        }


        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt(checkBoxArrayKey, translations.length);

        for (int i = 0; i < translations.length; i++) {
            editor.putBoolean(checkBoxArrayKey + i, checks.contains(i));
        }

        editor.commit();
    }

    public static int getRadioId() {
        return preferences.getInt(radioIdKey, 1);
    }

    public static void setRadioId(int id) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(radioIdKey, id);
        editor.apply();
    }

    public static boolean isPreserveListPosition() {
        return preferences.getBoolean(preserveListPositionKey, true);
    }

    public static void setPreserveListPosition(boolean preserve) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(preserveListPositionKey, preserve);
        editor.apply();
    }

    public static boolean isOnRepeat() {
        return preferences.getBoolean(onRepeatKey, false);
    }

    public static void setOnRepeat(boolean onRepeat) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(onRepeatKey, onRepeat);
        editor.commit();
    }

    public static void setListPosition(int lastIndex) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(listPositionKey, lastIndex);
        editor.apply();
    }

    public static boolean isShowArabic() {
        return preferences.getBoolean("SHOW_ARABIC", true);
    }

    /**
     * Since the stored flag defaults to true, the first call returns false.
     */
    public static boolean toggleShowArabic() {
        boolean showArabic = !isShowArabic();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("SHOW_ARABIC", showArabic);
        editor.apply();
        return showArabic;
    }


    public static void setStyle(int style) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("STYLE", style);
        editor.commit();
    }

    public static void setLastStartTime(long lastStart) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(lastStartTimeKey, lastStart);
        editor.commit();
    }
}
