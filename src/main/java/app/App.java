package app;

import android.app.Application;

/**
 * The instance field is never assigned here, so getInstance() returns null.
 */
public class App extends Application {

    private static App instance; 

    public static App getInstance() {
        return instance;
    }


}
