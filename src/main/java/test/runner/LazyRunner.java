/*
 * Base for runner requests built on first use: subclasses supply createRunner, and this class
 * guards the call with a lock and a volatile field.
 */
package test.runner;

import core.RunnerRequest;
import core.TestRunner;

import java.util.concurrent.locks.ReentrantLock;

public abstract class LazyRunner extends RunnerRequest {
    public final ReentrantLock lock;
    public volatile TestRunner runner;

    public abstract TestRunner createRunner();

    public LazyRunner() {
        super();
        this.lock = new ReentrantLock();
    }

    // Creates the runner once, on first request.
    @Override
    public final TestRunner getRunner() {
        // The unlocked read skips locking once set, and the second read stops two threads that
        // both saw null from building twice. If createRunner throws or returns null, the field
        // stays null and the next call retries.
        if (this.runner == null) {
            this.lock.lock();
            try {
                if (this.runner == null) {
                    this.runner = createRunner();
                }
            } finally {
                this.lock.unlock();
            }
        }
        return this.runner;
    }
}
