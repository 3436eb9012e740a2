/*
 * Lists the saved favorite words and opens the detail screen for a tapped one. On creation and
 * again on restart, FavoritesUtil.loadFavorites fills the static favoriteList. A tap looks up the
 * row's Lang column to set AppState.language, stores the row index in
 * DetailActions.selectedPosition and then starts DetailActivity. The options menu has a clear-all
 * action that asks for confirmation only when the list has rows.
 */
package drasara.russiantkurdish;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class FavoritesActivity extends AppCompatActivity {


 /**
  * Static so FavoritesUtil.confirmClearAll can reload this list after clearing; it points at the
  * view of the most recently created instance.
  */
 public static   ListView favoriteList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flist);

        Toolbar toolbar = (Toolbar) findViewById(R.id.favt);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        favoriteList = (ListView) findViewById(R.id.lstfa);
        FavoritesUtil.loadFavorites(this, FavoritesUtil.getFavTableName(), favoriteList);
        final DictionaryDb openDB = new DictionaryDb(FavoritesActivity.this);



        favoriteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // argument position gives the index of item which is clicked
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                TextView itemText = (TextView) v.findViewById(R.id.ifav);
                String itemValue = itemText.getText().toString();

                // The clicked row's Russian text is escaped with sqlEscapeString and matched
                // against Rus; if that row's Lang equals the Russian code the language becomes
                // Russian, and any other value selects Kurdish.
                if (openDB.getString("SELECT * from fav where Rus Like" + DatabaseUtils.sqlEscapeString(itemValue), "Lang").equals(AppState.getRussianCode())) {
                    AppState.language = AppState.getRussianCode();
                } else {
                    AppState.language = AppState.getKurdishCode();
                }
                // The position travels only through this static field, because openActivity starts
                // DetailActivity with no extras, so it is set before the start.
                DetailActions.selectedPosition = position;
                FavoritesUtil.openActivity(FavoritesActivity.this, DetailActivity.class);


            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.fmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();
        boolean result = true;
        if (id == R.id.delall) {
// The adapter count is the size of AppState.entries from the latest load; with no rows only a
// toast is shown instead of the dialog.
if(favoriteList.getAdapter().getCount()>0)
            FavoritesUtil.confirmClearAll(this);

else
{

    Toast.makeText(this,"\u0644\u06cc\u0633\u062a\u06d5\u06a9\u06d5 \u0628\u06d5\u062a\u0627\u06b5\u06d5!",Toast.LENGTH_SHORT).show();
}
        } else {
           result =super.onOptionsItemSelected(item);
        }

        return result;

    }
    @Override
    protected void onRestart() {
        super.onRestart();


        // Reloads when the user returns from another screen, so favorites added or removed there
        // show up.
        FavoritesUtil.loadFavorites(this, MenuHelper.getFavoritesKey(), favoriteList);


    }

}
