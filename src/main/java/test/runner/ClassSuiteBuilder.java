/*
 * Standard runner builder whose suite-method step is replaced by a FilteredSuiteBuilder bound to
 * the same provider; other steps are inherited.
 */
package test.runner;

import builders.StandardRunnerBuilder;

import model.BaseRunnerBuilder;

public final class ClassSuiteBuilder extends StandardRunnerBuilder {
    public final ClassRunnerProvider provider;

    public ClassSuiteBuilder(ClassRunnerProvider provider) {
        super();
        this.provider = provider;
    }

    @Override
    public final BaseRunnerBuilder suiteMethodBuilder() {
        return new FilteredSuiteBuilder(this.provider);
    }
}
