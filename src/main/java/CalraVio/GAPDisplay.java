package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Matrix map panel. The data is given in original order and drawn into the caller's image with
 * one pixel per cell, pixel (j, i) showing data[given_row_ordering[i]][given_col_ordering[j]];
 * paint stretches that image to r_width x r_height and adds the box, partition lines, grids,
 * slashes and the cross-hair. The same panel also serves as a vertical colour bar and as the
 * microarray plate image.
 */
class GAPDisplay extends JPanel {
  private static final long serialVersionUID = 1L;

  static final double missing_value = -1e10;
  /** Missing-value colours, in the order of the main window's missing-colour combo. */
  static final Color[] missingColors = {Color.white, Color.black, Color.gray, Color.red,
      Color.green, Color.blue, Color.yellow};
  /** Colours per palette id, shared with myColor and ColorBar. */
  private static final int[] plot_type = new myColor().plot_type;
  /** Natural pixels per cell: "actual size" (ratio 0.25) gives one screen pixel per cell, unless
   * makeGAPData widened a thin map. */
  private static final int cell_size = 4;

  CalraVio_2 adaptee;
  boolean isVertical = false; // square proximity map
  BufferedImage image = null;

  int no_row, no_col;
  int r_width, r_height;
  int init_width, init_height;
  int height;
  boolean addBox = false;
  boolean firstTime = true;

  double[][] origdata;   // data of makeGAPData, original order
  double[][] scale_data; // values behind the colours, 0..1, original order
  private double[][] viewdata; // data shown now: origdata, its log, or R^(n)
  private int raw_scale_id;    // scale of the raw view, back after restoreGAPData

  int color_id, scale_id, transform_id, no_color;
  double dataMin, dataMax;
  double[] barValue;
  private double[] palette; // RGB triples 0..1, entry 0 for the highest value
  private double rangeL = 0, rangeR = 1; // palette stretch set by RangeColor, in scale_data units

  boolean isReverseColor = false;
  boolean isDiscrete = false;
  boolean isSymData = false; // set by callers on the symmetric proximity maps
  boolean isNA = false;
  int MissingColor = 0;

  int[] given_row_ordering, given_col_ordering;
  int[] back_row_ordering, back_col_ordering;

  int[] obsRowAt, obsColAt;
  int no_rowLine = 0;

  int current_id = 0;
  boolean is_current_scale_data_converged = false;
  int addHorizontalLine = 0, addVerticalLine = 0;
  boolean addFixrowGrid = false, addFixcolGrid = false;
  private int fixRowLine = 0, fixColLine = 0;
  boolean drawLineRow = false, drawLineCol = false;
  int mouseAtRow, mouseAtCol;

  boolean isAddSlash = false;
  private int[][] slashPos, slashNeg;
  private int noPos = 0, noNeg = 0;

  private boolean isBar = false; // colour-bar mode

  // microarray plate: spot (r, c) sits at plate column plate_loc[r][c], well row well_loc[r][c]
  private int[][] well_loc, plate_loc;
  private double[][] plate_data; // scaled value per (well, plate), NaN where no spot
  private int[][] plateRGB; // plate colours before any sediment
  private int ma_no_row, ma_no_col;

  private Plots plots; // 2D/3D plots of the iterated correlation view

  public GAPDisplay() {
  }

  public GAPDisplay(boolean isVertical) {
    this.isVertical = isVertical;
  }

