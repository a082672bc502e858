package CalraVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Rules of the matrix map the GAP frames rest on: data in original order drawn through the
 * orderings, colours matching the legend bar (highest value at the top), the scales' legend
 * range, missing cells, discrete levels and the two range sliders.
 */
public class GAPDisplayTest {

	/**
	 * The value makeGAPData treats as a missing cell when isNA is set.
	 */
	static final double NA = -1.0E10;
	// original order; max 9 at (1,0), min 1 at (0,0)
	static final double[][] DATA = { { 1, 5, 3 }, { 9, 2, 7 } };
	static final int RAINBOW = 1; // palette id with 130 colours

	static BufferedImage img(int n_row, int n_col) {
		// BufferedImage takes width first, so columns come first here and pixels are read as
		// (column, row).
		return new BufferedImage(n_col, n_row, BufferedImage.TYPE_INT_RGB);
	}

	/** The legend bar's colours, row 0 at the top. */
	static int[] bar(int color_id, boolean reverse) {
		GAPDisplay b = new GAPDisplay();
		b.makeBarData(reverse, color_id);
		int[] c = new int[b.image.getHeight()];
		for (int k = 0; k < c.length; k++)
			c[k] = b.image.getRGB(0, k);
		return c;
	}

	/** The colour each original cell is drawn with. */
	static int[][] colours(GAPDisplay g) {
		// Display row i shows original row given_row_ordering[i]. The result is therefore keyed by
		// the original cell and ignores re-ordering.
		int[][] c = new int[g.no_row][g.no_col];
		for (int i = 0; i < g.no_row; i++)
			for (int j = 0; j < g.no_col; j++)
				c[g.given_row_ordering[i]][g.given_col_ordering[j]] = g.image.getRGB(j, i);
		return c;
	}

	static GAPDisplay map(double[][] data, int[] rowOrd, int[] colOrd, int color_id, int scale_id) {
		int n = data.length, m = data[0].length;
		GAPDisplay g = new GAPDisplay();
		g.givenOrdering(rowOrd, n, colOrd, m);
		g.makeGAPData(data, n, m, color_id, scale_id, img(n, m));
		return g;
	}

	/**
	 * Matrix range: legend min/max and bar values, max cell in the bar's top colour and min cell in
	 * its bottom colour at their display positions; re-ordering moves cells, not colours;
	 * back_*_order inverts; reversing the colours follows the reversed bar.
	 */
	@Test
	public void mapFollowsOrderingsAndLegend() {
		int[] top = bar(RAINBOW, false);
		GAPDisplay g = map(DATA, new int[] { 1, 0 }, new int[] { 2, 0, 1 }, RAINBOW, 3);
		assertEquals(1, g.dataMin, 1e-12);
		assertEquals(9, g.dataMax, 1e-12);
		// There is one bar value for each of the 130 colours, rising from the minimum at [0] to
		// the maximum at [129]. The bar image runs the other way, with its top row in the
		// maximum's colour.
		assertEquals(130, g.barValue.length);
		assertEquals(1, g.barValue[0], 1e-12);
		assertEquals(9, g.barValue[129], 1e-12);
		// Row order {1, 0} puts original row 1 on top. Column order {2, 0, 1} puts original column
		// 0 at display column 1.
		assertEquals(top[0], g.image.getRGB(1, 0)); // 9: display row 0, column 1
		assertEquals(top[129], g.image.getRGB(1, 1)); // 1: display row 1, column 1
		int[][] c = colours(g);

		int[] rows = { 0, 1 }, cols = { 1, 2, 0 };
		// orderingData redraws the image under the new orderings and stores them.
		g.orderingData(g.image, rows, cols);
		assertArrayEquals(cols, g.given_col_ordering);
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 3; j++)
				assertEquals(c[rows[i]][cols[j]], g.image.getRGB(j, i));
		// With 0 only the rows are re-ordered; the column ordering and every original cell's
		// colour stay.
		g.orderingXY(g.image, new int[] { 1, 0 }, 0);
		assertArrayEquals(cols, g.given_col_ordering);
		assertArrayEquals(c, colours(g));
		// The back orderings are the inverse permutations of the given ones.
		g.back_row_order();
		g.back_col_order();
		for (int i = 0; i < 2; i++)
			assertEquals(i, g.back_row_ordering[g.given_row_ordering[i]]);
		for (int j = 0; j < 3; j++)
			assertEquals(j, g.back_col_ordering[g.given_col_ordering[j]]);

