package CalraVio;

import static CalraVio.GuiTestSupport.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The GAP jobs on the Iris data: the GAP dialog, seriation updates with trees and ellipses,
 * partitions, the GAP procedure tabs, K-means, exports and selection by dragging.
 */
public class GapJobsTest {

	/**
	 * The folder is created fresh for each test and removed after it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	CalraVio_2 w;
	GAPFrame f;

	@After
	public void close() throws Exception {
		closeAll();
	}

	/** Starts the window, loads Iris, runs Analysis > GAP with the dialog's defaults. */
	void startGap() throws Exception {
		// There is no @Before, so every test starts its own window through this method or
		// startWindow.
		w = startWindow();
		loadIris(w);
		f = GuiTestSupport.runGap(w);
	}

	/** Chooses the seriations in the frame's combos and presses its Update button. */
	void update(String row, String col) throws Exception {
		// Both combos are set in one EDT task before Update, so Update reads the two together.
		onEdt(() -> {
			f.jCB_GAP_Row_Seriation.setSelectedItem(row);
			f.jCB_GAP_Col_Seriation.setSelectedItem(col);
		});
		pressAndWait(f.jB_GAP_Update);
	}

	/** Clicks on the row tree at (x, y). */
	void clickTree(int x, int y, int count) throws Exception {
		onEdt(() -> f.TP_Row.dispatchEvent(new MouseEvent(f.TP_Row, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, x, y, count, false)));
	}

	static boolean isIdentity(int[] o) {
		for (int i = 0; i < o.length; i++)
			if (o[i] != i) return false;
		return true;
	}

	/**
	 * Average linkage: the row tree stands beside the matrix in the map's row order; flipping its
	 * root re-orders the rows, and a double click with the cut tool partitions them; cluster
	 * validation comparing partitions with no partition file chosen warns.
	 */
	@Test
	public void averageLinkageTreeFlipsAndCuts() throws Exception {
		startGap();
		update("Average-linkage", "Original Order");
		Dendrogram d = f.DendrogramRow;
		assertNotNull(d);
		assertTrue(onEdt(() -> f.TP_Row.isShowing() && f.TP_Row.getWidth() > 0));
		int[] before = f.gap.given_row_ordering.clone();
		// An identity order here would mean Update changed nothing.
		assertFalse(isIdentity(before));
		assertArrayEquals(before, d.getOrdering());

		// flip the root: the two top clusters change places
		int root = d.index(Integer.parseInt(d.root()));
		onEdt(() -> f.jTgB_flipTree.setSelected(true));
		clickTree((int) d.posX[root], (int) d.posY[root], 1);
		int[] flipped = f.gap.given_row_ordering.clone();
		assertFalse(Arrays.equals(before, flipped));
		assertArrayEquals(flipped, d.getOrdering());
		// The row proximity map follows the flipped order too.
		assertArrayEquals(flipped, f.gaprow.given_row_ordering);

		// cut just left of the root: two clusters, one split between them
		onEdt(() -> f.jTgB_cutTree.setSelected(true));
		// The cut depends only on x: one pixel left of the root leaves its two halves. The double
		// click applies the cut.
		clickTree((int) d.posX[root] - 1, 5, 2);
		assertNotNull(f.gap.obsRowAt);
		// Two clusters give one split, at the first position of the root's right subtree.
		assertEquals(1, f.gap.obsRowAt.length);
		assertEquals(rightHalf(d), f.gap.obsRowAt[0]);
		assertArrayEquals(f.gap.obsRowAt, f.gaprow.obsRowAt);

		// cluster ids from the cut; validation comparing with no partition file chosen warns
		pressAndWait(f.jB_cid);
		pressAndWait(f.jB_cv);
		ClusterValidationDialog cv = (ClusterValidationDialog) dialog("Cluster Validation");
		onEdt(() -> {
			cv.jCheckB_InternalMeasures.setSelected(true);
			cv.jCheckB_ComparingPartitions.setSelected(true);
		});
		press(cv.jB_Report);
		// The warning is modal, and its OK must be pressed before the test can end.
		pressAndWait(button(dialog("Warning Message Dialog!"), "OK"));
	}

