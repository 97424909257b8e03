package app.startup.registry;

import h0.p2_2;

public abstract class ComponentRegistry {

    /**
     * Built once, at class load, from the default factory.
     */
    public static final p2_2 registry = new p2_2(ComponentFactory.DEFAULT);

}
