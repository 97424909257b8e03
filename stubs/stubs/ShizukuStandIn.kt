/*
 * Stand-in for the Shizuku server and the device shell behind it (not the real ones: a device is
 * not rebuilt here). It is a binder implementing Shizuku's service interface
 * (moe.shizuku.server.IShizukuService, the dev.rikka.shizuku aidl), handed to the real Shizuku API
 * the way Shizuku's provider hands it: Shizuku.onBinderReceived(binder, packageName). Its
 * newProcess runs the commands the app sends (am force-stop, cmd package suspend/unsuspend,
 * cmd game mode, ps -A -o RSS,ARGS) against a plain device state built from Robolectric's package
 * manager: the installed packages, a suspended set, a force-stopped set, game modes and a
 * per-package RSS. Without bind() there is no binder, and the app runs as it does when Shizuku is
 * missing.
 */
package stubs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.os.ParcelFileDescriptor
import java.io.File
import moe.shizuku.server.IRemoteProcess
import moe.shizuku.server.IShizukuApplication
import moe.shizuku.server.IShizukuService
import moe.shizuku.server.IShizukuServiceConnection
import rikka.shizuku.Shizuku

class ShizukuStandIn(private val context: Context) : IShizukuService.Stub() {
    /** Resident memory per package in KiB, as ps reports it (a running package has an entry). */
    val rssKb = mutableMapOf<String, Long>()
    val suspended = mutableSetOf<String>()
    val forceStopped = mutableSetOf<String>()
    val gameModes = mutableMapOf<String, String>()
    /** Every command received, in order. */
    val commands = mutableListOf<List<String>>()
    /** Whether the app holds Shizuku's permission; requestPermission grants it. */
    var permissionGranted = true
    private var application: IShizukuApplication? = null

    /** Hands this binder to the app's Shizuku API, as Shizuku's provider does. */
    fun bind(): ShizukuStandIn {
        Shizuku.onBinderReceived(this, context.packageName)
        return this
    }

    /** Takes the binder away again (Shizuku stopped). */
    fun unbind() = Shizuku.onBinderReceived(null, context.packageName)

    private fun installed(pkg: String): Boolean =
        runCatching { context.packageManager.getPackageInfo(pkg, 0) }.isSuccess

    /** Runs one shell command against the device state: its exit code and standard output. */
    @Synchronized
    fun run(command: List<String>): Pair<Int, String> {
        commands += command
        return when {
            command.size == 3 && command[0] == "am" && command[1] == "force-stop" -> {
                if (installed(command[2])) forceStopped += command[2]
                0 to ""
            }
            command.size == 4 && command[0] == "cmd" && command[1] == "package" &&
                (command[2] == "suspend" || command[2] == "unsuspend") -> {
                val pkg = command[3]
                if (!installed(pkg)) return 255 to ""
                val suspend = command[2] == "suspend"
                if (suspend) suspended += pkg else suspended -= pkg
                0 to "Package $pkg new suspended state: $suspend\n"
            }
            command.size == 5 && command[0] == "cmd" && command[1] == "game" && command[2] == "mode" -> {
                if (!installed(command[4])) return 255 to ""
                gameModes[command[4]] = command[3]
                0 to ""
            }
            command == listOf("ps", "-A", "-o", "RSS,ARGS") -> 0 to buildString {
                append("     RSS ARGS\n")
                for ((pkg, kb) in rssKb) {
                    if (installed(pkg) && pkg !in forceStopped && pkg !in suspended) append("%8d %s\n".format(kb, pkg))
                }
            }
            else -> 127 to ""
        }
    }

    /**
     * newProcess starts no process and ignores env and dir. It answers the command through run
     * against the device state kept in this class, whereas Shizuku's server starts the command as
     * a real process of the shell user on the device.
     */
    override fun newProcess(cmd: Array<String>, env: Array<String>?, dir: String?): IRemoteProcess {
        val (exitCode, output) = run(cmd.toList())
        return FinishedProcess(exitCode, output)
    }

