/*
 * Runs shell commands through the Shizuku service to force-stop, suspend and unsuspend packages,
 * and records the packages it suspended in private SharedPreferences. Each public action first
 * checks isBridgeEnabled, which needs a stored flag that defaults to true plus a live binder with
 * granted permission. Commands run in a Shizuku process invoked by reflection, and success means
 * exit code 0. The in-memory suspended set is loaded once at construction and written back under
 * the instance lock after each successful suspend or unsuspend.
 */
package app.shizuku

import android.content.Context
import android.content.pm.PackageManager
import java.io.BufferedReader
import java.io.InputStreamReader
import rikka.shizuku.Shizuku

class ShizukuSuspender(context: Context) {
    val prefs = context.getSharedPreferences("cyravia_shizuku_prefs", Context.MODE_PRIVATE)
    /**
     * The result is copied into a LinkedHashSet because the set returned by getStringSet must not
     * be modified; an absent key yields an empty set.
     */
    val suspendedPackages: MutableSet<String> =
        LinkedHashSet(prefs.getStringSet(KEY_SUSPENDED_PACKAGES, emptySet()) ?: emptySet())

    fun isBridgeEnabled(): Boolean {
        return prefs.getBoolean(KEY_SHIZUKU_BRIDGE_ENABLED, true) && isShizukuReady()
    }

    fun forceStopPackage(packageName: String) {
        if (!isBridgeEnabled()) return
        // The command result is discarded, so callers get no signal whether the stop worked.
        runCommandSuccess(arrayOf("am", "force-stop", packageName))
    }

    fun suspendPackage(packageName: String): Boolean {
        if (!isBridgeEnabled()) return false
        val success = runCommandSuccess(arrayOf("cmd", "package", "suspend", packageName))
        if (success) {
            // The set is updated only after the command exits with 0, so a failed suspend leaves
            // the stored state unchanged.
            synchronized(this) {
                suspendedPackages.add(packageName)
                saveSuspendedPackages()
            }
        }
        return success
    }

    fun unsuspendPackage(packageName: String): Boolean {
        if (!isBridgeEnabled()) return false
        val success = runCommandSuccess(arrayOf("cmd", "package", "unsuspend", packageName))
        if (success) {
            synchronized(this) {
                suspendedPackages.remove(packageName)
                saveSuspendedPackages()
            }
        }
        return success
    }

    fun runShellCommand(command: Array<String>): Boolean {
        if (!isBridgeEnabled()) return false
        return runCommandSuccess(command)
    }

    @Synchronized
    private fun saveSuspendedPackages() {
        // A HashSet copy is stored, so later changes to suspendedPackages do not alter the value
        // handed to the editor; apply writes asynchronously.
        prefs.edit().putStringSet(KEY_SUSPENDED_PACKAGES, HashSet(suspendedPackages)).apply()
    }

    companion object {
        private const val KEY_SHIZUKU_BRIDGE_ENABLED: String = "shizuku_bridge_enabled"

        private const val KEY_SUSPENDED_PACKAGES: String = "suspended_packages_set"

        private fun runCommandSuccess(command: Array<String>): Boolean {
            return try {
                // The process-spawning method is not accessible, so it is invoked reflectively.
                val method = Shizuku::class.java.getDeclaredMethod(
                    "newProcess",
                    Array<String>::class.java,
                    Array<String>::class.java,
                    String::class.java
                )
                method.isAccessible = true
                val process = method.invoke(null, command, null, null) as Process
                // Returns true only when the process exits with 0. Any exception, including a
                // reflection failure, returns false. The finished process is destroyed to release
                // it.
                (process.waitFor() == 0).also { process.destroy() }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                false
            }
        }

        /**
         * Returns the process's full stdout decoded as UTF-8, or an empty string on any throwable,
         * so an empty result cannot tell a failure from a command with no output.
         */
        fun runCommandOutput(command: Array<String>): String {
            return try {
                val method = Shizuku::class.java.getDeclaredMethod(
                    "newProcess",
                    Array<String>::class.java,
                    Array<String>::class.java,
                    String::class.java
                )
                method.isAccessible = true
                val process = method.invoke(null, command, null, null) as Process
                // Reads all output before waitFor, so a process with a full output pipe cannot
                // block. The exit code is ignored, and the finished process is destroyed to
                // release it.
                BufferedReader(InputStreamReader(process.inputStream, Charsets.UTF_8)).use {
                    it.readText()
                }.also {
                    process.waitFor()
                    process.destroy()
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                ""
            }
        }

        fun isShizukuReady(): Boolean {
            return try {
                // The binder ping runs first, so the permission check runs only when the service
                // is reachable; any exception counts as not ready.
                Shizuku.pingBinder() && Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED
            } catch (throwable: Throwable) {
                false
            }
        }

    }

}
