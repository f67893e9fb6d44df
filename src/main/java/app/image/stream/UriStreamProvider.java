package app.image.stream;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.InputStream;

import activitycenter.ActivityCenterBinding;

public final class UriStreamProvider extends AbstractStreamProvider {
    public final ActivityCenterBinding contextHolder;
    public final Uri uri;
    public final int index;

    public UriStreamProvider(ActivityCenterBinding contextHolder, Uri uri, int index) {
        this.contextHolder = contextHolder;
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
        top.zibin.luban.io.a_2 pool = top.zibin.luban.io.a_2.b();
        ContentResolver cr = ((Context) contextHolder.context).getContentResolver();
        top.zibin.luban.io.b_2 stream;
        try {
            // Cached streams are keyed by the full uri string.
            stream = (top.zibin.luban.io.b_2) pool.b.get(uri.toString());
            if (stream != null) {
                // reset() returns a reused stream to its mark before it is handed out again.
                stream.reset();
            } else {
                stream = pool.e(cr, uri);
            }
        } catch (Exception e) {
            try {
                // Opens straight from the resolver, skipping the pool; if that also fails, pool.e
                // is tried again and anything it throws leaves this method.
                return cr.openInputStream(uri);
            } catch (Exception e1) {
                e1.printStackTrace();
                stream = pool.e(cr, uri);
            }
        }
        return stream;
    }
}
