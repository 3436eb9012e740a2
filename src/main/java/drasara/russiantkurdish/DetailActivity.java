/*
 * Displays one dictionary row. It shows both sides of AppState.entries at
 * DetailActions.selectedPosition and binds the speak, copy and share buttons. It sets the flag
 * images from the current direction and the text size from the saved settings, then wires the
 * favourite toggle. It creates a fresh AppState.textToSpeech set to Russian, which the speak
 * handler uses and onDestroy shuts down. Going back reloads the main list into AppState.wordList.
 */
package drasara.russiantkurdish;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dat);
        // Loads the settings file into the shared AppState.prefs before the size lookup below
        // reads it.
        AppState.prefs = getSharedPreferences(MenuHelper.PREFS_NAME , MODE_PRIVATE);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.dtol);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // selectedPosition must index AppState.entries, which is the list that was on screen when the
        // item was chosen.
        DetailActions.showRussianText((TextView) findViewById(R.id.first), DetailActions.selectedPosition);

        DetailActions.showKurdishText((TextView) findViewById(R.id.second), DetailActions.selectedPosition);

        DetailActions.bindSpeakButton((RelativeLayout) findViewById(R.id.btn_speak), DetailActivity.this);

        DetailActions.bindCopyButton((RelativeLayout) findViewById(R.id.btn_copy), DetailActivity.this);

        DetailActions.bindShareButton((RelativeLayout) findViewById(R.id.btn_share), DetailActivity.this);

        // The two flags swap with the direction, as the two texts do.
        if(AppState.language==AppState.getRussianCode()){
            ((ImageView) findViewById(R.id.flogo)).setImageResource(R.drawable.russia);
            ((ImageView) findViewById(R.id.slogo)).setImageResource(R.drawable.kurd);
        }
        else{
            ((ImageView) findViewById(R.id.flogo)).setImageResource(R.drawable.kurd);
            ((ImageView) findViewById(R.id.slogo)).setImageResource(R.drawable.russia);
        }

        // A missing or empty saved size falls back to fontSizes[1], i.e. 18 sp. A saved "22" gives
        // 22 sp on both texts, and a non-numeric value throws NumberFormatException.
        if (AppState.prefs.contains(MenuHelper.KEY_SIZE)) {
            if (!AppState.prefs.getString(MenuHelper.KEY_SIZE, "").equals("")) {
                ((TextView) findViewById(R.id.first)).setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(AppState.prefs.getString(MenuHelper.KEY_SIZE, "")));
                ((TextView) findViewById(R.id.second)).setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(AppState.prefs.getString(MenuHelper.KEY_SIZE, "")));
            } else {
                ((TextView) findViewById(R.id.first)).setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(String.valueOf(DetailActions.fontSizes[1])));
                ((TextView) findViewById(R.id.second)).setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(String.valueOf(DetailActions.fontSizes[1])));
            }
        } else {
            ((TextView) findViewById(R.id.first)).setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(String.valueOf(DetailActions.fontSizes[1])));
            ((TextView) findViewById(R.id.second)).setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(String.valueOf(DetailActions.fontSizes[1])));
        }

        // This lookup runs before updateFavIcon, which is passed FavoritesHelper.isFavorite. The
        // key is the Russian code even in Kurdish mode, paired with the first-language text.
        FavoritesHelper.checkFavorite(DetailActivity.this,AppState.getRussianCode(), AppState.entries.get(DetailActions.selectedPosition).getRu());

        FavoritesUtil.favoriteIcon = (ImageView) findViewById(R.id.fav_l);

        FavoritesUtil.updateFavIcon(FavoritesHelper.isFavorite);

        FavoritesUtil.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FavoritesUtil.toggleFavorite(DetailActivity.this,DetailActions.selectedPosition);
            }
        });

        // Each creation replaces the shared engine. The Russian locale is set only in onInit, and
        // only when status is not ERROR.
        AppState.textToSpeech = new TextToSpeech(DetailActivity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    AppState.textToSpeech.setLanguage(new Locale("ru", "RU"));
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Shuts down whatever engine AppState.textToSpeech holds at this point, which is the one
        // created in onCreate unless something has replaced it since.
        AppState.textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the main list is reloaded with up to 100 unfiltered
        // rows. This also refills AppState.entries and drops any search result it held.
        super.onBackPressed();
        WordLoader.loadAllWords(DetailActivity.this,"", AppState.wordList);
    }
}