		int[] rtop = bar(RAINBOW, true);
		// The reversed bar starts with the colour the normal bar ends with.
		assertEquals(top[129], rtop[0]);
		g.isReverseColor = true;
		g.ChangeColor(g.image, RAINBOW);
		assertEquals(rtop[0], c9(g));
	}

	static int c9(GAPDisplay g) {
		return colours(g)[1][0];
	}

	/** The legend range (dataMin..dataMax) each scale of the condition combo gives. */
	@Test
	public void scalesGiveLegendRange() {
		int[] top = bar(RAINBOW, false);
		GAPDisplay g = map(DATA, new int[] { 0, 1 }, new int[] { 0, 1, 2 }, RAINBOW, 3);
		// scale id, expected dataMin, dataMax, whether the 9 is at the top; mean 4.5, row means 3
		// and 6 (row 1 centred: 3, -4, 1)
		double[] ms = new StatMath().getMeanSDMatrix(DATA, 2, 3);
		// Each entry lists the scale id, dataMin, dataMax, and whether the 9 takes the top colour.
		// Scale 13 centres on 4.5 (from -3.5 up to 4.5) and uses ±4.5. Scale 14 centres each row
		// and uses ±4, where the 9 becomes 3 and is not on top. Scale 6 standardises the whole
		// matrix with ms = {mean, sd}.
		double[][] expected = { { 9, 1, 6, 1 }, { 10, 1, 3, 1 }, { 11, 1, 2, 1 }, { 13, -4.5, 4.5, 1 }, { 14, -4, 4, 0 },
				{ 6, (1 - ms[0]) / ms[1], (9 - ms[0]) / ms[1], 1 } };
		for (double[] e : expected) {
			g.ChangeCondition(g.image, (int) e[0]);
			assertEquals("scale " + (int) e[0], (int) e[0], g.scale_id);
			assertEquals("scale " + (int) e[0], e[1], g.dataMin, 1e-9);
			assertEquals("scale " + (int) e[0], e[2], g.dataMax, 1e-9);
			if (e[3] == 1) assertEquals("scale " + (int) e[0], top[0], c9(g));
		}
		// row range: each row's largest cell on top, smallest at the bottom
		g.ChangeCondition(g.image, 4);
		int[][] c = colours(g);
		assertEquals(top[0], c[0][1]);
		assertEquals(top[129], c[0][0]);
		assertEquals(top[0], c[1][0]);
		assertEquals(top[129], c[1][1]);
		// column range: column 1 has 5 over 2
		g.ChangeCondition(g.image, 5);
		assertEquals(top[0], colours(g)[0][1]);
		assertEquals(top[129], colours(g)[1][1]);

		// correlations keep the fixed range -1..1 whatever the data
		GAPDisplay r = map(new double[][] { { 1, 0.5 }, { 0.5, 1 } }, new int[] { 0, 1 }, new int[] { 0, 1 }, RAINBOW, 1);
		assertEquals(-1, r.dataMin, 0);
		assertEquals(1, r.dataMax, 0);
		assertEquals(top[0], r.image.getRGB(0, 0));

		// stress maps: the square and the signed square of each residual
		GAPDisplay st = map(new double[][] { { -3, 2 } }, new int[] { 0 }, new int[] { 0, 1 }, RAINBOW, 3);
		st.ChangeCondition(st.image, 102);
		assertEquals(9, st.dataMax, 1e-9);
		st.ChangeCondition(st.image, 103);
		assertEquals(-9, st.dataMin, 1e-9);
		assertEquals(4, st.dataMax, 1e-9);
	}

	/**
	 * Missing cells take the missing colour of the main window's combo (White, Black, Gray, Red,
	 * Green, Blue, Yellow) and stay out of the range; discrete levels index the palette.
	 */
	@Test
	public void missingCellsAndDiscreteLevels() {
		GAPDisplay g = new GAPDisplay();
		g.givenOrdering(new int[] { 1, 0 }, 2, new int[] { 0, 1 }, 2);
		g.isNA = true;
		// The index follows the combo's order, so 3 is Red and 5 (used below) is Blue.
		g.MissingColor = 3;
		// The missing cell is original (0, 1). Row order {1, 0} draws it at display row 1, column
		// 1.
		g.makeGAPData(new double[][] { { 1, NA }, { 3, 4 } }, 2, 2, RAINBOW, 3, img(2, 2));
		assertEquals(1, g.dataMin, 0);
		assertEquals(4, g.dataMax, 0);
		assertEquals(0xff0000, g.image.getRGB(1, 1) & 0xffffff);
		int[][] before = colours(g);
		// Only missing cells are recoloured; the other cells' colours are checked unchanged below.
		g.ChangeMissingValueColor(5);
		assertEquals(0x0000ff, g.image.getRGB(1, 1) & 0xffffff);
		int[][] after = colours(g);
		assertEquals(before[0][0], after[0][0]);
		assertEquals(before[1][1], after[1][1]);

		// a Yd strip: levels 0, 2, 1 in original rows, shown in row order {2, 0, 1}
		int cid = 14;
		// The palette holds three components from 0 to 1 per colour, with room for 16 colours.
		double[] pal = new double[3 * 16];
		new ColorBar().SelectColor(cid, pal);
		GAPDisplay yd = new GAPDisplay();
		yd.givenOrderingXY(new int[] { 2, 0, 1 }, 3, 1, true);
		yd.isDiscrete = true;
		yd.makeGAPData(new double[][] { { 0 }, { 2 }, { 1 } }, 3, 1, cid, 5, img(3, 1));
		// Display row i shows original row {2, 0, 1}[i], whose levels are 1, 0, 2. The level is
		// used directly as the palette index.
		int[] level = { 1, 0, 2 };
		for (int i = 0; i < 3; i++) {
			int k = level[i];
			int rgb = ColorBar.RGB((int) (pal[3 * k] * 255), (int) (pal[3 * k + 1] * 255), (int) (pal[3 * k + 2] * 255));
			assertEquals("display row " + i, rgb, yd.image.getRGB(0, i) & 0xffffff);
		}
	}

	/**
	 * The two sliders, both given as fractions -1..1 of dataMin..dataMax: SectionalColor keeps the
	 * colours inside the band (outside with within false); RangeColor stretches the palette over
	 * the band, clamping values outside, and puts the band in the legend values.
	 */
	@Test
	public void sectionalAndRangeColor() {
		int[] top = bar(RAINBOW, false);
		// A fraction f maps to 2 + 2f over the range 0..4, so only the values 1, 2 and 3 are
		// inside the band.
		double[][] d = { { 0, 1, 2, 3, 4 } }; // band -0.6..0.6 is 0.8..3.2
		int[] cols = { 0, 1, 2, 3, 4 };
		GAPDisplay g = map(d, new int[] { 0 }, cols, RAINBOW, 3);
		int[] c = colours(g)[0];
		boolean[] inside = { false, true, true, true, false };

		// With true, cells inside the band keep their colour and the others change; false does the
		// opposite.
		g.SectionalColor(g.image, -0.6, 0.6, true);
		for (int j = 0; j < 5; j++) {
			if (inside[j]) assertEquals("value " + j, c[j], g.image.getRGB(j, 0));
			else assertNotEquals("value " + j, c[j], g.image.getRGB(j, 0));
		}
		g.SectionalColor(g.image, -0.6, 0.6, false);
		for (int j = 0; j < 5; j++) {
			if (!inside[j]) assertEquals("value " + j, c[j], g.image.getRGB(j, 0));
			else assertNotEquals("value " + j, c[j], g.image.getRGB(j, 0));
		}

		g.RangeColor(g.image, -0.5, 0.5); // 1..3
		// RangeColor leaves dataMin and dataMax alone; only the bar values take the band.
		assertEquals(0, g.dataMin, 0);
		assertEquals(4, g.dataMax, 0);
		assertEquals(1, g.barValue[0], 1e-12);
		assertEquals(3, g.barValue[g.barValue.length - 1], 1e-12);
		int[] r = colours(g)[0];
		// Values 0 and 1 clamp to the bottom colour and 3 and 4 to the top; only 2 takes a colour
		// in between.
		assertEquals(top[129], r[0]);
		assertEquals(top[129], r[1]);
		assertEquals(top[0], r[3]);
		assertEquals(top[0], r[4]);
		assertNotEquals(top[0], r[2]);
		assertNotEquals(top[129], r[2]);
	}
}
