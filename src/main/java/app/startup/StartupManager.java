/*
 * Creates app components listed in a metadata bundle, building each one's dependencies first. A
 * single shared instance comes from getInstance; discoverInitializers then collects the matching
 * Initializer classes and calls initializeComponent on each. initializeComponent recurses through
 * dependencies, keeps each result in initialized so nothing is created twice, and uses a path set
 * to catch cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.R;
import androidx.startup.StartupException;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class StartupManager {

	public static final Object LOCK;
	/**
	 * Volatile, so the double-checked read in getInstance never sees a partly built instance.
	 */
	public static volatile StartupManager instance;
	public final Context appContext;
	/**
	 * Maps each Initializer class to the object its create returned.
	 */
	public final HashMap initialized;
	public final HashSet discovered;

	static {
		LOCK = new Object();
	}

	public StartupManager(Context context) {
		// Keeps the application context, not the caller's, since the instance is shared
		// process-wide.
		this.appContext = context.getApplicationContext();
		this.discovered = new HashSet();
		this.initialized = new HashMap();
	}

	public static StartupManager getInstance(Context context) {
		// Only the first caller's context is used; later contexts are ignored.
		if (StartupManager.instance == null) {
			synchronized (StartupManager.LOCK) {
				if (StartupManager.instance == null) {
					StartupManager.instance = new StartupManager(context);
				}
			}
		}
		return StartupManager.instance;
	}

	/**
	 * A null bundle does nothing. Only keys whose value equals the startup string and that name a
	 * Initializer class are collected.
	 */
	public final void discoverInitializers(Bundle bundle) {
		String startupValue = this.appContext.getString(R.string.androidx_startup);
		if (bundle != null) {
			try {
				// One path set is shared across all roots, and it is empty again after each
				// successful root.
				HashSet initializing = new HashSet();
				Iterator iterator = bundle.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					String value = bundle.getString(key, null);
					// Missing or non-matching values, including null, are skipped.
					if (!startupValue.equals(value)) {
						continue;
					}
					Class candidate = Class.forName(key);
					// Named classes that are not Initializers are ignored; unknown names raise
					// StartupException.
					if (Initializer.class.isAssignableFrom(candidate)) {
						this.discovered.add(candidate);
					}
				}
				for (Iterator iterator2 = this.discovered.iterator(); iterator2.hasNext();) {
					Class component = (Class) iterator2.next();
					this.initializeComponent(component, initializing);
				}
			} catch (ClassNotFoundException e) {
				throw new StartupException(e);
			}
		}
	}

	public final Object initializeComponent(Class startup, HashSet dependencySet) {
		HashMap map = this.initialized;
		Object ret;
		try {
			if (androidx.tracing.Trace.isEnabled()) {
				Trace.beginSection(startup.getSimpleName());
			}
			// The set holds the current chain: if A needs B and B needs A, A is still present when
			// B recurses, so this throws.
			if (dependencySet.contains(startup)) {
				throw new IllegalStateException("Cannot initialize " + startup.getName() + ". Cycle detected.");
			}
			if (!map.containsKey(startup)) {
				dependencySet.add(startup);
				try {
					// Needs a no-argument constructor; any failure here is wrapped in
					// StartupException.
					Constructor declaredConstructor = startup.getDeclaredConstructor();
					Initializer component = (Initializer) declaredConstructor.newInstance();
					List dependencies = component.dependencies();
					if (!dependencies.isEmpty()) {
						for (Class clazz : (List<Class>) dependencies) {
							if (!map.containsKey(clazz)) {
								initializeComponent(clazz, dependencySet);
							}
						}
					}
					// Runs only after every dependency is cached, so create can rely on them.
					Object result = component.create(this.appContext);
					dependencySet.remove(startup);
					map.put(startup, result);
					ret = result;
				} catch (Throwable e) {
					throw new StartupException(e);
				}
			} else {
				ret = map.get(startup);
			}
		} finally {
			Trace.endSection();
		}
		return ret;
	}
}
