/*
 * Shows a credits screen with a back-enabled toolbar and fills three text views with the credit
 * and contact text from AppState getters.
 */
package drasara.russiantkurdish;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ab);

        Toolbar toolbar = (Toolbar) findViewById(R.id.abtols);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each value goes through AppState.setTextValue, so changing the credits means changing
        // those getters, not this layout.
        AppState.setTextValue((TextView) findViewById(R.id.prepared_by), AppState.getPreparedByText());
        AppState.setTextValue((TextView) findViewById(R.id.designer_credit), AppState.getDesignerCredit());
        AppState.setTextValue((TextView) findViewById(R.id.phone_number), AppState.getPhoneNumber());

    }

}
