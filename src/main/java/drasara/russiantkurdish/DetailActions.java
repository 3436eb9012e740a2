/*
 * Supplies click handlers that copy, speak or share the selected row, plus handlers that open one
 * of two external profiles and confirm exit. It also holds the shared position and the font option
 * arrays. DetailActivity binds the row handlers once in onCreate. The speak handler uses
 * AppState.textToSpeech, which DetailActivity creates just after binding, so that engine has to
 * exist by the time the button is pressed.
 */
package drasara.russiantkurdish;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Static handlers for the detail screen; all of them read AppState.entries at selectedPosition when
 * clicked, not when bound.
 */
public class DetailActions {

    /**
     * Shows the first-language side of the row at position. An index outside AppState.entries
     * throws IndexOutOfBoundsException.
     */
    public static void showRussianText(TextView textView, int position) {
        textView.setText(AppState.entries.get(position).getRu());
    }

    public static void showKurdishText(TextView textView, int position){
        textView.setText(AppState.entries.get(position).getKu());
    }

    public static void bindCopyButton(RelativeLayout copyButton, final Context context) {

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager clipboard = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The first-language text becomes the clip label and the second-language text the
                // clip content, so pasting yields only the second-language side.
                ClipData clip = ClipData.newPlainText(AppState.entries.get(selectedPosition).getRu(), AppState.entries.get(selectedPosition).getKu());
                clipboard.setPrimaryClip(clip);

                AppState.showCopiedToast(context);
            }
        });
    }

    public static void bindSpeakButton(RelativeLayout speakButton, final Context context) {

        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Russian mode speaks the first-language side and Kurdish mode the second. Because
                // WordLoader swaps the columns between modes, column 0 of the row is spoken either
                // way. QUEUE_FLUSH drops any speech still queued.
                if (AppState.language == AppState.getRussianCode())
                    AppState.textToSpeech.speak(AppState.entries.get(selectedPosition).getRu(), TextToSpeech.QUEUE_FLUSH, null);
                else
                    AppState.textToSpeech.speak(AppState.entries.get(selectedPosition).getKu(), TextToSpeech.QUEUE_FLUSH, null);

            }
        });
    }

    public static void bindShareButton(RelativeLayout shareButton, final Context context) {

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new send intent is built on each click and kept in AppState.shareIntent. The
                // text is the two sides joined by a newline, e.g. "A\nB" for a row with sides A
                // and B.
                AppState.shareIntent = new Intent(Intent.ACTION_SEND);
                AppState.shareIntent.setType("text/plain");
                AppState.shareIntent
                        .putExtra(Intent.EXTRA_SUBJECT, "");
                AppState.shareIntent.putExtra(Intent.EXTRA_TEXT, AppState.entries
                        .get(selectedPosition).getRu()
                        + "\n"
                        + AppState.entries.get(selectedPosition).getKu());
                context.startActivity(Intent.createChooser(AppState.shareIntent,
                        AppState.getShareChooserTitle()));
            }
        });
    }

    public static void openDesignerProfile(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the checked package is not
            // installed, which sends control to the catch and opens the web profile in a browser
            // instead. A failed launch of the app link is caught the same way.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000001"));
            context.startActivity(facebookIntent);
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://facebook.com/example.designer")));
        }
    }

    public static void openCompilerProfile(Context context){
        try {
            // Same fallback as openDesignerProfile, with a different app link and web address.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000002"));
            context.startActivity(facebookIntent);
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/example.compiler")));
        }
    }

    public static void showExitDialog(Context context){
        // The cast requires an Activity context; any other Context throws ClassCastException.
        final Activity activity = (Activity) context;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rdg);
        dialog.show();

        // The buttons are looked up after setContentView, which supplies their views. Yes
        // dismisses the dialog and finishes the calling activity; no only dismisses.
        TextView yesButton=(TextView) dialog.findViewById(R.id.btnyes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.finish();
            }
        });

        TextView noButton=(TextView) dialog.findViewById(R.id.btnno);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Shared by DetailActivity and the row handlers. It starts at 0 and nothing in this class
     * checks it against the size of AppState.entries.
     */
    public static int selectedPosition = 0;

    public static CharSequence[] fontNames = {"ئامۆژگاری","سپێدە","میترا"};
    /**
     * Size choices in sp, stored as text and parsed with Integer.parseInt. Index 1, "18", is the
     * default wherever no saved size is usable.
     */
    public static CharSequence[] fontSizes = {"16", "18", "20", "22", "26", "30", "36", "42"};
    public static CharSequence[] fontFamilies = {"Amozhgary", "Speda", "K24", "Droid"};

    /**
     * Items shown by MenuHelper.showFontDialog, whose click handler indexes this array with the
     * chosen position. It starts null.
     */
    public static CharSequence[] dialogItems;
}
