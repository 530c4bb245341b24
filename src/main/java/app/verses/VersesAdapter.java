/*
 * Binds a list of verses to recycler rows and supplies the fast-scroll section labels.
 * onCreateViewHolder inflates whichever row layout the settings name and caches its child views in
 * a VerseViewHolder. onBindViewHolder then fills each row from its verse, taking text sizes from
 * QuranActivity's static zoom values and the font loaded once in the constructor. Rows are reused,
 * so every bind sets visibility, text and layout parameters afresh. Only the first row shows the
 * opening line and header, and only the last row gets the footer height.
 */
package app.verses;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.text.NumberFormat;
import java.util.List;

import translation.AppSettings;
import translation.TextPair;
import translation.Verse;

import rooh.apps.naaz.com.offline.QuranActivity;
import rooh.apps.quran.mishary.yaseen.one.R;

public class VersesAdapter extends RecyclerView.Adapter<VersesAdapter.VerseViewHolder>
        implements SectionTitleProvider {

    /**
     * One span instance is attached to every row's verse number mark.
     */
    private static final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(0xFF6B8E23);
    /**
     * Used for the translation of verses that have a heading; the constructor gives it only a
     * bottom margin, and one instance is shared by every view it is set on.
     */
    private final LinearLayout.LayoutParams spacedParams
            = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Used for the translation of verses without a heading; it adds a small top margin and is
     * likewise shared.
     */
    private final LinearLayout.LayoutParams compactParams
            = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    private List<Verse> verses;
    private NumberFormat numberFormat = NumberFormat.getInstance();
    private int footerHeight;
    private Typeface typeface;
    QuranActivity activity;
    public VersesAdapter(List<Verse> verses, QuranActivity activity) {

        this.verses = verses;
        try {
            // If the font cannot be loaded, the exception is dropped and typeface stays null, so
            // binding keeps each view's own font.
            typeface = ResourcesCompat.getFont(activity, AppSettings.getFontResource());

        } catch(Exception e){}
        int smallMargin = (int) activity.getResources().getDimension(R.dimen._10);
        int verseMargin = (int) activity.getResources().getDimension(R.dimen._22);
        spacedParams.setMargins(0, 0, 0, verseMargin);
        compactParams.setMargins(0, smallMargin, 0, verseMargin);
        this.activity = activity;
    }

    @Override
    public String getSectionTitle(int position) {
        // Labels are 1-based and locale-formatted: position 0 gives "1", and in an English locale
        // position 1233 gives "1,234".
        return numberFormat.format(position + 1);
    }

    @Override
    public synchronized void onBindViewHolder(VerseViewHolder holder, int position) {

        View footerView = holder.footerView;
        // A fresh params object is built on each bind. The last row gets footerHeight and every
        // other row gets 0, which also removes the footer from a recycled former last row.
        footerView.setLayoutParams(position == verses.size() - 1
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        if(position == 0) {
            holder.bismillahView.setVisibility(View.VISIBLE);

            holder.bismillahView.setTextSize(QuranActivity.zoomValue);
            if (typeface != null) {
                holder.bismillahView.setTypeface(typeface);
            }
        }
        else {
            holder.bismillahView.setVisibility(View.GONE);
        }

        if(position == 0) {
            holder.topHeaderView.setVisibility(View.VISIBLE);
        } else {
            holder.topHeaderView.setVisibility(View.GONE);
        }
        Verse verse;
        try {
            verse = verses.get(position);
        }catch(Exception e){
            return;
        }

        // Arabic
        if (AppSettings.isShowArabic()) {
            holder.arabicView.setVisibility(View.VISIBLE);

        }
        else {
            holder.arabicView.setVisibility(View.GONE);
        }
        holder.arabicView.setTextSize(QuranActivity.zoomValue);
        // The number mark is coloured and sized to zoomValue minus 9 dip, so a zoomValue of 30
        // shows it at 21dip. It is appended after a space so that it follows the verse text.
        SpannableString spannable = new SpannableString(verse.getNumberMark());
        spannable.setSpan(highlightSpan, 0, verse.getNumberMark().length(), 0);
        spannable.setSpan(new AbsoluteSizeSpan(QuranActivity.zoomValue - 9, true), 0, verse.getNumberMark().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.arabicView.setText(verse.getArabicText());
        holder.arabicView.append(" ");
        holder.arabicView.append(spannable);
        if (typeface != null) {
            holder.arabicView.setTypeface(typeface);
        }
        // end Arabic

        // Transliteration
        if (verse.getHeading() != null) {
            holder.transliterationView.setVisibility(View.VISIBLE);

            // The view named for transliteration shows the verse heading.
            holder.transliterationView.setText(verse.getHeading());
            holder.transliterationView.setTextSize(QuranActivity.translationZoomValue);
        } else {
            holder.transliterationView.setVisibility(View.GONE);
        }
        // end Transliteration

        // Translations
        holder.translationView.setTextSize(QuranActivity.translationZoomValue);
        // Cleared first because the loop below only appends, and a recycled view still holds the
        // previous verse's text.
        holder.translationView.setText("");
        List<TextPair> pairs = verse.getTranslations();
        for (int j = 0; j < pairs.size(); j++) {
            TextPair textPair = pairs.get(j);
            // This is a substring match, so any second value containing "ur" gets the larger size,
            // translationZoomValue + 9 dip. For example, 16 gives 25dip.
            if(textPair.getSecond().contains("ur")) {
                // Urdu line
                String text = textPair.getFirst();
                SpannableString urduSpannable = new SpannableString(text);

                urduSpannable.setSpan(new AbsoluteSizeSpan(QuranActivity.translationZoomValue + 9, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.translationView.append(urduSpannable);
            }
            else {
                holder.translationView.append(textPair.getFirst());
            }
            // Separators go between pairs only, so three pairs get two blank-line breaks.
            if (j < pairs.size() - 1) {
                holder.translationView.append("\n\n");
            }


        }
        // The number is hidden only when the verse has neither translations nor a heading.
        if(pairs.isEmpty() && verse.getHeading() == null) {
            holder.numberView.setVisibility(View.GONE);
        } else {
            holder.numberView.setText(numberFormat.format(position + 1));
            holder.numberView.setVisibility(View.VISIBLE);
        }
        // Visibility follows the text actually built, so with two or more pairs the separators
        // alone keep the view shown even when every text is empty.
        if (holder.translationView.getText().length() > 0) {
            holder.translationView.setVisibility(View.VISIBLE);
            // Verses without a heading get the params with the extra top margin.
            holder.translationView.setLayoutParams(verse.getHeading() == null
                    ? compactParams : spacedParams);
        } else {
            holder.translationView.setVisibility(View.GONE);
        }
        // end Translations
    }

    @Override
    public synchronized VerseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout is read at inflation time, so existing holders keep their old layout when the
        // setting changes; viewType is not used.
        int layoutId = AppSettings.getLayoutResource();
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new VerseViewHolder(v);
    }

    public void setFooterHeight(int footerHeight) {
        // Read only during binding, so a new value shows when the last row is next bound.
        this.footerHeight = footerHeight;
    }

    @Override
    public int getItemCount() {
        return verses.size();
    }

    /**
     * Looks up each child view once per inflated row. Any layout AppSettings returns must contain
     * all these ids, since findViewById returns null for a missing one and the paint-flag call
     * below would then throw.
     */
    public class VerseViewHolder extends RecyclerView.ViewHolder {


        public TextView bismillahView;
        public View footerView;
        public TextView numberView;
        public TextView transliterationView;
        public TextView translationView;
        public TextView arabicView;
        public View topHeaderView;

        public VerseViewHolder(View itemView) {
            super(itemView);
            bismillahView = itemView.findViewById(R.id.bismillah);
            footerView = itemView.findViewById(R.id.footer);
            numberView = itemView.findViewById(R.id.number);
            transliterationView = itemView.findViewById(R.id.transliteration);
            transliterationView.setPaintFlags(transliterationView.getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);
            translationView = itemView.findViewById(R.id.translation);
            arabicView = itemView.findViewById(R.id.arabic);
            topHeaderView  = itemView.findViewById(R.id.topHearderPos1);

        }
    }
}