	/** The first position of the root's right subtree. */
	static int rightHalf(Dendrogram d) {
		// minPos gives the leftmost display position covered by a node's subtree.
		return d.minPos[d.index(Integer.parseInt(d.HM_Nodes.get(d.root()).right))];
	}


	/**
	 * With a Yd column and an Xd row, a new column seriation re-orders the Xd strip in its own
	 * image, its cells keeping their colours.
	 */
	@Test
	public void columnUpdateReordersXdStrip() throws Exception {
		w = startWindow();
		File file = new File(getClass().getResource("mixed.txt").toURI());
		onEdt(() -> { w.openDataFile(file, true, true, 1, 1, 1, 0, "NA"); return null; });
		f = GuiTestSupport.runGap(w);
		// The colours are keyed by original cell, so they must be identical after the columns are
		// re-ordered.
		int[][] xd = GAPDisplayTest.colours(f.gapXd);
		update("Original Order", "Average-linkage");
		assertFalse(isIdentity(f.gap.given_col_ordering));
		// The strip is redrawn into the same image object, not a new one.
		assertSame(f.GAPXdimage, f.gapXd.image);
		assertArrayEquals(f.gap.given_col_ordering, f.gapXd.given_col_ordering);
		assertArrayEquals(xd, GAPDisplayTest.colours(f.gapXd));
	}

	/**
	 * Unlike GAPDisplayTest.colours, this reads pixels in display order, so it catches any change
	 * in what is shown.
	 */
	static int[][] pixels(GAPDisplay g) {
		int[][] c = new int[g.no_row][g.no_col];
		for (int i = 0; i < g.no_row; i++)
			for (int j = 0; j < g.no_col; j++)
				c[i][j] = g.image.getRGB(j, i);
		return c;
	}

	/**
	 * Ellipse seriation through Update re-orders the matrix and both proximity maps (the cells
	 * move with their colours) and adds the elliptical flip; another Update with a linkage
	 * re-orders them again.
	 */
	@Test
	public void ellipseUpdateReordersMaps() throws Exception {
		startGap();
		// These are original-cell colours. Cells must keep them through both Updates even as their
		// positions change.
		int[][] m = GAPDisplayTest.colours(f.gap), r = GAPDisplayTest.colours(f.gaprow), c = GAPDisplayTest.colours(f.gapcol);
		update("Ellipse Sorting", "Ellipse Sorting");
		int[] rows = f.gap.given_row_ordering.clone();
		assertFalse(isIdentity(rows));
		assertArrayEquals(rows, f.Ellipse_row_ordering);
		assertArrayEquals(rows, f.gaprow.given_row_ordering);
		assertArrayEquals(f.gap.given_col_ordering, f.gapcol.given_col_ordering);
		assertArrayEquals(m, GAPDisplayTest.colours(f.gap));
		assertArrayEquals(r, GAPDisplayTest.colours(f.gaprow));
		assertArrayEquals(c, GAPDisplayTest.colours(f.gapcol));
		// Ellipse seriation adds the elliptical guide at index 4 of the row flip combo.
		assertEquals("Elliptical Guide", f.jCB_Row_Flip.getItemAt(4));

		update("Complete-linkage", "Original Order");
		assertFalse(Arrays.equals(rows, f.gap.given_row_ordering));
		// "Original Order" puts the columns back to identity.
		assertTrue(isIdentity(f.gap.given_col_ordering));
		assertArrayEquals(f.DendrogramRow.getOrdering(), f.gap.given_row_ordering);
		assertArrayEquals(m, GAPDisplayTest.colours(f.gap));
	}

