package com.dipantara.agent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dipantara.agent.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ParentServer;

/**
 * Starts the app under Robolectric, its host here: the parent's-server stand-in on loopback, the app
 * pointed at it, MainActivity opened, and the texts of its window printed. Run with
 * `mvn -q test -Dtest=AppLauncher`; the name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        ParentServer server = new ParentServer();
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("agent", 0).edit().putString("serverUrl", server.url()).commit();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            print(activity.getWindow().getDecorView());
        } finally {
            server.close();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
