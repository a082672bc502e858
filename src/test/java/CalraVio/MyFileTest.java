package CalraVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * Rules of MyFile's reading of a data file (SetupData then makeData, as CalraVio_2.openDataFile
 * calls them): names, Y/X factors, the missing token and the missing-value bookkeeping.
 */
public class MyFileTest {

	/**
	 * The value the missing token is read as, in data and in factor cells alike.
	 */
	static final double NA = -1.0E10;

	static MyFile read(String name, boolean row_id, boolean col_id, int Yd, int Yc, int Xd, int Xc) throws Exception {
		MyFile mf = new MyFile();
		mf.SetupData(new File(MyFileTest.class.getResource("/CalraVio/" + name).toURI()).getPath());
		mf.row_id = row_id;
		mf.col_id = col_id;
		// These fields must be set between SetupData and makeData, which reads them.
		mf.missingStr = "NA";
		mf.Yd_no_col = Yd;
		mf.Yc_no_col = Yc;
		mf.Xd_no_row = Xd;
		mf.Xc_no_row = Xc;
		mf.makeData();
		return mf;
	}

	/** Header, ID column, one Yd and one Yc column, one Xd row, "NA" in data, Y and X cells. */
	@Test
	public void namesFactorsAndMissingCells() throws Exception {
		MyFile mf = read("mixed.txt", true, true, 1, 1, 1, 0);
		assertFalse(mf.isSetUpWrong || mf.isDataWrong);
		// Rows and columns count data cells only: the Yd and Yc columns and the Xd row are
		// excluded.
		assertEquals(3, mf.no_row);
		assertEquals(3, mf.no_col);
		assertArrayEquals(new String[] { "g1", "g2", "g3" }, mf.col_name);
		assertArrayEquals(new String[] { "s1", "s2", "s3" }, mf.row_name);
		assertArrayEquals(new String[] { "group", "score" }, mf.Y_factor_name);
		assertArrayEquals(new String[] { "group" }, mf.Yd_name);
		assertArrayEquals(new String[] { "score" }, mf.Yc_name);
		assertArrayEquals(new String[] { "type" }, mf.Xd_name);

		// factor values; the missing token becomes -1e10 in factors too
		assertArrayEquals(new double[] { 0, 1, 3 }, new double[] { mf.Yd_data[0][0], mf.Yd_data[1][0], mf.Yd_data[2][0] }, 0);
		assertArrayEquals(new double[] { 1.5, NA, 2.5 }, new double[] { mf.Yc_data[0][0], mf.Yc_data[1][0], mf.Yc_data[2][0] }, 0);
		assertArrayEquals(new double[] { 0, 1, NA }, mf.Xd_data[0], 0);
		// distinct levels: 0, 1, 3 in Yd; 0, 1 in Xd (the missing one not counted)
		assertEquals(3, mf.Y_no_group[0]);
		assertEquals(2, mf.X_no_group[0]);

		// data block and missing bookkeeping: only data cells count
		assertArrayEquals(new double[] { 2.1, NA, 0.5 }, mf.data[0], 0);
		assertArrayEquals(new double[] { 1.1, 2.2, 3.3 }, mf.data[1], 0);
		assertArrayEquals(new double[] { 4.0, 5.0, NA }, mf.data[2], 0);
		assertTrue(mf.isNA);
		assertTrue(mf.isOriginalNA);
		assertEquals(2, mf.missing_m);
		// Two different rows (0 and 2) and two different columns (1 and 2) hold a missing cell.
		assertEquals(2, mf.missing_r);
		assertEquals(2, mf.missing_c);
		// The (row, column) pairs of the missing data cells: data[0][1] and data[2][2].
		assertArrayEquals(new int[] { 0, 1, 2, 2 }, mf.missingLOC);
		// makeData resets its counts instead of adding to them.
		mf.makeData(); // a second read counts the same cells
		assertEquals(2, mf.missing_m);
		assertArrayEquals(new int[] { 0, 1, 2, 2 }, mf.missingLOC);

		// the variable index schemes the colouring jobs use: Yd, Yc, then data columns;
		// Xd, Xc, then data rows
		assertArrayEquals(new double[] { 0, 1, 3 }, mf.getColumnData(0), 0);
		assertTrue(mf.getColumnData_isDiscrete);
		// With one Yd and one Yc column, index 2 is the first data column: 2.1, 1.1 and 4.0 down
		// the rows.
		assertArrayEquals(new double[] { 2.1, 1.1, 4.0 }, mf.getColumnData(2), 0);
		assertFalse(mf.getColumnData_isDiscrete);
		assertArrayEquals(new double[] { 0, 1, NA }, mf.getRowData(0), 0);
		assertTrue(mf.getRowData_isDiscrete);
		// With one Xd row and no Xc row, index 1 is data row 0 and index 2 is data row 1.
		assertArrayEquals(new double[] { 1.1, 2.2, 3.3 }, mf.getRowData(2), 0);
		assertFalse(mf.getRowData_isDiscrete);
	}

	/** No header and no ID column: every line is data, names are generated, no missing. */
	@Test
	public void bareTableGetsGeneratedNamesAndNoMissing() throws Exception {
		MyFile mf = read("plain.txt", false, false, 0, 0, 0, 0);
		assertEquals(3, mf.no_row);
		assertEquals(2, mf.no_col);
		// Without a header or ID column, rows are named r0, r1, ... and columns v0, v1, ...
		assertArrayEquals(new String[] { "r0", "r1", "r2" }, mf.row_name);
		assertArrayEquals(new String[] { "v0", "v1" }, mf.col_name);
		assertArrayEquals(new double[] { 5, 6 }, mf.data[2], 0);
		assertFalse(mf.isNA);
		assertEquals(0, mf.missing_m);
	}

	/** A cell that is neither a number nor the missing token marks the data as wrong. */
	@Test
	public void nonNumericCellIsReportedNotThrown() throws Exception {
		MyFile mf = read("badcell.txt", true, true, 0, 0, 0, 0);
		// A bad cell sets both flags and makeData still returns, with no exception reaching the
		// caller.
		assertTrue(mf.isSetUpWrong);
		assertTrue(mf.isDataWrong);
	}
}