	/**
	 * The GAP procedure window: a converge step changes the row map and Restore brings it back;
	 * Find Block partitions the rows; Sufficient paints each block of the matrix in one colour.
	 */
	@Test
	public void procedureTabsChangeMaps() throws Exception {
		startGap();
		update("Average-linkage", "Original Order");
		pressAndWait(w.JToggle_Show_gapcontrol);
		JDialog d = dialog("GAP Procedure");
		JTabbedPane tabs = find(d, JTabbedPane.class, t -> true);
		// The casts rely on the tab order: converge, then sufficient, then find block.
		GAP_converge converge = (GAP_converge) tabs.getComponentAt(0);
		GAP_Sufficient sufficient = (GAP_Sufficient) tabs.getComponentAt(1);
		GAP_findBlock findBlock = (GAP_findBlock) tabs.getComponentAt(2);

		// Display-order pixels of the row map, compared exactly after Restore.
		int[][] raw = pixels(f.gaprow);
		pressAndWait(converge.jB_right);
		assertEquals("1", converge.jL_no_iteration_Row.getText());
		assertFalse(Arrays.deepEquals(raw, pixels(f.gaprow)));
		pressAndWait(converge.jB_restore);
		assertArrayEquals(raw, pixels(f.gaprow));

		pressAndWait(findBlock.jB_Update);
		int[] at = f.gap.obsRowAt;
		assertNotNull(at);
		assertTrue(at.length > 0);
		assertArrayEquals(at, f.gaprow.obsRowAt);

		pressAndWait(sufficient.jB_OK);
		// Rows 0 to at[0] - 1 form the first block; each column of that block must show one
		// colour.
		int[][] p = pixels(f.gap);
		// the first block of rows is one colour in each column, the next block another
		for (int j = 0; j < f.gap.no_col; j++)
			for (int i = 1; i < at[0]; i++)
				assertEquals(p[0][j], p[i][j]);
		assertNotEquals(p[0][0], p[at[0]][0]);
	}

	/** Sends a left-button mouse event to the matrix at the centre of cell (col, row). */
	void mouse(int id, int col, int row) throws Exception {
		GAPDisplay g = f.gap;
		// The centre of a cell, in pixels, with r_width / no_col pixels per column.
		int x = (int) ((col + 0.5) * g.r_width / g.no_col), y = (int) ((row + 0.5) * g.r_height / g.no_row);
		// The button-down mask is sent on press and drag but not on release, as a real mouse
		// reports.
		int mods = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
		onEdt(() -> g.dispatchEvent(new MouseEvent(g, id, System.currentTimeMillis(), mods, x, y, 1, false,
				MouseEvent.BUTTON1)));
	}

	/**
	 * Dragging over the matrix: with the pointer tool the block under it selects its rows and
	 * columns; with the hand tool the map moves with the pointer, two rows down.
	 */
	@Test
	public void mouseDragSelectsAndMoves() throws Exception {
		startGap();
		update("Average-linkage", "Original Order");
		int[] rows = f.gap.given_row_ordering.clone();
		// Display cells from row 10 to 14 and column 1 to 2, inclusive.
		mouse(MouseEvent.MOUSE_PRESSED, 1, 10);
		mouse(MouseEvent.MOUSE_DRAGGED, 2, 14);
		mouse(MouseEvent.MOUSE_RELEASED, 2, 14);
		assertArrayEquals(new int[] { 10, 11, 12, 13, 14 }, f.RowSelectedIndex);
		assertArrayEquals(new int[] { 1, 2 }, f.ColSelectedIndex);
		// gapRowName.id lists the original rows at the selected display positions.
		for (int k = 0; k < 5; k++)
			assertEquals(rows[10 + k], f.gapRowName.id[k]);
		assertTrue(f.MisselectedAreaadd);

		// The hand tool is used instead of the pointer.
		onEdt(() -> f.jTB_drag.setSelected(true));
		mouse(MouseEvent.MOUSE_PRESSED, 1, 5);
		mouse(MouseEvent.MOUSE_DRAGGED, 1, 7);
		mouse(MouseEvent.MOUSE_RELEASED, 1, 7);
		int n = rows.length;
		for (int i = 0; i < n; i++) {
			// Dragging two rows down rotates the order by 2, so display row i shows what was at i
			// - 2 (mod n).
			assertEquals(rows[(i - 2 + n) % n], f.gap.given_row_ordering[i]);
			assertEquals(rows[(i - 2 + n) % n], f.gaprow.given_row_ordering[i]);
		}
		assertTrue(isIdentity(f.gap.given_col_ordering));
	}

