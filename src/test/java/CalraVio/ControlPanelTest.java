/*
 * Tests for the Iris GAP frame's control panel. Each control is driven on the event thread, then
 * the test checks the frame's fields or compares its rendered map pixels with a snapshot taken
 * before. Every test relies on the set-up order in start: window, Iris data, a GAP frame, then the
 * control panel shown. The window and frame fields are shared by the helpers and rebuilt before
 * each test, and closeAll tears everything down afterwards.
 */
package CalraVio;

import static CalraVio.GuiTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.swing.JColorChooser;
import javax.swing.JDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The control panel (tool bar: Control) acting on the selected GAP frame of Iris: spectrum,
 * colour reverse, missing colour, condition, range sliders, zoom sliders and buttons, neighbour
 * colouring and the options dialog.
 */
public class ControlPanelTest {

  /**
   * Main window, created fresh for each test by start.
   */
  CalraVio_2 w;
  /**
   * The GAP frame under test; missingColour swaps it for a frame built on na.txt, so map() then
   * reads that frame.
   */
  GAPFrame f;

  @Before
  public void start() throws Exception {
    w = startWindow();
    loadIris(w);
    f = runGap(w);
    pressAndWait(w.JToggle_Show_control);
    assertTrue(dialog("Control Panel").isShowing());
  }

  @After
  public void close() throws Exception {
    closeAll();
  }

  /** Analysis > GAP with the dialog's default choices on the current data. */
  static int[] pixels(BufferedImage im) {
    // Returns the image in row-major order, width times height ints, so the pixel at column x and
    // row y sits at index y * width + x.
    return im.getRGB(0, 0, im.getWidth(), im.getHeight(), null, 0, im.getWidth());
  }

  /** The main map's pixels, read on the event thread. */
  int[] map() throws Exception {
    // The map is read through onEdt, after the control's changes on that thread are done, so the
    // snapshot reflects them.
    return onEdt(() -> pixels(f.getGAPimage()));
  }

  @Test
  public void spectrumCombo() throws Exception {
    int[] before = map();
    onEdt(() -> w.jCB_Gbar1.setSelectedIndex(0));
    assertEquals(0, f.ColorSpectrum_M);
    assertFalse(Arrays.equals(before, map()));
    assertEquals(w.Gcolor[0], w.jL_Color1.getIcon());
  }

  @Test
  public void colourReverse() throws Exception {
    int[] before = map();
    pressAndWait(w.jB_ColorReverse);
    assertTrue(f.getgap().isReverseColor);
    assertFalse(Arrays.equals(before, map()));
    pressAndWait(w.jB_ColorReverse);
    assertArrayEquals(before, map());
  }

  @Test
  public void missingColour() throws Exception {
    onEdt(() -> { w.openDataFile(new File(getClass().getResource("na.txt").toURI()), true, true, 1, 0, 0, 0, "NA"); return null; });
    f = runGap(w);
    GAPDisplay g = f.getgap();
    // display position of the missing cell r2/c2
    int x = g.back_col_ordering[1], y = g.back_row_ordering[1];
    onEdt(() -> w.jCB_MissingColor.setSelectedItem("Red"));
    // The mask drops the alpha byte so only the RGB colour is compared.
    assertEquals(0xff0000, onEdt(() -> f.getGAPimage().getRGB(x, y)) & 0xffffff);
    onEdt(() -> w.jCB_MissingColor.setSelectedItem("Blue"));
    assertEquals(0x0000ff, onEdt(() -> f.getGAPimage().getRGB(x, y)) & 0xffffff);
  }

  @Test
  public void condition() throws Exception {
    int[] before = map();
    onEdt(() -> w.jCB_Condition.setSelectedItem("Row Range"));
    assertEquals(4, f.getgap().scale_id);
    assertEquals(1, f.gapDisplayConditionIndex);
    assertFalse(Arrays.equals(before, map()));
  }

