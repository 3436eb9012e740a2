/*
 * Adapts a list of AppState rows to a ListView, showing each row's Russian text in the itemfav
 * layout. The constructor stores the list in the static AppState.entries, and every count, item
 * and view call reads from there, so whichever adapter was built last decides what they all show.
 */
package drasara.russiantkurdish;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FavouriteListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    TextView itemText;
    Context context;
    private TextToSpeech speech;

    public FavouriteListAdapter(Context context, ArrayList<AppState> entries) {
        AppState.entries = entries;
        this.context=context;
        inflater = LayoutInflater.from(this.context);

    }

    @Override
    public int getCount() {
        return AppState.entries.size();
    }

    @Override
    public Object getItem(int position) {
        return AppState.entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A fresh row view is inflated on each call instead of filling the view passed in.
        View vi = inflater.inflate(R.layout.itemfav, null);

        itemText = (TextView) vi.findViewById(R.id.ifav);
        itemText.setText(AppState.entries.get(position).getRu());
        return vi;
    }




}
