package drasara.russiantkurdish;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * Tells the main word list (AppState.wordList) that its rows must be drawn again, so that a setting
 * saved since, such as the font size, shows in them.
 */
public class NotifyHelper {

    /**
     * Needs MainActivity to have created the list with a BaseAdapter on it; otherwise this throws.
     */
    public static void refresh(Context context) {
        ((BaseAdapter) AppState.wordList.getAdapter()).notifyDataSetChanged();
    }
}
