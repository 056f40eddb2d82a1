/*
 * Drives the poster editor through the Support helpers on a 320x800 dp screen with native
 * graphics. Each test opens the editor from a category and template, then checks one of four
 * things: the letterboxed base image, placing and dragging a text, choosing its font, or colouring
 * it with the picker and the opacity bar. A text is added through the entry box and the menu tick,
 * and each new one joins viewsList and becomes the current index. Glide is torn down after every
 * test so its loads and caches do not carry into the next.
 */
package com.belteno.flyer.postermakerflyer.activities;

import static com.belteno.flyer.postermakerflyer.activities.Support.addText;
import static com.belteno.flyer.postermakerflyer.activities.Support.asset;
import static com.belteno.flyer.postermakerflyer.activities.Support.centre;
import static com.belteno.flyer.postermakerflyer.activities.Support.drag;
import static com.belteno.flyer.postermakerflyer.activities.Support.openEditor;
import static com.belteno.flyer.postermakerflyer.activities.Support.shown;
import static com.belteno.flyer.postermakerflyer.activities.Support.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.utils.AppPref;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h800dp")
public class EditorTextTest {

    /**
     * Glide keeps one instance for the whole process, so tearing it down drops its threads and
     * caches before the next test's application starts.
     */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void templateBecomesTheLetterboxedBaseImage() {
        // Category 1, template 2 is the third of a1.jpg to a10.jpg, so the editor receives a3.jpg.
        CreateThumbnail editor = openEditor(1, 2);
        assertEquals("file:///android_asset/a3.jpg", editor.imageUri.toString());
        // A 360x480 template fits a 320 square as 240x320, 40 pixels in from the left.
        assertEquals(240, editor.bitmap.getWidth());
        assertEquals(320, editor.bitmap.getHeight());
        assertEquals(40, editor.xo);
        assertEquals(0, editor.yo);
        // assertSame checks that the view shows the editor's own bitmap object, not a second
        // decode of it.
        assertSame(editor.bitmap, shown(editor.baseImage));
        // The sizes differ from the asset, so only the centre pixel is compared, to confirm the
        // content came from a3.jpg.
        assertEquals(centre(asset("a3.jpg")), centre(editor.bitmap));
    }

    @Test
    public void addTextPlacesItDragMovesItAndBackClosesTheEntryBox() {
        CreateThumbnail editor = openEditor(0, 0);
        // Opening the entry box hides the save item until the text is placed or dismissed.
        editor.addText.performClick();
        assertEquals(View.VISIBLE, editor.textofWaterMark.getVisibility());
        assertFalse(editor.save.isVisible());
        editor.ettext.setText("Hello");
        // The tick item places the typed text as a TextView in customFrame, and idle lets a layout
        // pass give it a position.
        shadowOf(editor).clickMenuItem(R.id.addfont);
        Support.idle();
        TextView text = (TextView) editor.viewsList.get(0);
        assertEquals("Hello", text.getText().toString());
        assertSame(editor.customFrame, text.getParent());
        assertEquals(0, editor.curentIndex);
        assertEquals(View.INVISIBLE, editor.textofWaterMark.getVisibility());
        float x = text.getX();
        float y = text.getY();
        // The finger goes down at (50, 60) within the text and moves by (30, 20), so the text
        // should move by the same amounts, within half a pixel.
        drag(text, 50, 60, 30, 20);
        assertEquals(x + 30, text.getX(), 0.5);
        assertEquals(y + 20, text.getY(), 0.5);

        editor.addText.performClick();
        // Back through the pre-IME hook closes the box without placing anything, so the list still
        // holds only Hello.
        editor.ettext.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.INVISIBLE, editor.textofWaterMark.getVisibility());
        assertFalse(editor.visibleAddFont);
        assertEquals(1, editor.viewsList.size());
    }

    @Test
    public void fontSetsTheTypefaceAndSelectingATextHighlightsItsFont() {
        CreateThumbnail editor = openEditor(0, 0);
        TextView text = addText(editor, "Hello");
        editor.font.performClick();
        assertEquals(View.VISIBLE, editor.fontfamilyview.getVisibility());
        assertEquals(27, editor.fontfamilyview.getAdapter().getItemCount());
        tap(editor.fontfamilyview, 3);
        assertSame(editor.fontList.get(3).getTypeface(), text.getTypeface());
        // The tapped row index is stored as the font preference.
        assertEquals(3, AppPref.getFontPositon(editor));
        TextView row = (TextView) editor.fontfamilyview.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(editor.getResources().getColor(R.color.selectedcolor), row.getCurrentTextColor());

        // Once a second text is added, the preference reads -1, the value getActualPos gives for a
        // typeface outside the font list.
        addText(editor, "World");
        assertEquals(-1, AppPref.getFontPositon(editor));
        // A drag of zero length acts as a tap that selects the first text again, which restores
        // index 0 and its font position 3.
        drag(text, 50, 60, 0, 0);
        assertEquals(0, editor.curentIndex);
        assertEquals(3, AppPref.getFontPositon(editor));
    }

    @Test
    public void colourPickerAndOpacityBarColourTheText() {
        CreateThumbnail editor = openEditor(0, 0);
        TextView text = addText(editor, "Hello");
        editor.color.performClick();
        // The rim straight right of the centre is pure red.
        Support.pickColour(0);
        assertEquals(Color.RED, text.getCurrentTextColor());

        editor.opacity.performClick();
        assertEquals(View.VISIBLE, editor.opacityfont.getVisibility());
        editor.opacityfont.setProgress(100);
        // Progress 100 becomes alpha 100, while the red channels stay as picked.
        assertEquals(Color.argb(100, 255, 0, 0), text.getCurrentTextColor());
    }
}
