/*
 * Static helpers for views and dates: marking a view important for autofill, fetching a locale's
 * date pattern, returning the UTC zone, and moving a date-time to the first day of its month.
 */
package androidx.compose.material3.internal;

import android.view.View;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.Chronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.Locale;

public abstract class o {
    public static void u(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static String h(FormatStyle formatStyle, Chronology chronology, Locale locale) {
        // A null time style asks for a date-only pattern; the JDK builder throws if both styles
        // are null, so formatStyle must not be null.
        return DateTimeFormatterBuilder.getLocalizedDateTimePattern(formatStyle, null, chronology, locale);
    }

    public static ZoneId l() {
        return ZoneId.of("UTC");
    }

    public static ZonedDateTime m(ZonedDateTime zonedDateTime) {
        // Only the day changes, while the time of day and the zone stay; for example, the 17th
        // becomes the 1st of the same month.
        return zonedDateTime.withDayOfMonth(1);
    }
}
