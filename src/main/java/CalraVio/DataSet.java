/*
 * Builds data sets inside the main window adaptee and registers each one as its newest loaded
 * file. A data set is either a derived copy of an existing file, the built-in 150-row Iris table,
 * or a generated Swiss roll or S curve. The three registering methods follow the same path: raise
 * adaptee.total_file, point adaptee.atfile at the new last slot, and fill a fresh MyFile there
 * with sizes, names, data and response blocks. Each then adds a labelled node under jtData in the
 * tree, selects it and prints row and column counts. The generators read their sizes and ranges
 * from this object's fields, which getSwissRoll and getScurve pass to a modal dialog before
 * generating and calling SendToMyfile.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.util.Random;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Keeps generator settings between a dialog and the generator call, and does all its work through
 * adaptee's shared arrays and counters, so it holds no data sets of its own.
 */
public class DataSet {

  /**
   * Main window whose myfile and infile arrays, file counters, tree model, tree and status bar
   * every registering method writes into.
   */
  CalraVio_2 adaptee;

  /**
   * Row count, set by the loaders to the source row count or 150 and read by SwissRoll and Scurve
   * as the number of rows to generate, so it must be set before either runs.
   */
  int no_obs;
  /**
   * Angle range for SwissRoll; each row draws its angle uniformly between angle_from and angle_to.
   */
  double angle_from;
  double angle_to;
  /**
   * Height range shared by SwissRoll and Scurve; each row draws its y value uniformly inside it.
   */
  double height_from;
  double height_to;
  /**
   * Scale of the x coordinate in both generators.
   */
  double width_x;
  /**
   * Scale of the z coordinate; Scurve applies it before its signed squaring.
   */
  double width_z;
  /**
   * Count of standard normal noise columns placed after the four shape columns; SendToMyfile also
   * uses it to name them v1 onward.
   */
  int no_random_dim;

  /**
   * Angle range for the upper half of the S curve rows.
   */
  double angle_from_up;
  double angle_to_up;
  /**
   * Angle range for the lower half of the S curve rows.
   */
  double angle_from_lower;
  double angle_to_lower;

