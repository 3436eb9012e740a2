/*
 * Adapts AppState.entries to the main word list, one row per entry with the first-language text
 * and, in Russian mode, a speak button. The constructor points AppState.entries at the list it is
 * given. The count, items and rows all read that shared list, so any later change to it shows on
 * the next redraw. Each row's text size comes from the saved setting, with 18 sp as the default.
 */
package drasara.russiantkurdish;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class WordListAdapter extends BaseAdapter {

    Context context;
    TextView wordText;
    private TextToSpeech tts;

    private LayoutInflater inflater;

    public WordListAdapter(Context appContext, ArrayList<AppState> dataList) {
        // Opens the settings file, so font-size settings are read from there.
        AppState.prefs = appContext.getSharedPreferences(MenuHelper.PREFS_NAME, Context.MODE_PRIVATE);
        AppState.entries = dataList;
        context = appContext;
        inflater = LayoutInflater.from(appContext);
    }

    @Override
    public int getCount() {
        return AppState.entries.size();
    }

    @Override
    public Object getItem(int position) {
        return AppState.entries.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call; convertView is never reused.
        convertView = inflater.inflate(R.layout.h_item, null);

        // The text set below is lower-cased. With an empty search field, replace inserts empty
        // font tags between characters, which render as nothing, so the plain lower-cased word
        // appears.
        wordText = (TextView) convertView.findViewById(R.id.tv_item);

        // highlight the searched text inside the word
        wordText.setText(Html.fromHtml(AppState.entries.get(position).getRu().toLowerCase().replace(AppState.searchField.getText().toString().toLowerCase(), "<font color='#008b79'>" + AppState.searchField.getText().toString().toLowerCase() + "</font>")));

        RelativeLayout speakButton = (RelativeLayout) convertView.findViewById(R.id.btn_speak);
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks with this adapter's own engine, not AppState.textToSpeech. position is
                // captured per row, so a click reads AppState.entries at that index at click time.
                tts.speak(AppState.entries.get(position).getRu(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        // The speak button shows only when language is, by reference, the Russian code.
        if (AppState.language == AppState.getRussianCode())
            speakButton.setVisibility(View.VISIBLE);
        else
            speakButton.setVisibility(View.GONE);

        // Creates the adapter's TextToSpeech engine with its first row; its onInit sets the Russian
        // locale when initialisation succeeds.
        if (tts == null) tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(new Locale("ru", "RU"));
                }
            }
        });

        // Same fallback as the detail screen: a missing or empty size gives 18 sp, and a
        // non-numeric saved value throws NumberFormatException.
        if (AppState.prefs.contains(MenuHelper.KEY_SIZE)) {
            if (!AppState.prefs.getString(MenuHelper.KEY_SIZE, "").equals(""))
                wordText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(AppState.prefs.getString(MenuHelper.KEY_SIZE, "")));
            else
                wordText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(String.valueOf(DetailActions.fontSizes[1])));
        } else
            wordText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(String.valueOf(DetailActions.fontSizes[1])));

        return convertView;
    }
}
