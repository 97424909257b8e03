/*
 * Adds a context.dataStore property backed by the license_prefs preferences file, and the delegate
 * hands back one shared instance on every access.
 */
package app.license

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "license_prefs")
