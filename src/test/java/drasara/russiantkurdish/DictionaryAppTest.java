/*
 * Robolectric tests drive the app from the launcher screen as a user would. Menu items are clicked
 * through the shadow activity, and started intents are taken with getNextStartedActivity and built
 * into the next activity by hand. Views are then checked through AppState's static fields or
 * findViewById. Because the app keeps its state in statics, startApp resets the language, the
 * selected index and the font size before each test. The helpers at the end wrap these steps;
 * tapRow and open consume the next started intent, so each must follow the action that starts that
 * screen.
 */
package drasara.russiantkurdish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDebug;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Each feature used as a user would, from the launcher screen; the 52 words come from info.db. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryAppTest {

    /**
     * Kept so that a test can pause and resume the launcher to run its onResume reload.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void startApp() {
        // The app's statics live as long as the process; a test starts as a fresh process would.
        AppState.language = AppState.getRussianCode();
        AppState.selectedIndex = 0;
        MenuHelper.selectedFontSize = null;
        // setup() runs create through resume, so onResume has already loaded the
        // Russian-to-Kurdish list when each test begins.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
    }

    // ---- main screen: list, search, directions

    @Test
    public void startListsWordsRussianToKurdish() throws Exception {
        assertEquals("روسی - کوردی", title());
        assertEquals("авиа...", AppState.searchField.getHint().toString());
        assertEquals(52, AppState.wordList.getAdapter().getCount());
        assertEquals("вода", row(0).getRu());
        assertEquals("ئاو", row(0).getKu());
        // Both clear icons start hidden because the search field is empty.
        assertEquals(View.GONE, AppState.leftClearIcon.getVisibility());
        assertEquals(View.GONE, AppState.rightClearIcon.getVisibility());
        // DictionaryDb's single-value reads take the first row.
        assertEquals("вода", new String(new DictionaryDb(main).getBlob("SELECT * FROM words", "Russian"), "UTF-8").trim());
    }

    @Test
    public void searchNarrowsHighlightsAndClearIconEmptiesField() {
        // Baseline for the open-database check at the end.
        int openDatabases = SQLiteDebug.getDatabaseInfo().dbStats.size();
        // Upper-case input still matches, since every row checked below holds lower-case "до".
        // With Russian text the left clear icon shows and the right stays hidden.
        AppState.searchField.setText("ДО");
        assertEquals(3, AppState.wordList.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(row(i).getRu().contains("до"));
        }
        // Row 1's text is a Spanned with a single coloured span that covers only the matched
        // letters.
        Spanned shown = (Spanned) rowText(1).getText();
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("до", shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString());
        assertEquals(View.VISIBLE, AppState.leftClearIcon.getVisibility());
        assertEquals(View.GONE, AppState.rightClearIcon.getVisibility());

        AppState.leftClearIcon.performClick();
        assertEquals("", AppState.searchField.getText().toString());
        assertEquals(52, AppState.wordList.getAdapter().getCount());
        assertEquals(View.GONE, AppState.leftClearIcon.getVisibility());
        // Each keystroke's search closes the database it opened.
        assertEquals(openDatabases, SQLiteDebug.getDatabaseInfo().dbStats.size());
    }

    @Test
    public void kurdishDirectionSwapsTitleHintListAndSearchColumn() {
        // In the Kurdish direction getRu returns the Kurdish word and getKu the Russian one, so
        // these accessors follow the list's direction; the row speak button is hidden here.
        menu(main, R.id.k);
        assertEquals("کوردی - روسی", title());
        assertEquals("گەڕان...", AppState.searchField.getHint().toString());
        assertEquals("ئاو", row(0).getRu());
        assertEquals("вода", row(0).getKu());
        assertEquals(View.GONE, rowView(0).findViewById(R.id.btn_speak).getVisibility());

        // Kurdish search text shows the right-hand clear icon instead of the left.
        AppState.searchField.setText("ئا");
        assertEquals(4, AppState.wordList.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(row(i).getRu().contains("ئا"));
        }
        assertEquals(View.VISIBLE, AppState.rightClearIcon.getVisibility());
        AppState.rightClearIcon.performClick();
        assertEquals(View.GONE, AppState.rightClearIcon.getVisibility());

        // Switching back restores the Russian title and list order.
        menu(main, R.id.s);
        assertEquals("روسی - کوردی", title());
        assertEquals("вода", row(0).getRu());
    }

    @Test
    public void rowSpeakButtonSpeaksTheRussianWord() {
        // Building one row view first creates the engine, so the second build can be compared
        // against it.
        rowView(0);
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        View row = rowView(2);
        // The rows of one list share one speech engine.
        assertSame(engine, ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Row 2 of the unfiltered Russian list is "дорога".
        row.findViewById(R.id.btn_speak).performClick();
        assertEquals("дорога", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    // ---- detail screen

    @Test
    public void rowOpensItsWordInDetailWithFlagsInDirectionOrder() {
        // After filtering, position 1 is the second filtered row, so the detail screen shows "дом"
        // and not the second word of the full list.
        AppState.searchField.setText("до");
        DetailActivity detail = tapRow(1);
        assertEquals("дом", text(detail, R.id.first));
        assertEquals("ماڵ", text(detail, R.id.second));
        assertEquals(R.drawable.russia, image(detail, R.id.flogo));
        assertEquals(R.drawable.kurd, image(detail, R.id.slogo));
        assertEquals(R.drawable.ic_unlike, image(detail, R.id.fav_l));

        // Position 8 of the Kurdish list is "نان", whose Russian side is "хлеб".
        menu(main, R.id.k);
        detail = tapRow(8);
        assertEquals("نان", text(detail, R.id.first));
        assertEquals(R.drawable.kurd, image(detail, R.id.flogo));
        assertEquals(R.drawable.russia, image(detail, R.id.slogo));
        // Russian speech speaks the Russian side in either direction.
        detail.findViewById(R.id.btn_speak).performClick();
        assertEquals("хлеб", shadowOf(AppState.textToSpeech).getLastSpokenText());
    }

    @Test
    public void detailCopiesSharesAndSpeaks() {
        // Opened by hand instead of through tapRow, so the controller is kept for the destroy at
        // the end.
        AppState.wordList.performItemClick(null, 0, 0);
        ActivityController<DetailActivity> detailController = Robolectric.buildActivity(
                DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        DetailActivity detail = detailController.get();
        // Copy puts the second (Kurdish) side on the clipboard and shows a toast.
        detail.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ئاو", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("دەقەکە کۆپی کرا!", ShadowToast.getTextOfLatestToast());

        // Share sends both sides, first then second, joined by a newline, through a chooser.
        detail.findViewById(R.id.btn_share).performClick();
        Intent send = chooser(detail);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("вода\nئاو", send.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.btn_speak).performClick();
        assertEquals("вода", shadowOf(AppState.textToSpeech).getLastSpokenText());

        // Leaving the screen shuts its speech engine down.
        TextToSpeech engine = AppState.textToSpeech;
        detailController.pause().stop().destroy();
        assertTrue(shadowOf(engine).isShutdown());
    }

    @Test
    public void heartAddsThenRemovesTheFavourite() {
        DetailActivity detail = tapRow(0);
        detail.findViewById(R.id.fav_l).performClick();
        assertEquals(R.drawable.ic_like, image(detail, R.id.fav_l));
        assertEquals(MenuHelper.getAddToFavoritesText(), ShadowToast.getTextOfLatestToast());
        assertEquals(1, favouriteRows());

        // Reopening the same row shows the filled heart, so the heart state comes from the fav
        // table and not from the earlier screen.
        detail = tapRow(0);
        assertEquals(R.drawable.ic_like, image(detail, R.id.fav_l));
        detail.findViewById(R.id.fav_l).performClick();
        assertEquals(R.drawable.ic_unlike, image(detail, R.id.fav_l));
        assertEquals(MenuHelper.getRemovedFromFavoritesText(), ShadowToast.getTextOfLatestToast());
        assertEquals(0, favouriteRows());
    }

    // ---- favourites screen

    @Test
    public void favouritesOpenInTheirDirectionReloadAndClearAll() {
        // One favourite is added in each direction, and the Russian direction is restored before
        // the favourites screen opens.
        tapRow(0).findViewById(R.id.fav_l).performClick();
        menu(main, R.id.k);
        tapRow(8).findViewById(R.id.fav_l).performClick();
        menu(main, R.id.s);

        menu(main, R.id.f);
        ActivityController<FavoritesActivity> favController = Robolectric.buildActivity(
                FavoritesActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        FavoritesActivity favourites = favController.get();
        ListView list = FavoritesActivity.favoriteList;
        assertEquals(2, list.getAdapter().getCount());

        // The Kurdish favourite opens in the Kurdish direction, and un-hearting it there shows
        // in the list on return.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        DetailActivity detail = open(favourites, DetailActivity.class);
        assertEquals("نان", text(detail, R.id.first));
        assertEquals("хлеб", text(detail, R.id.second));
        assertEquals(R.drawable.kurd, image(detail, R.id.flogo));
        detail.findViewById(R.id.fav_l).performClick();
        // Restarting and resuming makes the favourites screen reload from the table, which drops
        // the un-hearted word.
        favController.pause().stop().restart().start().resume();
        assertEquals(1, list.getAdapter().getCount());

        // Confirming the dialog runs the delete; idle lets the queued work finish before the
        // counts are checked.
        menu(favourites, R.id.delall);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, favouriteRows());

        // With no favourites left, delete-all shows a toast instead of a new dialog, so the latest
        // dialog is still the old one.
        int toasts = ShadowToast.shownToastCount();
        menu(favourites, R.id.delall);
        assertSame(confirm, ShadowDialog.getLatestDialog());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // Back on the main screen, the list follows the direction the favourite set.
        favController.pause().stop().destroy();
        // Pausing and resuming the launcher runs onResume, which reloads in the Kurdish direction
        // left by the opened favourite.
        mainController.pause().resume();
        assertEquals("کوردی - روسی", title());
        assertEquals("ئاو", row(0).getRu());
    }

    // ---- settings

    @Test
    public void settingsSaveTypeAndSizeThatListAndDetailUse() {
        // Values before any save are the font Amozhgary and the size 18.
        menu(main, R.id.t);
        ActivityController<LanguageSelectActivity> settingsController = Robolectric.buildActivity(
                LanguageSelectActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        LanguageSelectActivity settings = settingsController.get();
        assertEquals("Amozhgary", text(settings, R.id.bfn));
        assertEquals("18", text(settings, R.id.bfs));

        settings.findViewById(R.id.bfn).performClick();
        // Index 2 of the font dialog is K24. The size dialog then preselects index 1 for the
        // current 18, and index 5 sets 30.
        pick(2);
        settings.findViewById(R.id.bfs).performClick();
        assertEquals(1, fontDialog().getListView().getCheckedItemPosition());
        pick(5);
        assertEquals("K24", text(settings, R.id.bfn));
        assertEquals("30", text(settings, R.id.bfs));

        idle();
        saveButton(settings).performClick();
        // The snackbar shows before the screen is recreated with the saved values.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNotNull(settings.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text));
        idle();
        // Both values survive the save and the rebuild of the screen.
        assertEquals("30", text(settingsController.get(), R.id.bfs));
        assertEquals("K24", text(settingsController.get(), R.id.bfn));

        // Expected pixel size for 30sp at the test display's density, compared with a small
        // tolerance.
        float size30 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                main.getResources().getDisplayMetrics());
        // NotifyHelper has the rows on screen drawn again with the saved size.
        TextView shownRow = (TextView) AppState.wordList.getChildAt(0).findViewById(R.id.tv_item);
        assertEquals(size30, shownRow.getTextSize(), 0.01);
        // The detail screen opened afterwards uses the same saved size for its second word.
        assertEquals(size30, ((TextView) tapRow(0).findViewById(R.id.second)).getTextSize(), 0.01);
    }

    @Test
    public void settingsKeepTheSavedSizeAndPreselectLargeSizes() {
        // A size of 36 is stored straight into the preferences before settings opens.
        main.getSharedPreferences(MenuHelper.PREFS_NAME, 0).edit().putString(MenuHelper.KEY_SIZE, "36").commit();
        menu(main, R.id.t);
        LanguageSelectActivity settings = open(main, LanguageSelectActivity.class);
        settings.findViewById(R.id.bfs).performClick();
        // The size dialog preselects 36 at index 6; cancelling leaves the stored size as it is.
        assertEquals(6, fontDialog().getListView().getCheckedItemPosition());
        fontDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        settings.findViewById(R.id.bfn).performClick();
        // Only the font changes (index 3, Droid), so saving keeps the stored 36.
        pick(3);
        saveButton(settings).performClick();
        idle();
        assertEquals("36", settings.getSharedPreferences(MenuHelper.PREFS_NAME, 0).getString(MenuHelper.KEY_SIZE, null));
        assertEquals("Droid", settings.getSharedPreferences(MenuHelper.PREFS_NAME, 0).getString(MenuHelper.KEY_FONT, null));
    }

    // ---- about, up buttons, exit, share the app, profiles

    @Test
    public void aboutShowsTheCredits() {
        menu(main, R.id.a);
        AboutActivity about = open(main, AboutActivity.class);
        assertEquals(AppState.getPreparedByText(), text(about, R.id.prepared_by));
        assertEquals(AppState.getDesignerCredit(), text(about, R.id.designer_credit));
        assertEquals(AppState.getPhoneNumber(), text(about, R.id.phone_number));
    }

    @Test
    public void everySecondaryScreenHasAnUpButtonToTheMainScreen() {
        // Each screen is built without an intent, only to check its action bar and its declared
        // parent.
        Class<?>[] screens = {DetailActivity.class, FavoritesActivity.class, LanguageSelectActivity.class, AboutActivity.class};
        for (Class<?> screen : screens) {
            AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(activity));
        }
    }

    @Test
    public void exitDialogNoClosesItAndYesClosesTheApp() {
        // "No" dismisses the exit dialog and leaves the activity running; "Yes" finishes it.
        menu(main, R.id.x);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnno).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        menu(main, R.id.x);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareAppSendsThePackageFile() {
        menu(main, R.id.se);
        Intent send = chooser(main);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a file Uri of the installed package's sourceDir.
        assertEquals(Uri.fromFile(new File(main.getApplicationInfo().sourceDir)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void profilesOpenTheFacebookAppWhenInstalledElseTheWebPage() {
        // Without the Facebook app, the two profile items open web pages, one over https and one
        // over http.
        menu(main, R.id.hf);
        assertEquals("https", shadowOf(main).getNextStartedActivity().getData().getScheme());
        menu(main, R.id.mf);
        assertEquals("http", shadowOf(main).getNextStartedActivity().getData().getScheme());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(main.getPackageManager()).installPackage(facebook);
        menu(main, R.id.hf);
        assertEquals("fb://profile/100000000000002", shadowOf(main).getNextStartedActivity().getDataString());
        menu(main, R.id.mf);
        assertEquals("fb://profile/100000000000001", shadowOf(main).getNextStartedActivity().getDataString());
    }

    // ---- helpers

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
    }

    /**
     * Checks that the next started intent targets the expected class, then builds that activity
     * with it and runs it through setup.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private DetailActivity tapRow(int position) {
        // The position doubles as the row id. The view argument is null because the launcher's
        // listener uses only the position.
        AppState.wordList.performItemClick(null, position, position);
        return open(main, DetailActivity.class);
    }

    /**
     * Unwraps the share intent from a chooser after checking the chooser's title.
     */
    private static Intent chooser(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(AppState.getShareChooserTitle(), chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static AlertDialog fontDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Selects a list item in the latest dialog and confirms it with the positive button.
     */
    private static void pick(int index) {
        fontDialog().getListView().performItemClick(null, index, index);
        fontDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * The save button is found by its place in the layout: the sibling just after the size field.
     */
    private static View saveButton(Activity settings) {
        View fontSize = settings.findViewById(R.id.bfs);
        android.view.ViewGroup parent = (android.view.ViewGroup) fontSize.getParent();
        return parent.getChildAt(parent.indexOfChild(fontSize) + 1);
    }

    /**
     * List items are AppState objects, whose getRu and getKu give the row's two sides.
     */
    private AppState row(int position) {
        return (AppState) AppState.wordList.getAdapter().getItem(position);
    }

    /**
     * Builds a new row view with no recycled view, apart from what the list has drawn.
     */
    private View rowView(int position) {
        return AppState.wordList.getAdapter().getView(position, null, AppState.wordList);
    }

    private TextView rowText(int position) {
        return (TextView) rowView(position).findViewById(R.id.tv_item);
    }

    private String title() {
        return text(main, R.id.tl);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so flags and hearts are
     * compared by drawable id.
     */
    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Counts the fav table's rows directly through DictionaryDb.
     */
    private int favouriteRows() {
        return new DictionaryDb(main).getRowCount("SELECT * FROM fav");
    }
}
