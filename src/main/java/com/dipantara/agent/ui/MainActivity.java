package com.dipantara.agent.ui;

import android.app.Activity;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import unnamed.TaskScope;

public class MainActivity extends Activity {
    // TODO G3
    public static String lastSetupSignature;
    public final TaskScope scope = new TaskScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));

    public void showMessage(String text, boolean isError) {
        throw new UnsupportedOperationException("TODO G3");
    }

    public void refreshUi() {
        throw new UnsupportedOperationException("TODO G3");
    }
}