  public GAPDisplay(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public GAPDisplay(CalraVio_2 adaptee, boolean isVertical) {
    this.adaptee = adaptee;
    this.isVertical = isVertical;
  }

  public static int RGB(int R, int G, int B) {
    return myColor.RGB(R, G, B);
  }

  // ******************************** orderings ********************************

  void givenOrdering(int[] row_ordering, int no_row, int[] col_ordering, int no_col) {
    this.no_row = no_row;
    this.no_col = no_col;
    given_row_ordering = copyOf(row_ordering, no_row);
    given_col_ordering = copyOf(col_ordering, no_col);
    back_row_order();
    back_col_order();
  }

  /** Covariate strips: one axis follows ordering, the other stays in its own order. */
  void givenOrderingXY(int[] ordering, int no_row, int no_col, boolean isRowOrdering) {
    this.no_row = no_row;
    this.no_col = no_col;
    given_row_ordering = isRowOrdering ? copyOf(ordering, no_row) : identity(no_row);
    given_col_ordering = isRowOrdering ? identity(no_col) : copyOf(ordering, no_col);
    back_row_order();
    back_col_order();
  }

  void orderingData(BufferedImage img, int[] row_ordering, int[] col_ordering) {
    // The clone keeps the caller's array separate from the ordering held here.
    given_row_ordering = row_ordering.clone();
    given_col_ordering = col_ordering.clone();
    back_row_order();
    back_col_order();
    redraw(img);
  }

  /** axis 0 re-orders the rows, 1 the columns. */
  void orderingXY(BufferedImage img, int[] ordering, int axis) {
    if (axis == 0)
      given_row_ordering = ordering.clone();
    else
      given_col_ordering = ordering.clone();
    back_row_order();
    back_col_order();
    redraw(img);
  }

  /** back_row_ordering[original index] = display position. */
  void back_row_order() {
    back_row_ordering = inverse(given_row_ordering);
  }

  void back_col_order() {
    back_col_ordering = inverse(given_col_ordering);
  }

  // ******************************** building the map ********************************

  void makeGAPData(double[][] data, int no_row, int no_col, int color_id, int scale_id,
                   BufferedImage img) {
    origdata = data;
    viewdata = data;
    this.no_row = no_row;
    this.no_col = no_col;
    this.color_id = color_id;
    this.scale_id = scale_id;
    // This is remembered because iteraiveGAPData switches scale_id to 1. restoreGAPData goes back
    // to this value.
    raw_scale_id = scale_id;
    image = img;
    isBar = false;
    current_id = 0;
    rangeL = 0;
    rangeR = 1;
    // The orderings are kept while the size matches, so a reload of same-sized data keeps the
    // user's order. A size change resets them to identity.
    if (given_row_ordering == null || given_row_ordering.length != no_row)
      given_row_ordering = identity(no_row);
    if (given_col_ordering == null || given_col_ordering.length != no_col)
      given_col_ordering = identity(no_col);
    back_row_order();
    back_col_order();

    rescale();
    drawImage();

    if (firstTime) {
      // natural size: cell_size per cell, a data map kept no thinner than half its length
      init_width = cell_size * no_col;
      init_height = cell_size * no_row;
      if (!isVertical) {
        if (init_width < init_height / 2)
          init_width = init_height / 2;
        else if (init_height < init_width / 2)
          init_height = init_width / 2;
      }
      r_width = init_width;
      r_height = init_height;
    }
    height = r_height;
  }

  /** Same for a flat row-major array, e.g. the n x 1 eta strips of the BW frame. */
  void makeGAPData(double[] data, int no_row, int no_col, int color_id, int scale_id,
                   BufferedImage img) {
    double[][] matrix = new double[no_row][no_col];
    for (int i = 0; i < no_row; i++)
      System.arraycopy(data, i * no_col, matrix[i], 0, no_col);
    makeGAPData(matrix, no_row, no_col, color_id, scale_id, img);
  }

  /** Re-scales origdata under a new scale_id with the current color_id. */
  void ChangeCondition(BufferedImage img, int scale_id) {
    this.scale_id = scale_id;
    raw_scale_id = scale_id;
    if (origdata == null)
      return;
    if (img != null)
      image = img;
    // This starts again from origdata, so a log view from TransformData is dropped.
    viewdata = origdata;
    current_id = 0;
    rangeL = 0;
    rangeR = 1;
    rescale();
    drawImage();
  }

  /** Recolours the current view with another palette (this also leaves a statistics view). */
  void ChangeColor(BufferedImage img, int color_id) {
    this.color_id = color_id;
    if (img != null)
      image = img;
    if (isBar) {
      ChangeColorBar(color_id);
      return;
    }
    if (scale_data == null)
      return;
    // Any sediment view is dropped as well. The image is redrawn in plain display order.
    current_id = 0;
    setPalette();
    drawImage();
  }

  /** Back to the raw data (from a statistics, iterated or sediment view). */
  void restoreGAPData(int color_id) {
    this.color_id = color_id;
    if (origdata == null)
      return;
    viewdata = origdata;
    scale_id = raw_scale_id;
    current_id = 0;
    rangeL = 0;
    rangeR = 1;
    rescale();
    drawImage();
  }

  /** Microarray scale: 0 linear, 1 log2, 2 log10, 3 ln of the raw data; missing values kept. */
  void TransformData(int t) {
    if (origdata == null)
      return;
    if (t == 0) {
      viewdata = origdata;
    } else {
      // The divisor picks the base. For example, 8 under t = 1 gives 3. Zero or negative raw
      // values give -Infinity or NaN, which missing() in rescale then treats as missing.
      double base = (t == 1) ? Math.log(2.0) : (t == 2) ? Math.log(10.0) : 1.0;
      viewdata = new double[no_row][no_col];
      for (int i = 0; i < no_row; i++)
        for (int j = 0; j < no_col; j++)
          viewdata[i][j] = (origdata[i][j] == missing_value) ? missing_value
              : Math.log(origdata[i][j]) / base;
    }
    current_id = 0;
    rangeL = 0;
    rangeR = 1;
    rescale();
    drawImage();
  }

  /**
   * Fills scale_data, dataMin/dataMax, no_color, palette and barValue from viewdata. Each scale
   * first maps a cell to a value v in the legend's units, then v runs linearly from dataMin (0)
   * to dataMax (1).
   */
  private void rescale() {
    StatMath SM = new StatMath();
    int n = no_row, m = no_col;
    double[][] x = viewdata;
    double[][] v = new double[n][m];
    double min = 0, max = 1;
    // When fixed, min/max stay as set by the case. Otherwise they come from the extremes of v.
    boolean fixed = true;    // min/max fixed by the scale
    boolean symmetric = false; // min = -max = -max|v|

    switch (scale_id) {
      case 1: // correlation-type similarity
        copyInto(x, v);
        min = -1;
        break;
      case 12: // similarity on [0,1]
        copyInto(x, v);
        break;
      case 101: { // PM distance shown as a similarity, inverse of the disparity transform
        for (int i = 0; i < n; i++)
          for (int j = 0; j < m; j++)
            v[i][j] = missing(x[i][j]) ? missing_value
                : (transform_id == 1 ? 1 - x[i][j] * x[i][j] / 2 : 1 - x[i][j]);
        min = -1;
        break;
      }
      case 2: // covariance
      case 113: // Z-scores
        copyInto(x, v);
        symmetric = true;
        break;
      case 4: { // row range
        double[][] mm = SM.getMaxMinRow(x, n, m);
        for (int i = 0; i < n; i++)
          for (int j = 0; j < m; j++)
            v[i][j] = missing(x[i][j]) ? missing_value : ratio(x[i][j] - mm[i][1], mm[i][0] - mm[i][1]);
        break;
      }
      case 5: { // column range
        double[][] mm = SM.getMaxMinCol(x, n, m);
        for (int i = 0; i < n; i++)
          for (int j = 0; j < m; j++)
            v[i][j] = missing(x[i][j]) ? missing_value : ratio(x[i][j] - mm[1][j], mm[0][j] - mm[1][j]);
        break;
      }
      case 6: { // standardised over the matrix
        double[] ms = SM.getMeanSDMatrix(x, n, m);
        for (int i = 0; i < n; i++)
          for (int j = 0; j < m; j++)
            v[i][j] = missing(x[i][j]) ? missing_value : ratio(x[i][j] - ms[0], ms[1]);
        fixed = false;
        break;
      }
      case 7: { // standardised within rows
        double[][] ms = SM.getMeanSDRow(x, n, m);
        for (int i = 0; i < n; i++)
          for (int j = 0; j < m; j++)
            v[i][j] = missing(x[i][j]) ? missing_value : ratio(x[i][j] - ms[i][0], ms[i][1]);
        fixed = false;
        break;
      }
      case 8: { // standardised within columns
        double[][] ms = SM.getMeanSDCol(x, n, m);
        for (int i = 0; i < n; i++)
          for (int j = 0; j < m; j++)
            v[i][j] = missing(x[i][j]) ? missing_value : ratio(x[i][j] - ms[0][j], ms[1][j]);
        fixed = false;
        break;
      }
      case 9: { // rank over the matrix, 1..n*m
        int[] rank = SM.getRankMatrix(x, n, m);
        for (int i = 0; i < n; i++)
          for (int j = 0; j < m; j++)
            v[i][j] = missing(x[i][j]) ? missing_value : rank[i * m + j] + 1;
        min = 1;
        max = n * m;
        break;
      }
      case 10: { // rank within rows
        int[][] rank = SM.getRankRow(x, n, m);
        for (int i = 0; i < n; i++)
          for (int j = 0; j < m; j++)
            v[i][j] = missing(x[i][j]) ? missing_value : rank[i][j] + 1;
        min = 1;
        max = m;
        break;
      }
      case 11: { // rank within columns
        int[][] rank = SM.getRankCol(x, n, m);
        for (int i = 0; i < n; i++)
          for (int j = 0; j < m; j++)
            v[i][j] = missing(x[i][j]) ? missing_value : rank[i][j] + 1;
        min = 1;
        max = n;
        break;
      }
      case 13: { // centred over the matrix
        double mean = SM.getMeanMatrix(x, n, m);
        for (int i = 0; i < n; i++)
          for (int j = 0; j < m; j++)
            v[i][j] = missing(x[i][j]) ? missing_value : x[i][j] - mean;
        symmetric = true;
        break;
      }
      case 14: { // centred within rows
        double[] mean = SM.getMeanRow(x, n, m);
        for (int i = 0; i < n; i++)
          for (int j = 0; j < m; j++)
            v[i][j] = missing(x[i][j]) ? missing_value : x[i][j] - mean[i];
        symmetric = true;
        break;
      }
      case 15: { // centred within columns
        double[] mean = SM.getMeanCol(x, n, m);
        for (int i = 0; i < n; i++)
          for (int j = 0; j < m; j++)
            v[i][j] = missing(x[i][j]) ? missing_value : x[i][j] - mean[j];
        symmetric = true;
        break;
      }
      case 102: // squared residual
        for (int i = 0; i < n; i++)
          for (int j = 0; j < m; j++)
            v[i][j] = missing(x[i][j]) ? missing_value : x[i][j] * x[i][j];
        fixed = false;
        break;
      case 103: // signed square
        for (int i = 0; i < n; i++)
          for (int j = 0; j < m; j++)
            v[i][j] = missing(x[i][j]) ? missing_value : x[i][j] * Math.abs(x[i][j]);
        fixed = false;
        break;
      default: // 3: matrix range
        copyInto(x, v);
        fixed = false;
        break;
    }

    // Example: values from -2 to 5 give the range -5..5, so zero always lands at 0.5, the palette
    // middle.
    if (symmetric) {
      double[] mm = SM.getMaxMinMatrix(v, n, m);
      max = Math.max(Math.abs(mm[0]), Math.abs(mm[1]));
      min = -max;
    } else if (!fixed) {
      double[] mm = SM.getMaxMinMatrix(v, n, m);
      max = mm[0];
      min = mm[1];
    }
    dataMin = min;
    dataMax = max;

    scale_data = new double[n][m];
    for (int i = 0; i < n; i++)
      for (int j = 0; j < m; j++)
        scale_data[i][j] = missing(v[i][j]) ? missing_value : ratio(v[i][j] - min, max - min);
    setPalette();
  }

  /** Loads the palette of color_id and the legend values for the current range. */
  private void setPalette() {
    no_color = plot_type[color_id];
    palette = palette(color_id);
    barValue = new double[no_color];
    double lo = dataMin + rangeL * (dataMax - dataMin);
    double hi = dataMin + rangeR * (dataMax - dataMin);
    for (int k = 0; k < no_color; k++)
      barValue[k] = (no_color == 1) ? lo : lo + k * (hi - lo) / (no_color - 1);
  }

  /** Colour of original cell (i, j) in the current view. */
  private int cellRGB(int i, int j) {
    if (scale_data[i][j] == missing_value)
      return missingColors[MissingColor].getRGB() & 0xffffff;
    int k;
    if (isDiscrete) {
      // integer levels index the palette directly, as in myColor
      k = Math.min(Math.max((int) viewdata[i][j], 0), no_color - 1);
    } else {
      // Example: with range 0.25..0.75, s = 0.5 becomes 0.5 and picks the middle band, while s =
      // 0.8 becomes 1.1, is clamped to 1 and takes entry 0.
      k = colorIndex((scale_data[i][j] - rangeL) / (rangeR - rangeL));
    }
    return paletteRGB(k);
  }

  /** Palette entry for a scaled value s in [0,1]: entry 0 for the top band. */
  private int colorIndex(double s) {
    if (s < 0)
      s = 0;
    if (s > 1)
      s = 1;
    // Example: no_color = 8 and s = 0.3 gives 5.6, so entry 5. At s = 0 this gives no_color, which
    // the next line pulls back to the last entry.
    int k = (int) ((1 - s) * no_color);
    return Math.min(k, no_color - 1);
  }

  private int paletteRGB(int k) {
    if (isReverseColor)
      k = no_color - 1 - k;
    return RGB((int) (palette[3 * k] * 255), (int) (palette[3 * k + 1] * 255),
               (int) (palette[3 * k + 2] * 255));
  }

  /** Paints every cell of the stored image in display order. */
  private void drawImage() {
    if (image == null || scale_data == null)
      return;
    for (int i = 0; i < no_row; i++)
      for (int j = 0; j < no_col; j++)
        image.setRGB(j, i, cellRGB(given_row_ordering[i], given_col_ordering[j]));
  }

  /** Redraw after a re-ordering, keeping a sediment view. */
  private void redraw(BufferedImage img) {
    if (img != null)
      image = img;
    if (origdata == null)
      return;
    drawImage();
    // Sediment works on image pixels, so it has to be applied again over the freshly drawn order.
    if (current_id != 0)
      SedimentedData(current_id);
  }

  /** Recolours only the missing cells. */
  void ChangeMissingValueColor(int idx) {
    MissingColor = idx;
    if (image == null || scale_data == null)
      return;
    // In a sediment view the missing cells have moved, so the whole view is rebuilt instead.
    if (current_id != 0) {
      SedimentedData(current_id);
      return;
    }
    int rgb = missingColors[idx].getRGB() & 0xffffff;
    for (int i = 0; i < no_row; i++)
      for (int j = 0; j < no_col; j++)
        if (scale_data[given_row_ordering[i]][given_col_ordering[j]] == missing_value)
          image.setRGB(j, i, rgb);
  }

  // ******************************** colour conditions ********************************

  /**
   * Keeps the colour of cells whose value lies in the band [L, R] (fractions -1..1 of the range
   * dataMin..dataMax), the others turn white; within false keeps the outside instead.
   */
  void SectionalColor(BufferedImage img, double L, double R, boolean within) {
    if (img != null)
      image = img;
    if (image == null || scale_data == null)
      return;
    double lo = (L + 1) / 2, hi = (R + 1) / 2;
    for (int i = 0; i < no_row; i++)
      for (int j = 0; j < no_col; j++) {
        double s = scale_data[given_row_ordering[i]][given_col_ordering[j]];
        boolean inside = s != missing_value && s >= lo && s <= hi;
        image.setRGB(j, i, (inside == within) ? cellRGB(given_row_ordering[i], given_col_ordering[j])
                                                : 0xffffff);
      }
  }

  /** Stretches the palette over [L, R] (fractions -1..1 of the range); values outside clamp. */
  void RangeColor(BufferedImage img, double L, double R) {
    if (img != null)
      image = img;
    if (scale_data == null)
      return;
    // Example: L = -0.5 and R = 1 stretch the palette over scaled values 0.25..1.
    rangeL = (L + 1) / 2;
    rangeR = (R + 1) / 2;
    setPalette();
    drawImage();
  }

  /**
   * On a proximity map keeps, in each row, the k nearest other objects among those within eps
   * (scale 1: value >= eps, most similar first; otherwise value <= eps, smallest first); the rest
   * turn white. The diagonal keeps its colour.
   */
  void NeighborColor(int k, double eps) {
    if (image == null || scale_data == null)
      return;
    StatMath SM = new StatMath();
    boolean similarity = (scale_id == 1);
    double[] value = new double[no_col];
    for (int i = 0; i < no_row; i++) {
      int oi = given_row_ordering[i];
      for (int j = 0; j < no_col; j++) {
        double s = scale_data[oi][given_col_ordering[j]];
        // Values go back to legend units, because eps is compared in those units.
        value[j] = (s == missing_value) ? missing_value : dataMin + s * (dataMax - dataMin);
      }
      int[] order = SM.getSortIndex(value, no_col); // ascending
      boolean[] keep = new boolean[no_col];
      int kept = 0;
      for (int t = 0; t < no_col && kept < k; t++) {
        int j = similarity ? order[no_col - 1 - t] : order[t];
        // j == i is the diagonal only when rows and columns share one display order. Missing cells
        // sort first and are skipped.
        if (j == i || value[j] == missing_value)
          continue;
        if (similarity ? value[j] >= eps : value[j] <= eps) {
          keep[j] = true;
          kept++;
        }
      }
      for (int j = 0; j < no_col; j++)
        image.setRGB(j, i, (keep[j] || j == i) ? cellRGB(oi, given_col_ordering[j]) : 0xffffff);
    }
  }

  /**
   * Sediment view: 0 original, 1 up, 2 down, 3 left, 4 right. Each column (1, 2) or row (3, 4)
   * is sorted so that the larger values pile toward that side.
   */
  void SedimentedData(int m) {
    current_id = m;
    if (image == null || scale_data == null)
      return;
    // Sorting always starts from the plain colours, never from an earlier sediment.
    drawImage();
    if (m == 0)
      return;
    StatMath SM = new StatMath();
    boolean byCol = (m == 1 || m == 2);
    int nLine = byCol ? no_col : no_row, len = byCol ? no_row : no_col;
    double[] value = new double[len];
    int[] rgb = new int[len];
    for (int a = 0; a < nLine; a++) {
      for (int b = 0; b < len; b++) {
        int x = byCol ? a : b, y = byCol ? b : a;
        // Missing cells carry missing_value and so sort to the low end.
        value[b] = scale_data[given_row_ordering[y]][given_col_ordering[x]];
        rgb[b] = image.getRGB(x, y);
      }
      int[] order = SM.getSortIndex(value, len); // ascending
      boolean largeFirst = (m == 1 || m == 3);
      for (int b = 0; b < len; b++) {
        // For up and left, position 0 (top or left) gets the largest value.
        int src = largeFirst ? order[len - 1 - b] : order[b];
        int x = byCol ? a : b, y = byCol ? b : a;
        image.setRGB(x, y, rgb[src]);
      }
    }
  }

  /**
   * Shows each block of the partition (obsRowAt x obsColAt) as one colour for its statistic:
   * 0 mean, 1 median, 2 std., 3 CV of the cell values. Mean and median use the map's scale;
   * std. and CV are spread over the range of the block values.
   */
  void SufficientData(int stat) {
    if (image == null || scale_data == null)
      return;
    StatMath SM = new StatMath();
    // Example: cuts {3, 7} on 10 rows give bounds 0, 3, 7, 10, which make three row blocks.
    int[] rc = cuts(obsRowAt, no_row), cc = cuts(obsColAt, no_col);
    double[][] blockStat = new double[rc.length - 1][cc.length - 1];
    double sMin = Double.MAX_VALUE, sMax = -Double.MAX_VALUE;
    for (int a = 0; a < rc.length - 1; a++)
      for (int b = 0; b < cc.length - 1; b++) {
        double[] cells = new double[(rc[a + 1] - rc[a]) * (cc[b + 1] - cc[b])];
        int no = 0;
        for (int i = rc[a]; i < rc[a + 1]; i++)
          for (int j = cc[b]; j < cc[b + 1]; j++) {
            double s = scale_data[given_row_ordering[i]][given_col_ordering[j]];
            if (s != missing_value)
              cells[no++] = dataMin + s * (dataMax - dataMin);
          }
        double[][] block = new double[1][no];
        System.arraycopy(cells, 0, block[0], 0, no);
        double value = missing_value;
        if (no > 0) {
          double[] ms = SM.getMeanSDMatrix(block, 1, no);
          switch (stat) {
            case 0: value = ms[0]; break;
            case 1: value = SM.getMedianRow(block, 1, no)[0]; break;
            // A block of one cell gets std. 0. CV is also 0 when the mean is 0.
            case 2: value = (no > 1) ? ms[1] : 0; break;
            default: value = (no > 1 && ms[0] != 0) ? ms[1] / ms[0] : 0; break;
          }
        }
        blockStat[a][b] = value;
        if (value != missing_value) {
          sMin = Math.min(sMin, value);
          sMax = Math.max(sMax, value);
        }
      }
    for (int a = 0; a < rc.length - 1; a++)
      for (int b = 0; b < cc.length - 1; b++) {
        double value = blockStat[a][b];
        int rgb;
        if (value == missing_value)
          rgb = missingColors[MissingColor].getRGB() & 0xffffff;
        else if (stat <= 1)
          rgb = paletteRGB(colorIndex(ratio(value - dataMin, dataMax - dataMin)));
        else
          rgb = paletteRGB(colorIndex(ratio(value - sMin, sMax - sMin)));
        for (int i = rc[a]; i < rc[a + 1]; i++)
          for (int j = cc[b]; j < cc[b + 1]; j++)
            image.setRGB(j, i, rgb);
      }
  }

  /**
   * Shows the n-th iterated correlation matrix R^(n) of the proximity matrix (R^(1) = corr of the
   * raw map); plot2D / plot3D also plot the leading eigenvectors of R^(n).
   */
  void iteraiveGAPData(int n, boolean plot2D, boolean plot3D, int rowOrCol) {
    if (origdata == null)
      return;
    StatMath SM = new StatMath();
    double[][] R = origdata;
    for (int t = 0; t < n; t++)
      R = SM.corr_data(R, no_row, no_col, false);
    viewdata = R;
    // Scale 1 fixes the range at -1..1. restoreGAPData returns to raw_scale_id.
    scale_id = 1;
    current_id = 0;
    rangeL = 0;
    rangeR = 1;
    rescale();
    drawImage();

    // The three eigenpairs need a square matrix with more than three rows.
    if ((plot2D || plot3D) && adaptee != null && no_row == no_col && no_row > 3) {
      int no_eigen = 3;
      double[] eigenvalues = new double[no_eigen];
      double[][] eigenvectors = new double[no_row][no_eigen];
      new geneig().eigs(R, no_row, no_eigen, eigenvalues, eigenvectors, true);
      Color[] CL = new Color[no_row];
      for (int i = 0; i < no_row; i++)
        CL[i] = Color.blue;
      if (plots == null)
        plots = new Plots(adaptee);
      String title = (rowOrCol == 0 ? "Row" : "Column") + " correlation R^(" + n + ")";
      if (plot2D) {
        double[][] xy = new double[no_row][2];
        for (int i = 0; i < no_row; i++) {
          // The 2D plot uses the first two eigenvectors. The 3D plot gets all three columns.
          xy[i][0] = eigenvectors[i][0];
          xy[i][1] = eigenvectors[i][1];
        }
        plots.UpdatedScatterPlot2D(xy, title, CL, no_row);
      }
      if (plot3D)
        plots.UpdatedScatterPlot3D(eigenvectors, title, CL, no_row);
    }
  }

  /**
   * Block boundaries on a square proximity map: a cut goes before display position p when the
   * proximity of neighbours p-1 and p falls more than one s.d. below the mean neighbour
   * proximity. Returns the positions as Strings.
   */
  Vector<String> BlockSearching(int method) {
    Vector<String> v = new Vector<String>();
    if (scale_data == null || no_row < 3)
      return v;
    boolean similarity = (scale_id == 1 || scale_id == 2 || scale_id == 12 || scale_id == 101);
    double[] near = new double[no_row - 1];
    for (int p = 1; p < no_row; p++) {
      // This reads the off-diagonal cell of neighbours p-1 and p in display order.
      double s = scale_data[given_row_ordering[p - 1]][given_col_ordering[p]];
      // Similarity scales use s as it stands and distances use 1 - s, so a low value always means
      // far apart. Missing cells count as 0.
      near[p - 1] = (s == missing_value) ? 0 : (similarity ? s : 1 - s);
    }
    StatMath SM = new StatMath();
    double threshold = SM.getMean(near, no_row - 1) - SM.getSDVector(near, no_row - 1);
    // Only values strictly below the threshold cut. The positions run from 1 to no_row-1.
    for (int p = 1; p < no_row; p++)
      if (near[p - 1] < threshold)
        v.addElement(String.valueOf(p));
    return v;
  }

  // ******************************** partitions and lines ********************************

  void addRowAt(int at) {
    obsRowAt = append(obsRowAt, at);
    // Only row cuts keep a count. Columns have no counterpart.
    no_rowLine = obsRowAt.length;
  }

  void addColAt(int at) {
    obsColAt = append(obsColAt, at);
  }

  void setRowAt(Vector<?> splitAt) {
    setRowsAt(parse(splitAt));
  }

  void setColAt(Vector<?> splitAt) {
    setColsAt(parse(splitAt));
  }

  void setRowsAt(int[] at) {
    obsRowAt = at.clone();
    no_rowLine = obsRowAt.length;
  }

  void setColsAt(int[] at) {
    obsColAt = at.clone();
  }

  void ClearRowAt() {
    obsRowAt = null;
    no_rowLine = 0;
  }

  void ClearColAt() {
    obsColAt = null;
  }

  /** n evenly spaced grid lines across the rows (drawn while addFixrowGrid). */
  void setFixrowLine(int n) {
    fixRowLine = n;
  }

  void setFixcolLine(int n) {
    fixColLine = n;
  }

  /** Slash pairs (original indices): positive drawn as '/', negative as '\'. */
  void setSlash(int[][] positive, int no_positive, int[][] negative, int no_negative) {
    slashPos = positive;
    noPos = no_positive;
    slashNeg = negative;
    noNeg = no_negative;
  }

  // ******************************** reading the map ********************************

  /** Display column ('c') or row ('r') at, in display order, from the raw data. */
  double[] getOneColumnData(int at, char rc) {
    double[] out;
    if (rc == 'r') {
      out = new double[no_col];
      for (int j = 0; j < no_col; j++)
        out[j] = origdata[given_row_ordering[at]][given_col_ordering[j]];
    } else {
      out = new double[no_row];
      for (int i = 0; i < no_row; i++)
        out[i] = origdata[given_row_ordering[i]][given_col_ordering[at]];
    }
    return out;
  }

  /** Colours of the image at the display cells {row, col}. */
  Color[] getCL(int[][] cells, int n) {
    Color[] CL = new Color[n];
    for (int i = 0; i < n; i++)
      CL[i] = new Color(image.getRGB(cells[i][1], cells[i][0]));
    return CL;
  }

  /**
   * Fills nColor RGB triples (0..1) of palette color_id; needAdjust spreads them over the whole
   * palette, otherwise its first nColor entries are taken.
   */
  void SelectColor(int color_id, double[] RGB, int nColor, boolean needAdjust) {
    int n = plot_type[color_id];
    double[] full = palette(color_id);
    for (int k = 0; k < nColor; k++) {
      // Example: 10 palette entries and nColor 4 take entries 0, 3, 6, 9. With nColor 1 the max()
      // avoids a division by zero. Without adjusting, the last entry repeats when nColor exceeds
      // the palette.
      int src = needAdjust ? (int) Math.round(k * (n - 1.0) / Math.max(nColor - 1, 1))
                           : Math.min(k, n - 1);
      RGB[3 * k] = full[3 * src];
      RGB[3 * k + 1] = full[3 * src + 1];
      RGB[3 * k + 2] = full[3 * src + 2];
    }
  }

  // ******************************** colour bar ********************************

  /** Colour-bar mode: the palette as a vertical strip, highest values at the top. */
  void makeBarData(boolean isReverse, int color_id) {
    isBar = true;
    isReverseColor = isReverse;
    ChangeColorBar(color_id);
  }

  void ChangeColorBar(int color_id) {
    isBar = true;
    this.color_id = color_id;
    no_color = plot_type[color_id];
    palette = palette(color_id);
    no_row = no_color;
    no_col = 1;
    // The strip is one pixel wide and no_color tall. Entry 0 at the top holds the highest values.
    image = new BufferedImage(1, no_color, BufferedImage.TYPE_INT_RGB);
    for (int k = 0; k < no_color; k++)
      image.setRGB(0, k, paletteRGB(k));
    repaint();
  }

  // ******************************** microarray plate ********************************

  /**
   * Plate image, no_plates wide and no_well tall: spot (r, c) of the array image goes to pixel
   * (plate_loc[r][c], well_loc[r][c]); -1 marks a spot outside the plates.
   */
  void makeMAPlateData(double[][] scale_data, BufferedImage MAimage, int[][] well_loc,
                       int[][] plate_loc, int no_row, int no_col, int no_well, int no_plates) {
    this.well_loc = well_loc;
    this.plate_loc = plate_loc;
    ma_no_row = no_row;
    ma_no_col = no_col;
    this.no_row = no_well;
    this.no_col = no_plates;
    image = new BufferedImage(no_plates, no_well, BufferedImage.TYPE_INT_RGB);
    changeMAPlateData(scale_data, MAimage);
  }

  void changeMAPlateData(double[][] scale_data, BufferedImage MAimage) {
    if (image == null || well_loc == null)
      return;
    plate_data = new double[no_row][no_col];
    for (int w = 0; w < no_row; w++)
      for (int p = 0; p < no_col; p++)
        plate_data[w][p] = Double.NaN;
    for (int r = 0; r < ma_no_row; r++)
      for (int c = 0; c < ma_no_col; c++)
        if (well_loc[r][c] >= 0 && plate_loc[r][c] >= 0)
          plate_data[well_loc[r][c]][plate_loc[r][c]] = scale_data[r][c];
    current_id = 0;
    // The plate colours come from MAimage. plate_data only decides the sediment order.
    changeMAPlateDataToCate(MAimage);
  }

  /** Copies the spot colours of the array image (e.g. its category colours) onto the plates. */
  void changeMAPlateDataToCate(BufferedImage MAimage) {
    if (image == null || well_loc == null)
      return;
    plateRGB = new int[no_row][no_col];
    for (int w = 0; w < no_row; w++)
      for (int p = 0; p < no_col; p++)
        plateRGB[w][p] = 0xffffff;
    for (int r = 0; r < ma_no_row; r++)
      for (int c = 0; c < ma_no_col; c++)
        if (well_loc[r][c] >= 0 && plate_loc[r][c] >= 0)
          plateRGB[well_loc[r][c]][plate_loc[r][c]] = MAimage.getRGB(c, r);
    for (int w = 0; w < no_row; w++)
      for (int p = 0; p < no_col; p++)
        image.setRGB(p, w, plateRGB[w][p]);
    repaint();
  }

  /**
   * Plate sediment: 0 original, 1 sorted within each image row (largest at the left), 2 within
   * each plate column (largest at the bottom). Empty wells stay at the far end.
   */
  void SedimentedMAPlateData(int m) {
    if (image == null || plate_data == null)
      return;
    current_id = m;
    for (int w = 0; w < no_row; w++)
      for (int p = 0; p < no_col; p++)
        image.setRGB(p, w, plateRGB[w][p]);
    repaint();
    if (m == 0)
      return;
    StatMath SM = new StatMath();
    boolean byRow = (m == 1);
    int nLine = byRow ? no_row : no_col, len = byRow ? no_col : no_row;
    double[] value = new double[len];
    int[] rgb = new int[len];
    for (int a = 0; a < nLine; a++) {
      for (int b = 0; b < len; b++) {
        int x = byRow ? b : a, y = byRow ? a : b;
        double s = plate_data[y][x];
        // empty wells sort below every value; missing spots just above them
        value[b] = Double.isNaN(s) ? -Double.MAX_VALUE : s;
        rgb[b] = plateRGB[y][x];
      }
      int[] order = SM.getSortIndex(value, len); // ascending
      int filled = 0;
      for (int b = 0; b < len; b++)
        if (value[b] != -Double.MAX_VALUE)
          filled++;
      for (int b = 0; b < len; b++) {
        // row: largest first from the left; column: values end at the bottom, empties on top
        int src = byRow ? order[len - 1 - b] : order[b];
        int x = byRow ? b : a, y = byRow ? a : b;
        // Example: 8 wells with 5 filled leave rows 0-2 white and put values in rows 3-7, with the
        // largest in row 7.
        image.setRGB(x, y, (byRow ? b < filled : b >= len - filled) ? rgb[src] : 0xffffff);
      }
    }
    repaint();
  }

  // ******************************** painting ********************************

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    // Nearest-neighbour scaling keeps each cell a sharp block.
    g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                        RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    int x0 = 0, y0 = 0, w = r_width, h = r_height;
    if (addBox) {
      g2.setPaint(Color.black);
      // The border sits 1 px inside the panel, and the image is inset 2 px on every side, which
      // makes it 4 px narrower and shorter.
      g2.draw(new Rectangle2D.Float(0, 0, r_width - 1, r_height - 1));
      x0 = 2;
      y0 = 2;
      w = r_width - 4;
      h = r_height - 4;
    }
    if (image == null)
      return;
    g2.drawImage(image, x0, y0, w, h, null);
    if (isBar)
      return;

    // These are screen pixels per cell. A cut at p is drawn on the top or left edge of display
    // cell p.
    double ch = (double) h / image.getHeight(), cw = (double) w / image.getWidth();
    g2.setPaint(adaptee == null ? Color.white : adaptee.Color_split);
    if (obsRowAt != null)
      for (int p : obsRowAt)
        hLine(g2, x0, w, y0 + p * ch);
    if (obsColAt != null)
      for (int p : obsColAt)
        vLine(g2, y0, h, x0 + p * cw);
    if (addFixrowGrid)
      for (int k = 1; k <= fixRowLine; k++)
        hLine(g2, x0, w, y0 + k * (double) h / (fixRowLine + 1));
    if (addFixcolGrid)
      for (int k = 1; k <= fixColLine; k++)
        vLine(g2, y0, h, x0 + k * (double) w / (fixColLine + 1));
    // This draws one line below each of the first addHorizontalLine rows.
    for (int k = 1; k <= addHorizontalLine; k++)
      hLine(g2, x0, w, y0 + k * ch);
    for (int k = 1; k <= addVerticalLine; k++)
      vLine(g2, y0, h, x0 + k * cw);

    g2.setPaint(Color.black);
    if (isAddSlash && back_row_ordering != null) {
      for (int k = 0; k < noPos; k++) {
        // Slash pairs hold original indices, so they are mapped to display positions. '/' runs
        // from the cell's lower left to its upper right.
        double x = x0 + back_col_ordering[slashPos[k][1]] * cw;
        double y = y0 + back_row_ordering[slashPos[k][0]] * ch;
        g2.draw(new Line2D.Double(x, y + ch, x + cw, y));
      }
      for (int k = 0; k < noNeg; k++) {
        double x = x0 + back_col_ordering[slashNeg[k][1]] * cw;
        double y = y0 + back_row_ordering[slashNeg[k][0]] * ch;
        g2.draw(new Line2D.Double(x, y, x + cw, y + ch));
      }
    }
    if (adaptee != null)
      g2.setPaint(adaptee.Color_trace);
    if (drawLineRow)
      hLine(g2, x0, w, y0 + (mouseAtRow + 0.5) * ch);
    if (drawLineCol)
      vLine(g2, y0, h, x0 + (mouseAtCol + 0.5) * cw);
  }

