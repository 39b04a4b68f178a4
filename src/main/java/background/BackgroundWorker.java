/*
 * Runs a BackgroundTask's doWork on one worker thread shared by every TaskExecutor, then posts the
 * result to the main looper for thenDoUiRelatedWork. Tasks run one at a time, in the order they
 * were submitted.
 */
package background;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundWorker {
    private BackgroundWorker() {
    }

    public static class TaskExecutor {
        /**
         * Static, so all TaskExecutor instances queue onto the same single thread, and a slow task
         * delays every later one.
         */
        private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
        private final Handler handler = new Handler(Looper.getMainLooper());

        public <T> void execute(BackgroundTask<T> task) {
            EXECUTOR.execute(() -> {
                T result = task.doWork();
                // Reached only if doWork returns normally; if doWork throws, the UI step never
                // runs.
                handler.post(() -> task.thenDoUiRelatedWork(result));
            });
        }
    }
}