	/**
	 * K-means (tool bar) with three row clusters re-orders the rows by cluster, partitions them
	 * at the cluster borders and colours the row names by cluster.
	 */
	@Test
	public void kmeansOrdersRowsByCluster() throws Exception {
		startGap();
		press(w.jToggleB_Kmeans);
		KmeansDialog d = (KmeansDialog) dialog("K-Means Clustering");
		onEdt(() -> {
			// Index 1 asks for three clusters; the column box is cleared so only rows are
			// clustered.
			d.jCB_no_ClustersRow.setSelectedIndex(1);
			d.jChB_Col.setSelected(false);
		});
		pressAndWait(d.jB_Compute);
		int[] at = f.gap.obsRowAt, o = f.gap.given_row_ordering, cid = f.gapRowName.CID;
		// Three clusters give two split positions.
		assertEquals(2, at.length);
		assertArrayEquals(o, f.gaprow.given_row_ordering);
		int[] starts = { 0, at[0], at[1], o.length };
		for (int b = 0; b < 3; b++)
			for (int i = starts[b]; i < starts[b + 1]; i++) {
				assertEquals(cid[o[starts[b]]], cid[o[i]]);
				// No later block may repeat the first block's cluster.
				if (b > 0) assertNotEquals(cid[o[0]], cid[o[i]]);
			}
		assertNotEquals(cid[o[at[0]]], cid[o[at[1]]]);
		// This relies on Iris keeping setosa in original rows 0 to 49.
		for (int i = 0; i < 50; i++) // setosa is one cluster
			assertEquals(cid[0], cid[i]);
		assertTrue(isIdentity(f.gap.given_col_ordering));

		// as many column clusters as columns, Hartigan's initialization: one column each
		onEdt(() -> {
			d.jChB_Row.setSelected(false);
			d.jChB_Col.setSelected(true);
			// Index 2 asks for four clusters, one for each Iris column.
			d.jCB_no_ClustersCol.setSelectedIndex(2);
			d.jCB_Initialization.setSelectedIndex(1);
		});
		pressAndWait(d.jB_Compute);
		assertEquals(4, Arrays.stream(f.gapColName.CID).distinct().count());
	}

	/** File > Export Images writes all maps in each chosen format into a folder, passing over the absent column tree. */
	@Test
	public void exportImagesWritesFiles() throws Exception {
		startGap();
		update("Average-linkage", "Original Order");
		File dir = tmp.newFolder();
		press(w.item_saveImages);
		SaveImageDialog d = (SaveImageDialog) dialog("Export Images");
		onEdt(() -> {
			d.jTF_Dir.setText(dir.getPath());
			d.jTF_File.setText("iris");
			// doClick fires the box's action listeners, which setSelected alone does not.
			d.jChB_SelectAll.doClick();
			d.jChB_png.setSelected(true);
			d.jChB_bmp.setSelected(true);
		});
		pressAndWait(d.jB_OK);
		// The file name also becomes a subfolder of the chosen directory.
		File out = new File(dir, "iris");
		for (String name : new String[] { "iris_gapMatrix", "iris_TreeRow", "iris_gapRowName", "iris_gapColName" })
			for (String ext : new String[] { ".png", ".bmp", ".eps" })
				assertTrue(name + ext, new File(out, name + ext).length() > 0);
		// Columns stay in Original Order, so there is no column tree; its file is skipped, not
		// left empty.
		assertFalse(new File(out, "iris_TreeCol.png").exists());
		BufferedImage png = ImageIO.read(new File(out, "iris_gapMatrix.png"));
		// The exported matrix has the size of the drawn map, r_width by r_height.
		assertEquals(f.gap.r_width, png.getWidth());
		assertEquals(f.gap.r_height, png.getHeight());
	}

