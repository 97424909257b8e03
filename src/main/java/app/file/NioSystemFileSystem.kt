package app.file

import filepath.PathUtils
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime

/**
 * File system backed by java.nio.file; metadata is read without following symbolic links.
 */
internal class NioSystemFileSystem : FileSystem() {

    /**
     * Exactly 0 ms is mapped to null, so a zero timestamp reads as absent.
     */
    private fun FileTime.toMillisOrNull(): Long? {
        val millis = toMillis()
        return if (millis != 0L) millis else null
    }

    /**
     * The move is atomic and replaces an existing target. A missing source becomes
     * FileNotFoundException, and a file system without atomic moves gives IOException.
     */
    override fun move(source: FilePath, target: FilePath) {
        try {
            Files.move(
                source.toNioPath(),
                target.toNioPath(),
                StandardCopyOption.ATOMIC_MOVE,
                StandardCopyOption.REPLACE_EXISTING
            )
        } catch (fse: NoSuchFileException) {
            throw FileNotFoundException(fse.message)
        } catch (use: UnsupportedOperationException) {
            throw IOException("atomic move not supported")
        }
    }

    override fun readMetadata(path: FilePath): FileMetadata? {
        val nioPath = path.toNioPath()
        var attributes: BasicFileAttributes
        try {
            // Any FileSystemException, including a missing path, yields null. Other IOExceptions
            // propagate.
            attributes = Files.readAttributes(nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
        } catch (e: FileSystemException) {
            return null
        }
        // With NOFOLLOW_LINKS, a link reports its own attributes, so type and size describe the
        // link rather than its target.
        val symlinkTarget: Path? = if (attributes.isSymbolicLink) {
            Files.readSymbolicLink(nioPath)
        } else {
            null
        }
        // The link target is parsed but not kept in the metadata.
        if (symlinkTarget != null) {
            PathUtils.toFilePath(symlinkTarget.toString(), false)
        }
        return FileMetadata(
            isRegularFile = attributes.isRegularFile,
            isDirectory = attributes.isDirectory,
            size = attributes.size(),
            createdAtMillis = attributes.creationTime()?.toMillisOrNull(),
            lastModifiedAtMillis = attributes.lastModifiedTime()?.toMillisOrNull(),
            lastAccessedAtMillis = attributes.lastAccessTime()?.toMillisOrNull()
        )
    }

    override fun toString(): String = "NioSystemFileSystem"
}
