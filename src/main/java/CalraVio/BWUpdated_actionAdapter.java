package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLayeredPane;

/**
 * Update button of the BW (decomposition) frame, the BW counterpart of GAPUpdated_actionAdapter
 * and runGAPUpdated: orders the variables by the chosen seriation of the chosen matrix and
 * reorders all eight maps, both name panels and the name table. A linkage or GAP tree is shown
 * beside the maps; an elliptical ordering is kept per matrix for reuse and as flip guide.
 */
class BWUpdated_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  BWUpdated_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent evt) {
    BWFrame bwIF = (BWFrame) adaptee.desk.getSelectedFrame();
    int no_obs = bwIF.no_obs;
    String matrix_ids = new String((String) bwIF.jCB_matrix.getSelectedItem());
    String Seriation_ids = new String((String) bwIF.jCB_BW_Seriation.getSelectedItem());
    // The separator item of the seriation combo selects nothing, so the maps stay as they are.
    if (Seriation_ids.equals(bwIF.SEPARATOR)) return;

    int[] ordering = new int[no_obs];
    // Only getOrdering can clear this. Sorting by eta and ellipse sorting always go on to reorder.
    boolean runID = true;
    DataProc DP = new DataProc(adaptee);
    DP.setRowCol(no_obs, no_obs);

    if (matrix_ids.equals("eta (eB)") || matrix_ids.equals("eta (eW)")) {
      // the eta vectors have no seriation: the variables are sorted by their eta value
      double[] eta = matrix_ids.equals("eta (eB)") ? bwIF.eB : bwIF.eW;
      System.arraycopy(new mySorting(eta, true).getIndex(), 0, ordering, 0, no_obs);
    } else {
      // the matrix and its stored elliptical ordering: 0 R, 1 B/M, 2 W/E, 3 BR/MR, 4 WR/ER, 5 Z
      int m = 0;
      if (matrix_ids.equals("Between (B)") || matrix_ids.equals("Model (M)")) m = 1;
      else if (matrix_ids.equals("Within (W)") || matrix_ids.equals("Residual (E)")) m = 2;
      else if (matrix_ids.equals("Between (BR)") || matrix_ids.equals("Model (MR)")) m = 3;
      else if (matrix_ids.equals("Within (WR)") || matrix_ids.equals("Residual (ER)")) m = 4;
      else if (matrix_ids.equals("Z score (Z)")) m = 5;
      // A matrix name not listed leaves m at 0, so R is used. Slots 3 and 4 hold sB and sW, the
      // BR/MR and WR/ER maps.
      double[][] SymData = new double[][][] {bwIF.R, bwIF.B, bwIF.W, bwIF.sB, bwIF.sW, bwIF.Z}[m];
      int[] ellipse = getEllipse(bwIF, m);

      if (Seriation_ids.equals("Ellipse Sorting")) {
        // computed once per matrix, then reused
        if (ellipse == null) {
          // The array is stored as returned, so later runs on this matrix share it.
          ellipse = DP.ellipse_sort_d(SymData, no_obs, no_obs, new double[no_obs][no_obs], 0);
          setEllipse(bwIF, m, ellipse);
          // The guide is added to the flip list only once, on the first ellipse of any matrix.
          // Index 4 selects it only while it is the fifth item.
          if (!bwIF.v_flip.contains("Elliptical Guide")) {
            bwIF.v_flip.addElement("Elliptical Guide");
            bwIF.jCB_Flip.setSelectedIndex(4);
          }
        }
        System.arraycopy(ellipse, 0, ordering, 0, no_obs);
      } else {
        // the flip of a linkage tree; "Elliptical Guide" flips by this matrix's ellipse
        bwIF.col_flip_id = bwIF.jCB_Flip.isEnabled() ? bwIF.jCB_Flip.getSelectedIndex() : 0;
        // Without an ellipse for this matrix, the guide keeps whatever ordering it held before.
        if (ellipse != null) bwIF.Ellipse_col_ordering = ellipse;
        // Fills ordering in place. A false result ends the run with every map left as it was.
        runID = DP.getOrdering(SymData, no_obs, true, null, Seriation_ids, ordering, 'c');
      }
    }
    if (!runID) return;

    // The maps are reordered before the tree is set. Bounds come last, so the new tree is sized
    // and placed.
    runOrdering(bwIF, ordering);
    setTree(bwIF, DP);

