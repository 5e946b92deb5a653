package com.dalrino.gui;

/**
 * The app's Application class, registered in the manifest; the queue lives in the library's one.
 */
public class LibApplication extends com.nornelio.app.LibApplication {
}
