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
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        AppState.tv = (EditText) findViewById(R.id.search_field);
        AppState.lis = (ListView) findViewById(R.id.word_list);
        AppState.cl_l = (ImageView) findViewById(R.id.l_cl);
        AppState.cl_r = (ImageView) findViewById(R.id.r_cl);

        WordLoader.attachSearchWatcher(AppState.tv, MainActivity.this);

        AppState.lis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                DetailActions.selectedPosition = position;
                FavoritesHelper.openDetailScreen(MainActivity.this, position);
            }
        });

        View.OnClickListener clearSearch = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.tv.setText("");
            }
        };
        AppState.cl_l.setOnClickListener(clearSearch);
        AppState.cl_r.setOnClickListener(clearSearch);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The favourites and detail screens replace AppState.ls (and a favourite can change
        // AppState.lng), so the list, title and hint are loaded again for the current direction.
        MenuHelper.handleMenuItem(this, AppState.lng == AppState.getRussianCode() ? R.id.s : R.id.k);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return MenuHelper.handleMenuItem(this, item.getItemId());
    }
}