    /** A process that has already run: its output is read from a file. */
    private inner class FinishedProcess(private val exitCode: Int, output: String) : IRemoteProcess.Stub() {
        private val outputFile = File.createTempFile("shizuku-out", ".txt").apply { writeText(output); deleteOnExit() }
        private val emptyFile = File.createTempFile("shizuku-err", ".txt").apply { deleteOnExit() }

        override fun getOutputStream(): ParcelFileDescriptor =
            FileDescriptorOnJvm(ParcelFileDescriptor.open(emptyFile, ParcelFileDescriptor.MODE_WRITE_ONLY))
        override fun getInputStream(): ParcelFileDescriptor =
            FileDescriptorOnJvm(ParcelFileDescriptor.open(outputFile, ParcelFileDescriptor.MODE_READ_ONLY))
        override fun getErrorStream(): ParcelFileDescriptor =
            FileDescriptorOnJvm(ParcelFileDescriptor.open(emptyFile, ParcelFileDescriptor.MODE_READ_ONLY))
        override fun waitFor(): Int = exitCode
        override fun exitValue(): Int = exitCode
        override fun destroy() {}
        override fun alive(): Boolean = false
        override fun waitForTimeout(timeout: Long, unit: String?): Boolean = true
    }

    /**
     * The stream Shizuku wraps around a descriptor closes the file itself; Android's own close
     * reaches into java.io internals that the JVM under Robolectric keeps closed, so it is skipped.
     */
    private class FileDescriptorOnJvm(wrapped: ParcelFileDescriptor) : ParcelFileDescriptor(wrapped) {
        override fun close() {}
    }

    override fun getVersion(): Int = Shizuku.getLatestServiceVersion()
    override fun getUid(): Int = SHELL_UID
    /**
     * Every permission is reported as granted here, unlike Shizuku's server, which checks the
     * permission against its own uid.
     */
    override fun checkPermission(permission: String?): Int = PackageManager.PERMISSION_GRANTED
    override fun getSELinuxContext(): String = "u:r:shell:s0"
    /**
     * This always returns the default value, unlike Shizuku's server, which reads the system
     * property. setSystemProperty below also ignores its arguments where the server would set the
     * property.
     */
    override fun getSystemProperty(name: String?, defaultValue: String?): String? = defaultValue
    override fun setSystemProperty(name: String?, value: String?) {}
    /**
     * No user service is ever started here, and both calls give -1.
     */
    override fun addUserService(conn: IShizukuServiceConnection?, options: Bundle?): Int = -1
    override fun removeUserService(conn: IShizukuServiceConnection?, options: Bundle?): Int = -1

    /**
     * Permission is granted at once here, with no confirmation shown to the user as Shizuku does
     * before it replies.
     */
    override fun requestPermission(requestCode: Int) {
        permissionGranted = true
        application?.dispatchRequestPermissionResult(
            requestCode,
            Bundle().apply { putBoolean("shizuku:request-permission-reply-allowed", true) }
        )
    }

    override fun checkSelfPermission(): Boolean = permissionGranted
    override fun shouldShowRequestPermissionRationale(): Boolean = false

    override fun attachApplication(application: IShizukuApplication?, args: Bundle?) {
        this.application = application
        application?.bindApplication(Bundle().apply {
            putInt("shizuku:attach-reply-uid", SHELL_UID)
            putInt("shizuku:attach-reply-version", Shizuku.getLatestServiceVersion())
            putInt("shizuku:attach-reply-patch-version", 0)
            putString("shizuku:attach-reply-secontext", "u:r:shell:s0")
            putBoolean("shizuku:attach-reply-permission-granted", permissionGranted)
            putBoolean("shizuku:attach-reply-should-show-request-permission-rationale", false)
        })
    }

    /**
     * This does nothing, while Shizuku's server process exits when it is asked to.
     */
    override fun exit() {}
    override fun attachUserService(binder: IBinder?, options: Bundle?) {}
    override fun dispatchPackageChanged(intent: Intent?) {}
    override fun isHidden(uid: Int): Boolean = false
    override fun dispatchPermissionConfirmationResult(requestUid: Int, requestPid: Int, requestCode: Int, data: Bundle?) {}
    override fun getFlagsForUid(uid: Int, mask: Int): Int = 0
    override fun updateFlagsForUid(uid: Int, mask: Int, value: Int) {}

    private companion object {
        const val SHELL_UID = 2000
    }
}
