/*
 * Lazily builds the runner for one test class through a ClassSuiteBuilder that carries this
 * provider, so the suite builder can see its class and enabled flag.
 */
package test.runner;

import core.TestRunner;

public final class ClassRunnerProvider extends LazyRunner {
    public final Class testClass;
    public final boolean enabled;

    public ClassRunnerProvider(Class testClass, boolean enabled) {
        super();
        this.testClass = testClass;
        this.enabled = enabled;
    }

    @Override
    public final TestRunner createRunner() {
        return new ClassSuiteBuilder(this).safeRunnerForClass(this.testClass);
    }
}
