/*
 * Holds the events in an ObservableArrayList so data-binding observers see changes.
 */
package io.drasavia.model

import androidx.databinding.ObservableArrayList

data class EventsData(
    var events: ObservableArrayList<EventItem>
)
