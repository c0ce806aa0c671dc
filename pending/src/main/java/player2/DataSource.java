/*
 * A single-method source of bytes: read fills part of the given buffer and returns an int, and may
 * fail with any of the listed source-specific or I/O exceptions.
 */
package player2;

import java.io.EOFException;
import java.io.InterruptedIOException;

import datasource.AssetSource;
import datasource.ContentSource;
import datasource.HttpSource;
import datasource.ResourceSource;
import datasource.SourceException;
import datasource.UdpSource;

public interface DataSource {
    int read(byte[] buffer, int offset, int length) throws EOFException, InterruptedIOException, AssetSource.AssetException, ContentSource.ContentException, HttpSource.HttpException, SourceException, ResourceSource.ResourceException, UdpSource.UdpException;
}
