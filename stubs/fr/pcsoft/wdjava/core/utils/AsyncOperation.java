// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.core.utils;

import java.util.concurrent.CountDownLatch;

/**
 * A task that onExecute starts and that ends with setResult, setError or finish, often from another
 * component (a broadcast receiver, a camera callback). onCompleted runs once, when it ends.
 */
public abstract class AsyncOperation {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object result;
    private Exception error;

    protected abstract void onExecute();

    protected void onCompleted() {
    }

    /** Starts the task and waits until it ends; throws its error. The arguments are not used by this stand-in. */
    public void execute(int a, String b, int c) throws Exception {
        onExecute();
        done.await();
        if (error != null) throw error;
    }

    /** Starts the task without waiting. */
    public void executeAsync() { onExecute(); }

    public Object getResult() { return result; }

    protected void setResult(Object result) { this.result = result; finish(); }

    protected void setError(Exception error) { this.error = error; finish(); }

    public synchronized void finish() {
        if (done.getCount() > 0) {
            onCompleted();
            done.countDown();
        }
    }
}
