/*
 * Luban input source for an image behind an Android Uri. The stream is opened through the shared
 * ArrayPoolProvide instance using the content resolver of the request's context, and the index is
 * passed through unchanged.
 */
package app.image.stream;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.InputStream;

import app.binding.CompressRequest;

import top.zibin.luban.io.ArrayPoolProvide;

public final class UriStreamProvider extends AbstractStreamProvider {
    public final CompressRequest request;
    public final Uri uri;
    public final int index;

    public UriStreamProvider(CompressRequest request, Uri uri, int index) {
        this.request = request;
        this.uri = uri;
        this.index = index;
    }

    @Override
    public String getPath() {
        String path = uri.toString();
        return (!TextUtils.isEmpty(path) && path.startsWith("content://")) ? uri.toString() : uri.getPath();
    }


    @Override
    public int getIndex() {
        return index;
    }

    // Reuses the cached stream for this uri when possible, otherwise opens it through the resolver.
    @Override
    public InputStream openStream() {
        // request.context is cast to Context, so it must hold one or this throws
        // ClassCastException.
        ContentResolver cr = ((Context) request.context).getContentResolver();
        return ArrayPoolProvide.getInstance().openInputStream(cr, uri);
    }
}
