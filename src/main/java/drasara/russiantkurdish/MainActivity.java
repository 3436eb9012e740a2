/*
 * Sets up the launcher screen. It publishes its search field, word list and two clear icons
 * through static fields of AppState, where the helpers reach them, and hands search to WordLoader
 * and menu handling to MenuHelper. A tapped row's position is stored in
 * DetailActions.selectedPosition before FavoritesHelper opens the detail screen for it. onResume
 * runs the current direction's menu action again, so the list is rebuilt each time the screen
 * returns.
 */
package drasara.russiantkurdish;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * The launcher: the search field and the word list of the current direction.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        // Blanked so the toolbar shows no label of its own.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // These statics are set before anything below, since the click handlers and onResume's
        // MenuHelper call reach the views through AppState.
        AppState.searchField = (EditText) findViewById(R.id.search_field);
        AppState.wordList = (ListView) findViewById(R.id.word_list);
        AppState.leftClearIcon = (ImageView) findViewById(R.id.l_cl);
        AppState.rightClearIcon = (ImageView) findViewById(R.id.r_cl);

        WordLoader.attachSearchWatcher(AppState.searchField, MainActivity.this);

        AppState.wordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position counts in the list as currently shown, filtered or not: after
                // searching "до", position 1 is "дом".
                DetailActions.selectedPosition = position;
                FavoritesHelper.openDetailScreen(MainActivity.this, position);
            }
        });

        // One listener is shared by both icons. Emptying the field triggers the search watcher,
        // which brings back the full list and hides the icons.
        View.OnClickListener clearSearch = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.searchField.setText("");
            }
        };
        AppState.leftClearIcon.setOnClickListener(clearSearch);
        AppState.rightClearIcon.setOnClickListener(clearSearch);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The favourites and detail screens replace AppState.entries (and a favourite can change
        // AppState.language), so the list, title and hint are loaded again for the current direction.
        MenuHelper.handleMenuItem(this, AppState.language == AppState.getRussianCode() ? R.id.s : R.id.k);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu ids go through MenuHelper, the same path onResume uses to reload a direction.
        return MenuHelper.handleMenuItem(this, item.getItemId());
    }
}
