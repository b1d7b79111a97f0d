/*
 * Wraps an HTTP entity so that reading its content decompresses gzip data; the length is reported
 * as -1, meaning unknown, because the decompressed size differs from the transferred size.
 */
package com.fendetia.facesdk.net;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

final class GzipResponseEntity extends HttpEntityWrapper
{
    public GzipResponseEntity (HttpEntity wrapped)
    {
        super(wrapped);
    }

    @Override
    public final long getContentLength()
    {
        return -1;
    }

    @Override
    public final InputStream getContent() throws IOException
    {
        InputStream wrappedInput = wrappedEntity.getContent();
        return new GZIPInputStream(wrappedInput);
    }
}
