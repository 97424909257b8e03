/*
 * One class serves two roles, and the constructor picks which one. In the first, it is a Hilt
 * service component builder whose parent is the singleton component; service must be called before
 * build. In the second, it is a Flow that collects its upstream flow through a HealthFlowCollector
 * built with 9, the downstream collector and the validator.
 */
package app.license;

import android.app.Service;

import app.health.flow.HealthFlowCollector;
import app.di.ServiceComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

import dagger.internal.Preconditions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ServiceComponentBuilderImpl
        implements Flow, ServiceComponentBuilder {

    // holds the bound Service for the component builder, or the LicenseValidator for the flow
    public Object service;

    /**
     * Holds either a SingletonComponentImpl or the upstream Flow. Calling the other role's method
     * fails with a ClassCastException.
     */
    public final Object parent;

    public ServiceComponentBuilderImpl(SingletonComponentImpl parent) {

        this.parent = parent;
    }

    public ServiceComponentBuilderImpl(Flow flow, LicenseValidator validator) {

        this.parent = flow;
        this.service = validator;
    }

    @Override
    public ServiceComponent build() {

        // This throws if service was never called, so build depends on that earlier call.
        Preconditions.checkBuilderRequirement((Service) this.service, Service.class);
        return new ServiceComponentImpl((SingletonComponentImpl) this.parent);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {

        final Object object = ((Flow) this.parent).collect(new HealthFlowCollector(9, collector, (LicenseValidator) this.service), continuation);
        // Passes the suspension marker through so the caller can suspend; otherwise collection has
        // finished and Unit is returned.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {

        // Dereferences the argument so that a null service fails here, not later in build.
        service.getClass();
        this.service = service;
        return this;
    }
}
