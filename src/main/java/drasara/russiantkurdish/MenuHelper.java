/*
 * Routes options-menu item ids to actions and builds the font-choice dialog. The two direction
 * items set AppState.language, hide both clear icons, empty the search field, change the header
 * and hint, and reload the unfiltered list. The other items open screens, show the exit dialog,
 * share the app or open a profile. The font dialog writes each pick into one of two label and
 * string pairs chosen by selectedSlotKey, so callers set selectedSlotKey,
 * DetailActions.dialogItems, AppState.dialogTitle and AppState.selectedIndex before calling it.
 * The constants name the preferences file and its keys.
 */
package drasara.russiantkurdish;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class MenuHelper {

    public static boolean handleMenuItem(Context context, int item) {

        // Requires an Activity context; any other Context throws ClassCastException.
        final Activity activity = (Activity) context;

        switch (item) {

            case R.id.s:
                // The language is set before the field is cleared, so any search a text watcher
                // runs on that clear already uses the new direction.
                AppState.language = AppState.getRussianCode();

                activity.findViewById(R.id.l_cl).setVisibility(View.GONE);
                activity.findViewById(R.id.r_cl).setVisibility(View.GONE);
                AppState.searchField.setText("");
                ((TextView) activity.findViewById(R.id.tl)).setText("روسی - کوردی");
                AppState.searchField.setHint("авиа...");
                WordLoader.loadAllWords(context, "", AppState.wordList);
                break;
            case R.id.k:
                AppState.language = AppState.getKurdishCode();

                activity.findViewById(R.id.l_cl).setVisibility(View.GONE);
                activity.findViewById(R.id.r_cl).setVisibility(View.GONE);
                AppState.searchField.setText("");
                ((TextView) activity.findViewById(R.id.tl)).setText("کوردی - روسی");
                AppState.searchField.setHint("گەڕان...");
                WordLoader.loadAllWords(context, "", AppState.wordList);
                break;

            case R.id.f:
                // Saves the current direction in AppState.Def before the favourites screen opens.
                AppState.Def = AppState.language;
                FavoritesUtil.openActivity(context,FavoritesActivity.class);
                break;

            case R.id.t:
                FavoritesUtil.openActivity(context,LanguageSelectActivity.class);
                break;
            case R.id.a:
                FavoritesUtil.openActivity(context,AboutActivity.class);
                break;

            case R.id.x:
                DetailActions.showExitDialog(context);
                break;

            case R.id.se:
                FavoritesHelper.shareApp(context);
                break;

            case R.id.hf: {
                DetailActions.openCompilerProfile(context);
                break;
            }

            case R.id.mf: {
                DetailActions.openDesignerProfile(context);
                break;
            }

        }
        // Returns true for every id, including ids matched by no case, so each item is reported as
        // handled.
        return true;
    }

    public static String getFavoritesKey() {
        return "fav";
    }

    public static void showToast(Context context, String message){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String getAddToFavoritesText(){
        return "زیاد کرا بۆ لیستی دڵخوازان.";
    }

    public static String getRemovedFromFavoritesText(){
        return "سرایەوە لە لیستی دڵخوازان.";
    }

    public static void showFontDialog(Context context) {

        AppState.dialogBuilder = new AlertDialog.Builder(context);
        AppState.dialogBuilder.setTitle(AppState.dialogTitle);
        // The preselected item is AppState.selectedIndex. Choosing an item updates its label and
        // field at once, before any button is pressed.
        AppState.dialogBuilder.setSingleChoiceItems(DetailActions.dialogItems,
                AppState.selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // selectedSlotKey chooses which label to update: the font type key updates
                        // fontTypeText and the font type, the font size key updates fontSizeText and
                        // the size; any other value changes nothing. Null throws.
                        if (selectedSlotKey.equals(FavoritesHelper.getFontTypeKey())) {
                            fontTypeText.setText(DetailActions.dialogItems[which]);
                            selectedFontType = DetailActions.dialogItems[which].toString();
                        } else if (selectedSlotKey.equals(FavoritesHelper.getFontSizeKey())) {
                            fontSizeText.setText(DetailActions.dialogItems[which]);
                            selectedFontSize = DetailActions.dialogItems[which].toString();
                        }
                    }
                });

        // OK has no action of its own, because the choice was already applied on selection and the
        // dialog closes when a button is pressed.
        AppState.dialogBuilder.setPositiveButton("باشە",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        // Cancel only dismisses; it does not undo a choice already written by the item handler.
        AppState.dialogBuilder.setNegativeButton("لابردن",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = AppState.dialogBuilder.create();
        alert.show();
    }

    /**
     * Settings file name and keys. KEY_SIZE holds the text size as a numeric string, which the
     * list and detail screens parse.
     */
    public static final String PREFS_NAME = "m";
    public static final String KEY_FONT = "f";
    public static final String KEY_CURRENT = "c";
    public static final String KEY_SIZE = "s";

    public static TextView fontTypeText;
    public static TextView fontSizeText;
    public static String fontTypeLabel = "جۆری فۆنت:";
    public static String fontSizeLabel = "قەبارەی فۆنت:";
    /**
     * Hold the last picked font type and size as text, as written by the font dialog.
     */
    public static String selectedFontType;
    public static String selectedFontSize;
    public static String selectedSlotKey;
    public static Typeface typeface;
    public static String selectedLabel = "دەست نیشانکرا";
}
