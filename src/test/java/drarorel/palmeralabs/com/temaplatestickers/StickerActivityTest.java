/*
 * Drives StickerActivity with the intent App launches, waits for the loaders, then checks the
 * spinner, the grid for the animals folder and the share intent a tapped sticker sends.
 */
package drarorel.palmeralabs.com.temaplatestickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import drarorel.palmeralabs.com.flavorstickers.App;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    @Test
    public void screenListsSourcesShowsTheChosenStickersAndSendsATappedOne() throws Exception {
        Intent intent = shadowOf(Robolectric.buildActivity(App.class).setup().get()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
        Spinner sources = activity.findViewById(R.id.sources);
        GridView stickers = activity.findViewById(R.id.stickers);
        // Polls for up to about ten seconds, idling the main looper so the loaders' results and
        // the first selection reach the views.
        for (int t = 0; stickers.getCount() == 0 && t < 1000; t++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(PLApplication.folders_list.size(), sources.getCount());
        // The app's own root source is first, so an asset folder such as animals sits at a later
        // position.
        assertEquals(activity.getString(R.string.app_name), sources.getItemAtPosition(0));
        int animals = PLApplication.folders_list.indexOf("animals");
        assertTrue(animals > 0);

        sources.setSelection(animals);
        // Idling delivers the selection, which swaps the grid's cursor to the animals folder's two
        // files, cat.png and dog.png.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, stickers.getCount());
        assertNotNull(((ImageView) stickers.getChildAt(0)).getDrawable());

        // Tapping the first sticker sends cat.png's URI wrapped in a chooser intent, whose
        // EXTRA_INTENT holds the ACTION_SEND.
        shadowOf(stickers).performItemClick(0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "animals/cat.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
