/*
 * A cluster's nodes list is drawn from these five subsystems.
 */
package app.correlation

/** The system nodes a cluster can involve. */
enum class Subsystem {
    CPU,
    THERMALS,
    RAM,
    BACKGROUND_SERVICES,
    STORAGE
}