	/** Approves the file chooser the program opens, with the given file. */
	static void chooseFile(File file) throws Exception {
		// The chooser is found by what it contains, so the check does not depend on its dialog's
		// title.
		JFileChooser ch = waitFor(() -> {
			for (Window x : Window.getWindows())
				if (x instanceof JDialog && x.isShowing() && !findAll((JDialog) x, JFileChooser.class).isEmpty())
					return findAll((JDialog) x, JFileChooser.class).get(0);
			return null;
		});
		onEdt(() -> {
			ch.setSelectedFile(file);
			ch.approveSelection();
		});
	}

	/** A right click on the data matrix as X11 reports it (the press is the popup trigger) opens its menu. */
	@Test
	public void matrixPopupOnPress() throws Exception {
		startGap();
		onEdt(() -> {
			// The press carries the popup flag and the release does not, so the menu can only open
			// on the press.
			f.gap.dispatchEvent(new MouseEvent(f.gap, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, 10, 10, 1, true, MouseEvent.BUTTON3));
			f.gap.dispatchEvent(new MouseEvent(f.gap, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
					0, 10, 10, 1, false, MouseEvent.BUTTON3));
		});
		assertTrue(onEdt(() -> f.jPop_gap.isShowing()));
	}

	/**
	 * The matrix popup's Export > data writes the data with its names in the order shown after
	 * a linkage update.
	 */
	@Test
	public void exportDataWritesCurrentOrder() throws Exception {
		startGap();
		update("Single-linkage", "Average-linkage");
		// newFile creates the file empty, so the wait below needs both a non-empty file and the
		// "is saved" message.
		File out = tmp.newFile("iris_gapData.txt");
		press(f.item_saveData);
		chooseFile(out);
		waitFor(() -> out.length() > 0 && w.jTextPane.getText().contains("is saved"));
		List<String> lines = Files.readAllLines(out.toPath());
		int[] r = f.gap.given_row_ordering, c = f.gap.given_col_ordering;
		// 151 lines: a header plus 150 rows.
		assertEquals(151, lines.size());
		String[] head = lines.get(0).split("\t");
		// Header field 0 is the corner above the row names, so column j is at field j + 1.
		for (int j = 0; j < 4; j++)
			assertEquals(f.gapColName.name[c[j]], head[j + 1]);
		for (int i = 0; i < 150; i += 37) {
			String[] t = lines.get(i + 1).split("\t");
			assertEquals(f.gapRowName.name[r[i]], t[0]);
			// The values are compared exactly, so the file must carry full double precision.
			for (int j = 0; j < 4; j++)
				assertEquals(f.gap.origdata[r[i]][c[j]], Double.parseDouble(t[j + 1]), 0);
		}
	}

