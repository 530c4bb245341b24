/*
 * Mutable record of one translation choice whose equality and hash cover position, selected and
 * text, so flipping selected changes which list entries it equals.
 */
package translation;

public class TranslationItem {
    public boolean selected;
    public int position;
    public String text;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TranslationItem that = (TranslationItem) o;

        if (position != that.position) return false;
        if (selected != that.selected) return false;
        // text must be non-null, or equals and hashCode throw NullPointerException.
        return text.equals(that.text);
    }

    @Override
    public int hashCode() {
        int result = position;
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + text.hashCode();
        return result;
    }
}
