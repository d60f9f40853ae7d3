/*
 * Assistant activity whose display and animation hooks from AssistantBaseActivity do nothing;
 * updateDisplay only truncates its value to an int and discards it.
 */
package com.normevia.launcher.ui.launcher;

import com.normevia.withu.ui.AssistantBaseActivity;

public class LauncherAssistantActivity extends AssistantBaseActivity {

    @Override
    public void updateDisplay(double property) {

        int n = (int) property;
    }

    @Override
    public void listenAnimEnd() {

    }

    @Override
    public void listenAnimStart() {

    }

    @Override
    public void loadAnimStart() {

    }

    @Override
    public void loadAnimEnd() {

    }
}
