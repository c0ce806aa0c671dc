/*
 * Decodes any File model into a resource that holds that same File, ignoring the requested width,
 * height and options.
 */
package app.filemodel;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileLoaderFactory implements ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(File model, int width, int height, Options options) {
        return new FileResource(model);
    }

    @Override
    public boolean handles(File model, Options options) {
        // Accepts every File and every option set.
        return true;
    }
}
