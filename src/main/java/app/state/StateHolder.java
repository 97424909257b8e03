package app.state;

import runtime.EqualityPolicy;
import runtime.MutableCell;
import runtime.StateFactory;

import scope.ScopeHandle;

public final class StateHolder implements StateSource {
    public final MutableCell state;

    public StateHolder(int initialScreen, ScopeHandle scope) {
        // Holds the current screen as a mutable cell, seeded with the initial index.
        this.state = StateFactory.mutableOf(new ScreenIndex(initialScreen), EqualityPolicy.DEFAULT);
    }
}
