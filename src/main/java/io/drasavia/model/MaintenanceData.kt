/*
 * Wraps a single MaintenanceItem under the maintenance property.
 */
package io.drasavia.model

data class MaintenanceData(var maintenance: MaintenanceItem)
