// Stand-in for the task API of the remote-config client: runs a job on an executor and tells its
// listeners, on the main thread, whether the job succeeded.
package async;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskRunner {
    public interface Listener {
        void onComplete(boolean successful);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new ArrayList<>();
    private Boolean successful;

    public static TaskRunner call(Executor executor, final Callable<?> job) {
        final TaskRunner task = new TaskRunner();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                try {
                    job.call();
                } catch (Exception e) {
                    // Only success or failure is kept: the exception is logged and dropped,
                    // whereas a Play services Task keeps it for getException.
                    Log.w("TaskRunner", e);
                    ok = false;
                }
                task.complete(ok);
            }
        });
        return task;
    }

    private synchronized void complete(boolean ok) {
        successful = ok;
        for (Listener listener : listeners) {
            tell(listener, ok);
        }
    }

    public synchronized void addListener(Listener listener) {
        if (successful == null) {
            listeners.add(listener);
        } else {
            tell(listener, successful);
        }
    }

    private void tell(final Listener listener, final boolean ok) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(ok);
            }
        });
    }
}
