package drarorel.palmeralabs.com.temaplatestickers;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.TreeSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Test-side correction of the host, not app code: Robolectric's AssetManager.list() on SDK 35
 * returns every file path below the folder ("animals/cat.png") and no folder names. A device lists
 * a folder's own entries, files and folders; this gives that.
 */
@Implements(value = AssetManager.class, minSdk = 34, maxSdk = 35)
public class AssetListShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] raw = ShadowArscAssetManager10.nativeList(ptr, path);
        if (raw == null) return null;
        TreeSet<String> out = new TreeSet<>();
        for (String s : raw) { int i = s.indexOf('/'); out.add(i < 0 ? s : s.substring(0, i)); }
        return out.toArray(new String[0]);
    }
}
