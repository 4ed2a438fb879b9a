/*
 * Wraps another runner request and adjusts the runner it returns, either filtering or sorting it
 * depending on mode, with argument holding the filter or the comparator. Nothing is cached, so
 * each getRunner call asks the delegate again and reapplies the change.
 */
package test.runner;

import core.RunnerRequest;
import core.TestRunner;

import errors.ErrorRunner;

import java.util.Comparator;

import manipulation.SortableRunner;
import manipulation.TestFilter;
import manipulation.TestSorter;

import org.junit.runner.manipulation.NoTestsRemainException;

public final class ConfiguredRunner extends RunnerRequest {
    // 0 filters the delegate's runner, any other value sorts it
    public final int mode;
    public final RunnerRequest delegate;
    /**
     * Cast to TestFilter in mode 0 and to Comparator otherwise; a value of the wrong type fails
     * with ClassCastException inside getRunner.
     */
    public final Object argument;

    public ConfiguredRunner(RunnerRequest delegate, Object argument, int mode) {
        super();
        this.mode = mode;
        this.delegate = delegate;
        this.argument = argument;
    }

    @Override
    public final TestRunner getRunner() {
        switch (this.mode) {
            case 0: {
                TestFilter filter = (TestFilter) this.argument;
                RunnerRequest delegate = this.delegate;
                try {
                    TestRunner runner = delegate.getRunner();
                    filter.apply(runner);
                    return runner;
                } catch (NoTestsRemainException ex) {
                    // When the filter leaves no tests, the failure is returned as an ErrorRunner
                    // rather than thrown, with text such as "No tests found matching <filter> from
                    // <delegate>".
                    Class filterClass = TestFilter.class;
                    String description = filter.describe();
                    String delegateString = delegate.toString();
                    StringBuilder sb = new StringBuilder("No tests found matching ");
                    sb.append(description);
                    sb.append(" from ");
                    sb.append(delegateString);
                    Exception e = new Exception(sb.toString());
                    return new ErrorRunner(filterClass, e);
                }
            }
            default: {
                RunnerRequest delegate = this.delegate;
                TestRunner runner = delegate.getRunner();
                Comparator comparator = (Comparator) this.argument;
                TestSorter sorter = new TestSorter(comparator);
                // Runners that are not SortableRunner come back in their original order without
                // error.
                if (runner instanceof SortableRunner) {
                    ((SortableRunner) runner).sort(sorter);
                }
                return runner;
            }
        }
    }
}