  private static void hLine(Graphics2D g2, int x0, int w, double y) {
    // The -1 keeps the line end on the last pixel inside the area.
    g2.draw(new Line2D.Double(x0, y, x0 + w - 1, y));
  }

  private static void vLine(Graphics2D g2, int y0, int h, double x) {
    g2.draw(new Line2D.Double(x, y0, x, y0 + h - 1));
  }

  // ******************************** helpers ********************************

  /** RGB triples of palette color_id, from ColorBar's tables. */
  private static double[] palette(int color_id) {
    double[] RGB = new double[3 * plot_type[color_id]];
    new ColorBar().SelectColor(color_id, RGB);
    return RGB;
  }

  private static boolean missing(double x) {
    // NaN and infinities, such as the log of 0, count as missing too.
    return x == missing_value || Double.isNaN(x) || Double.isInfinite(x);
  }

  /** a / b, or 0.5 when the range is empty. */
  private static double ratio(double a, double b) {
    // A zero range, such as a constant row under scale 4, maps to 0.5.
    return (b == 0) ? 0.5 : a / b;
  }

  private void copyInto(double[][] x, double[][] v) {
    for (int i = 0; i < no_row; i++)
      for (int j = 0; j < no_col; j++)
        v[i][j] = missing(x[i][j]) ? missing_value : x[i][j];
  }

