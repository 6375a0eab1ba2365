/*
 * Gives the default FirebaseApp; FirebaseApp.getInstance throws if that app was never initialized.
 */
package unnamed;

import com.google.firebase.FirebaseApp;

public final class FirebaseAppLocator {
    private FirebaseAppLocator() {
    }

    public static FirebaseApp defaultApp() {
        return FirebaseApp.getInstance();
    }
}
