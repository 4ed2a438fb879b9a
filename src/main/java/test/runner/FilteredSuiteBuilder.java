package test.runner;

import builders.SuiteRunnerBuilder;

import core.TestRunner;

public final class FilteredSuiteBuilder extends SuiteRunnerBuilder {
    public final ClassRunnerProvider provider;

    public FilteredSuiteBuilder(ClassRunnerProvider provider) {
        super();
        this.provider = provider;
    }

    // The provider's own class gets no runner here unless it is enabled.
    @Override
    public final TestRunner runnerForClass(Class testClass) {
        // Any other class, or the provider's own class when enabled, falls through to the normal
        // suite lookup; otherwise null is returned.
        if (testClass != this.provider.testClass || this.provider.enabled) {
            return super.runnerForClass(testClass);
        }
        return null;
    }
}
