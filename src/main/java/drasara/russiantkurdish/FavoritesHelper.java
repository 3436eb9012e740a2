/*
 * Static helpers for the fav table in the app's info.db database: checking whether a Russian word
 * is saved, inserting a row, deleting rows by a column value, plus preference keys for font
 * settings and a share action. checkFavorite reports through the static isFavorite flag, which
 * FavoritesUtil reads and sets around each add or delete. Writes open info.db into
 * AppState.database and close it after their single statement.
 */
package drasara.russiantkurdish;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

public class FavoritesHelper {

/**
 * Result of the last checkFavorite call; it keeps its previous value if the query throws.
 */
public static boolean isFavorite;
    public static void checkFavorite(Context context, String author, String word) {

        try {
            DictionaryDb openDb = new DictionaryDb(context);
            SQLiteDatabase db = openDb.getReadableDatabase();

            // LIKE with a bound value matches a Rus value equal to word, ASCII letters compared
            // case-insensitively, unless word itself holds % or _; any matching row sets the flag.
            Cursor cursor = db.rawQuery("SELECT * FROM fav where Rus Like ?", new String[]{word});
            if (cursor.moveToFirst()) {

                isFavorite = true;

            } else {

                isFavorite = false;


            }
            cursor.close();
            openDb.close();
        } catch (Exception e) {


        }

    }

    public static void addFavorite(Context context, String russian, String kurdish, String language) {

        // Inserts one row per call; calling it twice for the same word stores two rows.
        AppState.database = context.openOrCreateDatabase("info.db", Context.MODE_PRIVATE, null);

        String favQuery = "Insert into fav (Rus ,Kur ,Lang) Values (?,?,?)";
        AppState.database.execSQL(favQuery, new Object[]{russian, kurdish, language});
        AppState.database.close();
        MenuHelper.showToast(context, MenuHelper.getAddToFavoritesText());



    }
  /**
   * Preference key for the chosen font size; getFontTypeKey below gives the key for the font
   * family.
   */
  public static   String getFontSizeKey()
    {
        return "s";
    }

    public static String getFontTypeKey()
    {
        return "f";
    }

    public static void deleteFavorite(Context context, String column, String word){


        try
        {
            AppState.database = context.openOrCreateDatabase("info.db", Context.MODE_PRIVATE, null);

            // The column name is concatenated into the SQL, so column must be a real column of
            // fav; only the value is bound.
            String delQuery = "delete from fav where " + column + "=?";
            AppState.database.execSQL(delQuery, new Object[]{word});
            AppState.database.close();
            Toast.makeText(context, MenuHelper.getRemovedFromFavoritesText(), Toast.LENGTH_SHORT).show();
        }catch(Exception e){
            Toast.makeText(context,e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    public static void openDetailScreen(Context context,int position)
    {

        FavoritesUtil.openActivity(context, DetailActivity.class);


    }
    public static void shareApp(Context context)
    {

        ApplicationInfo appInfo = context.getApplicationContext().getApplicationInfo();
        // sourceDir is the path of the installed APK, so the chooser offers the app package file
        // itself as the shared stream.
        String sourcePath = appInfo.sourceDir;

            AppState.shareIntent = new Intent(Intent.ACTION_SEND);

            AppState.shareIntent.setType("*/*");
            AppState.shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sourcePath)));
            context.startActivity(Intent.createChooser(AppState.shareIntent, AppState.getShareChooserTitle()));



    }
}
