/*
 * Statistics and proximity routines over double arrays whose sizes are passed in as arguments:
 * per-row, per-column and whole-matrix summaries, sorting and ranking through mySorting, Kendall,
 * Pearson, uncentered and arctangent association matrices, Euclidean and city-block distances,
 * contingency-table measures for binary, nominal and ordinal codes, a between/within-group split,
 * whitening, stress figures and SVD dimension counts. Many routines treat the static sentinel
 * missing_value as absent, build each pair from the entries present in both members, and write the
 * sentinel back when no entry remains. The methods share little state: standardize fills
 * InvSqrtData and singular, getNoDims_SVD records real_proportion, and several builders reuse
 * getMaxCol, getMaxRow, getMeanCol, cov and correlation.
 */
package CalraVio;

import java.util.ArrayList;
import java.util.Random;

import javax.swing.JOptionPane;

public class StatMath {
	/**
	 * Set only by the one-argument constructor; it stays null after the no-argument constructor.
	 */
	CalraVio_2 adaptee;
	/**
	 * Filled by setRowCol. Every method below takes its own no_row and no_col parameters, which
	 * shadow these fields inside that method.
	 */
	int no_row, no_col;
	/**
	 * Sentinel for an absent entry. It is compared with == and !=, so only the exact value -1e10
	 * counts as missing. The min and max scans seed with -1e10 and 1e10, which puts this sentinel
	 * at the bottom of the range.
	 */
	static double missing_value = -1e10;
	/**
	 * Reset to false and then set by standardize when any covariance eigenvalue lies strictly
	 * between -0.0001 and 0.0001.
	 */
	boolean singular = false;
	/**
	 * Inverse square root of the covariance matrix from the latest standardize call. It is null
	 * until that method has run.
	 */
	double[][] InvSqrtData;

	public double[][] getInvSqrtData() {
		return InvSqrtData;
	}

	/**
	 * Cumulative squared-singular-value share recorded by getNoDims_SVD at the index where the
	 * requested proportion is first reached.
	 */
	double real_proportion = 0;

	public StatMath() {
	}

