package drasara.russiantkurdish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows are counted from the list passed in, but their text comes from AppState.entries.
 */
public class FavoriteAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<AppState> items;

    public FavoriteAdapter(Context c, ArrayList<AppState> entries) {
        items = entries;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = inflater.inflate(R.layout.item_f, null);
        TextView linSpf = (TextView) v.findViewById(R.id.linSpf);
        TextView wordText = (TextView) v.findViewById(R.id.qezaf);
        // Reads AppState.entries, not items, so the two lists must match or position i can be out
        // of range.
        wordText.setText(AppState.entries.get(i).getRu());
        return v;
    }
}
