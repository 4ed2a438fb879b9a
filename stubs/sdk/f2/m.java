// Stand-in for the vendor cloud IAP SDK (R8-renamed names): listener for purchase updates.
package f2;

import java.util.List;

public interface m {
    /** Called with updated purchase results; the stand-in's only answers are failures (nothing is ever bought). */
    void a(List<?> results);
}
