/*
 * Declares an empty entry point installed in the singleton component, tied by OriginatingElement
 * to CyraViaApp.
 */
package app.di;

import com.cyravia.app.CyraViaApp;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = CyraViaApp.class)
@GeneratedEntryPoint
public interface AppEntryPoint {
}
