/*
 * Wraps MaintenanceData, so the maintenance item sits two levels down.
 */
package io.drasavia.model

data class MaintenanceModel(var data: MaintenanceData)
