/*
 * Wraps a non-null File as a Glide resource with a fixed size of one, and recycling does nothing,
 * so the wrapped File is left untouched.
 */
package app.filemodel;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.util.Objects;

public final class FileResource implements Resource<File> {
    public final File file;

    public FileResource(File file) {
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<File> getResourceClass() {
        // Gives the runtime class of the held file, which may be a subclass of File.
        return (Class<File>) file.getClass();
    }

    @Override
    public File get() {
        return file;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do Nothing
    }
}
