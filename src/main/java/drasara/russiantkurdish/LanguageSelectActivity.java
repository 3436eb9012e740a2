/*
 * Settings screen where the user picks a font family and a font size and saves them to shared
 * preferences. On creation it shows the stored choices, or defaults from DetailActions, in two
 * text views held in static MenuHelper fields. Each choose method points the shared dialog state
 * at the size or family list, marks the current choice and opens MenuHelper.showFontDialog.
 * saveSelection writes both text views back under their keys, refreshes through NotifyHelper,
 * updates AppState.fontTag and recreates the activity.
 */
package drasara.russiantkurdish;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class LanguageSelectActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local);

        // Kept in static AppState.prefs so saveSelection later reads and edits the same instance.
        AppState.prefs = getSharedPreferences(MenuHelper.PREFS_NAME, Context.MODE_PRIVATE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.st_tol);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MenuHelper.fontTypeText = (TextView) findViewById(R.id.bfn);
        MenuHelper.fontSizeText = (TextView) findViewById(R.id.bfs);


        // A missing key or an empty stored string both fall back to the first font family.
        if (AppState.prefs.contains(FavoritesHelper.getFontTypeKey())) {


            if (!AppState.prefs.getString(FavoritesHelper.getFontTypeKey(), "").equals("")) {
                MenuHelper.fontTypeText.setText(AppState.prefs.getString(FavoritesHelper.getFontTypeKey(), ""));
            } else {
                MenuHelper.fontTypeText.setText(DetailActions.fontFamilies[0]);

            }

        } else {
            MenuHelper.fontTypeText.setText(DetailActions.fontFamilies[0]);


        }
        // A missing size key shows the second size as default; a present but empty value leaves
        // the layout's own text.
        if (AppState.prefs.contains(FavoritesHelper.getFontSizeKey())) {


            if (!AppState.prefs.getString(FavoritesHelper.getFontSizeKey(), "").equals("")) {
                MenuHelper.fontSizeText.setText(AppState.prefs.getString(FavoritesHelper.getFontSizeKey(), ""));


            }

        } else {
            MenuHelper.fontSizeText.setText(DetailActions.fontSizes[1]);


        }
    }


    public void chooseSorani(View view) {
        DetailActions.dialogItems = DetailActions.fontSizes;
        AppState.dialogTitle = MenuHelper.fontSizeLabel;
        // Records the size key in selectedSlotKey before the dialog opens.
        MenuHelper.selectedSlotKey = FavoritesHelper.getFontSizeKey();
        // If no size matches, the previous selectedIndex stays.
        for (int i = 0; i < DetailActions.fontSizes.length; i++) {

            if (DetailActions.fontSizes[i].equals(MenuHelper.fontSizeText.getText().toString())) {
                AppState.selectedIndex = i;
            }

        }
        MenuHelper.showFontDialog(this);

    }

    public void chooseKurmanji(View view) {
        DetailActions.dialogItems = DetailActions.fontFamilies;
        AppState.dialogTitle = MenuHelper.fontTypeLabel;
        MenuHelper.selectedSlotKey = FavoritesHelper.getFontTypeKey();
        // Marks the family now shown as selected; with no match the index from an earlier dialog
        // stays.
        for (int i = 0; i < DetailActions.fontFamilies.length; i++) {

            if (DetailActions.fontFamilies[i].equals(MenuHelper.fontTypeText.getText().toString())) {
                AppState.selectedIndex = i;
            }

        }
        MenuHelper.showFontDialog(this);
    }

    public void saveSelection(View view) {
        // Both values are read from the text views, so whatever the views show at this moment is
        // what gets saved.
        AppState.prefsEditor=AppState.prefs.edit();
        MenuHelper.selectedFontType=MenuHelper.fontTypeText.getText().toString();
        AppState.prefsEditor.putString(FavoritesHelper.getFontTypeKey(), MenuHelper.selectedFontType);

        MenuHelper.selectedFontSize=MenuHelper.fontSizeText.getText().toString();
        AppState.prefsEditor.putString(FavoritesHelper.getFontSizeKey(), MenuHelper.selectedFontSize);

        // commit writes synchronously, so the getString call below already sees the new family.
        AppState.prefsEditor.commit();
        Snackbar.make(view, "\u0631\u06ce\u06a9\u062e\u0633\u062a\u0646\u06d5\u06a9\u0627\u0646 \u0626\u06d5\u0646\u062c\u0627\u0645 \u062f\u0631\u0627\u0646", Snackbar.LENGTH_LONG)
                .setAction("", null).show();

        NotifyHelper.refresh(this);
            // fontTag is the stored family name in lower case, so a stored Naskh becomes naskh.
            AppState.fontTag = AppState.prefs.getString(FavoritesHelper.getFontTypeKey(), "")
                   .toLowerCase();
        // Recreating runs onCreate again, which reloads the saved values into both text views.
        this.recreate();

    }
}
