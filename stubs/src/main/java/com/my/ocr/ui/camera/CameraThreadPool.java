// Stand-in for the OCR UI module (com.my.ocr): the background pool of its camera screens.
package com.my.ocr.ui.camera;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraThreadPool {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /** Runs the task on a background thread. */
    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
