/*
 * Takes the runner from a source request on first use and sorts it once with the given ordering.
 */
package test.runner;

import core.RunnerRequest;
import core.TestRunner;

import manipulation.SortableRunner;
import manipulation.TestOrdering;
import manipulation.TestSorter;

public final class OrderedRunner extends LazyRunner {
    public final RunnerRequest source;
    public final TestOrdering ordering;

    public OrderedRunner(RunnerRequest source, TestOrdering ordering) {
        super();
        this.source = source;
        this.ordering = ordering;
    }

    @Override
    public final TestRunner createRunner() {
        TestOrdering ordering = this.ordering;
        TestRunner runner = this.source.getRunner();
        // The ordering is cast to TestSorter, so any other TestOrdering fails with
        // ClassCastException; runners that are not SortableRunner are returned unsorted.
        TestSorter sorter = (TestSorter) ordering;
        if (runner instanceof SortableRunner) {
            ((SortableRunner) runner).sort(sorter);
        }
        return runner;
    }
}
