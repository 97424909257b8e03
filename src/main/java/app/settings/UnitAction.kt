package app.settings

/** No-op click action for the version row. */
object UnitAction : Function0<Unit> {
    /**
     * Left empty on purpose; the version row is shown without any click behaviour.
     */
    override fun invoke() {}
}
