/*
 * Drives the favorites feature on the screen side: it swaps the heart icon, toggles a word in and
 * out of the fav table, loads a table into a ListView and confirms clearing every row.
 * toggleFavorite relies on FavoritesHelper.isFavorite being current for the shown word and on
 * favoriteIcon already holding a view. loadFavorites refills the shared favorites list, and its
 * adapter also puts that list in AppState.entries, so the positions later toggles use index the
 * loaded rows.
 */
package drasara.russiantkurdish;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

public class FavoritesUtil {

    /**
     * Must hold a view before updateFavIcon or toggleFavorite runs, since both call it directly.
     */
    public static ImageView favoriteIcon;

    public static void updateFavIcon(Boolean isFavorite) {
        if (isFavorite) {
            favoriteIcon.setImageResource(R.drawable.ic_like);
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_unlike);
        }
    }

    /**
     * The static flag picks the direction: when not saved, the Russian and Kurdish text is
     * inserted with the current language; otherwise rows whose column named by
     * AppState.getRussianCode equals the Russian text are deleted. The flag is then forced to the
     * new state, so it stays right even if the check query throws.
     */
    public static void toggleFavorite(Context context, int position) {
        if (!FavoritesHelper.isFavorite) {
            favoriteIcon.setImageResource(R.drawable.ic_like);

            FavoritesHelper.addFavorite(context, AppState.entries.get(position).getRu(), AppState.entries.get(position).getKu(), AppState.language);
            FavoritesHelper.checkFavorite(context, AppState.getFontTag(), AppState.entries.get(position).getRu());
            FavoritesHelper.isFavorite = true;
        } else {

            favoriteIcon.setImageResource(R.drawable.ic_unlike);
            FavoritesHelper.deleteFavorite(context, AppState.getRussianCode(), AppState.entries.get(position).getRu());
            FavoritesHelper.checkFavorite(context, AppState.getFontTag(), AppState.entries.get(position).getKu());
            FavoritesHelper.isFavorite = false;
        }
    }


    /**
     * Shared backing list; each load clears and refills it, and the adapter stores this same list
     * in AppState.entries.
     */
    public static ArrayList<AppState> favorites = new ArrayList<AppState>();
    public static int favoriteCount = 0;

    /**
     * Only the first two columns of each row are read, as Russian then Kurdish; any exception,
     * such as a missing table, is swallowed and leaves the cleared list without a new adapter.
     */
    public static void loadFavorites(Context context, String tableName, ListView selectedListView) {

        try {
            FavoritesUtil.favorites.clear();
            DictionaryDb openDb = new DictionaryDb(context);
            SQLiteDatabase db = openDb.getReadableDatabase();


            // tableName is concatenated into the SQL, so it must be a real table name.
            Cursor cursor = db.rawQuery("SELECT * FROM " + tableName, null);


            // moveToFirst is false for an empty table, so the list stays empty and the adapter
            // shows no rows.
            if (cursor.moveToFirst()) {

                while (true) {

                    AppState newItemRow = new AppState();
                    newItemRow.setRu(cursor.getString(0));
                    newItemRow.setKu(cursor.getString(1));

                    favorites.add(newItemRow);
                    if (!cursor.moveToNext())
                        break;
                }
            }
            cursor.close();
            openDb.close();

            FavouriteListAdapter listAdapter = new FavouriteListAdapter(context, favorites);
            selectedListView.setAdapter(listAdapter);

        } catch (Exception e) {
        }
    }


    /**
     * Deletes every row of fav without asking; confirmClearAll calls it only from the Yes button.
     */
    public static void clearFavorites(Context context) {
        AppState.database = context.openOrCreateDatabase("info.db", Context.MODE_PRIVATE, null);


        String delQuery = "delete from fav";
        AppState.database.execSQL(delQuery);
        AppState.database.close();

    }

    public static String getFavTableName() {
        return "fav";
    }

    /**
     * The Yes handler clears, reloads the static FavoritesActivity.favoriteList and shows a toast,
     * so it expects that screen to have been created.
     */
    public static void confirmClearAll(final Context context) {
        AlertDialog.Builder builder;

        // setting title for the dialog
        builder = new AlertDialog.Builder(context);
        builder.setTitle("\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u0628\u06d5\u062a\u0627\u06b5 \u06a9\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0644\u06cc\u0633\u062a\u06d5\u06a9\u06d5\u061f");

        // adding "Yes" button to the dialog and listening its events
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                FavoritesUtil.clearFavorites(context);
                FavoritesUtil.loadFavorites(context, MenuHelper.getFavoritesKey(), FavoritesActivity.favoriteList);
                MenuHelper.showToast(context, "\u0644\u06cc\u0633\u062a\u06d5\u06a9\u06d5 \u0628\u06d5\u062a\u0627\u06b5 \u06a9\u0631\u0627.");

            }
        });

        // adding "No" button to the dialog and listening its events
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                builder.setCancelable(true);
            }
        });

        // showing the dialog
        builder.show();

    }

    /**
     * Uses a plain intent with no extras, so any data the target needs goes through static fields
     * such as DetailActions.selectedPosition.
     */
    public static void openActivity(Context context,Class newClass) {

        context.startActivity(new Intent(context, newClass));


    }



}