  private static int[] identity(int n) {
    int[] a = new int[n];
    for (int i = 0; i < n; i++)
      a[i] = i;
    return a;
  }

  private static int[] copyOf(int[] a, int n) {
    int[] b = new int[n];
    // a must hold at least n entries, or arraycopy throws. Only the first n are taken.
    System.arraycopy(a, 0, b, 0, n);
    return b;
  }

  private static int[] inverse(int[] ordering) {
    if (ordering == null)
      return null;
    int[] back = new int[ordering.length];
    for (int i = 0; i < ordering.length; i++)
      back[ordering[i]] = i;
    return back;
  }

  private static int[] append(int[] a, int at) {
    int n = (a == null) ? 0 : a.length;
    int[] b = new int[n + 1];
    if (n > 0)
      System.arraycopy(a, 0, b, 0, n);
    b[n] = at;
    return b;
  }

  private static int[] parse(Vector<?> v) {
    int[] a = new int[v.size()];
    for (int i = 0; i < a.length; i++)
      a[i] = Integer.parseInt(String.valueOf(v.get(i)).trim());
    return a;
  }

  /** Sorted block bounds 0, cuts inside (0, n), n. */
  private static int[] cuts(int[] at, int n) {
    java.util.TreeSet<Integer> set = new java.util.TreeSet<Integer>();
    set.add(0);
    set.add(n);
    if (at != null)
      for (int p : at)
        if (p > 0 && p < n)
          set.add(p);
    int[] b = new int[set.size()];
    int k = 0;
    for (int p : set)
      b[k++] = p;
    return b;
  }
}
