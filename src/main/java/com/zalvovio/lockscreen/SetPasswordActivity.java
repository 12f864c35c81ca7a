/*
 * One screen, with one field and one button, runs in one of two modes chosen by the "type" extra.
 * With "service", the entry is compared with the stored passcode, and the screen finishes only on
 * a match. With any other type, or none, the entry is saved as the new passcode. The change flag
 * only alters the title.
 */
package com.zalvovio.lockscreen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Sets the passcode (after the finger was registered), changes it (change_passcode = true) or,
 * with type "service", unlocks the lock screen with it. It is kept in the "passcode" prefs, where
 * MainActivity reads isPasscodeSet.
 */
public class SetPasswordActivity extends AppCompatActivity {

    SharedPreferences prefs;
    EditText edtPasscode;
    /**
     * The default is replaced in onCreate by getStringExtra, which returns null when there is no
     * extra; hence the null checks below.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        prefs = getSharedPreferences("passcode", MODE_PRIVATE);
        type = getIntent().getStringExtra("type");

        TextView txtTitle = findViewById(R.id.txtTitle);
        edtPasscode = findViewById(R.id.edtPasscode);
        Button btnSave = findViewById(R.id.btnSave);
        if (type != null && type.equals("service")) {
            txtTitle.setText("Enter Passcode");
            btnSave.setText("Unlock");
        } else if (getIntent().getBooleanExtra(Constants.CHANGE_PASSCODE_KEY, false)) {
            txtTitle.setText("Change Passcode");
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String passcode = edtPasscode.getText().toString();
                // An empty entry is rejected in both modes, before anything is compared or saved.
                if (passcode.isEmpty()) {
                    Toast.makeText(SetPasswordActivity.this, "Please Enter Passcode", Toast.LENGTH_SHORT).show();
                } else if (type != null && type.equals("service")) {
                    // If no passcode has been stored, getString returns null, equals is false, and
                    // every entry counts as wrong.
                    if (passcode.equals(prefs.getString("passcode", null))) {
                        finish();
                    } else {
                        Toast.makeText(SetPasswordActivity.this, "Wrong Passcode", Toast.LENGTH_SHORT).show();
                        edtPasscode.setText("");
                    }
                } else {
                    // commit writes synchronously, so both keys are stored before finish returns
                    // to the calling screen. A changed passcode overwrites the old one without
                    // checking it.
                    prefs.edit().putString("passcode", passcode).putBoolean("isPasscodeSet", true).commit();
                    Toast.makeText(SetPasswordActivity.this, "Passcode Saved", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }
}
