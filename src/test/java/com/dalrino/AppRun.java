package com.dalrino;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: README's start command. Starts the app from its launcher activity under
 * Robolectric and prints what the screen it reaches shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        backend.BackendServer.start();
        Activity reached = Screens.start();
        System.out.println("Screen reached: " + reached.getClass().getName());
        System.out.println(Screens.texts(reached.getWindow().getDecorView()));
    }
}
