package drarorel.palmeralabs.com.temaplatestickers.View;

import android.app.Activity;

public class StickerActivity extends Activity {
}