  /**
   * Stores only the window reference; the shape fields keep Java's default zero until something
   * assigns them.
   */
  DataSet(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Registers a data set derived from MF. Mode 1 stores data itself under the suffix -adj; any
   * other mode stores MF.data minus data under -between. data must be at least MF.no_row by
   * MF.no_col. Response and design blocks, group counts, row, column and factor names, and name
   * widths are copied element by element from MF into freshly sized arrays.
   */
  public void bwIF_SendToMyfile(MyFile MF, double[][] data, int mode) {
    // Leaves no_obs at the source row count, the same field the generators read as their row
    // count.
    no_obs = MF.no_row;
    int no_row = MF.no_row;
    int no_col = MF.no_col;

    String dataName;
    if (mode == 1)
      dataName = MF.ShortFileName + " -adj";
    else
      dataName = MF.ShortFileName + " -between";

    // Advances the counter that iris() uses to number its data sets.
    adaptee.no_iris = adaptee.no_iris + 1;

    // The File only supplies the absolute path stored as filename; constructing it does not touch
    // the disk.
    adaptee.file = new File(dataName);
    // Increment first, then index: with two files loaded total_file becomes 3 and atfile 2, the
    // last slot, so myfile and infile need room for that index.
    adaptee.total_file++;  //Add new file
    adaptee.atfile = adaptee.total_file - 1;  //The index of the latest file

    adaptee.myfile[adaptee.atfile] = new MyFile();

    adaptee.myfile[adaptee.atfile].row_id = true;
    adaptee.myfile[adaptee.atfile].col_id = true;

    adaptee.myfile[adaptee.atfile].filename = adaptee.file.getAbsolutePath();
    adaptee.myfile[adaptee.atfile].no_row = MF.no_row;
    adaptee.myfile[adaptee.atfile].no_col = MF.no_col;

    adaptee.myfile[adaptee.atfile].Yc_no_col = MF.Yc_no_col;
    adaptee.myfile[adaptee.atfile].Yd_no_col = MF.Yd_no_col;

    adaptee.myfile[adaptee.atfile].Xc_no_row = MF.Xc_no_row;
    adaptee.myfile[adaptee.atfile].Xd_no_row = MF.Xd_no_row;

    adaptee.myfile[adaptee.atfile].setName(dataName);
    adaptee.myfile[adaptee.atfile].Y_no_factor = MF.Y_no_factor;

    adaptee.myfile[adaptee.atfile].no_count_row = MF.no_count_row;
    adaptee.myfile[adaptee.atfile].no_count_col = MF.no_count_col;
    adaptee.myfile[adaptee.atfile].no_input_row = MF.no_input_row;
    adaptee.myfile[adaptee.atfile].no_input_col = MF.no_input_col;

    // Fresh arrays sized from the copied counts; a count of zero gives an empty block, and the
    // matching copy loops below then do nothing.
    adaptee.myfile[adaptee.atfile].row_name = new String[no_row];
    adaptee.myfile[adaptee.atfile].col_name = new String[no_col];

    adaptee.myfile[adaptee.atfile].data = new double[no_row][no_col];

    // Name arrays are created only for positive counts, and the copy loops below touch them only
    // up to the same counts.
    if (adaptee.myfile[adaptee.atfile].Y_no_factor > 0)
      adaptee.myfile[adaptee.atfile].Y_factor_name = new String[adaptee.myfile[adaptee.atfile].Y_no_factor];

    if (adaptee.myfile[adaptee.atfile].Yd_no_col > 0)
      adaptee.myfile[adaptee.atfile].Yd_name = new String[adaptee.myfile[adaptee.atfile].Yd_no_col];
    if (adaptee.myfile[adaptee.atfile].Yc_no_col > 0)
      adaptee.myfile[adaptee.atfile].Yc_name = new String[adaptee.myfile[adaptee.atfile].Yc_no_col];

    if (adaptee.myfile[adaptee.atfile].X_no_factor > 0)
      adaptee.myfile[adaptee.atfile].X_factor_name = new String[adaptee.myfile[adaptee.atfile].X_no_factor];

    if (adaptee.myfile[adaptee.atfile].Xd_no_row > 0)
      adaptee.myfile[adaptee.atfile].Xd_name = new String[adaptee.myfile[adaptee.atfile].Xd_no_row];
    if (adaptee.myfile[adaptee.atfile].Xc_no_row > 0)
      adaptee.myfile[adaptee.atfile].Xc_name = new String[adaptee.myfile[adaptee.atfile].Xc_no_row];

    adaptee.myfile[adaptee.atfile].Yc_data = new double[no_row][adaptee.myfile[adaptee.atfile].Yc_no_col];
    adaptee.myfile[adaptee.atfile].Yd_data = new double[no_row][adaptee.myfile[adaptee.atfile].Yd_no_col];

    adaptee.myfile[adaptee.atfile].Xc_data = new double[adaptee.myfile[adaptee.atfile].Xc_no_row][no_col];
    adaptee.myfile[adaptee.atfile].Xd_data = new double[adaptee.myfile[adaptee.atfile].Xd_no_row][no_col];

    // Group counts per discrete response column and per discrete design row are copied before the
    // values they describe.
    adaptee.myfile[adaptee.atfile].Y_no_group = new int[adaptee.myfile[adaptee.atfile].Yd_no_col];
    adaptee.myfile[adaptee.atfile].X_no_group = new int[adaptee.myfile[adaptee.atfile].Xd_no_row];

    int i;
    for (i = 0; i < adaptee.myfile[adaptee.atfile].Yd_no_col; i++) {
      adaptee.myfile[adaptee.atfile].Y_no_group[i] = MF.Y_no_group[i];
    }

    for (i = 0; i < adaptee.myfile[adaptee.atfile].Yd_no_col; i++) {
      for (int j = 0; j < no_row; j++) {
        adaptee.myfile[adaptee.atfile].Yd_data[j][i] = MF.Yd_data[j][i];
      }
    }

    for (i = 0; i < adaptee.myfile[adaptee.atfile].Yc_no_col; i++) {
      for (int j = 0; j < no_row; j++) {
        adaptee.myfile[adaptee.atfile].Yc_data[j][i] = MF.Yc_data[j][i];
      }
    }

    for (i = 0; i < adaptee.myfile[adaptee.atfile].Xd_no_row; i++) {
      adaptee.myfile[adaptee.atfile].X_no_group[i] = MF.X_no_group[i];
    }

    for (i = 0; i < adaptee.myfile[adaptee.atfile].Xd_no_row; i++) {
      for (int j = 0; j < no_col; j++) {
        adaptee.myfile[adaptee.atfile].Xd_data[i][j] = MF.Xd_data[i][j];
      }
    }

    for (i = 0; i < adaptee.myfile[adaptee.atfile].Xc_no_row; i++) {
      for (int j = 0; j < no_col; j++) {
        adaptee.myfile[adaptee.atfile].Xc_data[i][j] = MF.Xc_data[i][j];
      }
    }

    StatMath co = new StatMath();
    // Mode 1 copies the given matrix; otherwise each cell is the source minus the given value,
    // e.g. MF.data 5.1 and data 4.0 give 1.1.
    if (mode == 1) //adjusted data is taken as is
      co.arraycopy(data, no_row, no_col, adaptee.myfile[adaptee.atfile].data);
    else {
      for (i = 0; i < no_row; i++) {
        for (int j = 0; j < no_col; j++) {
          adaptee.myfile[adaptee.atfile].data[i][j] = MF.data[i][j] - data[i][j];
        }
      }
    }

    // Only the label arrays are new; the label strings themselves are the ones MF holds.
    for (i = 0; i < no_row; i++)
      adaptee.myfile[adaptee.atfile].row_name[i] = MF.row_name[i];

    for (i = 0; i < no_col; i++)
      adaptee.myfile[adaptee.atfile].col_name[i] = MF.col_name[i];

    for (i = 0; i < adaptee.myfile[adaptee.atfile].Yd_no_col; i++)
        adaptee.myfile[adaptee.atfile].Yd_name[i] = MF.Yd_name[i];
    for (i = 0; i < adaptee.myfile[adaptee.atfile].Yc_no_col; i++)
        adaptee.myfile[adaptee.atfile].Yc_name[i] = MF.Yc_name[i];
    for (i = 0; i < adaptee.myfile[adaptee.atfile].Y_no_factor; i++)
      adaptee.myfile[adaptee.atfile].Y_factor_name[i] = MF.Y_factor_name[i];

    for (i = 0; i < adaptee.myfile[adaptee.atfile].Xd_no_row; i++)
        adaptee.myfile[adaptee.atfile].Xd_name[i] = MF.Xd_name[i];
    for (i = 0; i < adaptee.myfile[adaptee.atfile].Xc_no_row; i++)
        adaptee.myfile[adaptee.atfile].Xc_name[i] = MF.Xc_name[i];
    for (i = 0; i < adaptee.myfile[adaptee.atfile].X_no_factor; i++)
      adaptee.myfile[adaptee.atfile].X_factor_name[i] = MF.X_factor_name[i];

    // Display widths are taken over unchanged because the labels are the same as in MF.
    adaptee.myfile[adaptee.atfile].row_max_length = MF.row_max_length;
    adaptee.myfile[adaptee.atfile].col_max_length = MF.col_max_length;

    // Label shows name and size, e.g. "iris -adj [150x4]". The node goes in as the last child of
    // jtData, then the tree is expanded and the new node selected.
    adaptee.infile[adaptee.atfile] = new DefaultMutableTreeNode(dataName + " [" + no_row + "x" +
                                                      no_col + "]");
    adaptee.dTM.insertNodeInto(adaptee.infile[adaptee.atfile], adaptee.jtData, adaptee.jtData.getChildCount());
    adaptee.expandAll(adaptee.jtree, true);
    TreePath TP = new TreePath(adaptee.infile[adaptee.atfile].getPath());
    adaptee.jtree.setSelectionPath(TP);

    adaptee.statusBar.setText("Imported " + dataName);
    adaptee.jTextPane_setText("\n Number of rows: " + String.valueOf(adaptee.myfile[adaptee.atfile].no_row), 1);
    adaptee.jTextPane_setText("\n Number of columns: " + String.valueOf(adaptee.myfile[adaptee.atfile].no_col), 1);


  }

  /**
   * Loads the built-in 150 by 4 Iris measurements as a new data set with one discrete response
   * column holding three groups.
   */
  public void iris() {

    // Rows 0-49, 50-99 and 100-149 form the three groups labelled further down; the columns follow
    // the col_name order set below.
    double data[][] = new double[150][4];
    data[0][0] = 5.1;
    data[0][1] = 3.5;
    data[0][2] = 1.4;
    data[0][3] = 0.2;
    data[1][0] = 4.9;
    data[1][1] = 3.0;
    data[1][2] = 1.4;
    data[1][3] = 0.2;
    data[2][0] = 4.7;
    data[2][1] = 3.2;
    data[2][2] = 1.3;
    data[2][3] = 0.2;
    data[3][0] = 4.6;
    data[3][1] = 3.1;
    data[3][2] = 1.5;
    data[3][3] = 0.2;
    data[4][0] = 5.0;
    data[4][1] = 3.6;
    data[4][2] = 1.4;
    data[4][3] = 0.2;
    data[5][0] = 5.4;
    data[5][1] = 3.9;
    data[5][2] = 1.7;
    data[5][3] = 0.4;
    data[6][0] = 4.6;
    data[6][1] = 3.4;
    data[6][2] = 1.4;
    data[6][3] = 0.3;
    data[7][0] = 5.0;
    data[7][1] = 3.4;
    data[7][2] = 1.5;
    data[7][3] = 0.2;
    data[8][0] = 4.4;
    data[8][1] = 2.9;
    data[8][2] = 1.4;
    data[8][3] = 0.2;
    data[9][0] = 4.9;
    data[9][1] = 3.1;
    data[9][2] = 1.5;
    data[9][3] = 0.1;
    data[10][0] = 5.4;
    data[10][1] = 3.7;
    data[10][2] = 1.5;
    data[10][3] = 0.2;
    data[11][0] = 4.8;
    data[11][1] = 3.4;
    data[11][2] = 1.6;
    data[11][3] = 0.2;
    data[12][0] = 4.8;
    data[12][1] = 3.0;
    data[12][2] = 1.4;
    data[12][3] = 0.1;
    data[13][0] = 4.3;
    data[13][1] = 3.0;
    data[13][2] = 1.1;
    data[13][3] = 0.1;
    data[14][0] = 5.8;
    data[14][1] = 4.0;
    data[14][2] = 1.2;
    data[14][3] = 0.2;
    data[15][0] = 5.7;
    data[15][1] = 4.4;
    data[15][2] = 1.5;
    data[15][3] = 0.4;
    data[16][0] = 5.4;
    data[16][1] = 3.9;
    data[16][2] = 1.3;
    data[16][3] = 0.4;
    data[17][0] = 5.1;
    data[17][1] = 3.5;
    data[17][2] = 1.4;
    data[17][3] = 0.3;
    data[18][0] = 5.7;
    data[18][1] = 3.8;
    data[18][2] = 1.7;
    data[18][3] = 0.3;
    data[19][0] = 5.1;
    data[19][1] = 3.8;
    data[19][2] = 1.5;
    data[19][3] = 0.3;
    data[20][0] = 5.4;
    data[20][1] = 3.4;
    data[20][2] = 1.7;
    data[20][3] = 0.2;
    data[21][0] = 5.1;
    data[21][1] = 3.7;
    data[21][2] = 1.5;
    data[21][3] = 0.4;
    data[22][0] = 4.6;
    data[22][1] = 3.6;
    data[22][2] = 1.0;
    data[22][3] = 0.2;
    data[23][0] = 5.1;
    data[23][1] = 3.3;
    data[23][2] = 1.7;
    data[23][3] = 0.5;
    data[24][0] = 4.8;
    data[24][1] = 3.4;
    data[24][2] = 1.9;
    data[24][3] = 0.2;
    data[25][0] = 5.0;
    data[25][1] = 3.0;
    data[25][2] = 1.6;
    data[25][3] = 0.2;
    data[26][0] = 5.0;
    data[26][1] = 3.4;
    data[26][2] = 1.6;
    data[26][3] = 0.4;
    data[27][0] = 5.2;
    data[27][1] = 3.5;
    data[27][2] = 1.5;
    data[27][3] = 0.2;
    data[28][0] = 5.2;
    data[28][1] = 3.4;
    data[28][2] = 1.4;
    data[28][3] = 0.2;
    data[29][0] = 4.7;
    data[29][1] = 3.2;
    data[29][2] = 1.6;
    data[29][3] = 0.2;
    data[30][0] = 4.8;
    data[30][1] = 3.1;
    data[30][2] = 1.6;
    data[30][3] = 0.2;
    data[31][0] = 5.4;
    data[31][1] = 3.4;
    data[31][2] = 1.5;
    data[31][3] = 0.4;
    data[32][0] = 5.2;
    data[32][1] = 4.1;
    data[32][2] = 1.5;
    data[32][3] = 0.1;
    data[33][0] = 5.5;
    data[33][1] = 4.2;
    data[33][2] = 1.4;
    data[33][3] = 0.2;
    data[34][0] = 4.9;
    data[34][1] = 3.1;
    data[34][2] = 1.5;
    data[34][3] = 0.2;
    data[35][0] = 5.0;
    data[35][1] = 3.2;
    data[35][2] = 1.2;
    data[35][3] = 0.2;
    data[36][0] = 5.5;
    data[36][1] = 3.5;
    data[36][2] = 1.3;
    data[36][3] = 0.2;
    data[37][0] = 4.9;
    data[37][1] = 3.6;
    data[37][2] = 1.4;
    data[37][3] = 0.1;
    data[38][0] = 4.4;
    data[38][1] = 3.0;
    data[38][2] = 1.3;
    data[38][3] = 0.2;
    data[39][0] = 5.1;
    data[39][1] = 3.4;
    data[39][2] = 1.5;
    data[39][3] = 0.2;
    data[40][0] = 5.0;
    data[40][1] = 3.5;
    data[40][2] = 1.3;
    data[40][3] = 0.3;
    data[41][0] = 4.5;
    data[41][1] = 2.3;
    data[41][2] = 1.3;
    data[41][3] = 0.3;
    data[42][0] = 4.4;
    data[42][1] = 3.2;
    data[42][2] = 1.3;
    data[42][3] = 0.2;
    data[43][0] = 5.0;
    data[43][1] = 3.5;
    data[43][2] = 1.6;
    data[43][3] = 0.6;
    data[44][0] = 5.1;
    data[44][1] = 3.8;
    data[44][2] = 1.9;
    data[44][3] = 0.4;
    data[45][0] = 4.8;
    data[45][1] = 3.0;
    data[45][2] = 1.4;
    data[45][3] = 0.3;
    data[46][0] = 5.1;
    data[46][1] = 3.8;
    data[46][2] = 1.6;
    data[46][3] = 0.2;
    data[47][0] = 4.6;
    data[47][1] = 3.2;
    data[47][2] = 1.4;
    data[47][3] = 0.2;
    data[48][0] = 5.3;
    data[48][1] = 3.7;
    data[48][2] = 1.5;
    data[48][3] = 0.2;
    data[49][0] = 5.0;
    data[49][1] = 3.3;
    data[49][2] = 1.4;
    data[49][3] = 0.2;
    data[50][0] = 7.0;
    data[50][1] = 3.2;
    data[50][2] = 4.7;
    data[50][3] = 1.4;
    data[51][0] = 6.4;
    data[51][1] = 3.2;
    data[51][2] = 4.5;
    data[51][3] = 1.5;
    data[52][0] = 6.9;
    data[52][1] = 3.1;
    data[52][2] = 4.9;
    data[52][3] = 1.5;
    data[53][0] = 5.5;
    data[53][1] = 2.3;
    data[53][2] = 4.0;
    data[53][3] = 1.3;
    data[54][0] = 6.5;
    data[54][1] = 2.8;
    data[54][2] = 4.6;
    data[54][3] = 1.5;
    data[55][0] = 5.7;
    data[55][1] = 2.8;
    data[55][2] = 4.5;
    data[55][3] = 1.3;
    data[56][0] = 6.3;
    data[56][1] = 3.3;
    data[56][2] = 4.7;
    data[56][3] = 1.6;
    data[57][0] = 4.9;
    data[57][1] = 2.4;
    data[57][2] = 3.3;
    data[57][3] = 1.0;
    data[58][0] = 6.6;
    data[58][1] = 2.9;
    data[58][2] = 4.6;
    data[58][3] = 1.3;
    data[59][0] = 5.2;
    data[59][1] = 2.7;
    data[59][2] = 3.9;
    data[59][3] = 1.4;
    data[60][0] = 5.0;
    data[60][1] = 2.0;
    data[60][2] = 3.5;
    data[60][3] = 1.0;
    data[61][0] = 5.9;
    data[61][1] = 3.0;
    data[61][2] = 4.2;
    data[61][3] = 1.5;
    data[62][0] = 6.0;
    data[62][1] = 2.2;
    data[62][2] = 4.0;
    data[62][3] = 1.0;
    data[63][0] = 6.1;
    data[63][1] = 2.9;
    data[63][2] = 4.7;
    data[63][3] = 1.4;
    data[64][0] = 5.6;
    data[64][1] = 2.9;
    data[64][2] = 3.6;
    data[64][3] = 1.3;
    data[65][0] = 6.7;
    data[65][1] = 3.1;
    data[65][2] = 4.4;
    data[65][3] = 1.4;
    data[66][0] = 5.6;
    data[66][1] = 3.0;
    data[66][2] = 4.5;
    data[66][3] = 1.5;
    data[67][0] = 5.8;
    data[67][1] = 2.7;
    data[67][2] = 4.1;
    data[67][3] = 1.0;
    data[68][0] = 6.2;
    data[68][1] = 2.2;
    data[68][2] = 4.5;
    data[68][3] = 1.5;
    data[69][0] = 5.6;
    data[69][1] = 2.5;
    data[69][2] = 3.9;
    data[69][3] = 1.1;
    data[70][0] = 5.9;
    data[70][1] = 3.2;
    data[70][2] = 4.8;
    data[70][3] = 1.8;
    data[71][0] = 6.1;
    data[71][1] = 2.8;
    data[71][2] = 4.0;
    data[71][3] = 1.3;
    data[72][0] = 6.3;
    data[72][1] = 2.5;
    data[72][2] = 4.9;
    data[72][3] = 1.5;
    data[73][0] = 6.1;
    data[73][1] = 2.8;
    data[73][2] = 4.7;
    data[73][3] = 1.2;
    data[74][0] = 6.4;
    data[74][1] = 2.9;
    data[74][2] = 4.3;
    data[74][3] = 1.3;
    data[75][0] = 6.6;
    data[75][1] = 3.0;
    data[75][2] = 4.4;
    data[75][3] = 1.4;
    data[76][0] = 6.8;
    data[76][1] = 2.8;
    data[76][2] = 4.8;
    data[76][3] = 1.4;
    data[77][0] = 6.7;
    data[77][1] = 3.0;
    data[77][2] = 5.0;
    data[77][3] = 1.7;
    data[78][0] = 6.0;
    data[78][1] = 2.9;
    data[78][2] = 4.5;
    data[78][3] = 1.5;
    data[79][0] = 5.7;
    data[79][1] = 2.6;
    data[79][2] = 3.5;
    data[79][3] = 1.0;
    data[80][0] = 5.5;
    data[80][1] = 2.4;
    data[80][2] = 3.8;
    data[80][3] = 1.1;
    data[81][0] = 5.5;
    data[81][1] = 2.4;
    data[81][2] = 3.7;
    data[81][3] = 1.0;
    data[82][0] = 5.8;
    data[82][1] = 2.7;
    data[82][2] = 3.9;
    data[82][3] = 1.2;
    data[83][0] = 6.0;
    data[83][1] = 2.7;
    data[83][2] = 5.1;
    data[83][3] = 1.6;
    data[84][0] = 5.4;
    data[84][1] = 3.0;
    data[84][2] = 4.5;
    data[84][3] = 1.5;
    data[85][0] = 6.0;
    data[85][1] = 3.4;
    data[85][2] = 4.5;
    data[85][3] = 1.6;
    data[86][0] = 6.7;
    data[86][1] = 3.1;
    data[86][2] = 4.7;
    data[86][3] = 1.5;
    data[87][0] = 6.3;
    data[87][1] = 2.3;
    data[87][2] = 4.4;
    data[87][3] = 1.3;
    data[88][0] = 5.6;
    data[88][1] = 3.0;
    data[88][2] = 4.1;
    data[88][3] = 1.3;
    data[89][0] = 5.5;
    data[89][1] = 2.5;
    data[89][2] = 4.0;
    data[89][3] = 1.3;
    data[90][0] = 5.5;
    data[90][1] = 2.6;
    data[90][2] = 4.4;
    data[90][3] = 1.2;
    data[91][0] = 6.1;
    data[91][1] = 3.0;
    data[91][2] = 4.6;
    data[91][3] = 1.4;
    data[92][0] = 5.8;
    data[92][1] = 2.6;
    data[92][2] = 4.0;
    data[92][3] = 1.2;
    data[93][0] = 5.0;
    data[93][1] = 2.3;
    data[93][2] = 3.3;
    data[93][3] = 1.0;
    data[94][0] = 5.6;
    data[94][1] = 2.7;
    data[94][2] = 4.2;
    data[94][3] = 1.3;
    data[95][0] = 5.7;
    data[95][1] = 3.0;
    data[95][2] = 4.2;
    data[95][3] = 1.2;
    data[96][0] = 5.7;
    data[96][1] = 2.9;
    data[96][2] = 4.2;
    data[96][3] = 1.3;
    data[97][0] = 6.2;
    data[97][1] = 2.9;
    data[97][2] = 4.3;
    data[97][3] = 1.3;
    data[98][0] = 5.1;
    data[98][1] = 2.5;
    data[98][2] = 3.0;
    data[98][3] = 1.1;
    data[99][0] = 5.7;
    data[99][1] = 2.8;
    data[99][2] = 4.1;
    data[99][3] = 1.3;
    data[100][0] = 6.3;
    data[100][1] = 3.3;
    data[100][2] = 6.0;
    data[100][3] = 2.5;
    data[101][0] = 5.8;
    data[101][1] = 2.7;
    data[101][2] = 5.1;
    data[101][3] = 1.9;
    data[102][0] = 7.1;
    data[102][1] = 3.0;
    data[102][2] = 5.9;
    data[102][3] = 2.1;
    data[103][0] = 6.3;
    data[103][1] = 2.9;
    data[103][2] = 5.6;
    data[103][3] = 1.8;
    data[104][0] = 6.5;
    data[104][1] = 3.0;
    data[104][2] = 5.8;
    data[104][3] = 2.2;
    data[105][0] = 7.6;
    data[105][1] = 3.0;
    data[105][2] = 6.6;
    data[105][3] = 2.1;
    data[106][0] = 4.9;
    data[106][1] = 2.5;
    data[106][2] = 4.5;
    data[106][3] = 1.7;
    data[107][0] = 7.3;
    data[107][1] = 2.9;
    data[107][2] = 6.3;
    data[107][3] = 1.8;
    data[108][0] = 6.7;
    data[108][1] = 2.5;
    data[108][2] = 5.8;
    data[108][3] = 1.8;
    data[109][0] = 7.2;
    data[109][1] = 3.6;
    data[109][2] = 6.1;
    data[109][3] = 2.5;
    data[110][0] = 6.5;
    data[110][1] = 3.2;
    data[110][2] = 5.1;
    data[110][3] = 2.0;
    data[111][0] = 6.4;
    data[111][1] = 2.7;
    data[111][2] = 5.3;
    data[111][3] = 1.9;
    data[112][0] = 6.8;
    data[112][1] = 3.0;
    data[112][2] = 5.5;
    data[112][3] = 2.1;
    data[113][0] = 5.7;
    data[113][1] = 2.5;
    data[113][2] = 5.0;
    data[113][3] = 2.0;
    data[114][0] = 5.8;
    data[114][1] = 2.8;
    data[114][2] = 5.1;
    data[114][3] = 2.4;
    data[115][0] = 6.4;
    data[115][1] = 3.2;
    data[115][2] = 5.3;
    data[115][3] = 2.3;
    data[116][0] = 6.5;
    data[116][1] = 3.0;
    data[116][2] = 5.5;
    data[116][3] = 1.8;
    data[117][0] = 7.7;
    data[117][1] = 3.8;
    data[117][2] = 6.7;
    data[117][3] = 2.2;
    data[118][0] = 7.7;
    data[118][1] = 2.6;
    data[118][2] = 6.9;
    data[118][3] = 2.3;
    data[119][0] = 6.0;
    data[119][1] = 2.2;
    data[119][2] = 5.0;
    data[119][3] = 1.5;
    data[120][0] = 6.9;
    data[120][1] = 3.2;
    data[120][2] = 5.7;
    data[120][3] = 2.3;
    data[121][0] = 5.6;
    data[121][1] = 2.8;
    data[121][2] = 4.9;
    data[121][3] = 2.0;
    data[122][0] = 7.7;
    data[122][1] = 2.8;
    data[122][2] = 6.7;
    data[122][3] = 2.0;
    data[123][0] = 6.3;
    data[123][1] = 2.7;
    data[123][2] = 4.9;
    data[123][3] = 1.8;
    data[124][0] = 6.7;
    data[124][1] = 3.3;
    data[124][2] = 5.7;
    data[124][3] = 2.1;
    data[125][0] = 7.2;
    data[125][1] = 3.2;
    data[125][2] = 6.0;
    data[125][3] = 1.8;
    data[126][0] = 6.2;
    data[126][1] = 2.8;
    data[126][2] = 4.8;
    data[126][3] = 1.8;
    data[127][0] = 6.1;
    data[127][1] = 3.0;
    data[127][2] = 4.9;
    data[127][3] = 1.8;
    data[128][0] = 6.4;
    data[128][1] = 2.8;
    data[128][2] = 5.6;
    data[128][3] = 2.1;
    data[129][0] = 7.2;
    data[129][1] = 3.0;
    data[129][2] = 5.8;
    data[129][3] = 1.6;
    data[130][0] = 7.4;
    data[130][1] = 2.8;
    data[130][2] = 6.1;
    data[130][3] = 1.9;
    data[131][0] = 7.9;
    data[131][1] = 3.8;
    data[131][2] = 6.4;
    data[131][3] = 2.0;
    data[132][0] = 6.4;
    data[132][1] = 2.8;
    data[132][2] = 5.6;
    data[132][3] = 2.2;
    data[133][0] = 6.3;
    data[133][1] = 2.8;
    data[133][2] = 5.1;
    data[133][3] = 1.5;
    data[134][0] = 6.1;
    data[134][1] = 2.6;
    data[134][2] = 5.6;
    data[134][3] = 1.4;
    data[135][0] = 7.7;
    data[135][1] = 3.0;
    data[135][2] = 6.1;
    data[135][3] = 2.3;
    data[136][0] = 6.3;
    data[136][1] = 3.4;
    data[136][2] = 5.6;
    data[136][3] = 2.4;
    data[137][0] = 6.4;
    data[137][1] = 3.1;
    data[137][2] = 5.5;
    data[137][3] = 1.8;
    data[138][0] = 6.0;
    data[138][1] = 3.0;
    data[138][2] = 4.8;
    data[138][3] = 1.8;
    data[139][0] = 6.9;
    data[139][1] = 3.1;
    data[139][2] = 5.4;
    data[139][3] = 2.1;
    data[140][0] = 6.7;
    data[140][1] = 3.1;
    data[140][2] = 5.6;
    data[140][3] = 2.4;
    data[141][0] = 6.9;
    data[141][1] = 3.1;
    data[141][2] = 5.1;
    data[141][3] = 2.3;
    data[142][0] = 5.8;
    data[142][1] = 2.7;
    data[142][2] = 5.1;
    data[142][3] = 1.9;
    data[143][0] = 6.8;
    data[143][1] = 3.2;
    data[143][2] = 5.9;
    data[143][3] = 2.3;
    data[144][0] = 6.7;
    data[144][1] = 3.3;
    data[144][2] = 5.7;
    data[144][3] = 2.5;
    data[145][0] = 6.7;
    data[145][1] = 3.0;
    data[145][2] = 5.2;
    data[145][3] = 2.3;
    data[146][0] = 6.3;
    data[146][1] = 2.5;
    data[146][2] = 5.0;
    data[146][3] = 1.9;
    data[147][0] = 6.5;
    data[147][1] = 3.0;
    data[147][2] = 5.2;
    data[147][3] = 2.0;
    data[148][0] = 6.2;
    data[148][1] = 3.4;
    data[148][2] = 5.4;
    data[148][3] = 2.3;
    data[149][0] = 5.9;
    data[149][1] = 3.0;
    data[149][2] = 5.1;
    data[149][3] = 1.8;


    // Sets no_obs to match the loaded set, as bwIF_SendToMyfile does.
    no_obs = 150;
    int no_row = 150; //Number of objects
    int no_col = 4; //Dimension

    String dataName;

    // The name uses the counter before it is advanced, e.g. with no_iris 0 the name is "Iris Data
    // -0" and the counter becomes 1.
    dataName = new String("Iris Data -" + adaptee.no_iris);
    adaptee.no_iris = adaptee.no_iris + 1;

    adaptee.file = new File(dataName);
    adaptee.total_file++;  //Add new file
    adaptee.atfile = adaptee.total_file - 1;  //The index of the latest file

    adaptee.myfile[adaptee.atfile] = new MyFile();

    adaptee.myfile[adaptee.atfile].row_id = true;
    adaptee.myfile[adaptee.atfile].col_id = true;

    adaptee.myfile[adaptee.atfile].filename = adaptee.file.getAbsolutePath();
    adaptee.myfile[adaptee.atfile].no_row = no_row;
    adaptee.myfile[adaptee.atfile].no_col = no_col;

    // One discrete response column and no continuous or design blocks, so those arrays are created
    // with a zero dimension.
    adaptee.myfile[adaptee.atfile].Yc_no_col = 0;
    adaptee.myfile[adaptee.atfile].Yd_no_col = 1;

    adaptee.myfile[adaptee.atfile].Xc_no_row = 0;
    adaptee.myfile[adaptee.atfile].Xd_no_row = 0;

    adaptee.myfile[adaptee.atfile].setName(dataName);
    adaptee.myfile[adaptee.atfile].Y_no_factor = 1;

    // The input counts add one on each side for the header row and the label column.
    adaptee.myfile[adaptee.atfile].no_count_row = no_row + 1; //includes col_name
    adaptee.myfile[adaptee.atfile].no_count_col = no_col + 1;
    adaptee.myfile[adaptee.atfile].no_input_row = no_row + 1;
    adaptee.myfile[adaptee.atfile].no_input_col = no_col + 1;

    adaptee.myfile[adaptee.atfile].row_name = new String[no_row];
    adaptee.myfile[adaptee.atfile].col_name = new String[no_col];

    adaptee.myfile[adaptee.atfile].data = new double[no_row][no_col];

    adaptee.myfile[adaptee.atfile].Y_factor_name = new String[1];

    adaptee.myfile[adaptee.atfile].Yd_name = new String[1];

    adaptee.myfile[adaptee.atfile].Yc_data = new double[no_row][adaptee.myfile[adaptee.atfile].Yc_no_col];
    adaptee.myfile[adaptee.atfile].Yd_data = new double[no_row][adaptee.myfile[adaptee.atfile].Yd_no_col];

    adaptee.myfile[adaptee.atfile].Xc_data = new double[adaptee.myfile[adaptee.atfile].Xc_no_row][no_col];
    adaptee.myfile[adaptee.atfile].Xd_data = new double[adaptee.myfile[adaptee.atfile].Xd_no_row][no_col];

    adaptee.myfile[adaptee.atfile].Y_no_group = new int[adaptee.myfile[adaptee.atfile].Yd_no_col];
    // Three groups, coded 0, 1 and 2 in Yd_data below.
    adaptee.myfile[adaptee.atfile].Y_no_group[0] = 3;

    StatMath co = new StatMath();

    // Copies the 150 by 4 block into the stored matrix.
    co.arraycopy(data, no_row, no_col, adaptee.myfile[adaptee.atfile].data);

    int i;
    // Generic labels r0 to r149 are written first, then the next loop overwrites all 150 with
    // group names, since it covers i, 50+i and 100+i for every i below 50.
    for (i = 0; i < no_row; i++) {
      adaptee.myfile[adaptee.atfile].row_name[i] = new String("r" + String.valueOf(i));
    }
    // One pass of 50 steps fills all three blocks at once: at i = 7 it sets rows 7, 57 and 107 to
    // codes 0, 1 and 2.
    for (i = 0; i < 50; i++) {
      adaptee.myfile[adaptee.atfile].row_name[i] = "setosa";
      adaptee.myfile[adaptee.atfile].row_name[50 + i] = "versicolor";
      adaptee.myfile[adaptee.atfile].row_name[100 + i] = "virginica";
      adaptee.myfile[adaptee.atfile].Yd_data[i][0] = 0.;
      adaptee.myfile[adaptee.atfile].Yd_data[50 + i][0] = 1.;
      adaptee.myfile[adaptee.atfile].Yd_data[100 + i][0] = 2.;
    }

    adaptee.myfile[adaptee.atfile].col_name[0] = "Sepal.Length";
    adaptee.myfile[adaptee.atfile].col_name[1] = "Sepal.Width";
    adaptee.myfile[adaptee.atfile].col_name[2] = "Petal.Length";
    adaptee.myfile[adaptee.atfile].col_name[3] = "Petal.Width";

    adaptee.myfile[adaptee.atfile].Y_factor_name[0] = "Group";
    adaptee.myfile[adaptee.atfile].Yd_name[0] = "Group";

    // Fixed display widths rather than widths measured from the labels.
    adaptee.myfile[adaptee.atfile].row_max_length = 12;
    adaptee.myfile[adaptee.atfile].col_max_length = 10;

    // Size in the label is written as literal text, not taken from no_row and no_col.
    adaptee.infile[adaptee.atfile] = new DefaultMutableTreeNode(dataName + " [" + "150" + "x" +
                                                      "4" + "]");
    adaptee.dTM.insertNodeInto(adaptee.infile[adaptee.atfile], adaptee.jtData, adaptee.jtData.getChildCount());
    adaptee.expandAll(adaptee.jtree, true);
    TreePath TP = new TreePath(adaptee.infile[adaptee.atfile].getPath());
    adaptee.jtree.setSelectionPath(TP);

    adaptee.statusBar.setText("Imported " + dataName);
    // Announces the import and then reports the stored row and column counts.
    adaptee.jTextPane_setText("\n Iris Data is importing by simulator...", 3);
    adaptee.jTextPane_setText("\n Number of rows: " + String.valueOf(adaptee.myfile[adaptee.atfile].no_row), 1);
    adaptee.jTextPane_setText("\n Number of columns: " + String.valueOf(adaptee.myfile[adaptee.atfile].no_col), 1);

  }

  /**
   * Shows the Swiss roll dialog modally, centred on the window, and generates and registers no_obs
   * rows only if it closes with OK. The dialog receives this object, and no_obs, no_random_dim and
   * the ranges are read only after it returns.
   */
  public void getSwissRoll() {
    SwissRollDialog SRDialog = new SwissRollDialog(adaptee, this);
    Dimension SRDialogSize = SRDialog.getPreferredSize();
    Dimension frmSize = adaptee.getSize();
    Point loc = adaptee.getLocation();
    // Centring example: with a frame 800 wide and a dialog 300 wide, the dialog's left edge lands
    // 250 pixels right of the frame's own left edge.
    SRDialog.setLocation( (frmSize.width - SRDialogSize.width) / 2 + loc.x,
                         (frmSize.height - SRDialogSize.height) / 2 + loc.y);
    // Modal, so setVisible blocks until the dialog closes, and is_jB_OK is settled by the time it
    // is tested.
    SRDialog.setModal(true);
    SRDialog.pack();
    SRDialog.setVisible(true);
    if (SRDialog.is_jB_OK == true) {
      // The name uses no_swiss before it is advanced, and a cancelled dialog leaves the counter
      // unchanged.
      String dataName = new String("Swiss Roll -" + adaptee.no_swiss);
      // Four shape columns plus noise: no_random_dim 2 gives 6 columns, x, y, z, angle, v1 and v2.
      double data[][] = new double[no_obs][4 + no_random_dim];
      adaptee.jTextPane_setText("\n Swiss Roll Data is importing by simulator...", 3);

      SwissRoll(data);
      // SendToMyfile drops the angle from the stored data, so it receives the full width here and
      // stores one column fewer.
      SendToMyfile(data, no_obs, 4 + no_random_dim, dataName);
      adaptee.no_swiss++;
    }
  }

  /**
   * Fills each of the first no_obs rows with a point on a Swiss roll. Angle t and height are drawn
   * independently and uniformly, then x = t cos t times width_x, z = t sin t times width_z, y =
   * height, and column 3 keeps t. data needs no_obs rows and 4 + no_random_dim columns.
   */
  public void SwissRoll(double[][] data) {
    int no_row = no_obs;
    java.util.Random generator = new Random();


    for (int i = 0; i < no_row; i++) {
      // Example: t = 2π with width_x 1 gives x ≈ 6.283 and z = 0; a larger t puts the point
      // further from the axis, which winds the points into a roll.
      double angle = angle_from + (angle_to - angle_from) * Math.random();
      double height = height_from + (height_to - height_from) * Math.random();

      data[i][0] = angle * Math.cos(angle) * width_x;
      data[i][1] = height;
      data[i][2] = angle * Math.sin(angle) * width_z;
      data[i][3] = angle;
      // Noise columns are independent standard normal draws from one Random created per call.
      for (int j = 0; j < no_random_dim; j++)
        data[i][4+j] = generator.nextGaussian();
    }
    StatMath SM = new StatMath();
    SM = null;
  }

  /**
   * The locals shadow the fields, so the spiral uses its own fixed settings and its own 500 rows.
   */
  public void Spiral(double[][] data) {
    int no_obs = 500;
    double angle_from = 1.5 * StrictMath.PI;
    double angle_to = 7.5 * StrictMath.PI;
    double height_from = 0.;
    double height_to = 21.;
    double width_x = 5.;
    double width_y = 5.;
    int no_row = no_obs;

    // data must hold at least 500 rows of 4 columns; no noise columns are written.
    for (int i = 0; i < no_row; i++) {
      double unif = Math.random();
      // One uniform draw drives both angle and height, so height rises linearly with angle and the
      // points lie on a helix. Example: unif 0.5 gives angle 4.5π and height 10.5, so x = 0 and y
      // = 4.5π times 5 ≈ 70.69.
      double angle = angle_from + (angle_to - angle_from) * unif;
      double height = height_from + (height_to - height_from) * unif;

      data[i][0] = angle * Math.cos(angle) * width_x;
      data[i][1] = angle * Math.sin(angle) * width_y;
      data[i][2] = height;
      data[i][3] = angle;

    }
  }

  /**
   * Same flow as getSwissRoll, using the S curve dialog, Scurve and the no_scurve counter.
   */
  public void getScurve() {
    ScurveDialog ScDialog = new ScurveDialog(adaptee,this);
    Dimension ScDialogSize = ScDialog.getPreferredSize();
    Dimension frmSize = adaptee.getSize();
    Point loc = adaptee.getLocation();
    ScDialog.setLocation((frmSize.width - ScDialogSize.width) / 2 + loc.x,
                         (frmSize.height - ScDialogSize.height) / 2 + loc.y);
    ScDialog.setModal(true);
    ScDialog.pack();
    ScDialog.setVisible(true);
    // Only an OK close generates data; the name takes no_scurve before it is advanced.
    if (ScDialog.is_jB_OK == true) {
      String dataName = new String("S Curve -" + adaptee.no_scurve);
      // Same width as the Swiss roll: four shape columns and then no_random_dim noise columns.
      double data[][] = new double[no_obs][4 + no_random_dim];
      adaptee.jTextPane_setText("\n S-curve Data is importing by simulator...", 3);
      Scurve(data);
      SendToMyfile(data,no_obs,4+no_random_dim,dataName);
      adaptee.no_scurve++;
    }
  }

  /**
   * Builds an S curve from two arcs. Rows 0 to half-1 take the upper arc, using angle_from_up to
   * angle_to_up, and rows half to 2·half-1 take the lower arc; each arc's z is then shifted by a
   * value taken from its own rows.
   */
  public void Scurve(double[][] data) {
    int no_row = no_obs; //Sum of above and lower
    int no_col = 4+no_random_dim; //x y z angle v1 v2 ...

    // Integer halving: with odd no_obs, e.g. 7, half is 3, rows 0-5 are filled and row 6 keeps its
    // zeros.
    int half = no_row / 2;

    double[] vector_up = new double[half];
    double[] vector_lower = new double[half];

    java.util.Random generator = new Random();

    int i;
    for (i = 0; i < half; i++) {
      //Up
      double angle_up = angle_from_up + (angle_to_up - angle_from_up) * Math.random();
      double height = height_from + (height_to - height_from) * Math.random();

      // Upper arc: x = -cos a times width_x and z = (2 - sin a) times width_z, which is then
      // replaced by z·|z|, a signed square. Example: a = 3π/2 with width_z 1 gives z = 3, then 9.
      data[i][0] = -Math.cos(angle_up) * width_x;
      data[i][1] = height;
      data[i][2] = (2 - Math.sin(angle_up)) * width_z;
      data[i][3] = angle_up;
      vector_up[i] = angle_up;
      data[i][2] = data[i][2]*Math.abs(data[i][2]);
      // Noise for both halves is drawn here, so each lower row gets its noise columns in the same
      // iteration as its upper partner.
      for (int j = 0; j < no_random_dim; j++) {
        data[i][4 + j] = generator.nextGaussian();
        data[half + i][4 + j] = generator.nextGaussian();
      }
      //Lower
      double angle_lower = angle_from_lower + (angle_to_lower - angle_from_lower) * Math.random();
      height = height_from + (height_to - height_from) * Math.random();

      // Lower arc: x = cos(π - a) times width_x and z = sin(π - a) times width_z, then 2 is added
      // after scaling and z is signed-squared. Example: a = π/2 with width_z 1 gives z = 1, then
      // 3, then 9.
      data[half + i][0] = Math.cos(StrictMath.PI-angle_lower) * width_x;
      data[half + i][1] = height;
      data[half + i][2] = Math.sin(StrictMath.PI-angle_lower) * width_z;
      data[half + i][3] = angle_lower;
      vector_lower[i] = angle_lower;
      data[half + i][2] = data[half + i][2] + 2;
      data[half + i][2] = data[half + i][2]*Math.abs(data[half + i][2]);
    }

    // max_min fills at_up and at_lower with two positions within each half's angle vector, and the
    // z values at those rows become the reference points. They are read after every row exists and
    // before any shift, because the loop below overwrites column 2.
    StatMath SM = new StatMath();
    int[] at_up = new int[2];
    double[] max_min_up = new double[2];
    double[] max_min_lower = new double[2];
    int[] at_lower = new int[2];
    max_min_up = SM.max_min(vector_up, half, at_up);
    max_min_lower = SM.max_min(vector_lower, half, at_lower);

    // at_lower positions count from the start of vector_lower, so half is added to reach the
    // matching data rows.
    double start_point_up = data[at_up[0]][2];
    double end_point_up = data[at_up[1]][2];
    double start_point_lower = data[half + at_lower[0]][2];
    double end_point_lower = data[half + at_lower[1]][2];

    // Fixed at 1, so the first case runs: upper z is moved by the z at at_up[0], and lower z by
    // the z at at_lower[1]. Case 2 shifts the lower arc by three quarters of that value instead,
    // e.g. 8 gives 6.
    int scurve_id = 1; //shape of S-curve: 1:S, 2: 1/2 S

    for(i=0;i<half;i++){
      switch(scurve_id) {
        case 1:
          data[i][2] = data[i][2] - start_point_up;
          data[half + i][2] = data[half + i][2] - end_point_lower;
          break;
        case 2:
          data[i][2] = data[i][2] - start_point_up;
          data[half + i][2] = data[half + i][2] - 3*end_point_lower/4;
          break;
        default :
          break;
      }
    }
}

/**
 * Registers a generated matrix whose columns are x, y, z, angle and then noise. The angle goes to
 * the single continuous response Yc_data and the rest is stored as data, so no_col is reduced by
 * one first. Callers pass 4 + no_random_dim as no_col, and the noise names come from the
 * no_random_dim field, so the two must agree.
 */
public void SendToMyfile(double[][] data,int no_row,int no_col,String dataName) {

          // Example: 6 generated columns become 5 stored ones, x, y, z, v1 and v2.
          no_col = no_col - 1; //1 is angle
    adaptee.file = new File(dataName); //Add new file
    adaptee.total_file++;  //Add new file
    adaptee.atfile = adaptee.total_file - 1;  //The index of the latest file

    adaptee.myfile[adaptee.atfile] = new MyFile();

    // Both flags are false here, while the Iris and derived loaders set them true.
    adaptee.myfile[adaptee.atfile].row_id = false;
    adaptee.myfile[adaptee.atfile].col_id = false;
    adaptee.myfile[adaptee.atfile].filename = adaptee.file.getAbsolutePath();
    adaptee.myfile[adaptee.atfile].no_row = no_row;
    adaptee.myfile[adaptee.atfile].no_col = no_col;

    // One continuous response holding the angle, and no discrete or design blocks, so their arrays
    // get a zero dimension.
    adaptee.myfile[adaptee.atfile].Yc_no_col = 1; //angle
    adaptee.myfile[adaptee.atfile].Yd_no_col = 0;

    adaptee.myfile[adaptee.atfile].Xc_no_row = 0;
    adaptee.myfile[adaptee.atfile].Xd_no_row = 0;

    adaptee.myfile[adaptee.atfile].setName(dataName);
    adaptee.myfile[adaptee.atfile].Y_no_factor = 1;

    // Each input count adds one for the header row or the label column, as in the Iris loader.
    adaptee.myfile[adaptee.atfile].no_count_row = no_row + 1;
    adaptee.myfile[adaptee.atfile].no_count_col = no_col + 1;
    adaptee.myfile[adaptee.atfile].no_input_row = no_row + 1;
    adaptee.myfile[adaptee.atfile].no_input_col = no_col + 1;

    adaptee.myfile[adaptee.atfile].row_name = new String[no_row];
    adaptee.myfile[adaptee.atfile].col_name = new String[no_col];

    adaptee.myfile[adaptee.atfile].data = new double[no_row][no_col];

    adaptee.myfile[adaptee.atfile].Yc_data = new double[no_row][adaptee.myfile[adaptee.atfile].Yc_no_col];
    adaptee.myfile[adaptee.atfile].Yd_data = new double[no_row][adaptee.myfile[adaptee.atfile].Yd_no_col];
    adaptee.myfile[adaptee.atfile].Xc_data = new double[adaptee.myfile[adaptee.atfile].Xc_no_row][no_col];
    adaptee.myfile[adaptee.atfile].Xd_data = new double[adaptee.myfile[adaptee.atfile].Xd_no_row][no_col];

    adaptee.myfile[adaptee.atfile].Y_factor_name = new String[1];
    adaptee.myfile[adaptee.atfile].Yc_name = new String[1];

          StatMath co = new StatMath();

    // x, y and z go into the stored data and the noise columns follow them from index 3; column 3
    // (the angle) is copied separately into Yc_data.
    co.arraycopy(data,no_row,3,adaptee.myfile[adaptee.atfile].data);

    int i;
    // Each row's noise is copied from source index 4 to stored index 3, no_col - 3 values; with 5
    // stored columns that is 2 values, into positions 3 and 4.
    for (i = 0; i < no_row; i++) {
      System.arraycopy(data[i], 4, adaptee.myfile[adaptee.atfile].data[i], 3, no_col - 3);
      // Rows get generic labels r0, r1 and so on, and the angle is moved into the continuous
      // response.
      adaptee.myfile[adaptee.atfile].row_name[i] = new String("r" + String.valueOf(i));
      adaptee.myfile[adaptee.atfile].Yc_data[i][0] = data[i][3]; //angle
    }

    adaptee.myfile[adaptee.atfile].col_name[0] = "x";
    adaptee.myfile[adaptee.atfile].col_name[1] = "y";
    adaptee.myfile[adaptee.atfile].col_name[2] = "z";

    adaptee.myfile[adaptee.atfile].Y_factor_name[0] = "angle";
    adaptee.myfile[adaptee.atfile].Yc_name[0] = "angle";

          // Noise names start at v1 in column 3, matching where the copy above put the noise
          // values.
          for (i = 0; i < no_random_dim; i++) {
      adaptee.myfile[adaptee.atfile].col_name[3+i] = new String("v" + String.valueOf(i + 1));
    }

    adaptee.myfile[adaptee.atfile].row_max_length = 60;
    adaptee.myfile[adaptee.atfile].col_max_length = 60;

          // Also hands the full generated matrix and width, no_col + 1, to WriteTable with the
          // file name dataName plus ".txt". Any exception is only printed, and registration
          // carries on.
          try {
      new WriteTable(data, no_row, no_col+1,dataName+".txt",
                                     adaptee.myfile[adaptee.atfile].row_name, adaptee.myfile[adaptee.atfile].Yc_name[0],
                                     adaptee.myfile[adaptee.atfile].col_name, false);
    }
    catch(Exception exc) {
      System.out.println(" WriteTable error");
    }

    // The label shows the stored width, e.g. "Swiss Roll -0 [1000x5]" for 6 generated columns.
    adaptee.infile[adaptee.atfile] = new DefaultMutableTreeNode(dataName + " [" + no_row + "x" +
                                                      no_col + "]");
    adaptee.dTM.insertNodeInto(adaptee.infile[adaptee.atfile], adaptee.jtData, adaptee.jtData.getChildCount());
    adaptee.expandAll(adaptee.jtree, true);
    TreePath TP = new TreePath(adaptee.infile[adaptee.atfile].getPath());
    adaptee.jtree.setSelectionPath(TP);

    adaptee.statusBar.setText("Imported " + dataName);
    adaptee.jTextPane_setText("\n Number of rows: " + String.valueOf(adaptee.myfile[adaptee.atfile].no_row), 1);
    adaptee.jTextPane_setText("\n Number of columns: " + String.valueOf(adaptee.myfile[adaptee.atfile].no_col), 1);

  }



}
