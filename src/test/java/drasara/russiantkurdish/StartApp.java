package drasara.russiantkurdish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not part of the test run): starts the app in Robolectric from the
 * MAIN/LAUNCHER entry of its manifest and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher class is read from the manifest rather than named, so this follows any
        // change to the MAIN/LAUNCHER entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println(((TextView) screen.findViewById(R.id.tl)).getText());
        // AppState.wordList is set by MainActivity.onCreate, so this needs the launcher to be that
        // screen.
        ListAdapter rows = AppState.wordList.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println(((AppState) rows.getItem(i)).getRu());
        }
    }
}
