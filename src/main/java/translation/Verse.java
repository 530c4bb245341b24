package translation;

import java.util.ArrayList;
import java.util.List;

/**
 * One verse: its Arabic text, its number mark, an optional heading and the translations added to
 * it in load order.
 */
public class Verse {
    private static final String ARABIC_DIGITS = "٠١٢٣٤٥٦٧٨٩";

    private final String arabicText;
    private final String numberMark;
    private final List<TextPair> translations = new ArrayList<>();
    private String heading;

    /**
     * The number mark is the 1-based verse number in Arabic-Indic digits between ornate brackets.
     */
    public Verse(String arabicText, int number) {
        this.arabicText = arabicText;
        StringBuilder mark = new StringBuilder("\uFD3E");
        for (char digit : String.valueOf(number).toCharArray()) {
            mark.append(ARABIC_DIGITS.charAt(digit - '0'));
        }
        this.numberMark = mark.append('\uFD3F').toString();
    }

    public String getArabicText() {
        return arabicText;
    }

    public String getNumberMark() {
        return numberMark;
    }

    /**
     * Null until a transliteration line is set.
     */
    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public List<TextPair> getTranslations() {
        return translations;
    }
}
