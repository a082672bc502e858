package CalraVio;

import static CalraVio.GuiTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLayeredPane;

import org.junit.After;
import org.junit.Test;

/**
 * The Microarray menu: a microarray data table, the chip viewer over a folder of .gpr files with
 * their .gal file, and the setting dialog of a GAP frame.
 */
public class MicroarrayTest {

	/**
	 * Every test starts its own main window, so all windows are disposed after each one.
	 */
	@After
	public void tearDown() throws Exception {
		closeAll();
	}

	static File resource(String name) throws Exception {
		return new File(MicroarrayTest.class.getResource(name).toURI());
	}

	/** Microarray > Microarray Tool... and the input type chosen in its option dialog. */
	static void tool(CalraVio_2 w, String type) throws Exception {
		press(item(w, "Microarray", "Microarray Tool..."));
		// press rather than pressAndWait: the menu item opens a modal option dialog, and the type
		// button opens a file chooser.
		press(button(dialog("Option Dialog"), type));
	}

	/** Picks f in the file chooser that is open now. */
	static void choose(File f) throws Exception {
		JFileChooser fc = waitFor(() -> {
			for (Window d : Window.getWindows())
				if (d instanceof JDialog && d.isShowing() && !findAll((JDialog) d, JFileChooser.class).isEmpty())
					return findAll((JDialog) d, JFileChooser.class).get(0);
			return null;
		});
		// Selecting the file and then approving does what the chooser's Open button does.
		onEdt(() -> {
			fc.setSelectedFile(f);
			fc.approveSelection();
		});
	}

	/** A table with block, x and y location columns before two samples: the locations become Yc. */
	@Test
	public void microarrayDataTable() throws Exception {
		CalraVio_2 w = startWindow();
		tool(w, "Microarray Data Table");
		choose(resource("ma_table.txt"));
		JDialog d = dialog("Open Microarray Data Table");
		press(button(d, "Row name"));
		press(button(d, "Col name"));
		press(button(d, "OK"));
		// The dialog must be closed before w.myfile is read.
		waitFor(() -> !d.isShowing());
		MyFile mf = w.myfile[0];
		// The table holds 3 rows and 2 sample columns. The block, x and y columns are not counted
		// in [3x2].
		assertEquals("ma_table.txt [3x2]", w.infile[0].toString());
		assertArrayEquals(new double[] { 0.7, 1.1 }, mf.data[1], 0);
		assertArrayEquals(new double[] { 1, 1, 2 }, mf.Yc_data[2], 0);
		assertEquals("s2", mf.col_name[1]);
	}

	/**
	 * Chip data: the folder's two .gpr files with 1 x 1 blocks of 2 x 2 spots; the F635 column is
	 * drawn, a click shows the gene under the pointer from the .gal file, the down arrow moves to
	 * the gene below.
	 */
	@Test
	public void chipViewerClickAndKeys() throws Exception {
		CalraVio_2 w = startWindow();
		tool(w, "Chip Data (e.g.,*.gpr)");
		MADialog d = (MADialog) dialog("Microarray Tools");
		press(button(d, "..."));
		choose(resource("chips"));
		// no_gpr becomes 2 only after the chosen folder's .gpr files have been counted.
		waitFor(() -> d.no_gpr == 2);
		onEdt(() -> {
			d.jCB_no_spot_row.setSelectedItem("2");
			d.jCB_no_spot_col.setSelectedItem("2");
		});
		press(d.jB_OK);
		SelectColumnDialog s = (SelectColumnDialog) dialog("Select Column to Display");
		// All columns are moved to the right list before OK.
		onEdt(() -> {
			s.jChB_selectAll_ToRight.setSelected(true);
			s.jB_ToRight.doClick();
		});
		press(s.jB_OK);

		MAFrame ma = (MAFrame) frame(w, "Array Image Viewer");
		waitFor(() -> ma.isSelected());
		assertEquals(2, ma.jCB_gprfiles.getItemCount());
		assertEquals("chip.gal", d.galfile);
		onEdt(() -> ma.jCB_gprcolumns.setSelectedItem("F635 Median"));
		// The shown chip is named in the title, and array2.gpr's values are array1.gpr's plus 1.
		double add = ma.getTitle().endsWith("array2.gpr") ? 1 : 0;
		assertArrayEquals(new double[] { 100 + add, 200 + add }, ma.selectedData[0], 0);
		assertArrayEquals(new double[] { 300 + add, 400 + add }, ma.selectedData[1], 0);

		// pressAndWait is used because the toggle opens no modal dialog.
		pressAndWait(ma.jTB_Window); // the focus window
		JLayeredPane lp = ma.layeredPane;
		// On a 2 x 2 spot grid, 3/4 of the width and 1/4 of the height fall in row 1, column 2,
		// the spot of geneB.
		int x = ma.ma.r_width * 3 / 4, y = ma.ma.r_height / 4;
		onEdt(() -> lp.dispatchEvent(new MouseEvent(lp, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, x, y, 1, false)));
		String info = ma.jTA_Desc.getText();
		assertTrue(info, info.contains("(Block: 1; Row: 1; Column: 2)"));
		assertTrue(info, info.contains("Name: geneB"));
		assertEquals("id2", ma.jB_URL.getText());

		// A released down arrow moves the selection to the row below: row_at becomes 1, the row of
		// geneD.
		onEdt(() -> ma.ma.dispatchEvent(new KeyEvent(ma.ma, KeyEvent.KEY_RELEASED,
				System.currentTimeMillis(), 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)));
		assertEquals(1, ma.row_at);
		assertTrue(ma.jTA_Desc.getText().contains("Name: geneD"));
	}

	/** gprFormat.getData on 1 x 2 blocks of 1 x 2 spots: the four control names fill the row in order. */
	@Test
	public void gprNamesOnWideSpotGrid() throws Exception {
		gprFormat g = new gprFormat();
		g.no_grid_row = 1;
		g.no_grid_col = 2;
		g.no_spot_row = 1;
		g.no_spot_col = 2;
		// One row per spot, with the quotes kept as in a .gpr file. The three control names and an
		// ordinary name give codes 1 to 4.
		g.StringData = new String[][] { { "\"eQC\"" }, { "\"NegativeControl\"" }, { "\"Pro25G\"" }, { "gene" } };
		double[][] out = new double[1][4];
		g.getData("Name", 0, out);
		assertArrayEquals(new double[] { 1, 2, 3, 4 }, out[0], 0);
	}

	/** Microarray > Setting... on a GAP frame: the epsilon and the chip type's grid go to the frame. */
	@Test
	public void setting() throws Exception {
		CalraVio_2 w = startWindow();
		loadIris(w);
		VisualAnalysisFrame f = (VisualAnalysisFrame) runGap(w);
		press(item(w, "Microarray", "Setting..."));
		MAOptionDialog d = (MAOptionDialog) dialog("Setting");
		onEdt(() -> {
			d.jTF_epsilon.setText("0.01");
			d.jCB_ChipType.setSelectedItem("Agilent 2 Oligo Microarray");
		});
		press(d.jB_OK);
		waitFor(() -> !d.isShowing());
		assertEquals(0.01, w.Ellipse_epsilon, 0);
		assertEquals(1, f.no_grid_row);
		assertEquals(1, f.no_grid_col);
		// The Agilent 2 type gives a 1 x 1 grid of 215 x 105 spots.
		assertEquals(215, f.no_spot_row);
		assertEquals(105, f.no_spot_col);
	}
}
