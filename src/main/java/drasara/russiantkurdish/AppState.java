/*
 * Serves two roles. Each instance is one dictionary row: a pair of texts plus its index in the
 * loaded result. The static members hold state shared across screens: the loaded row list, the
 * current direction code, the search column, widget references, preferences, the speech engine,
 * the database and the dialog builder, plus fixed interface strings. Screens and helpers read and
 * overwrite these statics directly, so whichever call ran last decides what the others see.
 */
package drasara.russiantkurdish;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class AppState {

    public String getRu() {
        return ru;
    }

    /**
     * The first-language side of the row. WordLoader stores column 0 here in Russian mode and
     * column 1 otherwise, so it follows the current direction.
     */
    private String ru = "";

    public static String getShareChooserTitle() {
        return "هاوبەشی پێبکە لە رێگەی:";
    }

    public void setRu(String ru) {
        this.ru = ru;
    }



    public String getKu() {
        return ku;
    }

    public int getNu() {
        return nu;
    }

    public void setNu(int nu) {
        this.nu = nu;
    }

    public void setKu(String ku) {
        this.ku = ku;
    }

    private String ku = "";

    private int nu = 0;

    public static void setTextValue(TextView textView, String value) {
        textView.setText(value);
    }

    public static void showCopiedToast(Context context) {
        Toast.makeText(context, "دەقەکە کۆپی کرا!", Toast.LENGTH_SHORT).show();
    }

    public static String getRussianCode() {
        return "Rus";
    }

    public static String getKurdishCode() {
        return "Kur";
    }

    public static void openActivity(Context context, Class<?> destination) {
        Intent intent = new Intent(context, destination);
        context.startActivity(intent);
    }

    public static String getPreparedByText() {
        return "ئامادەکردنی : ئاسۆ کەریم";
    }

    public static String getDesignerCredit() {
        return "دارێژەر و دیزاین : دلێر سەلیم";
    }



    public static String getPhoneNumber() {
        return "Mob: 0000 000 00 00";
    }

    public static String getFontTag() {
        return fontTag;
    }


    /**
     * Shared row list. WordLoader clears and refills it in place, WordListAdapter's constructor
     * reassigns it, and the detail handlers index it with DetailActions.selectedPosition.
     */
    public static ArrayList<AppState> entries = new ArrayList<>();

    /**
     * Other code checks this with == against getRussianCode(). It must therefore only be assigned
     * the value of that getter or of getKurdishCode() for the reference comparison to match.
     */
    public static String language = "Rus";
    public static String searchColumn = "Russia";
    public static String flng = "Rus";
    public static String Def = "Rus";
    public static String fontTag = "amozhgary";

    public static ListView wordList;
    public static Intent shareIntent;
    public static TextView t1;
    public static TextView t2;

    public static EditText searchField;
    public static LayoutInflater ly;
    public static ImageView leftClearIcon;
    public static ImageView rightClearIcon;
    public static SharedPreferences.Editor prefsEditor;
    public static SharedPreferences prefs;
    public static TextToSpeech textToSpeech;

    public static SQLiteDatabase database;

    public static AlertDialog.Builder dialogBuilder;
    public static String dialogTitle = "";
    public static int selectedIndex = 0;
}
