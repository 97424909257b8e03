package app.domain

/**
 * Handed to the Dashboard view model; it carries no state or members of its own.
 */
class DashboardUseCase