	public StatMath(CalraVio_2 adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Only records the two counts in the fields.
	 */
	public void setRowCol(int no_row, int no_col) {
		this.no_row = no_row;
		this.no_col = no_col;
	}

	/**
	 * Pearson correlation taken over the strict lower triangles (j < i) of two square matrices, so
	 * the diagonal and the upper halves are never read. count is the number of such cells; for
	 * no_obs 4 that is 4 * 3 / 2 = 6. Missing entries are not skipped, and a triangle whose values
	 * are all equal gives 0/0, which is NaN.
	 */
	public double cophenetic_correlation(double[][] A, double[][] B, int no_obs) {
		int degrees = no_obs - 1;
		double cov = 0, varx = 0, vary = 0;
		double s1 = 0, s2 = 0;
		int count = (no_obs * (no_obs - 1) / 2);
		int k = 0;
		for (int i = 0; i < no_obs; i++) {
			for (int j = 0; j < i; j++) {
				s1 += A[i][j];
				s2 += B[i][j];
				k++;
			}
		}
		// Turns the two triangle sums into means over the count pairs before the centered sums are
		// taken in the second pass.
		s1 = s1 / count;
		s2 = s2 / count;
		for (int i = 0; i < no_obs; i++) {
			for (int j = 0; j < i; j++) {
				cov += (A[i][j] - s1) * (B[i][j] - s2);
				varx += (A[i][j] - s1) * (A[i][j] - s1);
				vary += (B[i][j] - s2) * (B[i][j] - s2);
			}
		}
		double corr = cov / Math.sqrt(varx * vary);
		return (corr);
	}

	public double[][] inverse(double[][] Data, int no_row, int no_col) {
		double[][] X = null;
		if (no_row == no_col) {
			QRDecomposition qr = new QRDecomposition(Data, no_row, no_col);
			X = qr.solve(identity(no_row, no_row), no_row, no_row);
		} else {
			QRDecomposition qr = new QRDecomposition(Data, no_row, no_col);
			X = qr.solve(identity(no_row, no_row), no_row, no_row);
		}
		return X;
	}

	/**
	 * Puts ones where i == j and zeros elsewhere, so a non-square request gives ones down the
	 * leading diagonal only. For example, 2 by 3 gives rows 1,0,0 and 0,1,0.
	 */
	public static double[][] identity(int no_row, int no_col) {
		double[][] A = new double[no_row][no_col];
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++) {
				if (i == j) {
					A[i][j] = 1;
				} else {
					A[i][j] = 0;
				}
			}
		}
		return (A);
	}

	/**
	 * Copies the top-left no_row by no_col block of A into an existing B. B is not allocated here,
	 * so it must already hold at least that many rows, each at least no_col long.
	 */
	public void arraycopy(double[][] A, int no_row, int no_col, double[][] B) {
		for (int i = 0; i < no_row; i++) {
			System.arraycopy(A[i], 0, B[i], 0, no_col);
		}
	}

	/**
	 * Plain triple-loop product. The inner sum runs k from 0 to B_row, so A needs at least B_row
	 * columns and the shapes line up only when A_col equals B_row.
	 */
	public double[][] mat_mulAB(double[][] A, int A_row, int A_col,
			double[][] B, int B_row, int B_col) {
		double[][] AB = new double[A_row][B_col];
		for (int i = 0; i < A_row; i++)
			for (int j = 0; j < B_col; j++) {
				double element = 0;
				for (int k = 0; k < B_row; k++) {
					element += A[i][k] * B[k][j];
				}
				AB[i][j] = element;
			}
		return (AB);
	}

	/**
	 * Transposes a row-major flat array. Entry (i, j) at index i * no_col + j moves to j * no_row
	 * + i. For a 2 by 3 input, entry (0, 1) at index 1 lands at index 1 * 2 + 0 = 2.
	 */
	public double[] transpose(double[] data, int no_row, int no_col) {
		double[] tdata = new double[no_col * no_row];
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++) {
				tdata[j * no_row + i] = data[i * no_col + j];
			}
		}
		return tdata;
	}

	/**
	 * Two-dimensional transpose into a newly allocated no_col by no_row array, so the input is
	 * left as it was.
	 */
	public double[][] transpose(double[][] data, int no_row, int no_col) {
		double[][] tdata = new double[no_col][no_row];
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++) {
				tdata[j][i] = data[i][j];
			}
		}
		return tdata;
	}

	/**
	 * Row maxima over present entries. The seed -1e10 equals missing_value, so a row with no
	 * present entry reports the sentinel itself.
	 */
	public double[] getMaxRow(double[][] data, int no_row, int no_col) {
		double[] X = new double[no_row];
		for (int i = 0; i < no_row; i++) {
			double maxval = -1e10;
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value)
					maxval = Math.max(maxval, data[i][j]);
			}
			X[i] = maxval;
		}
		return X;
	}

	/**
	 * Column form of getMaxRow. An all-missing column likewise reports -1e10.
	 */
	public double[] getMaxCol(double[][] data, int no_row, int no_col) {
		double[] X = new double[no_col];
		for (int j = 0; j < no_col; j++) {
			double maxval = -1e10;
			for (int i = 0; i < no_row; i++) {
				if (data[i][j] != missing_value)
					maxval = Math.max(maxval, data[i][j]);
			}
			X[j] = maxval;
		}
		return X;
	}

	/**
	 * Row 0 holds each column's maximum and row 1 its minimum. An all-missing column keeps the
	 * seeds, giving max -1e10 and min 1e10.
	 */
	public double[][] getMaxMinCol(double[][] data, int no_row, int no_col) {
		double[][] X = new double[2][no_col];
		for (int j = 0; j < no_col; j++) {
			double maxval = -1e10;
			double minval = 1e10;
			for (int i = 0; i < no_row; i++) {
				if (data[i][j] != missing_value) {
					maxval = Math.max(maxval, data[i][j]);
					minval = Math.min(minval, data[i][j]);
				}
			}
			X[0][j] = maxval;
			X[1][j] = minval;
		}
		return X;
	}

	/**
	 * Transposed layout of getMaxMinCol: X[i][0] is the row's maximum and X[i][1] its minimum.
	 */
	public double[][] getMaxMinRow(double[][] data, int no_row, int no_col) {
		double[][] X = new double[no_row][2];
		for (int i = 0; i < no_row; i++) {
			double maxval = -1e10;
			double minval = 1e10;
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value) {
					maxval = Math.max(maxval, data[i][j]);
					minval = Math.min(minval, data[i][j]);
				}
			}
			X[i][0] = maxval;
			X[i][1] = minval;
		}
		return X;
	}

	/**
	 * Row minima over present entries, seeded with 1e10. An all-missing row reports 1e10, as does
	 * a row whose present values all exceed 1e10.
	 */
	public double[] getMinRow(double[][] data, int no_row, int no_col) {
		double[] X = new double[no_row];
		for (int i = 0; i < no_row; i++) {
			double minval = 1e10;
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value)
					minval = Math.min(minval, data[i][j]);
			}
			X[i] = minval;
		}
		return X;
	}

	/**
	 * Column form of getMinRow with the same 1e10 seed.
	 */
	public double[] getMinCol(double[][] data, int no_row, int no_col) {
		double[] X = new double[no_col];
		for (int j = 0; j < no_col; j++) {
			double minval = 1e10;
			for (int i = 0; i < no_row; i++) {
				if (data[i][j] != missing_value)
					minval = Math.min(minval, data[i][j]);
			}
			X[j] = minval;
		}
		return X;
	}

	/**
	 * Smallest present entry in the whole block. An empty or all-missing block returns 1e10.
	 */
	public double getMinMatrix(double[][] data, int no_row, int no_col) {
		double X, minval = 1e10;
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value)
					minval = Math.min(minval, data[i][j]);
			}
		}
		X = minval;
		return X;
	}

	/**
	 * Largest present entry in the whole block. An empty or all-missing block returns -1e10, the
	 * missing sentinel.
	 */
	public double getMaxMatrix(double[][] data, int no_row, int no_col) {
		double X, maxval = -1e10;
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value)
					maxval = Math.max(maxval, data[i][j]);
			}
		}
		X = maxval;
		return X;
	}

	/**
	 * Single pass that returns {max, min} over the present entries.
	 */
	public double[] getMaxMinMatrix(double[][] data, int no_row, int no_col) {
		double[] X = new double[2];
		double maxval = -1e10;
		double minval = 1e10;
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value) {
					maxval = Math.max(maxval, data[i][j]);
					minval = Math.min(minval, data[i][j]);
				}
			}
		}
		X[0] = maxval;
		X[1] = minval;
		return X;
	}

	/**
	 * Unlike the other extreme scans, this one seeds with |data[0][0]| and does not skip missing
	 * entries, so a sentinel takes part as 1e10. The matrix needs at least one row and one column.
	 */
	public double[] getMaxMinAbsMatrix(double[][] data, int no_row, int no_col) {
		double[] X = new double[2];
		double maxval = Math.abs(data[0][0]);
		double minval = Math.abs(data[0][0]);
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++) {
				maxval = Math.max(maxval, Math.abs(data[i][j]));
				minval = Math.min(minval, Math.abs(data[i][j]));
			}
		}
		X[0] = maxval;
		X[1] = minval;
		return X;
	}

	/**
	 * Each entry x is mapped to x * |x| * x * x, which is sign(x) times x to the fourth. For
	 * example, -2 maps to -2 * 2 * 4 = -16, and 0.5 maps to 0.0625. Missing entries are not
	 * skipped, and the first entry seeds both extremes.
	 */
	public double[] getMaxMinSignSquareMatrix(double[][] data, int no_row,
			int no_col) {
		double[] X = new double[2];
		double maxval = data[0][0] * Math.abs(data[0][0])
				* (data[0][0] * data[0][0]);
		double minval = data[0][0] * Math.abs(data[0][0])
				* (data[0][0] * data[0][0]);
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++) {
				maxval = Math.max(
						maxval,
						data[i][j] * Math.abs(data[i][j])
								* (data[i][j] * data[i][j]));
				minval = Math.min(
						minval,
						data[i][j] * Math.abs(data[i][j])
								* (data[i][j] * data[i][j]));
			}
		}
		X[0] = maxval;
		X[1] = minval;
		return X;
	}

	/**
	 * Returns {max, min} over the present entries and writes their indices into at[0] and at[1],
	 * so at must have at least two slots. The strict comparisons keep the first index on ties, and
	 * at is left untouched when no entry is present.
	 */
	public double[] max_min(double[] data, int no_obs, int[] at) {
		double[] max_min = new double[2];
		max_min[0] = -1e10;
		max_min[1] = 1e10;
		for (int i = 0; i < no_obs; i++) {
			if (data[i] != missing_value) {
				if (max_min[0] < data[i]) {
					max_min[0] = data[i];
					at[0] = i;
				}
				if (max_min[1] > data[i]) {
					max_min[1] = data[i];
					at[1] = i;
				}
			}
		}
		return max_min;
	}

	/**
	 * Mean of each row's present entries. A row with none gives 0 / 0, which is NaN.
	 */
	public double[] getMeanRow(double[][] data, int no_row, int no_col) {
		double[] mean = new double[no_row];
		for (int i = 0; i < no_row; i++) {
			double s = 0;
			int no = 0;
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value) {
					s += data[i][j];
					no++;
				}
			}
			mean[i] = s / no;
		}
		return mean;
	}

	/**
	 * Column means over present entries. An all-missing column gives NaN. standardize,
	 * standardize_Col through getMeanSDCol, and WcovM depend on this skip rule.
	 */
	public double[] getMeanCol(double[][] data, int no_row, int no_col) {
		double[] mean = new double[no_col];
		for (int j = 0; j < no_col; j++) {
			double s = 0;
			int no = 0;
			for (int i = 0; i < no_row; i++) {
				if (data[i][j] != missing_value) {
					s += data[i][j];
					no++;
				}
			}
			mean[j] = s / no;
		}
		return mean;
	}

	/**
	 * Same column means for a row-major flat array, where element (i, j) sits at i * no_col + j.
	 */
	public double[] MeanCol(double[] data, int no_row, int no_col) {
		double[] mean = new double[no_col];
		for (int j = 0; j < no_col; j++) {
			double s = 0;
			int no = 0;
			for (int i = 0; i < no_row; i++) {
				if (data[i * no_col + j] != missing_value) {
					s += data[i * no_col + j];
					no++;
				}
			}
			mean[j] = s / no;
		}
		return mean;
	}

	/**
	 * Mean of the first no_row present entries of a vector. It is NaN when none are present.
	 */
	public double getMean(double[] data, int no_row) {
		int no = 0;
		double s = 0;
		for (int i = 0; i < no_row; i++) {
			if (data[i] != missing_value) {
				s += (data[i]);
				no++;
			}
		}
		return s / no;
	}

	/**
	 * Pools every present entry of the block into one mean.
	 */
	public double getMeanMatrix(double[][] data, int no_row, int no_col) {
		double mean = 0;
		int no = 0;
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value) {
					mean += data[i][j];
					no++;
				}
			}
		}
		mean /= (double) no;
		return mean;
	}

	/**
	 * One pass gathers the count, the sum and the sum of squares. The sample variance is then (sum
	 * of squares - n * mean^2) / (n - 1). Row 0 of the result holds the means and row 1 the SDs.
	 */
	public double[][] getMeanSDCol(double[][] data, int no_row, int no_col) {
		double[][] MeanSD = new double[2][no_col];
		for (int j = 0; j < no_col; j++) {
			double mean = 0;
			double square = 0;
			int no = 0;
			for (int i = 0; i < no_row; i++) {
				if (data[i][j] != missing_value) {
					mean += (data[i][j]);
					square += data[i][j] * data[i][j];
					no++;
				}
			}
			mean /= no;
			// Worked case: a column 1, 2, 3 gives n 3, mean 2 and sum of squares 14, so (14 - 12)
			// / 2 = 1 and the SD is 1. A column with one present value divides by zero here.
			square = (square - no * mean * mean) / (no - 1);
			square = Math.sqrt(square);
			MeanSD[0][j] = mean;
			MeanSD[1][j] = square;
		}
		return MeanSD;
	}

	/**
	 * Row version of getMeanSDCol: MeanSD[i][0] is the row mean and MeanSD[i][1] its sample SD.
	 * standardize_Row reads this layout.
	 */
	public double[][] getMeanSDRow(double[][] data, int no_row, int no_col) {
		double[][] MeanSD = new double[no_row][2];
		for (int i = 0; i < no_row; i++) {
			double mean = 0;
			double square = 0;
			int no = 0;
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value) {
					mean += (data[i][j]);
					square += data[i][j] * data[i][j];
					no++;
				}
			}
			mean /= no;
			square = (square - no * mean * mean) / (no - 1);
			square = Math.sqrt(square);
			MeanSD[i][0] = mean;
			MeanSD[i][1] = square;
		}
		return MeanSD;
	}

	/**
	 * Returns {mean, sample SD} over every present entry of the block, using the same
	 * sum-of-squares formula.
	 */
	public double[] getMeanSDMatrix(double[][] data, int no_row, int no_col) {
		double mean = 0;
		double square = 0;
		int no = 0;
		double[] MeanSD = new double[2];
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value) {
					mean += (data[i][j]);
					square += data[i][j] * data[i][j];
					no++;
				}
			}
		}
		mean /= (double) no;
		square = (square - no * mean * mean) / (no - 1);
		square = Math.sqrt(square);
		MeanSD[0] = mean;
		MeanSD[1] = square;
		return MeanSD;
	}

	/**
	 * Column sample SDs from the same one-pass formula. The mean is kept only to form n * mean^2.
	 */
	public double[] getSDCol(double[][] data, int no_row, int no_col) {
		double[] SD = new double[no_col];
		for (int j = 0; j < no_col; j++) {
			double mean = 0;
			double square = 0;
			int no = 0;
			for (int i = 0; i < no_row; i++) {
				if (data[i][j] != missing_value) {
					mean += (data[i][j]);
					square += data[i][j] * data[i][j];
					no++;
				}
			}
			mean /= no;
			square = (square - no * mean * mean) / (no - 1);
			square = Math.sqrt(square);
			SD[j] = square;
		}
		return SD;
	}

	/**
	 * Row sample SDs, built the same way as getSDCol.
	 */
	public double[] getSDRow(double[][] data, int no_row, int no_col) {
		double[] SD = new double[no_row];
		for (int i = 0; i < no_row; i++) {
			double mean = 0;
			double square = 0;
			int no = 0;
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value) {
					mean += (data[i][j]);
					square += data[i][j] * data[i][j];
					no++;
				}
			}
			mean /= no;
			square = (square - no * mean * mean) / (no - 1);
			square = Math.sqrt(square);
			SD[i] = square;
		}
		return SD;
	}

	/**
	 * Single sample SD over all present entries of the block.
	 */
	public double getSDMatrix(double[][] data, int no_row, int no_col) {
		double mean = 0;
		double square = 0;
		int no = 0;
		double SD = 0;
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value) {
					mean += (data[i][j]);
					square += data[i][j] * data[i][j];
					no++;
				}
			}
		}
		mean /= (double) no;
		square = (square - no * mean * mean) / (no - 1);
		square = Math.sqrt(square);
		SD = square;
		return SD;
	}

	/**
	 * Coefficient of variation per column, SD / mean. For the column 1, 2, 3 it is 1 / 2 = 0.5. A
	 * zero mean yields infinity or NaN.
	 */
	public double[] getCVCol(double[][] data, int no_row, int no_col) {
		double[] CV = new double[no_col];
		for (int j = 0; j < no_col; j++) {
			double mean = 0;
			double square = 0;
			int no = 0;
			for (int i = 0; i < no_row; i++) {
				if (data[i][j] != missing_value) {
					mean += (data[i][j]);
					square += data[i][j] * data[i][j];
					no++;
				}
			}
			mean /= no;
			square = (square - no * mean * mean) / (no - 1);
			square = Math.sqrt(square);
			CV[j] = square / mean;
		}
		return CV;
	}

	/**
	 * Row form of getCVCol.
	 */
	public double[] getCVRow(double[][] data, int no_row, int no_col) {
		double[] CV = new double[no_row];
		for (int i = 0; i < no_row; i++) {
			double mean = 0;
			double square = 0;
			int no = 0;
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value) {
					mean += (data[i][j]);
					square += data[i][j] * data[i][j];
					no++;
				}
			}
			// The row mean is the divisor of the CV below, so a row averaging 0 gives an infinite
			// or NaN result.
			mean /= no;
			square = (square - no * mean * mean) / (no - 1);
			square = Math.sqrt(square);
			CV[i] = square / mean;
		}
		return CV;
	}

	/**
	 * One CV over every present entry of the block.
	 */
	public double getCVMatrix(double[][] data, int no_row, int no_col) {
		double mean = 0;
		double square = 0;
		int no = 0;
		double CV = 0;
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value) {
					mean += (data[i][j]);
					square += data[i][j] * data[i][j];
					no++;
				}
			}
		}
		mean /= (double) no;
		square = (square - no * mean * mean) / (no - 1);
		square = Math.sqrt(square);
		CV = square / mean;
		return CV;
	}

	/**
	 * Column medians. Missing entries are not filtered out and take part as -1e10. For odd no_row,
	 * (no_row - 1) / 2 equals no_row / 2 in integer division, so at is always the upper middle
	 * index. For example, no_row 4 gives at 2 and averages indices 1 and 2, while no_row 5 gives
	 * index 2.
	 */
	public double[] getMedianCol(double[][] data, int no_row, int no_col) {
		double[] Median = new double[no_col];
		double[] vector = new double[no_row];
		double[] Sortedv = new double[no_row];
		int at;
		if (no_row % 2 == 0)
			at = no_row / 2;
		else
			at = (no_row - 1) / 2;
		for (int j = 0; j < no_col; j++) {
			for (int i = 0; i < no_row; i++)
				vector[i] = (data[i][j]);
			// The middle entries are read from mysort.A, which is copied out before vector is
			// refilled for the next column.
			mySorting mysort = new mySorting(vector, false);
			System.arraycopy(mysort.A, 0, Sortedv, 0, no_row);
			if (no_row % 2 == 0)
				Median[j] = (Sortedv[at - 1] + Sortedv[at]) / 2;
			else
				Median[j] = Sortedv[at];
		}
		return Median;
	}

	/**
	 * Row medians. Here j walks the rows and i the columns, which is the reverse of their roles in
	 * getMedianCol.
	 */
	public double[] getMedianRow(double[][] data, int no_row, int no_col) {
		double[] Median = new double[no_row];
		double[] vector = new double[no_col];
		double[] Sortedv = new double[no_col];
		int at;
		if (no_col % 2 == 0)
			at = no_col / 2;
		else
			at = (no_col - 1) / 2;
		for (int j = 0; j < no_row; j++) {
			for (int i = 0; i < no_col; i++)
				vector[i] = (data[j][i]);
			mySorting mysort = new mySorting(vector, false);
			System.arraycopy(mysort.A, 0, Sortedv, 0, no_col);
			if (no_col % 2 == 0)
				Median[j] = (Sortedv[at - 1] + Sortedv[at]) / 2;
			else
				Median[j] = Sortedv[at];
		}
		return Median;
	}

	/**
	 * Sample SD of the first no values with no missing-value check, through sqrt((sum of squares -
	 * no * mean^2) / (no - 1)).
	 */
	public double getSDVector(double[] data, int no) {
		double mean = 0;
		double square = 0;
		for (int i = 0; i < no; i++) {
			mean += (data[i]);
			square += data[i] * data[i];
		}
		mean /= (double) no;
		square = Math.sqrt((square - no * mean * mean) / (no - 1));
		return square;
	}

	/**
	 * Sample variance over the first no values. The 1.0 makes the divisor a double, and no = 1
	 * divides by zero.
	 */
	public double var(double[] data, int no) {
		double mean = 0;
		double square = 0;
		for (int i = 0; i < no; i++) {
			mean += (data[i]);
			square += data[i] * data[i];
		}
		mean /= (double) no;
		square = (square - no * mean * mean) / (no - 1.0);
		return square;
	}

	/**
	 * The mySorting object is discarded, so this method has an effect only through whatever that
	 * constructor does to vector.
	 */
	void Sort(double[] vector) {
		new mySorting(vector, false);
	}

	/**
	 * Builds mySorting with the flag true and copies its first length values of A and order into
	 * the new array and into orderIndex. orderIndex must already be at least length long.
	 */
	public double[] Sort(double[] vector, int length, int[] orderIndex) {
		double[] Sortedv = new double[length];
		mySorting mysort = new mySorting(vector, true);
		System.arraycopy(mysort.A, 0, Sortedv, 0, length);
		System.arraycopy(mysort.order, 0, orderIndex, 0, length);
		return Sortedv;
	}

	/**
	 * Returns the order array held by mySorting itself rather than a copy.
	 */
	public int[] getSortIndex(double[] vector, int length) {
		mySorting mysort = new mySorting(vector, true);
		return mysort.order;
	}

	/**
	 * Widens the first length ints to doubles so the int keys can go through the same double-based
	 * mySorting path.
	 */
	public int[] getSortIndex(int[] vector, int length) {
		double[] dvector = new double[length];
		for (int i = 0; i < length; i++)
			dvector[i] = vector[i];
		mySorting mysort = new mySorting(dvector, true);
		return mysort.order;
	}

	/**
	 * Sorts whole rows by the keys in column orderBy. mySorting's order is copied into orderIndex,
	 * and result row i is data row orderIndex[i]. For example, an order of 1, 2, 0 produces data
	 * rows 1, 2, 0 in that sequence.
	 */
	public double[][] SortCol(double[][] data, int no_row, int no_col,
			int orderBy, int[] orderIndex) {
		double[] vector = new double[no_row];
		for (int i = 0; i < no_row; i++)
			vector[i] = data[i][orderBy];
		double[][] SortedData = new double[no_row][no_col];
		mySorting mysort = new mySorting(vector, true);
		System.arraycopy(mysort.order, 0, orderIndex, 0, no_row);
		for (int i = 0; i < no_row; i++)
			for (int j = 0; j < no_col; j++)
				SortedData[i][j] = data[orderIndex[i]][j];
		return SortedData;
	}

	/**
	 * Column counterpart of SortCol: the keys come from row orderBy, and result column j is data
	 * column orderIndex[j].
	 */
	public double[][] SortRow(double[][] data, int no_row, int no_col,
			int orderBy, int[] orderIndex) {
		double[] vector = new double[no_col];
		for (int j = 0; j < no_col; j++)
			vector[j] = data[orderBy][j];
		double[][] SortedData = new double[no_row][no_col];
		mySorting mysort = new mySorting(vector, true);
		System.arraycopy(mysort.order, 0, orderIndex, 0, no_col);
		for (int i = 0; i < no_row; i++)
			for (int j = 0; j < no_col; j++)
				SortedData[i][j] = data[i][orderIndex[j]];
		return SortedData;
	}

	/**
	 * getRank and rank below differ only in the boolean passed to mySorting, true here and false
	 * there.
	 */
	public int[] getRank(double[] vector, int length) {
		mySorting mysort = new mySorting(vector, true);
		return (mysort.rank);
	}

	public int[] rank(double[] vector, int length) {
		mySorting mysort = new mySorting(vector, false);
		return (mysort.rank);
	}

	/**
	 * Ranks every cell of the matrix through mySorting's matrix constructor and returns its rank
	 * array unchanged.
	 */
	public int[] getRankMatrix(double[][] data, int no_row, int no_col) {
		mySorting mysort = new mySorting(data, no_row, no_col);
		return (mysort.rank);
	}

	/**
	 * One mySorting per row, built with the length constructor. The ranks are copied at once
	 * because vector is overwritten for the next row.
	 */
	public int[][] getRankRow(double[][] data, int no_row, int no_col) {
		double[] vector = new double[no_col];
		int[][] rank = new int[no_row][no_col];
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++)
				vector[j] = data[i][j];
			mySorting mysort = new mySorting(vector, no_col);
			for (int j = 0; j < no_col; j++)
				rank[i][j] = mysort.rank[j];
		}
		return (rank);
	}

	/**
	 * Column version of getRankRow, with rank[i][j] holding the rank of row i within column j.
	 */
	public int[][] getRankCol(double[][] data, int no_row, int no_col) {
		double[] vector = new double[no_row];
		int[][] rank = new int[no_row][no_col];
		for (int j = 0; j < no_col; j++) {
			for (int i = 0; i < no_row; i++)
				vector[i] = data[i][j];
			mySorting mysort = new mySorting(vector, no_row);
			for (int i = 0; i < no_row; i++)
				rank[i][j] = mysort.rank[i];
		}
		return (rank);
	}

	/**
	 * Tie-aware ranks: getrank is called with double_id true, and rank_tie is then copied into a
	 * new array of length no_obs.
	 */
	public double[] getRank_tie(double[] data, int no_obs) {
		double[] rank = new double[no_obs];
		boolean double_id = true;
		mySorting mysort = new mySorting();
		mysort.getrank(data, no_obs, double_id);
		for (int j = 0; j < no_obs; j++) {
			rank[j] = mysort.rank_tie[j];
		}
		return (rank);
	}

	/**
	 * Hands back mySorting's own rank_tie array for the whole matrix.
	 */
	public double[] getRankMatrix_tie(double[][] data, int no_row, int no_col) {
		boolean double_id = true;
		mySorting mysort = new mySorting();
		mysort.getrank_martix(data, no_row, no_col, double_id);
		return (mysort.rank_tie);
	}

	/**
	 * A single mySorting serves every row. Each row's rank_tie values are copied before the next
	 * getrank call runs.
	 */
	public double[][] getRankRow_tie(double[][] data, int no_row, int no_col) {
		double[] vector = new double[no_col];
		double[][] rank = new double[no_row][no_col];
		boolean double_id = true;
		mySorting mysort = new mySorting();
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++)
				vector[j] = data[i][j];
			mysort.getrank(vector, no_col, double_id);
			for (int j = 0; j < no_col; j++)
				rank[i][j] = mysort.rank_tie[j];
		}
		return (rank);
	}

	/**
	 * Column form of getRankRow_tie, storing rank_tie[i] at rank[i][j].
	 */
	public double[][] getRankCol_tie(double[][] data, int no_row, int no_col) {
		double[] vector = new double[no_row];
		double[][] rank = new double[no_row][no_col];
		boolean double_id = true;
		mySorting mysort = new mySorting();
		for (int j = 0; j < no_col; j++) {
			for (int i = 0; i < no_row; i++)
				vector[i] = data[i][j];
			mysort.getrank(vector, no_row, double_id);
			for (int i = 0; i < no_row; i++)
				rank[i][j] = mysort.rank_tie[i];
		}
		return (rank);
	}

	/**
	 * Counts every pair j < i once. A pair is concordant when x and y move strictly the same way
	 * and discordant when they move strictly opposite ways. exx counts ties in x only and exy ties
	 * in y only, and pairs tied in both are not counted. The result is {tau, concordant,
	 * discordant}.
	 */
	public double[] kendall(double[] data1, double[] data2, int no_obs) {
		int con = 0, dis = 0, exx = 0, exy = 0;
		for (int i = 0; i < no_obs; i++) {
			for (int j = 0; j < i; j++) {
				double x1 = data1[i];
				double x2 = data1[j];
				double y1 = data2[i];
				double y2 = data2[j];
				if ((x1 < x2) && (y1 < y2))
					con++;
				if ((x1 > x2) && (y1 > y2))
					con++;
				if ((x1 < x2) && (y1 > y2))
					dis++;
				if ((x1 > x2) && (y1 < y2))
					dis++;
				if ((x1 == x2) && (y1 != y2))
					exx++;
				if ((x1 != x2) && (y1 == y2))
					exy++;
			}
		}
		double denomx = (double) (con + dis + exx);
		double denomy = (double) (con + dis + exy);
		if (denomx == 0) {
			double d = 1.0;
		}
		if (denomy == 0) {
			double d = 1.0;
		}
		double[] out = new double[3];
		// tau = (con - dis) / sqrt((con + dis + exx) * (con + dis + exy)). For x = 1, 2, 3 and y =
		// 1, 3, 2 there are two concordant pairs and one discordant, so tau = 1 / sqrt(3 * 3) =
		// 1/3. With a zero denominator, con - dis is also 0 and the quotient is NaN.
		double tau = ((double) (con - dis)) / Math.sqrt(denomx * denomy);
		out[0] = tau;
		out[1] = (double) con;
		out[2] = (double) dis;
		return out;
	}// end of kendall

	/**
	 * Kendall tau between every pair of rows, with the columns as observations. The four counters
	 * are reset for each row pair, and the result matrix is filled symmetrically.
	 */
	public double[][] kendallsTau_Row(double[][] data, int no_row, int no_col) {
		int con = 0, dis = 0, exx = 0, exy = 0;
		double[][] tau = new double[no_row][no_row];
		for (int m = 0; m < no_row; m++) {
			for (int n = (m + 1); n < no_row; n++) {
				con = 0;
				dis = 0;
				exx = 0;
				exy = 0;
				for (int i = 0; i < no_col; i++) {
					for (int j = 0; j < i; j++) {
						double x1 = data[m][i];
						double x2 = data[m][j];
						double y1 = data[n][i];
						double y2 = data[n][j];
						if ((x1 < x2) && (y1 < y2))
							con++;
						if ((x1 > x2) && (y1 > y2))
							con++;
						if ((x1 < x2) && (y1 > y2))
							dis++;
						if ((x1 > x2) && (y1 < y2))
							dis++;
						if ((x1 == x2) && (y1 != y2))
							exx++;
						if ((x1 != x2) && (y1 == y2))
							exy++;
					}
				}
				double denomx = (double) (con + dis + exx);
				double denomy = (double) (con + dis + exy);
				// A zero tie-adjusted denominator in either direction is reported as 1.0 instead
				// of dividing. This happens, for example, when one row is constant.
				if (denomx == 0)
					tau[m][n] = 1.0;
				else if (denomy == 0)
					tau[m][n] = 1.0;
				else
					tau[m][n] = ((double) (con - dis))
							/ Math.sqrt(denomx * denomy);
				tau[n][m] = tau[m][n];
			}
			// The diagonal is written after the n loop, so every index gets it.
			tau[m][m] = 1.0;
		}
		return (tau);
	}

	/**
	 * Column counterpart of kendallsTau_Row. The cost grows as no_col squared times no_row
	 * squared, because each column pair scans every row pair.
	 */
	public double[][] kendallsTau_Col(double[][] data, int no_row, int no_col) {
		int con = 0, dis = 0, exx = 0, exy = 0;
		double[][] tau = new double[no_col][no_col];
		for (int m = 0; m < no_col; m++) {
			for (int n = (m + 1); n < no_col; n++) {
				con = 0;
				dis = 0;
				exx = 0;
				exy = 0;
				for (int i = 0; i < no_row; i++) {
					for (int j = 0; j < i; j++) {
						double x1 = data[i][m];
						double x2 = data[j][m];
						double y1 = data[i][n];
						double y2 = data[j][n];
						if ((x1 < x2) && (y1 < y2))
							con++;
						if ((x1 > x2) && (y1 > y2))
							con++;
						if ((x1 < x2) && (y1 > y2))
							dis++;
						if ((x1 > x2) && (y1 < y2))
							dis++;
						if ((x1 == x2) && (y1 != y2))
							exx++;
						if ((x1 != x2) && (y1 == y2))
							exy++;
					}
				}
				double denomx = (double) (con + dis + exx);
				double denomy = (double) (con + dis + exy);
				// Same zero-denominator rule as the row version: such a pair reports 1.0.
				if (denomx == 0)
					tau[m][n] = 1.0;
				else if (denomy == 0)
					tau[m][n] = 1.0;
				else
					tau[m][n] = ((double) (con - dis))
							/ Math.sqrt(denomx * denomy);
				tau[n][m] = tau[m][n];
			}
			tau[m][m] = 1.0;
		}
		return (tau);
	}

	/**
	 * Kendall tau between each data row and one reference vector, which is indexed by column.
	 * vector must have at least no_col entries.
	 */
	public double[] kendallsTau_vector(double[] vector, double[][] data,
			int no_row, int no_col) {
		int con = 0, dis = 0, exx = 0, exy = 0;
		double[] tau = new double[no_row];
		for (int m = 0; m < no_row; m++) {
			con = 0;
			dis = 0;
			exx = 0;
			exy = 0;
			for (int i = 0; i < no_col; i++) {
				for (int j = 0; j < i; j++) {
					double x1 = data[m][i];
					double x2 = data[m][j];
					double y1 = vector[i];
					double y2 = vector[j];
					if ((x1 < x2) && (y1 < y2))
						con++;
					if ((x1 > x2) && (y1 > y2))
						con++;
					if ((x1 < x2) && (y1 > y2))
						dis++;
					if ((x1 > x2) && (y1 < y2))
						dis++;
					if ((x1 == x2) && (y1 != y2))
						exx++;
					if ((x1 != x2) && (y1 == y2))
						exy++;
				}
			}
			double denomx = (double) (con + dis + exx);
			double denomy = (double) (con + dis + exy);
			// A zero denominator reports 1.0, the same as in the matrix versions.
			if (denomx == 0)
				tau[m] = 1.0;
			else if (denomy == 0)
				tau[m] = 1.0;
			else
				tau[m] = ((double) (con - dis)) / Math.sqrt(denomx * denomy);
		}
		return (tau);
	}

	/**
	 * Starts from the identity ordering and swaps each position i with a position drawn from the
	 * whole range 0..n-1. The seed is the current time in milliseconds, so two calls within the
	 * same millisecond return the same ordering.
	 */
	public int[] RandomOrdering(int n) {
		Random rgen = new Random(System.currentTimeMillis());
		int randomPosition, temp;
		int[] out = new int[n];
		for (int i = 0; i < n; i++) {
			out[i] = i;
		}
		for (int i = 0; i < n; i++) {
			randomPosition = rgen.nextInt(n);
			temp = out[i];
			out[i] = out[randomPosition];
			out[randomPosition] = temp;
		}
		return out;
	}// end of RandomOrdering()

	/**
	 * Sequential selection: walking t upward, index t is taken when (N - t) * U < n - m, which
	 * happens with probability (n - m) / (N - t). The result is n distinct indices in ascending
	 * order. For N 5 and n 2, index 0 is taken with probability 2/5. A seed of 0 means an unseeded
	 * Random.
	 */
	public int[] RandomIndex(int N, int n, int seed) {
		Random generator;
		if (seed != 0) {
			generator = new Random(seed);
		} else {
			generator = new Random();
		}
		int[] sample = new int[n];
		int i = 0;
		int t = 0;
		int m = 0;
		double U;
		while (true) {
			U = generator.nextDouble();
			// Once the remaining count N - t equals the shortfall n - m, the test fails for any U
			// below 1, so every remaining index is taken and the loop stops at n. This holds only
			// when 1 <= n <= N.
			if ((N - t) * U >= n - m) {
				t++;
			} else {
				sample[i++] = t;
				m++;
				t++;
				if (m >= n)
					break;
			}
		}
		return sample;
	}// end of RandomIndex()

	/**
	 * Covariance between every pair of columns with divisor no_row - 1, computed in two passes.
	 * Both triangles are computed separately, the means are recomputed for each pair, and missing
	 * entries are not treated specially.
	 */
	public double[][] cov(double[][] data, int no_row, int no_col) {
		double[][] covX = new double[no_col][no_col];
		int degrees = no_row - 1;
		for (int i = 0; i < no_col; i++) {
			for (int j = 0; j < no_col; j++) {
				double c = 0;
				double s1 = 0, s2 = 0;
				for (int k = 0; k < no_row; k++) {
					s1 += data[k][i];
					s2 += data[k][j];
				}
				s1 = s1 / no_row;
				s2 = s2 / no_row;
				for (int k = 0; k < no_row; k++) {
					c += (data[k][i] - s1) * (data[k][j] - s2);
				}
				covX[i][j] = c / degrees;
			}
		}
		return covX;
	}

	/**
	 * Euclidean distance between row i of data_x and row j of data_y through the expansion |x|^2 +
	 * |y|^2 - 2 x.y, taking the dot products against the transpose of data_y. Both inputs must
	 * have no_row rows.
	 */
	double[][] L2_distance2(double[][] data_x, double[][] data_y, int no_row,
			int no_col) {
		long startTime1 = System.currentTimeMillis();
		double[][] distance_matrix = new double[no_row][no_row];
		double[] sum_square_x = new double[no_row];
		double[] sum_square_y = new double[no_row];
		double[][] t_data_y = new double[no_col][no_row];
		double element = 0;
		// The array allocated for t_data_y above is replaced by the new array that transpose
		// returns.
		t_data_y = transpose(data_y, no_row, no_col);
		for (int i = 0; i < no_row; i++) {
			sum_square_x[i] = 0;
			sum_square_y[i] = 0;
			for (int j = 0; j < no_col; j++) {
				sum_square_x[i] += data_x[i][j] * data_x[i][j];
				sum_square_y[i] += data_y[i][j] * data_y[i][j];
			}
			for (int j = 0; j < no_row; j++) {
				element = 0;
				for (int k = 0; k < no_col; k++)
					element += data_x[i][k] * t_data_y[k][j];
				distance_matrix[i][j] = element;
			}
		}
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_row; j++) {
				distance_matrix[i][j] = Math.sqrt(sum_square_x[i]
						+ sum_square_y[j] - 2 * distance_matrix[i][j]);
			}
		}
		// The diagonal is forced to 0, which assumes data_x and data_y hold the same points.
		// Otherwise row i of each need not coincide.
		for (int i = 0; i < no_row; i++) {
			distance_matrix[i][i] = 0;
		}
		long endTime1 = System.currentTimeMillis();
		return distance_matrix;
	}// end of L2_distance2

	/**
	 * Scans only the square no_row by no_row block, which suits the distance and similarity
	 * matrices. The break exits the inner loop, and the check after it exits the outer loop at the
	 * first sentinel.
	 */
	public boolean check_missing_value(double[][] data, int no_row) {
		boolean has_missing_value = false;
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_row; j++) {
				if (data[i][j] == missing_value) {
					has_missing_value = true;
					break;
				}
			}
			if (has_missing_value)
				break;
		}
		return has_missing_value;
	}

	/**
	 * Replaces each sentinel in the square block with twice the largest entry. The maximum is
	 * taken before any replacement; a sentinel can become it only when every cell is missing. For
	 * example, a largest value of 3.5 fills the gaps with 7.0.
	 */
	public void modify_missing_value(double[][] data, int no_row) {
		double max_value = data[0][0];
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_row; j++) {
				if (max_value < data[i][j])
					max_value = data[i][j];
			}
		}
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_row; j++) {
				if (data[i][j] == missing_value)
					data[i][j] = max_value * 2;
			}
		}
	}

	public double[][] L2_distance(double[][] data, int no_row, int no_col,
			boolean isDataContainMissingValue) {
		double[][] dis = new double[no_row][no_row];
		long startTime1 = System.currentTimeMillis();
		double s = 0;
		int missing_count = 0;
		// With missing values, each pair uses only the columns where both rows are present. The
		// partial sum is then scaled by no_col / present count. For example, no_col 10, 4 shared
		// columns and s = 8 give sqrt(8 * 10 / 4) = sqrt(20).
		if (isDataContainMissingValue) {
			// The j loop starts at i + 1, so each pair is computed once and mirrored into
			// dis[k][i].
			for (int i = 0; i < no_row; i++) {
				for (int k = i + 1; k < no_row; k++) {
					s = 0;
					missing_count = 0;
					for (int j = 0; j < no_col; j++) {
						if (data[i][j] != missing_value
								&& data[k][j] != missing_value) {
							s = s + (data[i][j] - data[k][j])
									* (data[i][j] - data[k][j]);
							missing_count++;
						}
					}
					// A pair with no column present in both rows gets the sentinel rather than a
					// distance.
					if (missing_count == 0)
						dis[i][k] = missing_value;
					else
						dis[i][k] = Math.sqrt(s * no_col / missing_count);
					dis[k][i] = dis[i][k];
				}// end of for k
				dis[i][i] = 0;
			}// end of for i
		}// end of if isDataContainMissingValue
		else {
			for (int i = 0; i < no_row; i++) {
				for (int k = i + 1; k < no_row; k++) {
					s = 0;
					for (int j = 0; j < no_col; j++) {
						s = s
								+ (data[i][j] - data[k][j])
								* (data[i][j] - data[k][j]);
					}
					dis[i][k] = Math.sqrt(s);
					dis[k][i] = dis[i][k];
				}
				dis[i][i] = 0;
			}
		}
		long endTime1 = System.currentTimeMillis();
		// The elapsed wall-clock time is printed to standard output on every call.
		System.out.println("            L2_distance: "
				+ ((float) (endTime1 - startTime1) / 1000.0f) + " seconds.");
		return dis;
	}// end of L2_distance

	/**
	 * Euclidean distances between columns, taking the rows as coordinates. When entries are
	 * missing, the shared-row sum is scaled by no_row / shared count before the square root.
	 */
	public double[][] L2_distanceT(double[][] data, int no_row, int no_col,
			boolean isDataContainMissingValue) {
		double[][] dis = new double[no_col][no_col];
		double s = 0;
		int missing_count = 0;
		if (isDataContainMissingValue) {
			for (int i = 0; i < no_col; i++) {
				// k starts at i, so each column is also compared with itself, and that diagonal is
				// then overwritten with 0 after the k loop.
				for (int k = i; k < no_col; k++) {
					s = 0;
					missing_count = 0;
					for (int j = 0; j < no_row; j++) {
						if (data[j][i] != missing_value
								&& data[j][k] != missing_value) {
							s = s + (data[j][i] - data[j][k])
									* (data[j][i] - data[j][k]);
							missing_count++;
						}
					}
					if (missing_count == 0)
						dis[i][k] = missing_value;
					else
						dis[i][k] = Math.sqrt(s * no_row / missing_count);
					dis[k][i] = dis[i][k];
				}// end of for k
				dis[i][i] = 0;
			}// end of for i
			return dis;
		}// end of if isDataContainMissingValue
		else {
			for (int i = 0; i < no_col; i++) {
				for (int k = i; k < no_col; k++) {
					s = 0;
					for (int j = 0; j < no_row; j++) {
						s = s
								+ (data[j][i] - data[j][k])
								* (data[j][i] - data[j][k]);
					}
					dis[i][k] = Math.sqrt(s);
					dis[k][i] = dis[i][k];
				}
				dis[i][i] = 0;
			}
			return dis;
		}
	}// end of L2_distanceT

	/**
	 * Distance from one reference vector to each data row. Only the data entry is checked for the
	 * sentinel, so the vector is assumed complete. The present-column sum is scaled by no_col /
	 * present count, as in L2_distance.
	 */
	public double[] L2_distance_vector(double[] vector, double[][] data,
			int no_row, int no_col, boolean isDataContainMissingValue) {
		double[] dis = new double[no_row];
		double s = 0;
		int missing_count = 0;
		if (isDataContainMissingValue) {
			for (int i = 0; i < no_row; i++) {
				s = 0;
				missing_count = 0;
				for (int j = 0; j < no_col; j++) {
					if (data[i][j] != missing_value) {
						s = s + (vector[j] - data[i][j])
								* (vector[j] - data[i][j]);
						missing_count++;
					}
				}
				if (missing_count == 0)
					dis[i] = missing_value;
				else
					dis[i] = Math.sqrt(s * no_col / missing_count);
			}// end of for i
			return dis;
		}// end of if isDataContainMissingValue
		else {
			for (int i = 0; i < no_row; i++) {
				s = 0;
				for (int j = 0; j < no_col; j++) {
					s = s + (vector[j] - data[i][j]) * (vector[j] - data[i][j]);
				}
				dis[i] = Math.sqrt(s);
			}
			return dis;
		}
	}// end of L2_distance_vector

	/**
	 * City-block distance between rows: the sum of absolute differences. With missing entries the
	 * shared-column sum is scaled by no_col / shared count without a square root. For example,
	 * no_col 10, 4 shared columns and a sum of 2 give 5.
	 */
	public double[][] CityBlock(double[][] data, int no_row, int no_col,
			boolean isDataContainMissingValue) {
		double[][] dis = new double[no_row][no_row];
		long startTime1 = System.currentTimeMillis();
		double s = 0;
		int missing_count = 0;
		if (isDataContainMissingValue) {
			for (int i = 0; i < no_row; i++) {
				for (int k = i + 1; k < no_row; k++) {
					s = 0;
					missing_count = 0;
					for (int j = 0; j < no_col; j++) {
						if (data[i][j] != missing_value
								&& data[k][j] != missing_value) {
							s = s + Math.abs(data[i][j] - data[k][j]);
							missing_count++;
						}
					}
					if (missing_count == 0)
						dis[i][k] = missing_value;
					else
						dis[i][k] = s * no_col / missing_count;
					dis[k][i] = dis[i][k];
				}// end of for k
				dis[i][i] = 0;
			}// end of for i
		}// end of if isDataContainMissingValue
		else {
			for (int i = 0; i < no_row; i++) {
				for (int k = i + 1; k < no_row; k++) {
					s = 0;
					for (int j = 0; j < no_col; j++) {
						s = s + Math.abs(data[i][j] - data[k][j]);
					}
					dis[i][k] = s;
					dis[k][i] = dis[i][k];
				}
				dis[i][i] = 0;
			}
		}
		long endTime1 = System.currentTimeMillis();
		// Prints the elapsed time to standard output on every call, using the same label text as
		// L2_distance.
		System.out.println("            L2_distance: "
				+ ((float) (endTime1 - startTime1) / 1000.0f) + " seconds.");
		return dis;
	}// end of CityBlock

	/**
	 * City-block distances between columns, with the shared-row sums scaled by no_row / shared
	 * count when entries are missing. k starts at i, so the diagonal is computed and then reset to
	 * 0.
	 */
	public double[][] CityBlockT(double[][] data, int no_row, int no_col,
			boolean isDataContainMissingValue) {
		double[][] dis = new double[no_col][no_col];
		double s = 0;
		int missing_count = 0;
		if (isDataContainMissingValue) {
			for (int i = 0; i < no_col; i++) {
				for (int k = i; k < no_col; k++) {
					s = 0;
					missing_count = 0;
					for (int j = 0; j < no_row; j++) {
						if (data[j][i] != missing_value
								&& data[j][k] != missing_value) {
							s = s + Math.abs(data[j][i] - data[j][k]);
							missing_count++;
						}
					}
					if (missing_count == 0)
						dis[i][k] = missing_value;
					else
						dis[i][k] = s * no_row / missing_count;
					dis[k][i] = dis[i][k];
				}// end of for k
				dis[i][i] = 0;
			}// end of for i
			return dis;
		}// end of if isDataContainMissingValue
		else {
			for (int i = 0; i < no_col; i++) {
				for (int k = i; k < no_col; k++) {
					s = 0;
					for (int j = 0; j < no_row; j++) {
						s = s + Math.abs(data[j][i] - data[j][k]);
					}
					dis[i][k] = s;
					dis[k][i] = dis[i][k];
				}
				dis[i][i] = 0;
			}
			return dis;
		}
	}// end of CityBlockT

	/**
	 * Pearson correlation between column pairs over the rows where both columns are present. The
	 * means are taken over those rows first, and the centered sums follow in a second pass.
	 */
	public double[][] corr_data2(double[][] data, int no_row, int no_col) {
		double miss_mean_i = 0, miss_mean_j = 0;
		double[][] cov = new double[no_col][no_col];
		for (int i = 0; i < no_col; i++) {
			for (int j = i + 1; j < no_col; j++) {
				int new_count = 0;
				miss_mean_i = 0;
				miss_mean_j = 0;
				for (int k = 0; k < no_row; k++) {
					if (data[k][i] != missing_value
							&& data[k][j] != missing_value) {
						new_count++;
						miss_mean_i += data[k][i];
						miss_mean_j += data[k][j];
					}
				}// end of for k
				miss_mean_i /= (double) new_count;
				miss_mean_j /= (double) new_count;
				double mycov = 0, var_i = 0, var_j = 0;
				for (int k = 0; k < no_row; k++) {
					if (data[k][i] != missing_value
							&& data[k][j] != missing_value) {
						mycov += (data[k][i] - miss_mean_i)
								* (data[k][j] - miss_mean_j);
						var_i += (data[k][i] - miss_mean_i)
								* (data[k][i] - miss_mean_i);
						var_j += (data[k][j] - miss_mean_j)
								* (data[k][j] - miss_mean_j);
					}
				}// end of for k
				// If either centered sum of squares lies within 1e-8 of zero, which happens with a
				// constant column, the pair is set to 0 instead of dividing.
				if ((-0.00000001 < var_i && var_i < 0.00000001)
						|| (-0.00000001 < var_j && var_j < 0.00000001)) {
					cov[i][j] = 0;
					cov[j][i] = 0;
				} else {
					cov[i][j] = mycov / Math.sqrt(var_i * var_j);
				}
				// Rounding can push a quotient just past the range, so the result is clamped to
				// [-1, 1] before it is mirrored.
				if (cov[i][j] > 1)
					cov[i][j] = 1;
				if (cov[i][j] < -1)
					cov[i][j] = -1;
				cov[j][i] = cov[i][j];
			}// for j
			cov[i][i] = 1.0;
		}// for i
		return cov;
	}// end of corr_data2

	/**
	 * Pairwise-complete Pearson correlation from one pass of raw sums. The centered sums are
	 * recovered afterwards by subtracting n times the product of the means. pairwise counts rows
	 * where either column is missing. isabs returns |r|.
	 */
	public double[][] corr_data(double[][] data, int no_row, int no_col,
			boolean isabs) {
		double miss_mean_i = 0, miss_mean_j = 0;
		int new_count = 0;
		double var_i = 0, var_j = 0;
		double[][] cor = new double[no_col][no_col];
		for (int i = 0; i < no_col; i++) {
			for (int j = i + 1; j < no_col; j++) {
				new_count = 0;
				miss_mean_i = 0;
				miss_mean_j = 0;
				double mycov = 0;
				var_i = 0;
				var_j = 0;
				int pairwise = 0;
				for (int k = 0; k < no_row; k++) {
					if (data[k][i] != missing_value
							&& data[k][j] != missing_value) {
						new_count++;
						miss_mean_i += data[k][i];
						miss_mean_j += data[k][j];
						mycov += data[k][i] * data[k][j];
						var_i += data[k][i] * data[k][i];
						var_j += data[k][j] * data[k][j];
					} else {
						pairwise++;
					}
				}// end of for k
				miss_mean_i /= (double) new_count;
				miss_mean_j /= (double) new_count;
				// For example, x = 1, 2, 3 and y = 2, 4, 6 give a sum of products of 28 minus 3 *
				// 2 * 4 = 4. The sums of squares become 14 - 12 = 2 and 56 - 48 = 8, so r = 4 /
				// sqrt(16) = 1.
				mycov -= new_count * miss_mean_i * miss_mean_j;
				var_i -= new_count * miss_mean_i * miss_mean_i;
				var_j -= new_count * miss_mean_j * miss_mean_j;
				if ((-0.00000001 < var_i && var_i < 0.00000001)
						|| (-0.00000001 < var_j && var_j < 0.00000001)) {
					cor[i][j] = 0;
				} else {
					if (isabs) {
						cor[i][j] = Math.abs(mycov / Math.sqrt(var_i * var_j));
					} else {
						cor[i][j] = mycov / Math.sqrt(var_i * var_j);
					}
				}
				// When every row has a missing entry, the sentinel overrides whatever the division
				// above produced.
				if (pairwise == no_row) {
					cor[i][j] = missing_value;
				}
				cor[j][i] = cor[i][j];
			}// for j
			cor[i][i] = 1.0;
		}// for i
		return cor;
	}// end of corr_data

	/**
	 * Row-wise counterpart of corr_data2: every pair of rows is correlated over the columns where
	 * both are present, in two passes. It adds the isabs option and the all-missing sentinel of
	 * corr_data.
	 */
	public double[][] corr_dataT(double[][] data, int data_obs, int data_var,
			boolean isabs) {
		double miss_mean_i = 0, miss_mean_j = 0;
		double[][] cov = new double[data_obs][data_obs];
		for (int i = 0; i < data_obs; i++) {
			for (int j = i + 1; j < data_obs; j++) {
				int new_count = 0;
				miss_mean_i = 0;
				miss_mean_j = 0;
				for (int k = 0; k < data_var; k++) {
					if (data[i][k] != missing_value
							&& data[j][k] != missing_value) {
						new_count++;
						miss_mean_i = miss_mean_i + data[i][k];
						miss_mean_j = miss_mean_j + data[j][k];
					}
				}// end of for k
				miss_mean_i = miss_mean_i / (double) new_count;
				miss_mean_j = miss_mean_j / (double) new_count;
				double mycov = 0, var_i = 0, var_j = 0;
				int pairwise = 0;
				for (int k = 0; k < data_var; k++) {
					if (data[i][k] != missing_value
							&& data[j][k] != missing_value) {
						mycov += (data[i][k] - miss_mean_i)
								* (data[j][k] - miss_mean_j);
						var_i += (data[i][k] - miss_mean_i)
								* (data[i][k] - miss_mean_i);
						var_j += (data[j][k] - miss_mean_j)
								* (data[j][k] - miss_mean_j);
					} else {
						pairwise++;
					}
				}// end of for k
				if ((-0.00000001 < var_i && var_i < 0.00000001)
						|| (-0.00000001 < var_j && var_j < 0.00000001)) {
					cov[i][j] = 0;
				} else {
					if (isabs) {
						cov[i][j] = Math.abs(mycov / Math.sqrt(var_i * var_j));
					} else {
						cov[i][j] = mycov / Math.sqrt(var_i * var_j);
					}
				}// end of else
				if (pairwise == data_var) {
					cov[i][j] = missing_value;
				}
				cov[j][i] = cov[i][j];
			}// for j
			cov[i][i] = 1.0;
		}// for i
		return cov;
	}// end of corr_dataT

	/**
	 * Like corr_data, but each column pair uses a random subset of its complete rows. sampleSize
	 * is floor(no_row * percentage) + 1 and at least 2; for example, no_row 100 and 0.1 give 11.
	 * Each call draws new subsets.
	 */
	public double[][] corr_sampling_data(double[][] data, int no_row,
			int no_col, double percentage, boolean isabs) {
		double miss_mean_i = 0, miss_mean_j = 0;
		int new_count = 0;
		double var_i = 0, var_j = 0;
		double[][] cor = new double[no_col][no_col];
		int sampleSize = (int) (no_row * percentage) + 1;
		if (sampleSize < 2)
			sampleSize = 2;
		for (int i = 0; i < no_col; i++) {
			for (int j = i + 1; j < no_col; j++) {
				new_count = 0;
				miss_mean_i = 0;
				miss_mean_j = 0;
				double mycov = 0;
				var_i = 0;
				var_j = 0;
				int pairwise = 0;
				int tmpKSize = 0;
				// tmpK lists the rows where both columns are present. The sampled positions index
				// into this list rather than into data.
				ArrayList<Integer> tmpK = new ArrayList<Integer>();
				for (int k = 0; k < no_row; k++) {
					if (data[k][i] != missing_value
							&& data[k][j] != missing_value) {
						tmpKSize++;
						tmpK.add(k);
					} else {
						pairwise++;
					}
				}
				int[] samplingK = null;
				// With fewer complete rows than sampleSize, all of them are drawn in random order.
				if (sampleSize < tmpKSize) {
					samplingK = randomArray(0, tmpKSize - 1, sampleSize, i, j);
				} else {
					samplingK = randomArray(0, tmpKSize - 1, tmpKSize, i, j);
				}
				// For a pair with no complete rows, randomArray(0, -1, 0, ...) returns null
				// because max < min. The empty array then leaves the means NaN, and the sentinel
				// check below replaces the result.
				if (samplingK == null)
					samplingK = new int[0];

				new_count = samplingK.length;
				for (int k = 0; k < samplingK.length; k++) {
					miss_mean_i += data[tmpK.get(samplingK[k])][i];
					miss_mean_j += data[tmpK.get(samplingK[k])][j];
					mycov += data[tmpK.get(samplingK[k])][i]
							* data[tmpK.get(samplingK[k])][j];
					var_i += data[tmpK.get(samplingK[k])][i]
							* data[tmpK.get(samplingK[k])][i];
					var_j += data[tmpK.get(samplingK[k])][j]
							* data[tmpK.get(samplingK[k])][j];
				}
				miss_mean_i /= (double) new_count;
				miss_mean_j /= (double) new_count;
				mycov -= new_count * miss_mean_i * miss_mean_j;
				var_i -= new_count * miss_mean_i * miss_mean_i;
				var_j -= new_count * miss_mean_j * miss_mean_j;
				if ((-0.00000001 < var_i && var_i < 0.00000001)
						|| (-0.00000001 < var_j && var_j < 0.00000001)) {
					cor[i][j] = 0;
				} else {
					if (isabs) {
						cor[i][j] = Math.abs(mycov / Math.sqrt(var_i * var_j));
					} else {
						cor[i][j] = mycov / Math.sqrt(var_i * var_j);
					}
				}
				if (pairwise == no_row) {
					cor[i][j] = missing_value;
				}
				cor[j][i] = cor[i][j];
			}// for j
			cor[i][i] = 1.0;
		}// for i
		return cor;
	}// end of corr_sampling_data

	/**
	 * Row-wise sampling version: for each row pair it samples among the columns where both rows
	 * are present, then runs the two-pass centered correlation on the sampled columns.
	 */
	public double[][] corr_sampling_dataT(double[][] data, int data_obs,
			int data_var, double percentage, boolean isabs) {
		double miss_mean_i = 0, miss_mean_j = 0;
		double[][] cov = new double[data_obs][data_obs];
		int sampleSize = (int) (data_var * percentage) + 1;
		if (sampleSize < 2)
			sampleSize = 2;
		for (int i = 0; i < data_obs; i++) {
			for (int j = i + 1; j < data_obs; j++) {
				int new_count = 0;
				miss_mean_i = 0;
				miss_mean_j = 0;
				int tmpKSize = 0;
				int pairwise = 0;
				ArrayList<Integer> tmpK = new ArrayList<Integer>();
				for (int k = 0; k < data_var; k++) {
					if (data[i][k] != missing_value
							&& data[j][k] != missing_value) {
						tmpKSize++;
						tmpK.add(k);
					} else {
						pairwise++;
					}
				}
				int[] samplingK = null;
				if (sampleSize < tmpKSize) {
					samplingK = randomArray(0, tmpKSize - 1, sampleSize, i, j);
				} else {
					samplingK = randomArray(0, tmpKSize - 1, tmpKSize, i, j);
				}
				if (samplingK == null)
					samplingK = new int[0];
				// new_count is the number of sampled columns and is the divisor of both means.
				new_count = samplingK.length;
				for (int k = 0; k < samplingK.length; k++) {
					miss_mean_i += data[i][tmpK.get(samplingK[k])];
					miss_mean_j += data[j][tmpK.get(samplingK[k])];
				}
				miss_mean_i = miss_mean_i / (double) new_count;
				miss_mean_j = miss_mean_j / (double) new_count;
				double mycov = 0, var_i = 0, var_j = 0;
				for (int k = 0; k < samplingK.length; k++) {
					if (data[i][tmpK.get(samplingK[k])] != missing_value
							&& data[j][tmpK.get(samplingK[k])] != missing_value) {
						mycov += (data[i][tmpK.get(samplingK[k])] - miss_mean_i)
								* (data[j][tmpK.get(samplingK[k])] - miss_mean_j);
						var_i += (data[i][tmpK.get(samplingK[k])] - miss_mean_i)
								* (data[i][tmpK.get(samplingK[k])] - miss_mean_i);
						var_j += (data[j][tmpK.get(samplingK[k])] - miss_mean_j)
								* (data[j][tmpK.get(samplingK[k])] - miss_mean_j);
					} else {
						pairwise++;
					}
				}
				if ((-0.00000001 < var_i && var_i < 0.00000001)
						|| (-0.00000001 < var_j && var_j < 0.00000001)) {
					cov[i][j] = 0;
				} else {
					if (isabs) {
						cov[i][j] = Math.abs(mycov / Math.sqrt(var_i * var_j));
					} else {
						cov[i][j] = mycov / Math.sqrt(var_i * var_j);
					}
				}
				if (pairwise == data_var) {
					cov[i][j] = missing_value;
				}
				cov[j][i] = cov[i][j];
			}// for j
			cov[i][i] = 1.0;
		}// for i
		return cov;
	}// end of corr_sampling_dataT

	/**
	 * Draws n distinct integers from [min, max] by partial Fisher-Yates. A drawn slot is refilled
	 * with the last live entry, and the live length shrinks by one. It returns null when max < min
	 * or n exceeds the range size. The generator is unseeded.
	 */
	public static int[] randomArray(int min, int max, int n, int tmpI, int tmpJ) {
		int len = max - min + 1;
		if (max < min || n > len) {
			return null;
		}
		int[] source = new int[len];
		for (int i = min; i < min + len; i++) {
			source[i - min] = i;
		}
		int[] result = new int[n];
		Random rd = new Random();
		int index = 0;
		for (int i = 0; i < result.length; i++) {
			// len-- is postfix, so the modulo uses the current live length and source[len] below
			// reads the last live slot. For example, with range 0..4, drawing index 3 yields 3 and
			// moves 4 into slot 3, leaving four live values.
			index = Math.abs(rd.nextInt() % len--);
			result[i] = source[index];
			source[index] = source[len];
		}
		return result;
	}

	/**
	 * Pearson correlation of each data row with one reference vector over the columns where the
	 * row entry is present. The vector entry at a missing position is dropped with it. The result
	 * comes back in the cov array.
	 */
	public double[] corr_vector(double[] vector, double[][] data,
			int data_obs, int data_var, boolean isabs) {
		double[] corr = new double[data_obs];
		double miss_mean_i = 0, miss_mean_j = 0;
		double[] cov = new double[data_obs];
		for (int i = 0; i < data_obs; i++) {
			int new_count = 0;
			miss_mean_i = 0;
			miss_mean_j = 0;
			for (int k = 0; k < data_var; k++) {
				if (data[i][k] != missing_value) {
					new_count++;
					miss_mean_i = miss_mean_i + data[i][k];
					miss_mean_j = miss_mean_j + vector[k];
				}
			}// end of for k
			miss_mean_i = miss_mean_i / (double) new_count;
			miss_mean_j = miss_mean_j / (double) new_count;
			double mycov = 0, var_i = 0, var_j = 0;
			int pairwise = 0;
			for (int k = 0; k < data_var; k++) {
				if (data[i][k] != missing_value) {
					mycov += (data[i][k] - miss_mean_i)
							* (vector[k] - miss_mean_j);
					var_i += (data[i][k] - miss_mean_i)
							* (data[i][k] - miss_mean_i);
					var_j += (vector[k] - miss_mean_j)
							* (vector[k] - miss_mean_j);
				} else {
					pairwise++;
				}
			}// end of for k
			// A near-constant row or vector segment gives 0, and an all-missing row gives the
			// sentinel below.
			if ((-0.00000001 < var_i && var_i < 0.00000001)
					|| (-0.00000001 < var_j && var_j < 0.00000001))
				cov[i] = 0;
			else {
				if (isabs)
					cov[i] = Math.abs(mycov / Math.sqrt(var_i * var_j));
				else
					cov[i] = mycov / Math.sqrt(var_i * var_j);
			}
			if (pairwise == data_var) {
				cov[i] = missing_value;
			}
		}
		return cov;
	}// end of corr_vector

	/**
	 * Uncentered association between column pairs: sum(xy) / sqrt(sum(x^2) * sum(y^2)) over the
	 * rows where both are present, with no mean subtraction. For example, columns 1, 0 and 0, 1
	 * give 0, and any two proportional columns give 1.
	 */
	public double[][] Ucorr_data(double[][] data, int no_row, int no_col,
			boolean isabs) {
		int new_count = 0;
		double var_i = 0, var_j = 0;
		double[][] cor = new double[no_col][no_col];
		for (int i = 0; i < no_col; i++) {
			for (int j = i + 1; j < no_col; j++) {
				new_count = 0;
				double mycov = 0;
				var_i = 0;
				var_j = 0;
				int pairwise = 0;
				for (int k = 0; k < no_row; k++) {
					if (data[k][i] != missing_value
							&& data[k][j] != missing_value) {
						new_count++;
						mycov += data[k][i] * data[k][j];
						var_i += data[k][i] * data[k][i];
						var_j += data[k][j] * data[k][j];
					} else {
						pairwise++;
					}
				}// end of for k
				// The zero test here applies to raw sums of squares, so only columns that are all
				// zero on the shared rows give 0.
				if ((-0.00000001 < var_i && var_i < 0.00000001)
						|| (-0.00000001 < var_j && var_j < 0.00000001)) {
					cor[i][j] = 0;
				} else {
					if (isabs) {
						cor[i][j] = Math.abs(mycov / Math.sqrt(var_i * var_j));
					} else {
						cor[i][j] = mycov / Math.sqrt(var_i * var_j);
					}
				}
				if (pairwise == no_row) {
					cor[i][j] = missing_value;
				}
				cor[j][i] = cor[i][j];
			}// for j
			cor[i][i] = 1.0;
		}// for i
		return cor;
	}// end of Ucorr_data

	/**
	 * Row-wise uncentered association: each pair of rows is compared over the columns where both
	 * are present. The matrix is returned as cov, and its diagonal is set to 1.0.
	 */
	public double[][] Ucorr_dataT(double[][] data, int data_obs, int data_var,
			boolean isabs) {
		double[][] corr = new double[data_obs][data_obs];
		double[][] cov = new double[data_obs][data_obs];
		for (int i = 0; i < data_obs; i++) {
			for (int j = i + 1; j < data_obs; j++) {
				int new_count = 0;
				double mycov = 0, var_i = 0, var_j = 0;
				int pairwise = 0;
				for (int k = 0; k < data_var; k++) {
					if (data[i][k] != missing_value
							&& data[j][k] != missing_value) {
						mycov += data[i][k] * data[j][k];
						var_i += data[i][k] * data[i][k];
						var_j += data[j][k] * data[j][k];
					} else {
						pairwise++;
					}
				}// end of for k
				if ((-0.00000001 < var_i && var_i < 0.00000001)
						|| (-0.00000001 < var_j && var_j < 0.00000001)) {
					cov[i][j] = 0;
				} else {
					if (isabs) {
						cov[i][j] = Math.abs(mycov / Math.sqrt(var_i * var_j));
					} else {
						cov[i][j] = mycov / Math.sqrt(var_i * var_j);
					}
				}// end of else
				if (pairwise == data_var) {
					cov[i][j] = missing_value;
				}
				cov[j][i] = cov[i][j];
			}// for j
			cov[i][i] = 1.0;
		}
		return cov;
	}// end of Ucorr_dataT

	/**
	 * Builds the sample covariance of the columns, filling the upper triangle and mirroring it,
	 * then divides each entry by sqrt(V[i][i] * V[j][j]). Missing values are not handled. A
	 * constant column makes its off-diagonal entries 0/0, which is NaN, while the diagonal is
	 * still set to 1.
	 */
	public double[][] correlation(double[][] data, int data_obs, int data_var) {
		double[][] X = new double[data_var][data_var];
		int degrees = data_obs - 1;
		double[][] V = new double[data_var][data_var];
		for (int i = 0; i < data_var; i++) {
			for (int j = i; j < data_var; j++) {
				double c = 0;
				double s1 = 0, s2 = 0;
				for (int k = 0; k < data_obs; k++) {
					s1 += data[k][i];
					s2 += data[k][j];
				}
				s1 = s1 / data_obs;
				s2 = s2 / data_obs;
				for (int k = 0; k < data_obs; k++) {
					c += (data[k][i] - s1) * (data[k][j] - s2);
				}
				V[i][j] = c / degrees;
				V[j][i] = V[i][j];
			}
		}
		for (int i = 0; i < data_var; i++) {
			for (int j = i; j < data_var; j++) {
				X[i][j] = V[i][j] / Math.sqrt(V[i][i] * V[j][j]);
				X[j][i] = X[i][j];
			}
			X[i][i] = 1.0;
		}
		return X;
	}// end of correlation

	/**
	 * Plain Pearson correlation of two complete vectors over the first no_obs entries, computed in
	 * two passes.
	 */
	public double correlation(double[] data1, double[] data2, int no_obs) {
		int degrees = no_obs - 1;
		double cov = 0, varx = 0, vary = 0;
		double s1 = 0, s2 = 0;
		for (int i = 0; i < no_obs; i++) {
			s1 += data1[i];
			s2 += data2[i];
		}
		s1 = s1 / no_obs;
		s2 = s2 / no_obs;
		for (int i = 0; i < no_obs; i++) {
			cov += (data1[i] - s1) * (data2[i] - s2);
			varx += (data1[i] - s1) * (data1[i] - s1);
			vary += (data2[i] - s2) * (data2[i] - s2);
		}
		double corr = cov / Math.sqrt(varx * vary);
		return (corr);
	}// end of correlation

	/**
	 * Pairwise-complete covariance with divisor new_count - 1. j starts at i, so the diagonal
	 * holds each column's variance. For x = 1, 2, 3 and y = 2, 4, 6 the centered sum is 4, giving
	 * 4 / 2 = 2. One shared row divides by zero.
	 */
	public double[][] cov_data(double[][] data, int no_row, int no_col,
			boolean isabs) {
		double miss_mean_i = 0, miss_mean_j = 0;
		int new_count = 0;
		double var_i = 0, var_j = 0;
		double[][] cor = new double[no_col][no_col];
		for (int i = 0; i < no_col; i++) {
			for (int j = i; j < no_col; j++) {
				new_count = 0;
				miss_mean_i = 0;
				miss_mean_j = 0;
				double mycov = 0;
				var_i = 0;
				var_j = 0;
				int pairwise = 0;
				for (int k = 0; k < no_row; k++) {
					if (data[k][i] != missing_value
							&& data[k][j] != missing_value) {
						new_count++;
						miss_mean_i += data[k][i];
						miss_mean_j += data[k][j];
						mycov += data[k][i] * data[k][j];
						var_i += data[k][i] * data[k][i];
						var_j += data[k][j] * data[k][j];
					} else {
						pairwise++;
					}
				}// end of for k
				miss_mean_i /= (double) new_count;
				miss_mean_j /= (double) new_count;
				mycov -= new_count * miss_mean_i * miss_mean_j;
				var_i -= new_count * miss_mean_i * miss_mean_i;
				var_j -= new_count * miss_mean_j * miss_mean_j;
				cor[i][j] = mycov;
				// Rows missing in either column are counted in pairwise, and a pair with no shared
				// row gets the sentinel.
				if (pairwise == no_row) {
					cor[i][j] = missing_value;
				} else {
					cor[i][j] = mycov / (double) (new_count - 1);
				}
				cor[j][i] = cor[i][j];
			}// for j
		}// for i
		return cor;
	}// end of cov_data

	/**
	 * Row-wise pairwise-complete covariance in two passes. j starts at i, so the diagonal is each
	 * row's variance over its present columns.
	 */
	public double[][] cov_dataT(double[][] data, int data_obs, int data_var,
			boolean isabs) {
		double[][] corr = new double[data_obs][data_obs];
		double miss_mean_i = 0, miss_mean_j = 0;
		double[][] cov = new double[data_obs][data_obs];
		for (int i = 0; i < data_obs; i++) {
			for (int j = i; j < data_obs; j++) {
				int new_count = 0;
				miss_mean_i = 0;
				miss_mean_j = 0;
				for (int k = 0; k < data_var; k++) {
					if (data[i][k] != missing_value
							&& data[j][k] != missing_value) {
						new_count++;
						miss_mean_i = miss_mean_i + data[i][k];
						miss_mean_j = miss_mean_j + data[j][k];
					}
				}// end of for k
				miss_mean_i = miss_mean_i / (double) new_count;
				miss_mean_j = miss_mean_j / (double) new_count;
				double mycov = 0, var_i = 0, var_j = 0;
				int pairwise = 0;
				for (int k = 0; k < data_var; k++) {
					if (data[i][k] != missing_value
							&& data[j][k] != missing_value) {
						mycov += (data[i][k] - miss_mean_i)
								* (data[j][k] - miss_mean_j);
						var_i += (data[i][k] - miss_mean_i)
								* (data[i][k] - miss_mean_i);
						var_j += (data[j][k] - miss_mean_j)
								* (data[j][k] - miss_mean_j);
					} else {
						pairwise++;
					}
				}// end of for k
				cov[i][j] = mycov;
				if (pairwise == data_var) {
					cov[i][j] = missing_value;
				} else {
					cov[i][j] = mycov / (double) (new_count - 1);
				}
				cov[j][i] = cov[i][j];
			}// for j
		}// for i
		return cov;
	}// end of cov_dataT

	/**
	 * Arctangent association: 2 |r| atan(2 cov / |var_i - var_j|) / pi. The sums are not divided
	 * by n, but the ratio inside atan is unaffected because the common factor cancels.
	 * Near-constant columns give 0 and all-missing pairs the sentinel.
	 */
	public double[][] atan_data(double[][] data, int no_row, int no_col) {
		double miss_mean_i = 0, miss_mean_j = 0;
		int new_count = 0;
		double var_i = 0, var_j = 0;
		double[][] corM = new double[no_col][no_col];
		for (int i = 0; i < no_col; i++) {
			for (int j = i + 1; j < no_col; j++) {
				new_count = 0;
				miss_mean_i = 0;
				miss_mean_j = 0;
				double cov = 0;
				var_i = 0;
				var_j = 0;
				int pairwise = 0;
				for (int k = 0; k < no_row; k++) {
					if (data[k][i] != missing_value
							&& data[k][j] != missing_value) {
						new_count++;
						miss_mean_i += data[k][i];
						miss_mean_j += data[k][j];
						cov += data[k][i] * data[k][j];
						var_i += data[k][i] * data[k][i];
						var_j += data[k][j] * data[k][j];
					} else {
						pairwise++;
					}
				}// end of for k
				miss_mean_i /= (double) new_count;
				miss_mean_j /= (double) new_count;
				cov -= new_count * miss_mean_i * miss_mean_j;
				var_i -= new_count * miss_mean_i * miss_mean_i;
				var_j -= new_count * miss_mean_j * miss_mean_j;
				if ((-0.00000001 < var_i && var_i < 0.00000001)
						|| (-0.00000001 < var_j && var_j < 0.00000001)) {
					corM[i][j] = 0;
				} else {
					// Equal variances make this an infinite quotient, and atan of infinity is
					// pi/2, so the result reduces to |r| times the sign of the covariance. For
					// example, r = 0.5 with a positive covariance gives 2 * 0.5 * (pi/2) / pi =
					// 0.5.
					double answer = (2 * cov) / Math.abs(var_i - var_j);
					double cor = cov / Math.sqrt(var_i * var_j);
					corM[i][j] = (2 * Math.abs(cor) * Math.atan(answer))
							/ Math.PI;
				}
				if (pairwise == no_row) {
					corM[i][j] = missing_value;
				}
				corM[j][i] = corM[i][j];
			}// for j
			corM[i][i] = 1.0;
		}// for i
		return (corM);
	}// end of atan_data

	/**
	 * Row-wise arctangent measure: a two-pass centered correlation over shared columns, then the
	 * same atan weighting. The diagonal is 1.0.
	 */
	public double[][] atan_dataT(double[][] data, int data_obs, int data_var) {
		double[][] corr = new double[data_obs][data_obs];
		double miss_mean_i = 0, miss_mean_j = 0;
		double[][] covM = new double[data_obs][data_obs];
		for (int i = 0; i < data_obs; i++) {
			for (int j = i + 1; j < data_obs; j++) {
				int new_count = 0;
				miss_mean_i = 0;
				miss_mean_j = 0;
				for (int k = 0; k < data_var; k++) {
					if (data[i][k] != missing_value
							&& data[j][k] != missing_value) {
						new_count++;
						miss_mean_i = miss_mean_i + data[i][k];
						miss_mean_j = miss_mean_j + data[j][k];
					}
				}// end of for k
				miss_mean_i = miss_mean_i / (double) new_count;
				miss_mean_j = miss_mean_j / (double) new_count;
				double mycov = 0, var_i = 0, var_j = 0;
				int pairwise = 0;
				for (int k = 0; k < data_var; k++) {
					if (data[i][k] != missing_value
							&& data[j][k] != missing_value) {
						mycov += (data[i][k] - miss_mean_i)
								* (data[j][k] - miss_mean_j);
						var_i += (data[i][k] - miss_mean_i)
								* (data[i][k] - miss_mean_i);
						var_j += (data[j][k] - miss_mean_j)
								* (data[j][k] - miss_mean_j);
					} else {
						pairwise++;
					}
				}// end of for k
				if ((-0.00000001 < var_i && var_i < 0.00000001)
						|| (-0.00000001 < var_j && var_j < 0.00000001)) {
					covM[i][j] = 0;
				} else {
					double answer = (2 * mycov) / Math.abs(var_i - var_j);
					double cor = mycov / Math.sqrt(var_i * var_j);
					covM[i][j] = (2 * Math.abs(cor) * Math.atan(answer))
							/ Math.PI;
				}
				if (pairwise == data_var) {
					covM[i][j] = missing_value;
				}
				covM[j][i] = covM[i][j];
			}// for j
			covM[i][i] = 1.0;
		}// for i
		return (covM);
	}// end of atan_dataT

	/**
	 * 2x2-table similarity between columns of 0/1 codes. Each value is cast to int and used as an
	 * index, so 0.7 counts as 0 and a value of 2 throws ArrayIndexOutOfBoundsException. a counts
	 * rows where both are 1, d rows where both are 0, b rows where the first is 1 and the second
	 * 0, and c the reverse.
	 */
	public double[][] BinaryProximityMeasure_Col(double[][] data, int no_row,
			int no_col, String Measure_ids) { 
		double[][] cor = new double[no_col][no_col];
		int[][] table = new int[2][2];
		double numerator = 0, denominator = 0;
		double a = 0, b = 0, c = 0, d = 0;
		int pairwise = 0;
		for (int i = 0; i < no_col; i++) {
			for (int j = i + 1; j < no_col; j++) {
				table[0][0] = 0;
				table[0][1] = 0;
				table[1][0] = 0;
				table[1][1] = 0;
				pairwise = 0;
				for (int k = 0; k < no_row; k++) {
					if (data[k][i] != missing_value
							&& data[k][j] != missing_value) {
						table[(int) data[k][i]][(int) data[k][j]]++; 
					} else {
						pairwise++;
					}
				}
				d = table[0][0];
				c = table[0][1];
				b = table[1][0];
				a = table[1][1]; 
				// The measure is chosen by the first prefix that matches. Jaccard(1) and
				// Jaccard(NA) both take the Jaccard branch and differ only in the zero-denominator
				// rule below. For a = 3, b = 1, c = 1, d = 5: Jaccard gives 3/5 = 0.6, Simple
				// gives 8/10 = 0.8, Hamman gives 6/10 = 0.6, and Yule gives 14/16 = 0.875.
				if (Measure_ids.startsWith("Hamman")) {
					numerator = a + d - b - c;
					denominator = a + b + c + d;
				} else if (Measure_ids.startsWith("Jaccard")) {
					numerator = a;
					denominator = a + b + c;
				} else if (Measure_ids.startsWith("Phi")) {
					numerator = a * d - b * c;
					denominator = Math.sqrt((a + b) * (a + c) * (d + b)
							* (d + c));
				} else if (Measure_ids.startsWith("Rao")) {
					numerator = a;
					denominator = a + b + c + d;
				} else if (Measure_ids.startsWith("Rogers")) {
					numerator = a + d;
					denominator = a + 2 * b + 2 * c + d;
				} else if (Measure_ids.startsWith("Simple")) {
					numerator = a + d;
					denominator = a + b + c + d;
				} else if (Measure_ids.startsWith("Sneath")) {
					numerator = a;
					denominator = a + 2 * b + 2 * c;
				} else if (Measure_ids.startsWith("Yule")) {
					numerator = a * d - b * c;
					denominator = a * d + b * c;
				} else if (Measure_ids.startsWith("City")) {
					numerator = b + c;
					denominator = a + b + c + d;
				}
				// With a near-zero denominator, Jaccard(1) gives 1 and Jaccard(NA) gives the
				// sentinel. Any other measure gives 0 when the numerator is also near zero, and
				// the sentinel otherwise.
				if ((-0.00000001 < denominator && denominator < 0.00000001)) {
					if (Measure_ids.startsWith("Jaccard(1)"))
						cor[i][j] = 1;
					else if (Measure_ids.startsWith("Jaccard(NA)")) {
						cor[i][j] = missing_value;
					} else {
						if (-0.00000001 < numerator && numerator < 0.00000001)
							cor[i][j] = 0;
						else
							cor[i][j] = missing_value;

					}
				} else {
					cor[i][j] = numerator / denominator;
				}
				if (pairwise == no_row) {
					cor[i][j] = missing_value;
				}
				cor[j][i] = cor[i][j];
			}// end of for j
			// City is a distance, so self-comparison is 0; every other measure is a similarity, so
			// self-comparison is 1.
			if (Measure_ids.startsWith("City"))
				cor[i][i] = 0;
			else
				cor[i][i] = 1;
		}// end of for i
		return cor; 
	}

	/**
	 * Row-pair version of BinaryProximityMeasure_Col: the columns are the observations, and
	 * table[first row code][second row code] is tallied the same way.
	 */
	public double[][] BinaryProximityMeasure_Row(double[][] data, int no_row,
			int no_col, String Measure_ids) { 
		double[][] cor = new double[no_row][no_row];
		int[][] table = new int[2][2];
		double numerator = 0, denominator = 0;
		double a = 0, b = 0, c = 0, d = 0;
		int pairwise = 0;
		for (int i = 0; i < no_row; i++) {
			for (int j = i + 1; j < no_row; j++) {
				table[0][0] = 0;
				table[0][1] = 0;
				table[1][0] = 0;
				table[1][1] = 0;
				pairwise = 0;
				for (int k = 0; k < no_col; k++) {
					if (data[i][k] != missing_value
							&& data[j][k] != missing_value) {
						table[(int) data[i][k]][(int) data[j][k]]++; 
					} else {
						pairwise++;
					}
				}
				d = table[0][0];
				c = table[0][1];
				b = table[1][0];
				a = table[1][1]; 
				if (Measure_ids.startsWith("Hamman")) {
					numerator = a + d - b - c;
					denominator = a + b + c + d;
				} else if (Measure_ids.startsWith("Jaccard")) {

					numerator = a;
					denominator = a + b + c;
				} else if (Measure_ids.startsWith("Phi")) {
					numerator = a * d - b * c;
					denominator = Math.sqrt((a + b) * (a + c) * (d + b)
							* (d + c));
				} else if (Measure_ids.startsWith("Rao")) {
					numerator = a;
					denominator = a + b + c + d;
				} else if (Measure_ids.startsWith("Rogers")) {
					numerator = a + d;
					denominator = a + 2 * b + 2 * c + d;
				} else if (Measure_ids.startsWith("Simple")) {
					numerator = a + d;
					denominator = a + b + c + d;
				} else if (Measure_ids.startsWith("Sneath")) {
					numerator = a;
					denominator = a + 2 * b + 2 * c;
				} else if (Measure_ids.startsWith("Yule")) {
					numerator = a * d - b * c;
					denominator = a * d + b * c;
				} else if (Measure_ids.startsWith("City")) {
					numerator = b + c;
					denominator = a + b + c + d;
				}
				// Zero-denominator handling is the same as in the column version.
				if ((-0.00000001 < denominator && denominator < 0.00000001)) {
					if (Measure_ids.startsWith("Jaccard(1)"))
						cor[i][j] = 1;
					else if (Measure_ids.startsWith("Jaccard(NA)")) {
						cor[i][j] = missing_value;
					} else {
						if (-0.00000001 < numerator && numerator < 0.00000001)
							cor[i][j] = 0;
						else
							cor[i][j] = missing_value;

					}
				} else {
					cor[i][j] = numerator / denominator;
				}
				if (pairwise == no_col) {
					cor[i][j] = missing_value;
				}
				cor[j][i] = cor[i][j];
			}// end of for j
			if (Measure_ids.startsWith("City"))
				cor[i][i] = 0;
			else
				cor[i][i] = 1;
		}// end of for i
		return cor; 
	}

	/**
	 * Contingency-table measures between columns of non-negative integer codes. The table size for
	 * each column is its maximum present code plus one, taken from getMaxCol. The counts come from
	 * rows where both columns are present, while npp stays no_row.
	 */
	public double[][] NominalProximityMeasure_Col(double[][] data, int no_row,
			int no_col, String Measure_ids) { 
		double[][] cor = new double[no_col][no_col];
		int[][] nij;
		int[] nip, npj;
		int npp = no_row;
		double numerator = 0, denominator = 0;
		int pairwise = 0;
		double[] maxcol = new double[no_col];
		maxcol = getMaxCol(data, no_row, no_col);
		boolean isRun = true;
		// Cohen's kappa reads the diagonal of a square table, so every column must have the same
		// code range. One mismatch prints a warning and clears isRun. Then neither branch below
		// runs, and the result stays all zeros, diagonal included.
		if (Measure_ids.startsWith("Cohen's kappa")) {
			for (int s = 0; s < no_col; s++) {
				for (int t = s + 1; t < no_col; t++) {
					int I1 = (int) maxcol[s] + 1, J = (int) maxcol[t] + 1;
					if (I1 != J) {
						System.out.println("warning!!!");
						isRun = false;
						break;
					}
				}
			}
		}
		// Simple Match does not use a table and runs in the else branch below.
		if (Measure_ids.startsWith("Simple Match")) {
			isRun = false;
		}
		if (isRun) {
			for (int s = 0; s < no_col; s++) {
				for (int t = s + 1; t < no_col; t++) {
					int I1 = (int) maxcol[s] + 1, J = (int) maxcol[t] + 1;
					int q = Math.min(I1, J);
					nij = new int[I1][J];
					nip = new int[I1];
					npj = new int[J];
					pairwise = 0;
					for (int k = 0; k < no_row; k++) {
						if (data[k][s] != missing_value
								&& data[k][t] != missing_value) {
							nij[(int) data[k][s]][(int) data[k][t]]++; 
						} else {
							pairwise++;
						}
					}
					// nip holds the row margins of the table and npj the column margins.
					for (int i = 0; i < I1; i++) {
						for (int j = 0; j < J; j++) {
							npj[j] += nij[i][j];
							nip[i] += nij[i][j];
						}

					}
					// Pearson is matched by equals, not by prefix. chi sums (observed -
					// expected)^2 / expected, with expected nip * npj / npp, and skips cells whose
					// expected count is zero. The result is then sqrt(q / (q - 1)) * sqrt(chi *
					// chi / (npp + chi * chi)), where q is the smaller number of categories.
					if (Measure_ids.equals("Pearson Conti. Coeff.")) {
						double chi = 0;
						for (int i = 0; i < I1; i++) {
							for (int j = 0; j < J; j++) {
								double tmp = (double) nip[i] * npj[j] / npp;
								if ((nip[i] * npj[j]) != 0) {
									chi += ((nij[i][j]) - tmp)
											* ((nij[i][j]) - tmp) / tmp;
								}
							}
						}
						cor[s][t] = Math.sqrt(q / (q - 1.0))
								* Math.sqrt((chi * chi)
										/ (npp + (chi * chi)));
					} else if (Measure_ids.startsWith("Goodman-Kruskal tau")) {
						double tmp1 = 0, tmp2 = 0, tmp3 = 0, tmp4 = 0;
						for (int i = 0; i < I1; i++) {
							for (int j = 0; j < J; j++) {
								if (npj[j] != 0) {
									tmp1 += (double) (nij[i][j] * nij[i][j])
											/ npj[j];
								}
								if (nip[i] != 0) {
									tmp2 += (double) (nij[i][j] * nij[i][j])
											/ nip[i];
								}
							}
						}
						for (int j = 0; j < J; j++) {
							tmp3 += (double) (npj[j] * npj[j]);
						}
						for (int i = 0; i < I1; i++) {
							tmp4 += (double) (nip[i] * nip[i]);
						}
						// The symmetric tau sums cell squares over each margin, in both
						// directions. numerator = npp * (tmp1 + tmp2) - sum of squared column
						// margins - sum of squared row margins. denominator = 2 npp^2 minus the
						// same two margin sums.
						numerator = (npp * (tmp1 + tmp2)) - tmp3 - tmp4;
						denominator = (2 * npp * npp) - tmp3 - tmp4;
						cor[s][t] = numerator / denominator;
					} else if (Measure_ids.startsWith("Cohen's kappa")) {
						double tmp1 = 0, tmp2 = 0;
						for (int i = 0; i < I1; i++) {
							tmp1 += (double) nij[i][i];
							tmp2 += (double) nip[i] * npj[i];
						}
						// For the table [[4, 1], [1, 4]] with npp 10: the diagonal sum is 8 and
						// the margin products total 25 + 25 = 50. That gives (80 - 50) / (100 -
						// 50) = 0.6.
						numerator = npp * tmp1 - tmp2;
						denominator = npp * npp - tmp2;
						cor[s][t] = numerator / denominator;
					} else if (Measure_ids.startsWith("Nominal Jaccard")) {
						double tmp1 = 0, tmp2 = 0;
						for (int i = 0; i < I1; i++) {
							for (int j = 0; j < J; j++) {
								if (i == j)
									tmp1 += (double) nij[i][i];
								tmp2 += (double) nij[i][j];
							}
						}
						// Code 0 is removed from both counts, so agreements on category 0 count as
						// neither match nor comparison. For [[4, 1], [1, 4]] this gives (8 - 4) /
						// (10 - 4) = 4/6, about 0.667.
						numerator = tmp1 - nij[0][0];
						denominator = tmp2 - nij[0][0];
						cor[s][t] = numerator / denominator;
					}
					if (pairwise == no_row) {
						cor[s][t] = missing_value;
					}
					// Values are clamped from above only. Negative values such as a kappa below
					// chance are kept.
					if (cor[s][t] > 1.0)
						cor[s][t] = 1.0;
					cor[t][s] = cor[s][t];
				}
				cor[s][s] = 1.0;
			}
		} else if (Measure_ids.startsWith("Simple Match")) {
			// Simple Match divides the number of agreeing rows by no_row, which includes the rows
			// where either entry is missing. For example, 6 agreements in 10 rows give 0.6.
			for (int s = 0; s < no_col; s++) {
				for (int t = s + 1; t < no_col; t++) {
					pairwise = 0;
					int count = 0;
					for (int k = 0; k < no_row; k++) {
						if (data[k][s] != missing_value
								&& data[k][t] != missing_value) {
							if (data[k][s] == data[k][t]) {
								count++;
							}
						} else {
							pairwise++;
						}
					}
					if (pairwise == no_row) {
						cor[s][t] = missing_value;
					} else {
						cor[s][t] = (double) count / no_row;
					}
					if (cor[s][t] > 1.0)
						cor[s][t] = 1.0;
					cor[t][s] = cor[s][t];
				}
				cor[s][s] = 1.0;
			}
		}
		return cor; 
	}

	/**
	 * Row-pair version of NominalProximityMeasure_Col. The table size for each row comes from
	 * getMaxRow, and npp is no_col.
	 */
	public double[][] NominalProximityMeasure_Row(double[][] data, int no_row,
			int no_col, String Measure_ids) {
		double[][] cor = new double[no_row][no_row];
		int[][] nij;
		int[] nip, npj;
		int npp = no_col; 
		double numerator = 0, denominator = 0;
		int pairwise = 0;
		double[] maxrow = new double[no_row];
		maxrow = getMaxRow(data, no_row, no_col);
		boolean isRun = true;
		// A code-range mismatch between any two rows again stops the table measures and leaves the
		// matrix at zeros.
		if (Measure_ids.startsWith("Cohen's kappa")) {
			for (int s = 0; s < no_row; s++) {
				for (int t = s + 1; t < no_row; t++) {
					int I1 = (int) maxrow[s] + 1, J = (int) maxrow[t] + 1;
					if (I1 != J) {
						System.out.println("warning!!!");
						isRun = false;
						break;
					}
				}
			}
		}
		if (Measure_ids.startsWith("Simple Match")) {
			isRun = false;
		}
		if (isRun) {
			for (int s = 0; s < no_row; s++) {
				for (int t = s + 1; t < no_row; t++) {
					int I1 = (int) maxrow[s] + 1, J = (int) maxrow[t] + 1;
					int q = Math.min(I1, J);
					nij = new int[I1][J];
					nip = new int[I1];
					npj = new int[J];
					pairwise = 0;
					for (int k = 0; k < no_col; k++) {
						if (data[s][k] != missing_value
								&& data[t][k] != missing_value) {
							nij[(int) data[s][k]][(int) data[t][k]]++; 
						} else {
							pairwise++;
						}
					}
					for (int i = 0; i < I1; i++) {
						for (int j = 0; j < J; j++) {
							npj[j] += nij[i][j];
							nip[i] += nij[i][j];
						}

					}
					if (Measure_ids.equals("Pearson Conti. Coeff.")) {
						double chi = 0;
						for (int i = 0; i < I1; i++) {
							for (int j = 0; j < J; j++) {
								double tmp = (double) nip[i] * npj[j] / npp;
								if ((nip[i] * npj[j]) != 0) {
									chi += ((nij[i][j]) - tmp)
											* ((nij[i][j]) - tmp) / tmp;
								}
							}
						}
						// When the smaller category count q is 1, sqrt(q / (q - 1)) divides by
						// zero. In this branch q == 1 uses the unscaled form.
						if (q == 1) {
							cor[s][t] = Math.sqrt((chi * chi)
									/ (npp + (chi * chi)));
						} else {
							cor[s][t] = Math.sqrt(q / (q - 1.0))
									* Math.sqrt((chi * chi)
											/ (npp + (chi * chi)));
						}
					} else if (Measure_ids.startsWith("Goodman-Kruskal tau")) {
						double tmp1 = 0, tmp2 = 0, tmp3 = 0, tmp4 = 0;
						for (int i = 0; i < I1; i++) {
							for (int j = 0; j < J; j++) {
								if (npj[j] != 0) {
									tmp1 += (double) (nij[i][j] * nij[i][j])
											/ npj[j];
								}
								if (nip[i] != 0) {
									tmp2 += (double) (nij[i][j] * nij[i][j])
											/ nip[i];
								}
							}
						}
						for (int j = 0; j < J; j++) {
							tmp3 += (double) (npj[j] * npj[j]);
						}
						for (int i = 0; i < I1; i++) {
							tmp4 += (double) (nip[i] * nip[i]);
						}
						numerator = (npp * (tmp1 + tmp2)) - tmp3 - tmp4;
						denominator = (2 * npp * npp) - tmp3 - tmp4;
						cor[s][t] = numerator / denominator;
					} else if (Measure_ids.startsWith("Cohen's kappa")) {
						double tmp1 = 0, tmp2 = 0;
						for (int i = 0; i < I1; i++) {
							tmp1 += (double) nij[i][i];
							tmp2 += (double) nip[i] * npj[i];
						}
						numerator = npp * tmp1 - tmp2;
						denominator = npp * npp - tmp2;
						cor[s][t] = numerator / denominator;
					} else if (Measure_ids.startsWith("Nominal Jaccard")) {
						double tmp1 = 0, tmp2 = 0;
						for (int i = 0; i < I1; i++) {
							for (int j = 0; j < J; j++) {
								if (i == j)
									tmp1 += (double) nij[i][j];
								tmp2 += (double) nij[i][j];
							}
						}
						numerator = tmp1 - nij[0][0];
						denominator = tmp2 - nij[0][0];
						cor[s][t] = numerator / denominator;
					}
					if (pairwise == no_col) {
						cor[s][t] = missing_value;
					}
					if (cor[s][t] > 1.0)
						cor[s][t] = 1.0;
					cor[t][s] = cor[s][t];
				}
				cor[s][s] = 1.0;
			}
		} else if (Measure_ids.startsWith("Simple Match")) {
			for (int s = 0; s < no_row; s++) {
				for (int t = s + 1; t < no_row; t++) {
					pairwise = 0;
					int count = 0;
					for (int k = 0; k < no_col; k++) {
						if (data[s][k] != missing_value
								&& data[t][k] != missing_value) {
							if (data[s][k] == data[t][k]) {
								count++;
							}
						} else {
							pairwise++;
						}
					}
					// As in the column version, the divisor is the full column count, not the
					// number of shared columns.
					if (pairwise == no_col) {
						cor[s][t] = missing_value;
					} else {
						cor[s][t] = (double) count / no_col;
					}
					if (cor[s][t] > 1.0)
						cor[s][t] = 1.0;
					cor[t][s] = cor[s][t];
				}
				cor[s][s] = 1.0;
			}
		}
		nij = null;
		nip = null;
		npj = null;
		return cor; 
	}

	/**
	 * Ordinal association between columns of non-negative integer codes, built from the
	 * contingency table of shared rows. Concordant and discordant pair counts C and D and the tie
	 * counts Tx and Ty feed five measures chosen by name.
	 */
	public double[][] OrdinalProximityMeasure_Col(double[][] data, int no_row,
			int no_col, String Measure_ids) {
		double[][] cor = new double[no_col][no_col];
		int[][] nij;
		int[] nip, npj;
		int npp = no_row;
		double numerator = 0, denominator = 0;
		int pairwise = 0; 
		double[] maxcol = new double[no_col];
		maxcol = getMaxCol(data, no_row, no_col); 
		double nijsquare = 0, nipsquare = 0, npjsquare = 0;
		// C, D, Tx and Ty are pair counts taken from the contingency table. For each cell, C
		// multiplies by the counts strictly greater in both codes, and D by the counts strictly
		// greater in the first code and strictly smaller in the second.
		double Tx = 0, Ty = 0, C = 0, D = 0; 
		for (int s = 0; s < no_col; s++) {
			for (int t = s + 1; t < no_col; t++) {
				int I1 = (int) maxcol[s] + 1, J = (int) maxcol[t] + 1;
				int q = Math.min(I1, J);
				nij = new int[I1][J];
				nip = new int[I1];
				npj = new int[J];
				pairwise = 0;
				for (int k = 0; k < no_row; k++) { 
					if (data[k][s] != missing_value
							&& data[k][t] != missing_value) {
						nij[(int) data[k][s]][(int) data[k][t]]++; 
					} else {
						pairwise++;
					}
				}

				nijsquare = 0;
				nipsquare = 0;
				npjsquare = 0;
				Tx = 0;
				Ty = 0;
				int cij[][];
				int dij[][];
				cij = new int[I1][J];
				dij = new int[I1][J];
				C = 0;
				D = 0;
				for (int i = 0; i < I1; i++) {
					for (int j = 0; j < J; j++) {
						npj[j] += nij[i][j];
						nip[i] += nij[i][j];
						nijsquare += (double) (nij[i][j] * nij[i][j]); 
					}
				}
				for (int i = 0; i < I1; i++) {
					nipsquare += (double) (nip[i] * nip[i]); 
				}
				for (int j = 0; j < J; j++) {
					npjsquare += (double) (npj[j] * npj[j]); 
				}
				// Squared row margins minus squared cells count the ordered pairs tied on the
				// first code but not on both. Halving turns them into unordered pairs. Ty does the
				// same for the second code.
				Tx = (nipsquare - nijsquare) / 2; 
				Ty = (npjsquare - nijsquare) / 2; 

				for (int i = 0; i < I1; i++) {
					for (int j = 0; j < J; j++) {
						for (int a = i + 1; a < I1; a++) {
							for (int b = j + 1; b < J; b++) {
								cij[i][j] += nij[a][b]; 
							}
						}
					}
				}
				for (int i = 0; i < I1; i++) {
					for (int j = 0; j < J; j++) {
						C += (double) (nij[i][j] * cij[i][j]);
					}
				}
				for (int i = 0; i < I1; i++) {
					for (int j = 0; j < J; j++) {
						for (int a = i + 1; a < I1; a++) {
							for (int b = 0; b < j; b++) {
								dij[i][j] += nij[a][b]; 
							}
						}
					}
				}
				for (int i = 0; i < I1; i++) {
					for (int j = 0; j < J; j++) {
						D += (double) (nij[i][j] * dij[i][j]);
					}
				}
 
				// For [[3, 1], [1, 3]] with npp 8: C = 9, D = 1 and Tx = Ty = (32 - 20) / 2 = 6.
				// tau_b is 8 / sqrt(16 * 16) = 0.5, gamma is 8/10 = 0.8, Somers's d is 32 / (128 -
				// 64) = 0.5, and Wilson's e is 8/22.
				if (Measure_ids.equals("Kendall's tau_b")) {
					cor[s][t] = (C - D) / Math.sqrt((C + D + Tx) * (C + D + Ty));
				} else if (Measure_ids.startsWith("Kendaall-Stuart's tau_c")) {
					// When q is 1 the denominator is zero, giving an infinite or NaN value. An
					// unrecognized measure name leaves the pair at its initial 0.
					cor[s][t] = (2 * q * (C - D)) / (npp * npp * (q - 1));
				} else if (Measure_ids.startsWith("Goodman-Kruskal's gamma")) {
					cor[s][t] = (C - D) / (C + D);
				} else if (Measure_ids.startsWith("Somers's d")) {
					cor[s][t] = (4.0 * (C - D))
							/ ((2 * npp * npp) - nipsquare - npjsquare);
				} else if (Measure_ids.startsWith("Wilson's e")) {
					cor[s][t] = (C - D) / (C + D + Tx + Ty);
				}
				if (pairwise == no_row) {
					cor[s][t] = missing_value;
				}
				cor[t][s] = cor[s][t];
			}
			cor[s][s] = 1.0;
		}
		nij = null;
		nip = null;
		npj = null;	
		return cor; 
	}

	/**
	 * Row-pair version of OrdinalProximityMeasure_Col. It takes codes from getMaxRow, uses no_col
	 * as npp, and counts over columns where both rows are present.
	 */
	public double[][] OrdinalProximityMeasure_Row(double[][] data, int no_row,
			int no_col, String Measure_ids) { 
		double[][] cor = new double[no_row][no_row];
		int[][] nij;
		int[] nip, npj;
		int npp = no_col;
		double numerator = 0, denominator = 0;
		int pairwise = 0; 
		double[] maxrow = new double[no_row];
		maxrow = getMaxRow(data, no_row, no_col); 
		double nijsquare = 0, nipsquare = 0, npjsquare = 0;
		double Tx = 0, Ty = 0, C = 0, D = 0; 
		for (int s = 0; s < no_row; s++) {
			for (int t = s + 1; t < no_row; t++) {
				int I1 = (int) maxrow[s] + 1, J = (int) maxrow[t] + 1;
				int q = Math.min(I1, J);
				nij = new int[I1][J];
				nip = new int[I1];
				npj = new int[J];
				pairwise = 0;
				for (int k = 0; k < no_col; k++) { 
					if (data[s][k] != missing_value
							&& data[t][k] != missing_value) {
						nij[(int) data[s][k]][(int) data[t][k]]++; 
					} else {
						pairwise++;
					}
				}
 
				nijsquare = 0;
				nipsquare = 0;
				npjsquare = 0;
				Tx = 0;
				Ty = 0;
				int cij[][];
				int dij[][];
				cij = new int[I1][J];
				dij = new int[I1][J];
				C = 0;
				D = 0;
				for (int i = 0; i < I1; i++) {
					for (int j = 0; j < J; j++) {
						npj[j] += nij[i][j];
						nip[i] += nij[i][j];
						nijsquare += (double) (nij[i][j] * nij[i][j]); 
					}
				}
				for (int i = 0; i < I1; i++) {
					nipsquare += (double) (nip[i] * nip[i]); 
				}
				for (int j = 0; j < J; j++) {
					npjsquare += (double) (npj[j] * npj[j]); 
				}
				Tx = (nipsquare - nijsquare) / 2; 
				Ty = (npjsquare - nijsquare) / 2; 
 
				for (int i = 0; i < I1; i++) {
					for (int j = 0; j < J; j++) {
						for (int a = i + 1; a < I1; a++) {
							for (int b = j + 1; b < J; b++) {
								cij[i][j] += nij[a][b]; 
							}
						}
					}
				}
				for (int i = 0; i < I1; i++) {
					for (int j = 0; j < J; j++) {
						C += (double) (nij[i][j] * cij[i][j]);
					}
				}
				for (int i = 0; i < I1; i++) {
					for (int j = 0; j < J; j++) {
						for (int a = i + 1; a < I1; a++) {
							for (int b = 0; b < j; b++) {
								dij[i][j] += nij[a][b]; 
							}
						}
					}
				}
				for (int i = 0; i < I1; i++) {
					for (int j = 0; j < J; j++) {
						D += (double) (nij[i][j] * dij[i][j]);
					}
				}
 
				// The measure formulas and their name strings are the same as in the column
				// version.
				if (Measure_ids.equals("Kendall's tau_b")) {
					cor[s][t] = (C - D) / Math.sqrt((C + D + Tx) * (C + D + Ty));
				} else if (Measure_ids.startsWith("Kendaall-Stuart's tau_c")) {
					cor[s][t] = (2 * q * (C - D)) / (npp * npp * (q - 1));
				} else if (Measure_ids.startsWith("Goodman-Kruskal's gamma")) {
					cor[s][t] = (C - D) / (C + D);
				} else if (Measure_ids.startsWith("Somers's d")) {
					cor[s][t] = (4.0 * (C - D))
							/ ((2 * npp * npp) - nipsquare - npjsquare);
				} else if (Measure_ids.startsWith("Wilson's e")) {
					cor[s][t] = (C - D) / (C + D + Tx + Ty);
				}
				if (pairwise == no_col) {
					cor[s][t] = missing_value;
				}
				cor[t][s] = cor[s][t];
			}
			cor[s][s] = 1.0;
		}
		nij = null;
		nip = null;
		npj = null;	
		return cor; 
	}

	/**
	 * Rewrites a symmetric similarity matrix in place, reading only the upper triangle. Case 1
	 * maps a Gram-style matrix to distances sqrt(Sii - 2 Sij + Sjj). Case 2 maps s to 1 - s. Any
	 * other case_id leaves data unchanged.
	 */
	public void similar2distance(double[][] data, int no_obs, int case_id) {
		switch (case_id) {
		case 1:
			for (int i = 0; i < no_obs; i++) {
				// j runs downward to i, so each row's diagonal entry is converted last, after its
				// off-diagonal entries have read the original Sii. For example, Sii = Sjj = 1 and
				// Sij = 0.5 give sqrt(1) = 1.
				for (int j = no_obs - 1; j >= i; j--) {
					double Sii = data[i][i];
					double Sjj = data[j][j];
					double Sij = data[i][j];
					data[i][j] = Math.sqrt(Sii - 2 * Sij + Sjj);
					data[j][i] = data[i][j];
				}// for j
			}// for i
			break;
		case 2:
			for (int i = 0; i < no_obs; i++) {
				for (int j = i; j < no_obs; j++) {
					// A diagonal of 1 becomes 0, and an off-diagonal 0.8 becomes 0.2.
					data[i][j] = 1 - (data[i][j]);
					data[j][i] = data[i][j];
				}// for j
			}// for i
			break;
		}// switch
	}// end of similar2distance

	public void distance2similar(double[][] data, int no_row, int no_col,
			int case_id) {
		switch (case_id) {
		case 1:
			break;
		case 2:
			break;
		}// switch
	}// end of distance2similar

	/**
	 * Splits the scatter of the columns into between-group and within-group parts. group_data[i]
	 * must lie in 0..no_group-1, and every group needs a member, because an empty group makes its
	 * mean 0/0. All eleven output arrays are supplied by the caller and filled here.
	 */
	public void RBW(double[][] data, int no_row, int no_col, int[] group_data,
			int no_group, double[][] R, double[][] B, double[][] W,
			double[][] sB, double[][] sW, double[] eB, double[] eW)
			throws Exception {
		double missing_value = -1e10;
		double Inf_Value = 1e10;
		double[] overall_mean = new double[no_col];
		double[] group_mean = new double[no_group * no_col];
		int[] group_number = new int[no_group];
		for (int j = 0; j < no_col; j++) {
			overall_mean[j] = 0;
			for (int i = 0; i < no_group; i++) {
				group_mean[i * no_col + j] = 0;
				group_number[i] = 0;
			}
		}
		for (int i = 0; i < no_row; i++)
			group_number[group_data[i]]++;
		for (int j = 0; j < no_col; j++)
			for (int i = 0; i < no_row; i++) {
				overall_mean[j] += (data[i][j]);
				group_mean[group_data[i] * no_col + j] += (data[i][j]);
			}
		for (int j = 0; j < no_col; j++) {
			overall_mean[j] = overall_mean[j] / no_row;

			for (int i = 0; i < no_group; i++)
				group_mean[i * no_col + j] = group_mean[i * no_col + j]
						/ group_number[i];

		}
		double[] sigma = new double[no_col];
		for (int i = 0; i < no_col; i++) {
			sigma[i] = 0;
			for (int j = 0; j < no_row; j++) {
				sigma[i] += (data[j][i] - overall_mean[i])
						* (data[j][i] - overall_mean[i]);
			}
			// sigma is the root of the total centered sum of squares, not an SD. Dividing BSS and
			// WSS by sigma_i * sigma_j makes B + W equal the Pearson correlation, since total
			// scatter = between + within.
			sigma[i] = Math.sqrt(sigma[i]);
		}
		double[][] BSS = new double[no_col][no_col];
		double[][] WSS = new double[no_col][no_col];
		for (int i = 0; i < no_col; i++)
			for (int j = 0; j < no_col; j++) {
				BSS[i][j] = 0;
				WSS[i][j] = 0;
				for (int g = 0; g < no_group; g++)
					BSS[i][j] = BSS[i][j] + group_number[g]
							* (group_mean[g * no_col + i] - overall_mean[i])
							* (group_mean[g * no_col + j] - overall_mean[j]);

				for (int k = 0; k < no_row; k++)
					WSS[i][j] = WSS[i][j]
							+ (data[k][i] - group_mean[group_data[k] * no_col
									+ i])
							* (data[k][j] - group_mean[group_data[k] * no_col
									+ j]);
			}
		double sum = 0, nbar = (double) no_row / (double) no_group;
		for (int i = 0; i < no_group; i++)
			sum += (group_number[i] - nbar) * (group_number[i] - nbar);

		double n0 = nbar - sum / (double) ((no_group - 1) * no_row);
		for (int i = 0; i < no_col; i++) {
			for (int j = 0; j < no_col; j++) {
				// A near-zero sigma product zeroes B, W and R for that pair instead of dividing.
				if (((-0.00000001 < (sigma[i] * sigma[j])) && ((sigma[i] * sigma[j]) < 0.00000001))) {
					B[i][j] = 0;
					W[i][j] = 0;
					R[i][j] = 0;
				} else {
					B[i][j] = BSS[i][j] / (sigma[i] * sigma[j]);
					W[i][j] = WSS[i][j] / (sigma[i] * sigma[j]);
					R[i][j] = B[i][j] + W[i][j];
				}
				if (((-0.00000001 < (BSS[i][i] * BSS[j][j])) && ((BSS[i][i] * BSS[j][j]) < 0.00000001))) {
					sB[i][j] = 0;
				} else {
					// sB and sW rescale each part by its own diagonal, so they are correlations
					// within the between part or the within part alone.
					sB[i][j] = BSS[i][j]
							/ Math.sqrt(BSS[i][i] * BSS[j][j]);
				}
				if (((-0.00000001 < (WSS[i][i] * WSS[j][j])) && ((WSS[i][i] * WSS[j][j]) < 0.00000001))) {
					sW[i][j] = 0;
				} else {
					sW[i][j] = WSS[i][j]
							/ Math.sqrt(WSS[i][i] * WSS[j][j]);
				}
				if (R[i][j] > 1.0)
					R[i][j] = 1.0;
				if (R[i][j] < -1.0)
					R[i][j] = -1.0;
				if (B[i][j] > 1.0)
					B[i][j] = 1.0;
				if (B[i][j] < -1.0)
					B[i][j] = -1.0;
				if (W[i][j] > 1.0)
					W[i][j] = 1.0;
				if (W[i][j] < -1.0)
					W[i][j] = -1.0;
				if (sB[i][j] > 1.0)
					sB[i][j] = 1.0;
				if (sB[i][j] < -1.0)
					sB[i][j] = -1.0;
				if (sW[i][j] > 1.0)
					sW[i][j] = 1.0;
				if (sW[i][j] < -1.0)
					sW[i][j] = -1.0;
			}// for j
		}// for i
		// B[i][i] is the share of column i's scatter between groups. For values 1, 3 in group 0
		// and 5, 7 in group 1: overall mean 4, BSS 16, WSS 4 and total 20. So B = 0.8, W = 0.2, R
		// = 1, and eB = sqrt(0.8), about 0.894.
		for (int i = 0; i < no_col; i++) {
			eB[i] = Math.sqrt(B[i][i]);
			eW[i] = Math.sqrt(W[i][i]);
		}
		BSS = null;
		WSS = null;
		group_mean = null;
		overall_mean = null;
		sigma = null;
	}// end of RBW

	/**
	 * Splits each correlation Rij among the columns into a part through y_data, Riy * Rjy, and a
	 * residual part. sW is the partial correlation of i and j controlling for y, and W scales it
	 * back so that B + W = Rij. y is placed at column 0 of All_data, which is why the indices
	 * below are shifted by one.
	 */
	public void Partial_RBW(double[][] data, int no_row, int no_col,
			double[] y_data, double[][] R, double[][] B, double[][] W,
			double[][] sB, double[][] sW, double[] eB, double[] eW) {
		double missing_value = -1e10;
		double Inf_Value = 1e10;
		double[][] All_data = new double[no_row][no_col + 1];
		for (int i = 0; i < no_row; i++) {
			All_data[i][0] = y_data[i]; 
			for (int j = 1; j < no_col + 1; j++)
				All_data[i][j] = data[i][j - 1]; 
		}
		double[][] corrR = new double[no_col + 1][no_col + 1];
		corrR = correlation(All_data, no_row, no_col + 1);

		for (int i = 1; i < no_col + 1; i++) {
			for (int j = 1; j <= i; j++) {
				double Rij = corrR[i][j];
				double Riy = corrR[i][0];
				double Rjy = corrR[j][0];
				// For Rij = 0.5 and Riy = Rjy = 0.6: B = 0.36 and sW = (0.5 - 0.36) / (0.8 * 0.8)
				// = 0.21875. Then W = 0.64 * 0.21875 = 0.14, and B + W = 0.5. |Riy| = 1 makes the
				// denominator zero.
				sW[i - 1][j - 1] = (Rij - (Riy * Rjy))
						/ (Math.sqrt(1 - (Riy * Riy)) * Math
								.sqrt(1 - (Rjy * Rjy)));
				sW[j - 1][i - 1] = sW[i - 1][j - 1];
				B[i - 1][j - 1] = (Riy * Rjy);
				B[j - 1][i - 1] = B[i - 1][j - 1];
				R[i - 1][j - 1] = corrR[i][j];
				R[j - 1][i - 1] = R[i - 1][j - 1];
				W[i - 1][j - 1] = (Math.sqrt(1 - (Riy * Riy))
						* Math.sqrt(1 - (Rjy * Rjy))) * sW[i - 1][j - 1];
				W[j - 1][i - 1] = W[i - 1][j - 1];
				// sB records only the sign of Riy * Rjy. A zero product gives -1.0.
				if ((Riy * Rjy) > 0)
					sB[i - 1][j - 1] = 1.0;
				else
					sB[i - 1][j - 1] = -1.0;
				sB[j - 1][i - 1] = sB[i - 1][j - 1];
			}// for j
			// eB is |Riy| and eW is sqrt(1 - Riy^2), the loadings on y and on the residual.
			eB[i-1] = Math.sqrt(corrR[i][0] * corrR[i][0]);
			eW[i-1] = Math.sqrt(1 - (corrR[i][0] * corrR[i][0]));
		}// for i
	}// end of Partial_RBW

	/**
	 * For each column pair, compares R[j][k] with adjR[j][k] by the difference of their Fisher z
	 * transforms. The scale comes from sbar, built from the four cross-correlations between the
	 * Data and adjData columns around the average Rbar. Only off-diagonal cells of Z are written.
	 */
	void GetZScore(double[][] Data, double[][] adjData, int no_row, int no_col,
			double[][] R, double[][] adjR, double[][] Z) {
		double[] Dataj = new double[no_row];
		double[] Datak = new double[no_row];
		double[] adjDataj = new double[no_row];
		double[] adjDatak = new double[no_row];
		for (int j = 0; j < no_col; j++) {
			for (int k = j + 1; k < no_col; k++) {
				double Rbar = (R[j][k] + adjR[j][k]) / 2.0;
				for (int i = 0; i < no_row; i++) {
					Dataj[i] = Data[i][j];
					Datak[i] = Data[i][k];
					adjDataj[i] = adjData[i][j];
					adjDatak[i] = adjData[i][k];
				}
				double Rjj = correlation(Dataj, adjDataj, no_row);
				double Rjk = correlation(Dataj, adjDatak, no_row);
				double Rkj = correlation(Datak, adjDataj, no_row);
				double Rkk = correlation(Datak, adjDatak, no_row);
				double r1 = (Rjj - Rkj * Rbar) * (Rkk - Rkj * Rbar);
				double r2 = (Rjk - Rjj * Rbar) * (Rkj - Rjj * Rbar);
				double r3 = (Rjj - Rjk * Rbar) * (Rkk - Rjk * Rbar);
				double r4 = (Rjk - Rkk * Rbar) * (Rkj - Rkk * Rbar);
				double Psi = 0.5 * (r1 + r2 + r3 + r4);
				double sbar = Psi
						/ (((1 - Rbar * Rbar) * (1 - Rbar * Rbar)));
				// Fisher z is 0.5 ln((1 + r) / (1 - r)); for example, r = 0.5 gives 0.5 ln 3,
				// about 0.549. r = 1 or -1 makes z infinite.
				double zRjk = 0.5 * Math.log((1 + R[j][k]) / (1 - R[j][k]));
				double zadjRjk = 0.5
						* Math.log((1 + adjR[j][k]) / (1 - adjR[j][k]));
				// no_row - 3 is an int, but dividing it by the double 2 - 2 * sbar keeps the
				// fraction. sbar = 1 makes the divisor zero.
				Z[j][k] = (zRjk - zadjRjk)
						* Math.sqrt((no_row - 3) / (2 - 2 * sbar));
				Z[k][j] = Z[j][k];
			}// for k
		}// for j
	}// end of GetZScore

	/**
	 * Five fit figures between two similarity matrices over all no_obs^2 cells, diagonal included.
	 * Index 0 is the normalized stress of distances sqrt(2 - 2s). Index 1 is the raw difference
	 * against the spread of 1 - s about its mean. Index 2 uses squared dissimilarities. Index 3 is
	 * the Pearson correlation of all cells, and index 4 is 1 - r^2.
	 */
	public double[] Stress(double[][] Data, double[][] Model, int no_obs) { 
		int no_stress = 5; 
		double[] stress = new double[no_stress]; 
		double numerator0 = 0, numerator1 = 0, numerator2 = 0;
		double denominator0 = 0, denominator1 = 0, denominator2 = 0;
		double mean = 0;
		double[][] stressCorr = new double[2][2];
		double[][] Mdata = new double[no_obs * no_obs][2];
		for (int i = 0; i < no_obs; i++) {
			for (int j = 0; j < no_obs; j++) {
				mean += 1 - (Data[i][j]);
			}
		}
		mean /= (no_obs * no_obs);
		for (int i = 0; i < no_obs; i++) {
			for (int j = 0; j < no_obs; j++) {
				// A similarity of 0.5 becomes distance sqrt(1) = 1. Entries above 1 would make the
				// square root NaN, so the inputs are expected to be at most 1.
				double dData = Math.sqrt(2 - 2 * (Data[i][j])); 
				double dModel = Math.sqrt(2 - 2 * (Model[i][j]));  
				numerator0 += (dData - dModel) * (dData - dModel); 
				denominator0 += dData * dData; 
				numerator1 += ((Data[i][j]) - (Model[i][j]))
						* ((Data[i][j]) - (Model[i][j])); 
				denominator1 += (1 - (Data[i][j]) - mean)
						* (1 - (Data[i][j]) - mean); 
				numerator2 += (((1 - (Data[i][j])) * (1 - (Data[i][j])))
						- ((1 - (Model[i][j]))) * (1 - (Model[i][j]))) 
						* (((1 - (Data[i][j])) * (1 - (Data[i][j]))) 
								- ((1 - (Model[i][j]))) * (1 - (Model[i][j])));
				denominator2 += (1 - (Data[i][j])) * (1 - (Data[i][j]))
						* (1 - (Data[i][j])) * (1 - (Data[i][j])); 
				// Every cell becomes one row of a two-column table, so the correlation below
				// treats the matrices as paired samples of size no_obs^2.
				Mdata[i * no_obs + j][0] = Data[i][j];
				Mdata[i * no_obs + j][1] = Model[i][j];
			} // end of for j 
		} // end of for i
		stress[0] = Math.sqrt(numerator0 / denominator0); // stressN
		stress[1] = Math.sqrt(numerator1 / denominator1);// stress_1
		stress[2] = Math.sqrt(numerator2 / denominator2);// stress_2 
		stressCorr = correlation(Mdata, no_obs * no_obs, 2); 
		stress[3] = stressCorr[0][1];
		stress[4] = 1 - stress[3] * stress[3];
    
		return stress;
	}

	/**
	 * Weighted scatter sum over k of weight[k] (x_ki - mean_i)(x_kj - mean_j), not divided by the
	 * weight total. The means come from getMeanCol, which skips missing entries, while this sum
	 * does not skip them.
	 */
	public double[][] WcovM(double[][] data, int no_row, int no_col,
			double[] weight) {
		double[][] Wcov = new double[no_col][no_col];
		double[] mean = new double[no_col];
		mean = getMeanCol(data, no_row, no_col);
		for (int i = 0; i < no_col; i++) {
			for (int j = 0; j < no_col; j++) {
				double w = 0;
				for (int k = 0; k < no_row; k++) { 
					w += weight[k] * (data[k][i] - mean[i])
							* (data[k][j] - mean[j]);
				}
				Wcov[i][j] = w;
			}
		}
		return Wcov;
	}

	/**
	 * Whitening: the covariance is decomposed as V D V^T, and InvSqrtData = V D^(-1/2) V^T. The
	 * centered data is then multiplied by it, so a nonsingular input comes out with identity
	 * sample covariance. For one column of variance 4, each centered value is halved.
	 */
	public double[][] standardize(double[][] data, int no_row, int no_col) {
		double[] diagonal;
		diagonal = new double[no_col];
		InvSqrtData = new double[no_col][no_col];
		double[][] SData = new double[no_row][no_col];
		double[] meanX = new double[no_col];
		meanX = getMeanCol(data, no_row, no_col);
		double[][] covX = new double[no_col][no_col];
		covX = cov(data, no_row, no_col);
		double[][] EigenVectors = new double[no_col][no_col];
		double[][] EigenValues = new double[no_col][no_col];
		EigDe e = new EigDe(covX, no_col);
		EigenVectors = e.getV();
		EigenValues = e.getD();
		singular = false;
		// Eigenvalue and eigenvector indices are both reversed through no_col - 1 - i, so each
		// factor stays paired with its own vector whatever order EigDe returns. An eigenvalue
		// within 1e-4 of zero gets factor 1 instead of an infinite one.
		for (int i = 0; i < no_col; i++) {
			if (EigenValues[no_col - 1 - i][no_col - 1 - i] > -0.0001
					&& EigenValues[no_col - 1 - i][no_col - 1 - i] < 0.0001) {
				singular = true;
				diagonal[i] = 1.0;
			} else {
				diagonal[i] = 1.0 / Math
						.sqrt(EigenValues[no_col - 1 - i][no_col - 1 - i]);
			}
		}
		// The Swing dialog is modal, so this call waits until the user dismisses it before
		// whitening continues.
		if (singular) {
			int type = JOptionPane.WARNING_MESSAGE;
			String message = new String(
					"Singular Matrix! (output may be worng!)");
			JOptionPane
					.showMessageDialog(null, message, "Warning Message", type);
		}
		for (int i = 0; i < no_col; i++) {
			for (int j = 0; j < no_col; j++) {
				double element = 0;
				for (int k = 0; k < no_col; k++) {
					element += EigenVectors[i][no_col - 1 - k]
							* diagonal[k]
							* EigenVectors[j][no_col - 1 - k];
				}
				InvSqrtData[i][j] = element;
			}
		}
		// Each output cell is the centered row times a column of InvSqrtData, which is (x - mean)
		// times the whitening matrix.
		double sd = 0;
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++) {
				sd = 0;
				for (int k = 0; k < no_col; k++)
					sd += (data[i][k] - meanX[k]) * InvSqrtData[k][j];
				SData[i][j] = sd;
			}
		}
		diagonal = null;
		meanX = null;
		covX = null;
		EigenVectors = null;
		EigenValues = null;
		return (SData);
	}

	/**
	 * Z-scores each row by its own mean and sample SD over present entries. Sentinels are copied
	 * through unchanged. A constant row has SD 0 and gives infinite or NaN scores.
	 */
	public double[][] standardize_Row(double[][] data, int no_row, int no_col) {
		double[][] SData = new double[no_row][no_col];
		double MeanSDr[][] = new double[no_row][2];
		MeanSDr = getMeanSDRow(data, no_row, no_col);
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value) {
					SData[i][j] = (data[i][j] - MeanSDr[i][0])
							/ MeanSDr[i][1];
				} else {
					SData[i][j] = data[i][j];
				}
			}// for j
		}// for i
		MeanSDr = null;
		return (SData);
	}

	/**
	 * Column z-scores into a new array. Missing cells keep the sentinel, and a constant column
	 * divides by zero.
	 */
	public double[][] standardize_Col(double[][] data, int no_row, int no_col) {
		double[][] SData = new double[no_row][no_col];
		double MeanSDc[][] = new double[2][no_col];
		MeanSDc = getMeanSDCol(data, no_row, no_col);
		for (int i = 0; i < no_row; i++) {
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value) {
					SData[i][j] = (data[i][j] - MeanSDc[0][j])
							/ MeanSDc[1][j];
				} else {
					SData[i][j] = data[i][j];
				}
			}// for j
		}// for i
		MeanSDc = null;
		return (SData);
	}

	/**
	 * In-place column z-scores. All means and SDs are computed before any cell changes, so the
	 * overwrites cannot alter the statistics still in use.
	 */
	public void getStdCol(double[][] data, int no_row, int no_col) {
		double[][] MeanSD = new double[2][no_col];
		MeanSD = getMeanSDCol(data, no_row, no_col);
		for (int i = 0; i < no_row; i++)
			for (int j = 0; j < no_col; j++) {
				if (data[i][j] != missing_value)
					data[i][j] = (data[i][j] - MeanSD[0][j]) / MeanSD[1][j];
			}
	}

	/**
	 * Multiplies data by the first dims columns of vector, which must be at least no_col by dims.
	 */
	public double[][] project_dim(double[][] data, int no_row, int no_col,
			double[][] vector, int dims) {
		double[][] proj_data = new double[no_row][dims];
		for (int i = 0; i < no_row; i++)
			for (int j = 0; j < dims; j++) {
				double pd = 0;
				for (int k = 0; k < no_col; k++)
					pd += data[i][k] * vector[k][j];
				proj_data[i][j] = pd; 
			}
		return proj_data; 
	}

	/**
	 * Returns the number of leading singular values whose cumulative share of squares first
	 * reaches proportion, and never below 3. For example, values 3, 2, 1 give squares 9, 4, 1,
	 * total 14. With 0.8, the share is 9/14 = 0.64 at one value and 13/14 = 0.93 at two, so the
	 * result is 3.
	 */
	public int getNoDims_SVD(double[] singular_value, int no_col,
	double proportion) {
		boolean reach = false;
		double total_variance = 0;
		for (int i = 0; i < no_col; i++)
			total_variance += singular_value[i] * singular_value[i];
		int i = 0;
		double cum = 0;
		// The loop ends only when the share reaches proportion. A proportion above the final share
		// therefore runs i past the end of the array.
		while (!reach) {
			cum += singular_value[i] * singular_value[i];
			if ((cum / total_variance) >= proportion) {
				real_proportion = (cum / total_variance);
				reach = true;
			} else {
				i++;
			}
		}
		int noDims;
		// The result never drops below 3, even when no_col is smaller.
		if (i < 3)
			noDims = 3;
		else
			noDims = i + 1;
		return noDims;
	}

	/**
	 * Share of the first noDims squared singular values in the total. For 3, 2, 1 and noDims 2
	 * this is 13/14, about 0.93.
	 */
	public double getProportion_SVD(double[] singular_value, int no_col,
			int noDims) {
		boolean reach = false;
		double total_variance = 0;
		for (int i = 0; i < no_col; i++)
			total_variance += singular_value[i] * singular_value[i];

		double cum = 0;
		double proportion = 0;
		for (int i = 0; i < noDims; i++) {
			cum += singular_value[i] * singular_value[i];
		}
		proportion = (cum / total_variance);
		return proportion;
	}

	/**
	 * Copies columns start through end inclusive. For example, start 2 and end 4 give a
	 * three-column result whose column 0 is data column 2.
	 */
	public double[][] getCol(double[][] data, int no_row, int no_col,
			int start, int end) {
		double[][] colData = new double[no_row][end - start + 1];
		for (int i = 0; i < no_row; i++)
			for (int j = start; j <= end; j++) {
				colData[i][j - start] = data[i][j];
			}
		return colData;
	}
}