  @Test
  public void rangeSliders() throws Exception {
    int[] before = map();
    // Sets the lower thumb to 40 and the upper to 60; the frame copies the lower value into
    // mS_fix_Lat.
    onEdt(() -> { w.mS_fixRange.setValueAt(40, 0); w.mS_fixRange.setValueAt(60, 1); });
    int[] fixed = map();
    assertFalse(Arrays.equals(before, fixed));
    assertEquals(40, f.mS_fix_Lat);
    onEdt(() -> { w.mS_varyRange.setValueAt(30, 0); w.mS_varyRange.setValueAt(70, 1); });
    assertFalse(Arrays.equals(fixed, map()));
    assertEquals(70, f.mS_vary_Rat);
  }

  @Test
  public void zoomSliders() throws Exception {
    int width = f.getgap().r_width, height = f.getgap().r_height;
    onEdt(() -> w.jS_x.setValue(100));
    // A slider value of 100 is expected to double the width, with a tolerance of 1 pixel for
    // rounding, while the height stays put.
    assertEquals(2 * width, f.getgap().r_width, 1);
    assertEquals(height, f.getgap().r_height, 1);
    assertEquals("  200%", w.jL_SliderX.getText());
  }

  @Test
  public void zoomButtons() throws Exception {
    GAPDisplay g = f.getgap();
    int width = g.r_width;
    pressAndWait(w.zoomIn);
    assertTrue(g.r_width > width);
    pressAndWait(w.jB_actualSize);
    // The expected width is init_width * 0.25 cut to an int; for an init_width of 600, that is
    // 150.
    assertEquals((int) (g.init_width * 0.25), g.r_width);
    assertEquals(12, w.jS_x.getValue());
  }

  @Test
  public void neighbourColouring() throws Exception {
    onEdt(() -> w.jCB_dataMaps.setSelectedItem("Row Proximity Matrix"));
    assertTrue(w.jS_knn.isEnabled());
    assertEquals(149, w.jS_knn.getMaximum());
    int[] all = onEdt(() -> pixels(f.getGAProwimage()));
    onEdt(() -> w.jS_knn.setValue(5));
    // over the whole map every row keeps its 5 nearest and the diagonal, the rest turn white
    int[] k5 = onEdt(() -> pixels(f.getGAProwimage()));
    // The row map is 150 by 150, so cell (i, j) is at i * 150 + j and the diagonal at i * 151; for
    // i = 2 that is 302. Six kept pixels means 5 neighbours plus the diagonal.
    for (int i = 0; i < 150; i++) {
      int kept = 0;
      for (int j = 0; j < 150; j++)
        if (k5[i * 150 + j] == all[i * 150 + j]) kept++;
        else assertEquals(0xffffff, k5[i * 150 + j] & 0xffffff);
      assertEquals(6, kept);
      assertEquals(all[i * 151], k5[i * 151]);
    }
    // 149 is the slider's maximum, one neighbour for every other row, so the full image comes
    // back.
    onEdt(() -> w.jS_knn.setValue(149));
    assertArrayEquals(all, onEdt(() -> pixels(f.getGAProwimage())));
    onEdt(() -> w.jS_epsilon.setValue(199)); // correlation at least 0.99
    assertFalse(Arrays.equals(all, onEdt(() -> pixels(f.getGAProwimage()))));
  }

  @Test
  public void optionsDialog() throws Exception {
    press(w.jB_Options);
    ControlCenterOptionDialog d = (ControlCenterOptionDialog) dialog("Control Panel: Options");
    press(d.jB_Color1_low);
    JDialog chooser = dialog("Change low Color");
    onEdt(() -> find(chooser, JColorChooser.class, c -> true).setColor(Color.magenta));
    pressAndWait(button(chooser, "OK"));
    // Polls until the window's low colour becomes the one picked in the chooser.
    waitFor(() -> Color.magenta.equals(w.Color1_low));
    assertEquals(Color.magenta, d.jB_Color1_low.getBackground());
    // cancelling the chooser later keeps the colour picked before
    press(d.jB_Color1_low);
    pressAndWait(button(dialog("Change low Color"), "Cancel"));
    assertEquals(Color.magenta, onEdt(() -> w.Color1_low));
    // OK of the options dialog closes it.
    pressAndWait(button(d, "OK"));
    assertFalse(d.isShowing());
  }
}