	/**
	 * A "GAP Tree" row seriation completes with its tree beside the rows, and the tree popup's
	 * Export LCA matrix saves the cophenetic matrix in the row order.
	 */
	@Test
	public void gapTreeAndCopheneticSave() throws Exception {
		startGap();
		update("GAP Tree", "Original Order");
		Dendrogram d = f.DendrogramRow;
		assertNotNull(d);
		assertArrayEquals(d.getOrdering(), f.gap.given_row_ordering);
		assertFalse(isIdentity(f.gap.given_row_ordering));
		// the tree's popup (right button released on it) is for the row tree
		onEdt(() -> f.TP_Row.dispatchEvent(new MouseEvent(f.TP_Row, MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), 0, 5, 5, 1, true, MouseEvent.BUTTON3)));
		assertTrue(f.jPop_Dendrogram.isShowing());
		File dir = tmp.newFolder();
		// The LCA export writes under user.dir. The test points it at the temporary folder and the
		// finally block restores it for later tests.
		String home = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.getPath());
		try {
			pressAndWait(f.item_cla);
		} finally {
			System.setProperty("user.dir", home);
		}
		File lca = new File(dir, w.myfile[f.DATA_ID].ShortFileName + "_gapLCARow.txt");
		List<String> lines = Files.readAllLines(lca.toPath());
		assertEquals(151, lines.size());
		int[] r = f.gap.given_row_ordering;
		for (int i = 0; i < 150; i += 29) {
			String[] t = lines.get(i + 1).split("\t");
			assertEquals(f.gapRowName.name[r[i]], t[0]);
			for (int j = 0; j < 150; j += 31)
				assertEquals(d.lcaMatrix[r[i]][r[j]], Double.parseDouble(t[j + 1]), 0);
		}
		// cophenetic: the two halves of the root meet at the top height, a correlation 1 - height
		assertTrue(f.DP.isRowSimilarity);
		// r[0] lies in the left half and the right half starts at rightHalf(d), so the two meet at
		// the root.
		assertEquals(1 - f.DP.TreeHighOriMaxMinRow[0], d.lcaMatrix[r[0]][r[rightHalf(d)]], 1e-9);
	}

	/**
	 * The GAP dialog enables each option's controls as it is ticked, going back from proximity to
	 * raw data keeps the raw data type, and a run without the column box computes no column
	 * proximity; an Update whose proximity dialog is cancelled leaves the rows as they are.
	 */
	@Test
	public void dialogOptionsFollowTicks() throws Exception {
		w = startWindow();
		loadIris(w);
		press(item(w, "Analysis", "GAP..."));
		JDialog dlg = dialog("Generalized Association Plots");
		GAPDialog d = (GAPDialog) dlg;
		onEdt(() -> {
			// doClick fires the listeners that set the is_ flags and enable controls; setSelected
			// would not.
			d.jChB_Col.doClick();
			d.jRadioB_GroupMeans.doClick();
		});
		assertFalse(d.is_jChB_Col);
		assertFalse(onEdt(() -> d.jCB_ColMeasure.isEnabled()));
		assertTrue(d.is_Disc_CovAdj);
		assertTrue(onEdt(() -> d.jCB_variable.isEnabled() && d.jCB_groups.isEnabled()));
		onEdt(() -> d.jRadioB_None.doClick());
		assertFalse(d.is_Disc_CovAdj);
		onEdt(() -> {
			d.jRadioB_ProximityData.doClick();
			d.jRadioB_RawData.doClick();
			d.jChB_Row.doClick();
		});
		press(button(dlg, "OK"));
		f = (GAPFrame) frame(w, "Generalized Assocation Plots");
		// After going from proximity back to raw data, the raw type (0) remains.
		assertEquals(0, f.DataType_id);
		assertTrue(f.is_Row);
		assertFalse(f.is_Col);

		// The frame must be selected before its combo is set.
		waitFor(() -> w.desk.getSelectedFrame() == f);
		onEdt(() -> f.jCB_GAP_Row_Seriation.setSelectedItem("Average-linkage"));
		// Update opens a modal proximity dialog, so only press is used; the test then cancels that
		// dialog.
		press(f.jB_GAP_Update);
		pressAndWait(button(dialog("Compute Proximity"), "Cancel"));
		// A cancelled proximity dialog leaves the rows in their original order.
		assertTrue(onEdt(() -> isIdentity(f.gap.given_row_ordering)));
	}
}
