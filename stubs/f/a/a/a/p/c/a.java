// Stand-in for a background task: a(...) runs on an executor, then c(result) on the main looper.
package f.a.a.a.p.c;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class a<Params, Progress, Result> {

    public static final Executor n = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "background-task");
            thread.setDaemon(true);
            return thread;
        }
    });

    public abstract Result a(Params... params);

    public void c(Result result) {
    }

    @SafeVarargs
    public final void a(Executor executor, final Params... params) {
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = a(params);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        c(result);
                    }
                });
            }
        });
    }
}
