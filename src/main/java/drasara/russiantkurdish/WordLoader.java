/*
 * Fills AppState.entries from the words table, either unfiltered or filtered by a LIKE match on
 * one column, capping each result at 100 rows. It then binds a new WordListAdapter over that list
 * to the given list view. Each row's first two columns go into the entry's two sides in an order
 * set by AppState.language. attachSearchWatcher connects a text field to searchWords, so every
 * edit reruns the search and toggles the clear icons.
 */
package drasara.russiantkurdish;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

public class WordLoader {

    /**
     * Refills AppState.entries with up to 100 rows and binds a new adapter; s is not used.
     */
    public static void loadAllWords(Context context, String s, ListView listView) {
        try {
            // Cleared before the query, so a failure before any row is read leaves an empty list
            // rather than the previous rows.
            AppState.entries.clear();
            DictionaryDb myDb = new DictionaryDb(context);
            SQLiteDatabase db = myDb.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM words LIMIT 100", null);

            if (cursor.moveToFirst()) {
                int i = 0;

                do {

                    AppState item = new AppState();
                    // Russian mode takes column 0 as the first-language side and column 1 as the
                    // second, and Kurdish mode swaps them. For example, a row (A, B) becomes ru=A,
                    // ku=B in Russian mode and ru=B, ku=A in Kurdish mode.
                    if (AppState.language == AppState.getRussianCode()) {
                        item.setRu(cursor.getString(0));
                        item.setKu(cursor.getString(1));
                    } else {
                        item.setRu(cursor.getString(1));
                        item.setKu(cursor.getString(0));
                    }


                    // nu counts from 0 in cursor order, so it equals the entry's index in
                    // AppState.entries.
                    item.setNu(i);
                    AppState.entries.add(item);
                    i++;
                } while (cursor.moveToNext());
            }
            cursor.close();
            myDb.close();
        } catch (Exception e) {
        }
        // Any exception from opening or reading the database is swallowed. The adapter is still
        // bound and shows whatever rows were added before the failure.
        WordListAdapter adapter = new WordListAdapter(context, AppState.entries);
        listView.setAdapter(adapter);
    }

    public static void searchWords(Context context, String column, String query, ListView listView) {

        try {
            AppState.entries.clear();
            DictionaryDb myDb = new DictionaryDb(context);
            SQLiteDatabase db = myDb.getReadableDatabase();
            // The column name is concatenated into the SQL and only the query is bound; it must
            // come from AppState.searchColumn, which is "Russian" or "Kurdish" for a non-empty search.
            Cursor cursor = db.rawQuery("SELECT * FROM words where " + column + " LIKE ? LIMIT 100", new String[]{"%" + query + "%"});

            // An empty query gives the pattern "%%", which matches every non-null value, so up to
            // 100 rows come back.
            if (cursor.moveToFirst()) {
                int i = 0;

                do {

                    AppState item = new AppState();
                    if (AppState.language == AppState.getRussianCode()) {
                        item.setRu(cursor.getString(0));
                        item.setKu(cursor.getString(1));
                    } else {
                        item.setRu(cursor.getString(1));
                        item.setKu(cursor.getString(0));
                    }

                    item.setNu(i);
                    AppState.entries.add(item);
                    i++;
                } while (cursor.moveToNext());
            }
            cursor.close();
            myDb.close();
        } catch (Exception e) {
        }
        WordListAdapter adapter = new WordListAdapter(context, AppState.entries);
        listView.setAdapter(adapter);
    }

    public static void attachSearchWatcher(final EditText editText, final Context context) {


        final Activity activity = (Activity) context;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                AppState.entries.clear();

                // A non-empty field shows the clear icon for the current direction, sets the
                // search column and searches the lower-cased text. For example, typing "Ab" in
                // Russian mode shows l_cl and searches the Russian column for "ab".
                if (editText.getText().length() > 0) {
                    if (AppState.language == AppState.getRussianCode()) {
                        activity.findViewById(R.id.l_cl).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.r_cl).setVisibility(View.GONE);
                        AppState.searchColumn = "Russian";
                    } else {
                        activity.findViewById(R.id.l_cl).setVisibility(View.GONE);
                        activity.findViewById(R.id.r_cl).setVisibility(View.VISIBLE);
                        AppState.searchColumn = "Kurdish";
                    }
                    searchWords(context, AppState.searchColumn, editText.getText().toString().toLowerCase(), AppState.wordList);
                } else {
                    // An empty field searches with whatever column is currently set and an empty
                    // pattern, reloading up to 100 rows, and then hides both clear icons.
                    searchWords(context, AppState.searchColumn, editText.getText().toString(), AppState.wordList);
                    activity.findViewById(R.id.l_cl).setVisibility(View.GONE);
                    activity.findViewById(R.id.r_cl).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
