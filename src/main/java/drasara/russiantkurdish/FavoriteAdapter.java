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
    private LayoutInflater LInflate;
    private ArrayList<AppState> ListEnjam;

    public FavoriteAdapter(Context c, ArrayList<AppState> transList) {
        ListEnjam = transList;
        LInflate = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return ListEnjam.size();
    }

    @Override
    public Object getItem(int i) {
        return ListEnjam.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = LInflate.inflate(R.layout.item_f, null);
        TextView linSpf = (TextView) v.findViewById(R.id.linSpf);
        TextView qezaf = (TextView) v.findViewById(R.id.qezaf);
        // Reads AppState.entries, not ListEnjam, so the two lists must match or position i can be out
        // of range.
        qezaf.setText(AppState.entries.get(i).getRu());
        return v;
    }
}