    SetBounds setbounds = new SetBounds(adaptee);
    setbounds.Set();
  }

  // reorders every map, the names and the name table, as jTB_BW_timer_actionAdapter does
  void runOrdering(BWFrame bwIF, int[] ordering) {
    int no_obs = bwIF.no_obs;
    // The eta maps have one column. That column stays at position 0 while their rows follow
    // ordering.
    int[] fixordering = {0};
    bwIF.getgapR().orderingData(bwIF.getGAPRimage(), ordering, ordering);
    bwIF.getgapB().orderingData(bwIF.getGAPBimage(), ordering, ordering);
    bwIF.getgapW().orderingData(bwIF.getGAPWimage(), ordering, ordering);
    bwIF.getgapsB().orderingData(bwIF.getGAPsBimage(), ordering, ordering);
    bwIF.getgapsW().orderingData(bwIF.getGAPsWimage(), ordering, ordering);
    bwIF.getgapZ().orderingData(bwIF.getGAPZimage(), ordering, ordering);
    bwIF.getgapeB().orderingData(bwIF.getGAPeBimage(), ordering, fixordering);
    bwIF.getgapeW().orderingData(bwIF.getGAPeWimage(), ordering, fixordering);
    TextDisplay gapRName = bwIF.getgapRName();
    gapRName.orderingName(ordering);
    bwIF.getgapRName2().orderingName(ordering);
    bwIF.colNameTable.sortBy(ordering, gapRName.name, no_obs);
    bwIF.Renderer_ColName.set_ordering(ordering);
    // Copied into the frame's own array, which must hold at least no_obs entries.
    System.arraycopy(ordering, 0, bwIF.current_ordering, 0, no_obs);
  }

  /**
   * Shows the tree of a linkage or GAP-tree seriation (DP.DendrogramCol) beside the maps, or
   * removes the tree of an earlier run. SetBounds.BWSet sizes and places it.
   */
  void setTree(BWFrame bwIF, DataProc DP) {
    TreePanel TP_Row = bwIF.getTP_Row();
    JLayeredPane lTP_Row = bwIF.getlTP_Row();
    TextValue jP_textValueDendrogramRow = bwIF.getjP_textValueDendrogramRow();

    if (DP.DendrogramCol != null) {
      bwIF.isDendrogramRow = true;
      bwIF.DendrogramRow = DP.DendrogramCol;
      TP_Row.setTree(bwIF.DendrogramRow);
      // TP_Row goes into its layer only once. Later runs only change the tree it draws.
      if (lTP_Row.getComponentCountInLayer(JLayeredPane.DEFAULT_LAYER) == 0) {
        lTP_Row.add(TP_Row, JLayeredPane.DEFAULT_LAYER);
      }
      // Adding again does not duplicate it: Swing first removes a component from its current
      // parent.
      bwIF.jP_desk.add(lTP_Row);
      jP_textValueDendrogramRow.setFontSize(12);
      jP_textValueDendrogramRow.setValues(DP.TreeHighMaxMinCol[1], DP.TreeHighMaxMinCol[0], 6);
      bwIF.jP_desk.add(jP_textValueDendrogramRow);
    } else if (bwIF.isDendrogramRow) {
      TP_Row.removeTree();
      bwIF.jP_desk.remove(lTP_Row);
      bwIF.jP_desk.remove(jP_textValueDendrogramRow);
      // Laid out again, so the desk no longer keeps room for the removed tree.
      bwIF.jP_desk.revalidate();
      bwIF.isDendrogramRow = false;
      bwIF.DendrogramRow = null;
    }
  }

  /**
   * The stored ellipse of matrix m, or null while none has been computed. Any m other than 0 to 4
   * reads Z.
   */
  int[] getEllipse(BWFrame bwIF, int m) {
    switch (m) {
      case 0: return bwIF.isEllipse_col_ordering_R ? bwIF.Ellipse_col_ordering_R : null;
      case 1: return bwIF.isEllipse_col_ordering_B ? bwIF.Ellipse_col_ordering_B : null;
      case 2: return bwIF.isEllipse_col_ordering_W ? bwIF.Ellipse_col_ordering_W : null;
      case 3: return bwIF.isEllipse_col_ordering_sB ? bwIF.Ellipse_col_ordering_sB : null;
      case 4: return bwIF.isEllipse_col_ordering_sW ? bwIF.Ellipse_col_ordering_sW : null;
      default: return bwIF.isEllipse_col_ordering_Z ? bwIF.Ellipse_col_ordering_Z : null;
    }
  }

  void setEllipse(BWFrame bwIF, int m, int[] ellipse) {
    switch (m) {
      case 0: bwIF.Ellipse_col_ordering_R = ellipse; bwIF.isEllipse_col_ordering_R = true; break;
      case 1: bwIF.Ellipse_col_ordering_B = ellipse; bwIF.isEllipse_col_ordering_B = true; break;
      case 2: bwIF.Ellipse_col_ordering_W = ellipse; bwIF.isEllipse_col_ordering_W = true; break;
      case 3: bwIF.Ellipse_col_ordering_sB = ellipse; bwIF.isEllipse_col_ordering_sB = true; break;
      case 4: bwIF.Ellipse_col_ordering_sW = ellipse; bwIF.isEllipse_col_ordering_sW = true; break;
      default: bwIF.Ellipse_col_ordering_Z = ellipse; bwIF.isEllipse_col_ordering_Z = true; break;
    }
  }
}
