/*
 * Settings screen with a live preview. The Arabic and translation sample texts restyle at once as
 * the user picks a font, script, layout style or font size, and AppSettings stores each choice
 * when it is made. onCreate requests an interstitial, sets window options, creates AppSettings
 * before any read, inflates the layout and attaches a banner. It then reads the stored values to
 * set up the preview and the checked buttons before attaching their listeners. Each radio click
 * handler checks its own button and unchecks the others in its group by hand. The options menu
 * offers a privacy form when ConsentHelper says one is needed.
 */
package rooh.apps.naaz.com.offline;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.solraNia.BannerAdLifecycleObserver;

import consent.ConsentHelper;

import translation.AppSettings;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import rooh.apps.quran.mishary.yaseen.one.R;

public class SettingsActivity extends AppCompatActivity {
    private TextView arabicText;
    private TextView translationText;
    /**
     * The last size applied to the Arabic preview; translationTextSize is derived from it.
     */
    private int fontSize;
    private int translationTextSize;
    private FrameLayout adContainerView;

    /**
     * Links six buttons to font indices: r1c1 is 0, r2c1 is 1, r1c2 is 2, r1c3 is 3, r3c1 is 4 and
     * r3c2 is 5, which is not row order. The views are found under anchor.
     */
    private void setupFontRadios(View anchor) {
        int radioId = AppSettings.getRadioId();
        final RadioButton r1c1 = anchor.findViewById(R.id.r1c1);
        final RadioButton r1c2 = anchor.findViewById(R.id.r1c2);
        final RadioButton r2c1 = anchor.findViewById(R.id.r2c1);
        final RadioButton r1c3 = anchor.findViewById(R.id.r1c3);
        final RadioButton r3c1 = anchor.findViewById(R.id.r3c1);
        final RadioButton r3c2 = anchor.findViewById(R.id.r3c2);

        // A stored index outside 0 to 5 leaves no font button checked.
        switch (radioId) {
            case 0:
                r1c1.setChecked(true);
                break;
            case 1:
                r2c1.setChecked(true);
                break;
            case 2:
                r1c2.setChecked(true);
                break;
            case 3:
                r1c3.setChecked(true);
                break;
            case 4:
                r3c1.setChecked(true);
                break;
            case 5:
                r3c2.setChecked(true);
                break;
        }

        r1c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                r1c1.setChecked(true);
                r2c1.setChecked(false);
                r1c2.setChecked(false);
                r1c3.setChecked(false);
                r3c1.setChecked(false);
                r3c2.setChecked(false);
                // Saves index 0 and changes the Arabic preview typeface at once.
                applyFont(0);
            }
        });

        r2c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                r2c1.setChecked(true);
                r1c1.setChecked(false);
                r1c2.setChecked(false);
                r1c3.setChecked(false);
                r3c1.setChecked(false);
                r3c2.setChecked(false);
                applyFont(1);
            }
        });

        r1c2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                r1c2.setChecked(true);
                r1c1.setChecked(false);
                r2c1.setChecked(false);
                r1c3.setChecked(false);
                r3c1.setChecked(false);
                r3c2.setChecked(false);
                applyFont(2);
            }
        });

        r1c3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                r1c3.setChecked(true);
                r1c1.setChecked(false);
                r2c1.setChecked(false);
                r1c2.setChecked(false);
                r3c1.setChecked(false);
                r3c2.setChecked(false);
                applyFont(3);

            }
        });

        r3c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                r3c1.setChecked(true);
                r1c3.setChecked(false);
                r3c2.setChecked(false);
                r1c1.setChecked(false);
                r2c1.setChecked(false);
                r1c2.setChecked(false);
                applyFont(4);
            }
        });

        r3c2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                r3c2.setChecked(true);
                r3c1.setChecked(false);
                r1c3.setChecked(false);
                r1c1.setChecked(false);
                r2c1.setChecked(false);
                r1c2.setChecked(false);
                applyFont(5);
            }
        });

    }

    /**
     * Script choice: 0 shows the simple Arabic sample and 1 shows the Uthmani sample. Any other
     * stored value leaves both buttons unchecked and the preview text as it was in the layout.
     */
    private void setupScriptRadios(View anchor) {
        int arabicType = AppSettings.getArabicType();
        final RadioButton p1c1 = anchor.findViewById(R.id.p1c1);
        final RadioButton p1c2 = anchor.findViewById(R.id.p1c2);

        switch (arabicType) {
            case 0:
                p1c1.setChecked(true);
                arabicText.setText(R.string.arabic_simple);
                break;
            case 1:
                p1c2.setChecked(true);
                arabicText.setText(R.string.arabic_uthmani);
                break;
        }

        p1c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                p1c1.setChecked(true);
                p1c2.setChecked(false);
                // The new type is saved before the preview text changes, so the stored value and
                // the preview always match after a click.
                AppSettings.setArabicType(0);
                arabicText.setText(R.string.arabic_simple);
            }
        });

        p1c2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                p1c2.setChecked(true);
                p1c1.setChecked(false);
                AppSettings.setArabicType(1);
                arabicText.setText(R.string.arabic_uthmani);
            }
        });

    }

    /**
     * Layout choice: a1b1 gives 0, a2b1 gives 1, a1b2 gives 2 and a2b2 gives 3. The buttons come
     * from anchor, but the preview views are found in the whole activity.
     */
    private void setupLayoutRadios(View anchor) {
        int style = AppSettings.getStyle();

        final RadioButton a1b1 = anchor.findViewById(R.id.a1b1);
        final RadioButton a2b1 = anchor.findViewById(R.id.a2b1);
        final RadioButton a1b2 = anchor.findViewById(R.id.a1b2);
        final RadioButton a2b2 = anchor.findViewById(R.id.a2b2);

        RelativeLayout arabicCont = findViewById(R.id.arabicCont);
        // R.id.arabic is the same view held in arabicText.
        TextView arabic = findViewById(R.id.arabic);
        TextView translation = findViewById(R.id.translation);

        // Removes any padding the layout gave the Arabic text before alignment is set.
        arabic.setPadding(0, 0, 0, 0);

        // Same styling as applyLayoutStyle, except nothing is written back and the matching button
        // is also checked.
        switch (style) {
            case 0:
                arabicCont.setBackgroundColor(Color.WHITE);
                translation.setGravity(Gravity.CENTER_HORIZONTAL);
                arabic.setGravity(Gravity.CENTER_HORIZONTAL);
                a1b1.setChecked(true);
                break;
            case 1:
                arabicCont.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_style));
                translation.setGravity(Gravity.CENTER_HORIZONTAL);
                arabic.setGravity(Gravity.CENTER_HORIZONTAL);
                a2b1.setChecked(true);
                break;
            case 2:
                arabicCont.setBackgroundColor(Color.WHITE);
                translation.setGravity(Gravity.LEFT);
                arabic.setGravity(Gravity.RIGHT);
                a1b2.setChecked(true);
                break;
            case 3:
                arabicCont.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_style));
                translation.setGravity(Gravity.LEFT);
                arabic.setGravity(Gravity.RIGHT);
                a2b2.setChecked(true);
                break;
        }

        a1b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a1b1.setChecked(true);
                a1b2.setChecked(false);
                a2b1.setChecked(false);
                a2b2.setChecked(false);
                // The top row's second button uses style 2, not 1; style 1 comes from a2b1 below.
                applyLayoutStyle(0);
            }
        });

        a1b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a1b2.setChecked(true);
                a1b1.setChecked(false);
                a2b1.setChecked(false);
                a2b2.setChecked(false);
                applyLayoutStyle(2);
            }
        });

        a2b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a2b1.setChecked(true);
                a1b1.setChecked(false);
                a1b2.setChecked(false);
                a2b2.setChecked(false);
                applyLayoutStyle(1);
            }
        });

        a2b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a2b2.setChecked(true);
                a1b1.setChecked(false);
                a1b2.setChecked(false);
                a2b1.setChecked(false);
                applyLayoutStyle(3);
            }
        });

    }

    /**
     * Saves the size and restyles both previews in sp units. The translation text uses half the
     * size, by integer division, minus 2: 48 gives 22, the seek-bar minimum 24 gives 10, and the
     * maximum 65 gives 30.
     */
    private void applyFontSize(int sizeIndex) {
        AppSettings.setFontSize(sizeIndex);
        fontSize = sizeIndex;
        translationTextSize = fontSize / 2 - 2;
        arabicText.setTextSize(fontSize);
        translationText.setTextSize(translationTextSize);
    }

    /**
     * Saves the style, then looks up the preview views again on each call and sets background and
     * alignment. 0 and 2 give a white background, 1 and 3 give bg_style; 0 and 1 centre both
     * texts, and 2 and 3 set the translation left and the Arabic right.
     */
    private void applyLayoutStyle(int i) {
        AppSettings.setStyle(i);
        RelativeLayout arabicCont = findViewById(R.id.arabicCont);
        TextView arabic = findViewById(R.id.arabic);
        TextView translation = findViewById(R.id.translation);

        switch (i) {
            case 0:
                arabicCont.setBackgroundColor(Color.WHITE);
                translation.setGravity(Gravity.CENTER_HORIZONTAL);
                arabic.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case 1:
                arabicCont.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_style));
                translation.setGravity(Gravity.CENTER_HORIZONTAL);
                arabic.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case 2:
                arabicCont.setBackgroundColor(Color.WHITE);
                translation.setGravity(Gravity.LEFT);
                arabic.setGravity(Gravity.RIGHT);
                break;
            case 3:
                arabicCont.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_style));
                translation.setGravity(Gravity.LEFT);
                arabic.setGravity(Gravity.RIGHT);
                break;
        }

    }

    /**
     * Stores the font index, then loads the font resource AppSettings now reports and sets it on
     * the Arabic preview.
     */
    private void applyFont(int value) {
        AppSettings.setRadioId(value);
        Typeface typeface = ResourcesCompat.getFont(this, AppSettings.getFontResource());
        arabicText.setTypeface(typeface);
    }

    @Override
    public void onBackPressed() {
        // The toolbar Up item is also routed here from onOptionsItemSelected.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks the shared holder to show an interstitial, or to show the next one once it loads.
        InterstitialAdHolder.getInstance(this).showAd(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // requestFeature has to run before setContentView, or Android throws, which is why
            // this block comes first.
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setNavigationBarColor(this.getResources().getColor(R.color.nav_color));
            }
        }

        // Created with this context before any static AppSettings read in this method.
        new AppSettings(this);


        setContentView(R.layout.activity_settings);


        adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.setVisibility(View.VISIBLE);
        // The banner lifecycle is tied to this activity and placed in the now-visible container.
        BannerAdLifecycleObserver.attach(this, adContainerView);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);

            ab.setTitle(getString(R.string._settings));
        }

        // arabicText and translationText must be set before the setup methods below, because
        // setupScriptRadios and applyFontSize write to them.
        arabicText = findViewById(R.id.arabic);
        translationText = findViewById(R.id.translation);
        applyFontSize(AppSettings.getFontSize());
        final Typeface typeface = ResourcesCompat.getFont(this, AppSettings.getFontResource());
        arabicText.setTypeface(typeface);

        setupLayoutRadios(findViewById(R.id.tableLayout3));
        setupFontRadios(findViewById(R.id.tableLayout1));
        setupScriptRadios(findViewById(R.id.tableLayout2));

        Button share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // A plain-text share of the store link through a chooser; any exception from
                    // launching it is swallowed.
                    i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + "com.example.reader");
                    startActivity(Intent.createChooser(i, getString(R.string.share)));
                } catch (Exception e) {
                }
            }
        });
        findViewById(R.id.adfree).setVisibility(View.GONE);


        share.setBackgroundResource(R.drawable.green_button_background);
        share.setTextColor(ContextCompat.getColor(this, R.color.white));
        final int storedFontSize = AppSettings.getFontSize();
        final String prefix = getString(R.string.font_size) + " - ";
        final TextView sizeLabel = findViewById(R.id.radius_tv);
        // With a stored size of 48 the label reads "medium", and with 56 it reads "large".
        if (storedFontSize <= 40) {
            sizeLabel.setText(prefix + getString(R.string.small));
        } else if (storedFontSize > 40 && storedFontSize <= 55) {
            sizeLabel.setText(prefix + getString(R.string.medium));
        } else {
            sizeLabel.setText(prefix + getString(R.string.large));
        }

        final AppCompatCheckBox retain = findViewById(R.id.retainScroll);
        // The listener is attached before the first setChecked, so restoring a stored true fires
        // it once and writes the same value back.
        retain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton cb, boolean on) {
                AppSettings.setPreserveListPosition(on);
            }
        });
        retain.setChecked(AppSettings.isPreserveListPosition());

        DiscreteSeekBar discreteSeekBar = findViewById(R.id.seek_bar);

        // The range 24 to 65 gives translation preview sizes of 10 to 30 through applyFontSize.
        discreteSeekBar.setMin(24);
        discreteSeekBar.setMax(65);
        // The bar starts at the stored size read above, so the label and the bar agree when the
        // screen opens.
        discreteSeekBar.setProgress(storedFontSize);
        discreteSeekBar.setIndicatorPopupEnabled(false);
        int barColor = ContextCompat.getColor(this, R.color.greee);

        int thumbColor = ContextCompat.getColor(this, R.color.soft_red);
        discreteSeekBar.setTrackColor(barColor);
        discreteSeekBar.setScrubberColor(barColor);
        discreteSeekBar.setRippleColor(barColor);
        discreteSeekBar.setThumbColor(thumbColor, thumbColor);
        // fromUser is ignored, so any progress change updates the label and is saved through
        // applyFontSize.
        discreteSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // While dragging, as on load: up to 40 is small, 41–55 is medium, and above 55 is
                // large.
                if (value <= 40) {
                    sizeLabel.setText(prefix + getString(R.string.small));
                } else if (value > 40 && value <= 55) {
                    sizeLabel.setText(prefix + getString(R.string.medium));
                } else {
                    sizeLabel.setText(prefix + getString(R.string.large));
                }
                applyFontSize(value);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.privacy_menu, menu);

        // The privacy item is shown only when ConsentHelper reports that privacy options are
        // required.
        menu.findItem(R.id.privacy_item).setVisible(ConsentHelper.isPrivacyOptionsRequired(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, and for both items the call still falls through to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception ignored) {
            }

        } else if (item.getItemId() == R.id.privacy_item) {
            ConsentHelper.getInstance(this).showPrivacyForm(this);
        }
        return super.onOptionsItemSelected(item);
    }

}
