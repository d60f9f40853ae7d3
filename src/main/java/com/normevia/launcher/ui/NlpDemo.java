/*
 * Builds a one-column screen in code, with a single-line input above a result text. When the
 * keyboard's editor action fires, it runs the input through CommandParser.parseCommand and shows
 * the command's toString, or an empty text when the parser returns null.
 */
package com.normevia.launcher.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevia.withu.command.CommandParser;
import com.normevia.withu.model.Command;

/**
 * Test screen of the local command parser: a typed sentence is parsed when the input is done and
 * the resulting command is shown.
 */
public class NlpDemo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setSingleLine(true);
        // A single line with IME_ACTION_DONE gives the keyboard a Done key instead of a newline,
        // and that key fires the listener below.
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        final TextView result = new TextView(this);
        layout.addView(input);
        layout.addView(result);
        setContentView(layout);

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Command command = CommandParser.parseCommand(input.getText().toString());
                result.setText(command == null ? "" : command.toString());
                // Returning true consumes the action for every actionId, so TextView's default
                // Done handling is skipped.
                return true;
            }
        });
    }
}
