package app.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.versionedparcelable.ParcelImpl
import moe.shizuku.api.BinderContainer
import shizuku.RemoteProcessHolder
import holder.ParcelableHolder
import stream.ParcelableStream
import server.RemoteProcess
import server.RemoteProcessProxy

/**
 * type picks the class this creator builds. Any value other than 0 to 4 falls through to
 * BinderContainer.
 */
class ParcelCreator(private val type: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(parcel: Parcel): Any {
        // Must map each type to the same class that newArray uses for that type.
        return when (type) {
            0 -> ParcelableVersioned(parcel).apply {
                // The constructor reads from the parcel first, and then one more int is read. The
                // writer must use the same order.
                value = parcel.readInt()
            }

            1 -> RemoteProcessHolder().apply {
                val binder = parcel.readStrongBinder()
                // Same-process binders expose their local interface; others are wrapped in a proxy.
                remoteProcess = if (binder == null) {
                    // A null binder yields a holder whose remoteProcess is null.
                    null
                } else {
                    val local = binder.queryLocalInterface("moe.shizuku.server.IRemoteProcess")
                    if (local is RemoteProcess) local else RemoteProcessProxy().also { it.remote = binder }
                }
            }

            2 -> ParcelableHolder(parcel)
            3 -> ParcelableStream(parcel)
            4 -> ParcelImpl(parcel)
            else -> BinderContainer().apply {
                // May be null if the parcel carried no binder.
                binder = parcel.readStrongBinder()
            }
        }
    }

    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            0 -> arrayOfNulls<ParcelableVersioned>(size)
            1 -> arrayOfNulls<RemoteProcessHolder>(size)
            2 -> arrayOfNulls<ParcelableHolder>(size)
            3 -> arrayOfNulls<ParcelableStream>(size)
            4 -> arrayOfNulls<ParcelImpl>(size)
            else -> arrayOfNulls<BinderContainer>(size)
        }
    }
}
