/*
 * Receives libGDX asset-loading failures and passes the descriptor and cause to GameLog, so they
 * show only while logging is enabled.
 */
package app.core2;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;

public final class AssetErrorLogger implements AssetErrorListener {
    @Override
    public final void error(AssetDescriptor assetDescriptor, Throwable th) {
        GameLog.errorWithException("ResourceLoader Load reource error, asset=" + assetDescriptor, th);
    }
}
