/*
 * Lays out the child components of whichever internal frame is selected in the parent's desktop
 * pane by computing absolute pixel bounds from a few spacing values copied from the CalraVio_2
 * instance. Set chooses one of four layout routines from the prefix of the frame's title. Each
 * routine reads component sizes (r_width, r_height, NameWidth) from the frame and writes some
 * derived sizes back onto those components. It then calls setBounds on each component and ends by
 * setting the desk panel's preferred size and repainting. Step order matters, because sizes
 * assigned early in a routine feed offsets computed later in the same routine.
 */
package CalraVio;

import java.awt.Dimension;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * Keeps the adaptee plus a copy of its spacing settings, and recomputes every bound of the
 * selected frame each time a layout method is called.
 */
class SetBounds {

  /**
   * Source of the desktop pane, the open file table and the spacing values. Every layout method
   * reaches the selected frame through adaptee.desk.
   */
  CalraVio_2 adaptee;
  /**
   * The spacing values are primitive ints copied once in the constructor. Later changes to the
   * same fields on adaptee are therefore not seen here; the layout methods use these copies,
   * except where they read start_x, hspace and similar fields directly from the frame.
   */
  int nameWidth;
  int start_x;
  int start_y;
  int hspace;
  int vspace;
  int addvspace;
  int addhspace;

  /**
   * Copies the origin (start_x, start_y) and the gap sizes (hspace, vspace and their add variants)
   * so that every offset sum below can use short names.
   */
  SetBounds(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
    this.nameWidth = adaptee.nameWidth;
    this.start_x = adaptee.start_x;
    this.start_y = adaptee.start_y;
    this.hspace = adaptee.hspace;
    this.vspace = adaptee.vspace;
    this.addvspace = adaptee.addvspace;
    this.addhspace = adaptee.addhspace;
  }

  /**
   * Dispatches on the title prefix of the selected internal frame. A frame must be selected,
   * because getSelectedFrame returns null when none is and getTitle would then throw. The first
   * prefix that matches wins. A title matching none of the four prefixes leaves everything
   * untouched.
   */
  public void Set() {

    if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Generalized")) {
      GAPSet();
    } else if (adaptee.desk.getSelectedFrame().getTitle().startsWith(
        "Decomposition")) {

      BWSet();
    } else if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Proximity")) {
      ProximitySet();
    } else if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Array")) {
      MASet();
    }

  }

  public void GAPSet() {

    // The cast relies on every frame whose title starts with "Generalized" being a GAPFrame; any
    // other class throws ClassCastException here.
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    GAPDisplay gap = gapIF.getgap();

    // Row-side panel, column-side panel, the four side-information displays (Yd, Yc on the left;
    // Xd, Xc above) and the two name strips, all owned by the frame and only repositioned here.
    GAPDisplay gaprow = gapIF.getgaprow();
    GAPDisplay gapcol = gapIF.getgapcol();
    GAPDisplay gapYc = gapIF.getgapYc();
    GAPDisplay gapYd = gapIF.getgapYd();
    GAPDisplay gapXc = gapIF.getgapXc();
    GAPDisplay gapXd = gapIF.getgapXd();
    TextDisplay gapRowName = gapIF.getgapRowName();
    TextDisplay gapColName = gapIF.getgapColName();

    TextDisplay Yd_name = gapIF.getYd_name();
    TextDisplay Yc_name = gapIF.getYc_name();
    TextDisplay Xd_name = gapIF.getXd_name();
    TextDisplay Xc_name = gapIF.getXc_name();

    TreePanel TP_Row = gapIF.getTP_Row();
    TreePanel TP_Col = gapIF.getTP_Col();

    Dendrogram DendrogramRow = gapIF.getDendrogramRow();

    Dendrogram DendrogramCol;
    // For data types 4 and 5 the column tree is the same Dendrogram object as the row tree, so
    // both tree panels draw one shared structure.
    if (gapIF.DataType_id == 4 || gapIF.DataType_id == 5) {
      DendrogramCol = gapIF.getDendrogramRow();
    } else {
      DendrogramCol = gapIF.getDendrogramCol();
    }

    JPanel jP_desk = gapIF.getjP_desk();

    // These ids serve as multipliers on hspace or vspace, so a zero id drops the gap that would
    // follow that side panel while its r_width or r_height is still added.
    int Yd_id = gapIF.getYd_id();
    int Yc_id = gapIF.getYc_id();
    int Xd_id = gapIF.getXd_id();
    int Xc_id = gapIF.getXc_id();

    JLayeredPane lgap = gapIF.getlgap();
    JLayeredPane lgaprow = gapIF.getlgaprow();
    JLayeredPane lgapcol = gapIF.getlgapcol();
    JLayeredPane lTP_Row = gapIF.getlTP_Row();
    JLayeredPane lTP_Col = gapIF.getlTP_Col();
    TextValue jP_textValueDendrogramRow = gapIF.getjP_textValueDendrogramRow();
    TextValue jP_textValueDendrogramCol = gapIF.getjP_textValueDendrogramCol();

    // Preliminary tree sizes. TP_Col.height feeds the vertical offset of almost every panel
    // computed before the dendrogram block, so it has to hold the top-tree height now. A hidden
    // tree gets zero so that it adds nothing to those sums.
    if (gapIF.isDendrogramCol) {
      TP_Col.width = gapcol.r_height;
      TP_Col.height = gapcol.r_width / 2;
    }
    else {
      TP_Col.width = 0;
      TP_Col.height = 0;
    }

    if (gapIF.isDendrogramRow) {
      // The row tree takes two thirds of the row panel's width; for example, 90 px gives 60.
      TP_Row.width = gaprow.r_width * 2 / 3;
      TP_Row.height = gaprow.r_height;
    }
    else {
      TP_Row.width = 0;
      TP_Row.height = 0;
    }

    //set fontsize
    if ( (gap.r_width / gap.no_col - 1) > 18) {
      gapColName.setFontSize(18);
    }
    else {
      gapColName.setFontSize(gap.r_width / gap.no_col - 1);
    }
    // Unlike the font size, the ratio keeps the fractional pitch, so names line up with columns
    // even when the width does not divide evenly.
    gapColName.setNameRatio( (double) gap.r_width / (double) gap.no_col);

    //set gapColName bounds
    if (gapIF.isShowColProximity_id == 1) {
      gapColName.setBounds(start_x + gapRowName.NameWidth + hspace + gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id +
                           gap.r_width + hspace,
                           start_y + addvspace, gapColName.NameWidth, gapcol.r_height);
    }
    else {
      gapColName.setBounds(start_x + gapRowName.NameWidth + hspace + gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id,
                           start_y + TP_Col.height,
                           gap.r_width, gapColName.NameWidth);
    }
    // The panel sits at (0,0) inside its layered pane, and the pane carries the absolute position.
    // The panel's left edge is the matrix's left edge: start_x, plus row names, plus hspace, plus
    // Yd, plus Yc, plus their gaps.
    if (gapIF.is_Col) {
      gapcol.setBounds(0, 0, gapcol.r_width, gapcol.r_height);

      lgapcol.setBounds(start_x + gapRowName.NameWidth + hspace + gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id,
                        start_y +
                        addvspace * (gapIF.isShowColProximity_id) +
                        (TP_Col.height + gapColName.NameWidth + vspace) *
                        (1 - gapIF.isShowColProximity_id),
                        gapcol.r_width, gapcol.r_height);
    }
    else {
      // Zeroing the size removes the column panel from later size-based sums. The column tree
      // sizing in the dendrogram block derives from gapcol, so it also becomes zero.
      gapcol.r_width = 0;
      gapcol.r_height = 0;
    }
    gap.setBounds(0, 0, gap.r_width, gap.r_height);

    // The matrix top is start_y plus either addvspace and the column proximity height (gap.r_width
    // + vspace) when the switch is 1, or the tree, names and vspace when it is 0, then plus the Xd
    // and Xc strips. For example, start_y 10, switch 0, tree 40, names 30, vspace 4, and Xd 20
    // with Xd_id 1 gives 10 + 74 + 24 = 108.
    lgap.setBounds(start_x + gapRowName.NameWidth + hspace + gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id,
                   start_y +
                   addvspace * (gapIF.isShowColProximity_id) +
                   (TP_Col.height + gapColName.NameWidth + vspace) *
                   (1 - gapIF.isShowColProximity_id) +
                   (gap.r_width + vspace) * gapIF.isShowColProximity_id +
                   gapXd.r_height + vspace * Xd_id + gapXc.r_height +
                   vspace * Xc_id,
                   gap.r_width, gap.r_height);

    // The row panel shares the matrix's top edge and starts one hspace to the right of the matrix.
    if (gapIF.is_Row) {
      gaprow.setBounds(0, 0, gaprow.r_width, gaprow.r_height);

      lgaprow.setBounds(start_x + gapRowName.NameWidth + hspace + gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id +
                        gap.r_width + hspace,
                        start_y +
                        addvspace * (gapIF.isShowColProximity_id) +
                        (TP_Col.height + gapColName.NameWidth + vspace) *
                        (1 - gapIF.isShowColProximity_id) +
                        (gap.r_width + vspace) * gapIF.isShowColProximity_id +
                        gapXd.r_height + vspace * Xd_id + gapXc.r_height +
                        vspace * Xc_id,
                        gaprow.r_width, gaprow.r_height);
    }
    else {
      // Zeroing keeps the row panel out of the desk width sum and out of the tree-width comparison
      // further down.
      gaprow.r_width = 0;
      gaprow.r_height = 0;
    }
    //set fontsize
    if ( (gap.r_height / gap.no_row - 1) > 18) {
      gapRowName.setFontSize(18);
    }
    else {
      gapRowName.setFontSize(gap.r_height / gap.no_row - 1);
    }
    gapRowName.setNameRatio( (double) gap.r_height / (double) gap.no_row);
    // Row names occupy the leftmost strip from start_x and use the matrix's top and height, so
    // each name lines up with its row.
    gapRowName.setBounds(start_x,
                         start_y +
                         addvspace * (gapIF.isShowColProximity_id) +
                         (TP_Col.height + gapColName.NameWidth + vspace) *
                         (1 - gapIF.isShowColProximity_id) +
                         (gap.r_width + vspace) * gapIF.isShowColProximity_id +
                         gapXd.r_height + vspace * Xd_id + gapXc.r_height +
                         vspace * Xc_id,
                         gapRowName.NameWidth, gap.r_height);

    if (gapIF.Yd_id != 0) {
      // Forcing Yd to the matrix height keeps its rows aligned with the matrix rows, whatever
      // height it had before.
      gapYd.r_height = gap.r_height;
      gapYd.setBounds(start_x + gapRowName.NameWidth + hspace,
                      start_y + addvspace * (gapIF.isShowColProximity_id) +
                      (TP_Col.height + gapColName.NameWidth + vspace) *
                      (1 - gapIF.isShowColProximity_id) +
                      (gap.r_width + vspace) * gapIF.isShowColProximity_id +
                      gapXd.r_height + vspace * Xd_id + gapXc.r_height +
                      vspace * Xc_id,
                      gapYd.r_width, gapYd.r_height);
      // Here the ratio comes from integer division before widening, so 45 px over 4 columns gives
      // 11 rather than 11.25.
      Yd_name.setFontSize(gapYd.r_width / gapYd.no_col - 1);
      Yd_name.setNameRatio(gapYd.r_width / gapYd.no_col);
      // The label origin is moved back by tr_x and tr_y from the Yd panel's corner inside a fixed
      // 400 by 400 area, so the label's own translation can place text outside the panel.
      Yd_name.setBounds(start_x + gapRowName.NameWidth + hspace -
                        Yd_name.tr_x,
                        start_y + addvspace * (gapIF.isShowColProximity_id) +
                        (TP_Col.height + gapColName.NameWidth + vspace) *
                        (1 - gapIF.isShowColProximity_id) +
                        (gap.r_width + vspace) * gapIF.isShowColProximity_id +
                        gapXd.r_height + vspace * Xd_id + gapXc.r_height +
                        vspace * Xc_id - Yd_name.tr_y,
                        400, 400);

    }

    if (gapIF.Yc_id != 0) {
      // Yc gets the same forced height and sits one hspace (scaled by Yd_id) to the right of Yd.
      gapYc.r_height = gap.r_height;

      gapYc.setBounds(start_x + gapRowName.NameWidth + hspace +
                      gapYd.r_width +
                      hspace * Yd_id,
                      start_y +
                      addvspace * (gapIF.isShowColProximity_id) +
                      (TP_Col.height + gapColName.NameWidth + vspace) *
                      (1 - gapIF.isShowColProximity_id) +
                      (gap.r_width + vspace) * gapIF.isShowColProximity_id +
                      gapXd.r_height + vspace * Xd_id + gapXc.r_height +
                      vspace * Xc_id,
                      gapYc.r_width, gapYc.r_height);

      Yc_name.setFontSize(gapYc.r_width / gapYc.no_col - 1);
      Yc_name.setNameRatio(gapYc.r_width / gapYc.no_col);
      // Same placement rule as Yd_name, shifted right past Yd, but with a larger 1000 by 600 area.
      Yc_name.setBounds(start_x + gapRowName.NameWidth + hspace +
                        gapYd.r_width +
                        hspace * Yd_id -
                        Yc_name.tr_x,
                        start_y +
                        addvspace * (gapIF.isShowColProximity_id) +
                        (TP_Col.height + gapColName.NameWidth + vspace) *
                        (1 - gapIF.isShowColProximity_id) +
                        (gap.r_width + vspace) * gapIF.isShowColProximity_id +
                        gapXd.r_height + vspace * Xd_id + gapXc.r_height +
                        vspace * Xc_id - Yc_name.tr_y,
                        1000, 600);

    }
    if (gapIF.Xd_id != 0) {
      // Xd is forced to the matrix width and sits directly above the matrix and above Xc. Its top
      // is the matrix-top expression without the Xd and Xc terms.
      gapXd.r_width = gap.r_width;
      gapXd.setBounds(start_x + gapRowName.NameWidth + hspace + gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id,
                      start_y + addvspace * (gapIF.isShowColProximity_id) +
                      (TP_Col.height + gapColName.NameWidth + vspace) *
                      (1 - gapIF.isShowColProximity_id) +
                      (gap.r_width + vspace) * gapIF.isShowColProximity_id,
                      gapXd.r_width, gapXd.r_height);

      // For the top strips the pitch comes from r_height over no_row, because their variables run
      // as rows; integer division applies, as with the left strips.
      Xd_name.setFontSize(gapXd.r_height / gapXd.no_row - 1);
      Xd_name.setNameRatio(gapXd.r_height / gapXd.no_row);
      // Names for the top strips go to the right of the matrix column, level with their strip.
      Xd_name.setBounds(start_x + gapRowName.NameWidth + hspace + gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id +
                        gap.r_width + hspace,
                        start_y + addvspace * (gapIF.isShowColProximity_id) +
                        (TP_Col.height + gapColName.NameWidth + vspace) *
                        (1 - gapIF.isShowColProximity_id) +
                        (gap.r_width + vspace) * gapIF.isShowColProximity_id,
                        400, 400);

    }
    if (gapIF.Xc_id != 0) {
      // Xc sits between Xd and the matrix, so its top adds only the Xd height and its gap.
      gapXc.r_width = gap.r_width;

      gapXc.setBounds(start_x + gapRowName.NameWidth + hspace + gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id,
                      start_y + addvspace * (gapIF.isShowColProximity_id) +
                      (TP_Col.height + gapColName.NameWidth + vspace) *
                      (1 - gapIF.isShowColProximity_id) +
                      (gap.r_width + vspace) * gapIF.isShowColProximity_id +
                      gapXd.r_height + vspace * Xd_id,
                      gapXc.r_width, gapXc.r_height);
      Xc_name.setFontSize(gapXc.r_height / gapXc.no_row - 1);
      Xc_name.setNameRatio(gapXc.r_height / gapXc.no_row);
      Xc_name.setBounds(start_x + gapRowName.NameWidth + hspace + gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id +
                        gap.r_width + hspace,
                        start_y + addvspace * (gapIF.isShowColProximity_id) +
                        (TP_Col.height + gapColName.NameWidth + vspace) *
                        (1 - gapIF.isShowColProximity_id) +
                        (gap.r_width + vspace) * gapIF.isShowColProximity_id +
                        gapXd.r_height + vspace * Xd_id,
                        400, 400);

    }
    //////////////////////////////
    ////  Dendrogram
    //////////////////////////////
    int DendrogramRow_id = 0;
    // The DendrogramRow_id and DendrogramCol_id flags are 1 only when the matching tree is shown,
    // and they zero out tree widths in the treeWidth comparison below.
    int DendrogramCol_id = 0;

    if (gapIF.isDendrogramRow) {
      DendrogramRow_id = 1;
      // For square data types 4 and 5 the row tree is sized from the matrix itself: pitch is
      // matrix height over no_row, and width is two thirds of the matrix height. Otherwise it
      // follows the row panel.
      DendrogramRow.drawLocation = 'r';
      if (gapIF.DataType_id == 4 || gapIF.DataType_id == 5) {
        DendrogramRow.ratio_Y = (double) gap.r_height /
            (double) gap.no_row;
        TP_Row.width = gap.r_height * 2 / 3;
        TP_Row.height = gap.r_height;

      }
      else {
        DendrogramRow.ratio_Y = (double) gaprow.r_height /
            (double) gaprow.no_row;
        TP_Row.width = gaprow.r_width * 2 / 3;
        TP_Row.height = gaprow.r_height;

      }
      // The drawing size and ratio_Y are assigned first. setTree and the two calculatePosition
      // calls then run in that order, with calculatePositionX given the panel width.
      DendrogramRow.DenWidth = TP_Row.width;
      DendrogramRow.DenHeight = TP_Row.height;

      TP_Row.setTree(DendrogramRow);
      DendrogramRow.calculatePositionY();
      DendrogramRow.calculatePositionX(TP_Row.width);

      // Both setSize and setBounds are given the same width and height at origin (0,0), because
      // the absolute position belongs to the layered pane set next.
      TP_Row.setSize(new Dimension(TP_Row.width, TP_Row.height));
      TP_Row.repaint();
      TP_Row.setBounds(0, 0, TP_Row.width, TP_Row.height);

      // The tree starts one hspace right of the matrix. When isShowRowProximity_id is 1 it also
      // skips a square row proximity area gap.r_height wide plus hspace. Its top matches the
      // matrix top.
      lTP_Row.setBounds(start_x + gapRowName.NameWidth + hspace + gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id +
                        gap.r_width + hspace +
                        (gap.r_height + hspace) * (gapIF.isShowRowProximity_id),
                        start_y +
                        addvspace * (gapIF.isShowColProximity_id) +
                        (TP_Col.height + gapColName.NameWidth + vspace) *
                        (1 - gapIF.isShowColProximity_id) +
                        (gap.r_width + vspace) * gapIF.isShowColProximity_id +
                        gapXd.r_height + vspace * Xd_id + gapXc.r_height +
                        vspace * Xc_id,
                        TP_Row.width, TP_Row.height);
      // The value readout is 60 px wider than the tree and 80 px tall, placed at the matrix's
      // bottom edge under the tree. It reads origin and gaps from the frame's own fields rather
      // than this object's copies.
      jP_textValueDendrogramRow.r_width = TP_Row.width + 60;
      jP_textValueDendrogramRow.r_height = 80;
      jP_textValueDendrogramRow.setBounds(gapIF.start_x + gapRowName.NameWidth +
                                          gapIF.hspace +
                                          gapYd.r_width + hspace * gapIF.Yd_id +
                                          gapYc.r_width + hspace * gapIF.Yc_id +
                                          gap.r_width +
                                          (gap.r_height + hspace) *
                                          (gapIF.isShowRowProximity_id),
                                          gapIF.start_y + addvspace *
                                          (gapIF.isShowColProximity_id) +
                                          (TP_Col.height + gapColName.NameWidth + vspace) *
                                          (1 - gapIF.isShowColProximity_id) +
                                          (gap.r_width + vspace) * gapIF.isShowColProximity_id +
                                          gapXd.r_height + vspace * Xd_id + gapXc.r_height +
                                          vspace * Xc_id + gap.r_height,
                                          jP_textValueDendrogramRow.r_width,
                                          jP_textValueDendrogramRow.r_height);

    }

    if (gapIF.isDendrogramCol) {
      DendrogramCol_id = 1;

      // When the column proximity panel is shown, the column tree is drawn on the right ('r') like
      // a row tree: two thirds of the panel width wide and the full panel height.
      if (gapIF.isShowColProximity_id == 1) {
        DendrogramCol.drawLocation = 'r';
        DendrogramCol.ratio_Y = (double) gapcol.r_height /
            (double) gapcol.no_col;
        TP_Col.width = gapcol.r_width * 2 / 3;
        TP_Col.height = gapcol.r_height;
        DendrogramCol.DenWidth = TP_Col.width;
        DendrogramCol.DenHeight = TP_Col.height;

        DendrogramCol.calculatePositionY();
        DendrogramCol.calculatePositionX(TP_Col.width);

      }
      else {

        // Top placement ('t'): the panel is gapcol.r_height wide and half of gapcol.r_width tall,
        // while DenWidth and DenHeight are swapped. The tree is therefore computed in a rotated
        // frame and calculatePositionX receives the panel height.
        DendrogramCol.drawLocation = 't';
        DendrogramCol.ratio_Y = (double) gapcol.r_height /
            (double) gapcol.no_col;
        TP_Col.width = gapcol.r_height;
        TP_Col.height = gapcol.r_width / 2;
        DendrogramCol.DenWidth = TP_Col.height;
        DendrogramCol.DenHeight = TP_Col.width;

        DendrogramCol.calculatePositionY();
        DendrogramCol.calculatePositionX(TP_Col.height);

      }

      TP_Col.setSize(new Dimension(TP_Col.width, TP_Col.height));
      TP_Col.setBounds(0, 0, TP_Col.width, TP_Col.height);
      if (gapIF.isShowColProximity_id == 1) {
        // With the proximity layout the tree stands right of the matrix and the column names at
        // start_y plus addvspace. Its readout uses alignment 5, sits 50 px above start_y and is 60
        // px wider than the tree.
        lTP_Col.setBounds(gapIF.start_x + gapRowName.NameWidth + gapIF.hspace +
                          gapYd.r_width +
                          gapIF.hspace * gapIF.Yd_id +
                          gapYc.r_width + gapIF.hspace * gapIF.Yc_id +
                          gap.r_width + gapColName.NameWidth,
                          gapIF.start_y + gapIF.addvspace, TP_Col.width,
                          TP_Col.height);
        jP_textValueDendrogramCol.alignment = 5;
        jP_textValueDendrogramCol.r_width = TP_Col.width + 60;
        jP_textValueDendrogramCol.r_height = 80;
        jP_textValueDendrogramCol.setBounds(gapIF.start_x + gapRowName.NameWidth +
                                            gapIF.hspace +
                                            gapYd.r_width +
                                            gapIF.hspace * gapIF.Yd_id +
                                            gapYc.r_width + gapIF.hspace *
                                            gapIF.Yc_id +
                                            gap.r_width - gapIF.hspace +
                                            gapColName.NameWidth,
                                            gapIF.start_y - 50,
                                            jP_textValueDendrogramCol.r_width,
                                            jP_textValueDendrogramCol.r_height);

      }
      else {

        // Without proximity the tree sits at the very top, above the column names, aligned with
        // the matrix's left edge. Its readout uses alignment 4 and is 80 px wide and 60 px taller
        // than the tree, to the right of the matrix.
        lTP_Col.setBounds(start_x + gapRowName.NameWidth + hspace + gapYd.r_width + hspace * Yd_id + gapYc.r_width + hspace * Yc_id,
                          start_y,
                          TP_Col.width, TP_Col.height);
        jP_textValueDendrogramCol.alignment = 4;
        jP_textValueDendrogramCol.r_width = 80;
        jP_textValueDendrogramCol.r_height = TP_Col.height + 60;
        jP_textValueDendrogramCol.setBounds(gapIF.start_x + gapRowName.NameWidth +
                                            gapIF.hspace + gapYd.r_width +
                                            gapIF.hspace * gapIF.Yd_id +
                                            gapYc.r_width + gapIF.hspace * gapIF.Yc_id + gap.r_width + vspace,
                                            gapIF.start_y,
                                            jP_textValueDendrogramCol.r_width,
                                            jP_textValueDendrogramCol.r_height);

      }

    }

    // treeWidth is the extra width the desk must reserve for trees. With both panels present it
    // compares row-name width plus column tree width against row panel width plus row tree width.
    // For example, 100 + 300 against 90 + 60 takes 300.
    int treeWidth = 0;
    int Den_id = 0;
    if (gapIF.isDendrogramRow || gapIF.isDendrogramCol) {
      if (TP_Row != null && TP_Col != null) {
        if (gapRowName.NameWidth + TP_Col.width * DendrogramCol_id >
            gaprow.r_width + DendrogramRow_id * (TP_Row.width)) {
          treeWidth = DendrogramCol_id * TP_Col.width;
        }
        else {
          treeWidth = DendrogramRow_id * (TP_Row.width);
        }
      }
      if (TP_Row != null && TP_Col == null) {
        treeWidth = DendrogramRow_id * (TP_Row.width);
      }

      if (TP_Row == null && TP_Col != null) {
        treeWidth = DendrogramCol_id * TP_Col.width;
      }
      Den_id = 1;
    }

    //set selectedArea
    double ratio_x = (double) gap.r_width / (double) gap.no_col;
    double ratio_y = (double) gap.r_height / (double) gap.no_row;
    if (gapIF.MisselectedAreaadd) {
      if (gapIF.M_selectedArea != null) {
        gapIF.M_selectedArea.r_width = (int) ( (gapIF.M_selectedArea_end_x -
                                                gapIF.M_selectedArea_start_x) *
                                              ratio_x);
        gapIF.M_selectedArea.r_height = (int) ( (gapIF.M_selectedArea_end_y -
            gapIF.M_selectedArea_start_y) *
                                                ratio_y);

        gapIF.M_selectedArea.setBounds( (int) (gapIF.M_selectedArea_start_x *
                                               ratio_x) + 3,
                                       (int) (gapIF.M_selectedArea_start_y *
                                              ratio_y) + 3,
                                       gapIF.M_selectedArea.r_width,
                                       gapIF.M_selectedArea.r_height);
      }
      // The row-side rectangle is a square built from the y range on both axes, placing it on the
      // diagonal of a rows-by-rows panel.
      if (gapIF.R_selectedArea != null) {
        gapIF.R_selectedArea.r_width = (int) ( (gapIF.M_selectedArea_end_y -
                                                gapIF.M_selectedArea_start_y) *
                                              ratio_y);

        gapIF.R_selectedArea.r_height = (int) ( (gapIF.M_selectedArea_end_y -
            gapIF.M_selectedArea_start_y) *
                                               ratio_y);

        gapIF.R_selectedArea.setBounds( (int) (gapIF.M_selectedArea_start_y *
                                               ratio_y) + 3,
                                       (int) (gapIF.M_selectedArea_start_y *
                                              ratio_y) + 3,
                                       gapIF.R_selectedArea.r_width,
                                       gapIF.R_selectedArea.r_height);

      }
      // The column-side rectangle is likewise a square from the x range, for a columns-by-columns
      // panel.
      if (gapIF.C_selectedArea != null) {
        gapIF.C_selectedArea.r_width = (int) ( (gapIF.M_selectedArea_end_x -
                                                gapIF.M_selectedArea_start_x) *
                                              ratio_x);
        gapIF.C_selectedArea.r_height = (int) ( (gapIF.M_selectedArea_end_x -
            gapIF.M_selectedArea_start_x) *
                                               ratio_x);

        gapIF.C_selectedArea.setBounds( (int) (gapIF.M_selectedArea_start_x *
                                               ratio_x) + 3,
                                       (int) (gapIF.M_selectedArea_start_x *
                                              ratio_x) + 3,
                                       gapIF.C_selectedArea.r_width,
                                       gapIF.C_selectedArea.r_height);

      }

    }

    //set AdditionalWindow
    if (gapIF.jTB_Window.isSelected()) {
      if (gapIF.addw != null) {
        double r_x = 1.0;
        double r_y = 1.0;

        // object_id selects which display's cell pitch scales the window: 'c' for column, 'm' for
        // matrix, 'r' for row. Any other value keeps a pitch of 1.0, which treats cell units as
        // pixels.
        switch (gapIF.addw.object_id) {
          case 'c':
            r_x = (double) gapcol.r_width / (double) gapcol.no_col;
            r_y = (double) gapcol.r_height / (double) gapcol.no_row;
            break;
          case 'm':
            r_x = (double) gap.r_width / (double) gap.no_col;
            r_y = (double) gap.r_height / (double) gap.no_row;
            break;
          case 'r':
            r_x = (double) gaprow.r_width / (double) gaprow.no_col;
            r_y = (double) gaprow.r_height / (double) gaprow.no_row;
            break;
          default:

        }
        int margin = gapIF.margin;
        // The window spans 2·margin+1 cells centred on Xat and Yat. For example, margin 3 at 10 px
        // per cell gives 70 px, and Xat 12 gives current_x = (int)(10·9 + 1) = 91. The bounds are
        // 2 px larger than that span.
        int leng = 2 * margin + 1;
        gapIF.addw.r_width = (int) (r_x * leng);
        gapIF.addw.r_height = (int) (r_y * leng);
        gapIF.addw.current_x = (int) (r_x * (gapIF.addw.Xat - margin) + 1.0);
        gapIF.addw.current_y = (int) (r_y * (gapIF.addw.Yat - margin));
        gapIF.addw.setBounds(gapIF.addw.current_x, gapIF.addw.current_y,
                             (gapIF.addw.r_width + 2),
                             (gapIF.addw.r_height + 2));
      }

    }

    // The width sum always includes an hspace after Yd and after Yc, whatever the ids, plus
    // 8·hspace of slack. The height always includes the column tree and names, even in the
    // proximity layout.
    int desk_r_width = start_x + gapRowName.NameWidth + hspace + gapYd.r_width +
        hspace +
        gapYc.r_width + hspace + gap.r_width + hspace +
        gaprow.r_width + hspace + treeWidth + Den_id * hspace +
        8 * hspace;
    int desk_r_height = start_y + TP_Col.height +
        gapColName.NameWidth + vspace +
        (gap.r_width + vspace) * gapIF.isShowColProximity_id +
        gapXd.r_height +
        vspace * Xd_id + gapXc.r_height + vspace * Xc_id +
        gap.r_height + hspace;
    // A 200 px margin is added, and the size never shrinks below the desktop's current size, so
    // the panel fills at least the visible area.
    desk_r_width = Math.max(desk_r_width + 200, adaptee.desk.getWidth());
    desk_r_height = Math.max(desk_r_height + 200, adaptee.desk.getHeight());
    gapIF.jP_desk.setPreferredSize(new Dimension(desk_r_width, desk_r_height));
    // revalidate makes Swing re-lay out the container with the new preferred size; the repaint
    // that follows redraws the frame.
    gapIF.jP_desk.revalidate();

    gapIF.repaint();
  }

  public void BWSet() {
    // Relies on every frame whose title starts with "Decomposition" being a BWFrame.
    BWFrame bwIF = (BWFrame) adaptee.desk.getSelectedFrame();
    GAPDisplay gapR = bwIF.getgapR();
    GAPDisplay gapB = bwIF.getgapB();
    GAPDisplay gapW = bwIF.getgapW();
    GAPDisplay gapZ = bwIF.getgapZ();
    GAPDisplay gapsB = bwIF.getgapsB();
    GAPDisplay gapsW = bwIF.getgapsW();
    GAPDisplay gapeB = bwIF.getgapeB();
    GAPDisplay gapeW = bwIF.getgapeW();
    TextDisplay gapRName = bwIF.getgapRName();
    TextDisplay gapRName2 = bwIF.getgapRName2();
    TreePanel TP_Row = bwIF.getTP_Row();
    JLayeredPane lTP_Row = bwIF.getlTP_Row();
    Dendrogram DendrogramRow = bwIF.getDendrogramRow();
    TextValue jP_textValueDendrogramRow = bwIF.getjP_textValueDendrogramRow();
    JPanel jP_desk = bwIF.getjP_desk();
    //set fontsize
    if ( (gapR.r_height / gapR.no_row - 1) > 18) {
      gapRName.setFontSize(18);
      gapRName2.setFontSize(18);
    }
    else {
      gapRName.setFontSize(gapR.r_height / gapR.no_row - 1);
      gapRName2.setFontSize(gapR.r_height / gapR.no_row - 1);
    }
    // The name width is the longest name length in the current file (myfile[atfile]) times the
    // font size, a per-character width estimate. Both strips use gapRName's font size, which
    // equals gapRName2's after the branch above.
    gapRName.setNameWidth(adaptee.myfile[adaptee.atfile].col_max_length *
                          gapRName.fontsize);
    gapRName.setNameRatio( (double) gapR.r_height / (double) gapR.no_row);
    gapRName2.setNameWidth(adaptee.myfile[adaptee.atfile].col_max_length *
                           gapRName.fontsize);
    gapRName2.setNameRatio( (double) gapR.r_height / (double) gapR.no_row);
    //set gapRName bounds
    gapRName.setBounds(start_x, start_y + 20, gapRName.NameWidth + hspace,
                       gapR.r_height);
    gapRName2.setBounds(start_x, start_y + gapR.r_height + 2 * vspace + 40,
                        gapRName.NameWidth + hspace, gapR.r_height);

    bwIF.jL_R.setBounds(start_x + gapRName.NameWidth + hspace, start_y, gapR.r_width, 20);
    gapR.setBounds(start_x + gapRName.NameWidth + hspace, start_y + 20,
                   gapR.r_width, gapR.r_height);
    // eB and eW sit in the bottom row only, but they fill their own columns between the main
    // panels, so their widths shift everything to their right in both rows.
    gapeB.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace,
                    start_y + gapR.r_height + 2 * vspace + 40,
                    gapeB.r_width, gapeB.r_height);
    bwIF.jL_B.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace, start_y,
                        gapR.r_width, 20);
    gapB.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace / 2, start_y + 20,
                   gapB.r_width, gapB.r_height);
    gapeW.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace + gapB.r_width + hspace,
                    start_y + gapR.r_height + 2 * vspace + 40,
                    gapeW.r_width, gapeW.r_height);
    bwIF.jL_W.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace + gapB.r_width +
                        hspace + gapeW.r_width + hspace, start_y,
                        gapR.r_width, 20);
    gapW.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace + gapB.r_width + hspace +
                   gapeW.r_width + hspace / 2,
                   start_y + 20, gapW.r_width, gapW.r_height);
    bwIF.jL_Z.setBounds(start_x + gapRName.NameWidth + hspace, start_y + gapR.r_height + 2 * vspace + 20,
                        gapR.r_width, 20);
    gapZ.setBounds(start_x + gapRName.NameWidth + hspace, start_y + gapR.r_height + 2 * vspace + 40,
                   gapZ.r_width, gapZ.r_height);
    bwIF.jL_sB.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace / 2,
                         start_y + gapR.r_height + 2 * vspace + 20,
                         gapR.r_width, 20);
    // sB and sW take B's and W's sizes rather than their own r_width and r_height, so each bottom
    // panel matches the panel above it.
    gapsB.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace / 2, start_y +
                    gapR.r_height + 2 * vspace + 40,
                    gapB.r_width, gapB.r_height);
    bwIF.jL_sW.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace + gapB.r_width +
                         hspace + gapeW.r_width + hspace / 2, start_y + gapR.r_height + 2 * vspace + 20,
                         gapR.r_width, 20);
    gapsW.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace + gapB.r_width + hspace +
                    gapeW.r_width + hspace / 2,
                    start_y + gapR.r_height + 2 * vspace + 40,
                    gapW.r_width, gapW.r_height);

    int DendrogramRow_id = 0;

    // The row tree goes to the right of W at the top row's height. It is two thirds of R's width
    // wide, R's height tall, and uses R's row pitch as ratio_Y.
    if (bwIF.isDendrogramRow) {
      DendrogramRow_id = 1;
      DendrogramRow.drawLocation = 'r';
      DendrogramRow.ratio_Y = (double) gapR.r_height / (double) gapR.no_row;
      TP_Row.height = gapR.r_height;
      TP_Row.width = gapR.r_width * 2 / 3;

      DendrogramRow.DenWidth = TP_Row.width;
      DendrogramRow.DenHeight = TP_Row.height;
      DendrogramRow.calculatePositionY();
      DendrogramRow.calculatePositionX(TP_Row.width);

      TP_Row.setSize(new Dimension(TP_Row.width, TP_Row.height));
      TP_Row.setBounds(0, 0, TP_Row.width, TP_Row.height);

      lTP_Row.setBounds(bwIF.start_x + bwIF.gapRName.NameWidth +
                        hspace + gapR.r_width + hspace + gapeB.r_width + hspace + gapB.r_width + hspace + gapeW.r_width +
                        hspace / 2 + gapW.r_width + hspace, bwIF.start_y + 20,
                        TP_Row.width, TP_Row.height);
      // Readout box 60 px wider than the tree and 80 px tall, at start_y, above the tree.
      jP_textValueDendrogramRow.r_width = TP_Row.width + 60;
      jP_textValueDendrogramRow.r_height = 80;
      jP_textValueDendrogramRow.setBounds(bwIF.start_x + gapRName.NameWidth +
                                          hspace + gapR.r_width + hspace +
                                          gapeB.r_width + hspace + gapB.r_width +
                                          hspace + gapeW.r_width +
                                          hspace / 2 + gapW.r_width + hspace,
                                          bwIF.start_y,
                                          jP_textValueDendrogramRow.r_width,
                                          jP_textValueDendrogramRow.r_height);

    }
    // Width sums every column with 8·hspace of slack plus one more W width. Height covers two R
    // heights, two vspace gaps and two 40 px label allowances.
    jP_desk.setPreferredSize(new Dimension(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace +
                                           gapB.r_width + hspace + gapeW.r_width + hspace +
                                           gapW.r_width + 8 * hspace + gapW.r_width,
                                           start_y + gapR.r_height + vspace + gapR.r_height +
                                           vspace + 40 + 40));
    // The frame is resized to the desktop's full size after the desk panel's preferred size is
    // set.
    bwIF.setSize(adaptee.desk.getWidth(), adaptee.desk.getHeight());
    bwIF.repaint();
  }

  public void MASet() {
    // Relies on every frame whose title starts with "Array" being an MAFrame.
    MAFrame maIF = (MAFrame) adaptee.desk.getSelectedFrame();
    GAPDisplay ma = maIF.getma();
    GAPDisplay maPlate = maIF.getmaPlate();
    GAPDisplay colorBar = maIF.getcolorBar();
    JPanel jP_desk = maIF.getjP_desk();

    ma.setBounds(0, 0, ma.r_width, ma.r_height);

    // maAT picks where the array sits. At 0 it goes at the origin. At 1 it moves right by the
    // colour bar and readout widths minus 3·hspace. Any other value leaves the layered pane where
    // it was.
    if (maIF.maAT == 0) {
      maIF.layeredPane.setBounds(start_x, start_y, ma.r_width, ma.r_height);
    }
    if (maIF.maAT == 1) {
      maIF.layeredPane.setBounds(start_x + colorBar.r_width +
                                 maIF.jP_textValue.r_width - 3 * hspace, start_y,
                                 ma.r_width, ma.r_height);
    }

    // Scale, condition and max-bar panels stack downward in a column just right of the array, each
    // keeping its current size.
    maIF.jP_scale.setBounds(start_x + ma.r_width + 2 * hspace, start_y,
                            maIF.jP_scale.getWidth(), maIF.jP_scale.getHeight());

    maIF.jP_condition.setBounds(start_x + ma.r_width + 2 *
                                hspace, start_y + maIF.jP_scale.getHeight(),
                                maIF.jP_condition.getWidth(), maIF.jP_condition.getHeight());

    maIF.jP_maxBar.setBounds(start_x + ma.r_width + hspace,
                             start_y + maIF.jP_scale.getHeight() + vspace +
                             maIF.jP_condition.getHeight() + vspace,
                             maIF.jP_maxBar.getWidth(),
                             maIF.jP_maxBar.getHeight());
    // The colour bar gets whatever height the array leaves after the stacked panels, two max-bar
    // heights and the gaps. For example, array 500, max bar 20, vspace 5, condition 60, scale 40
    // gives 500 − 40 − 15 − 60 − 5 − 40 − 5 = 335; a short array can make this negative.
    colorBar.r_height = ma.r_height - 2 * maIF.jP_maxBar.getHeight() - 3 * vspace - maIF.jP_condition.getHeight() -
        vspace - maIF.jP_scale.getHeight() - vspace;
    // The readout is 14 px taller than the bar. The plate copies follow the same heights so that
    // both views match.
    maIF.jP_textValue.r_height = colorBar.r_height + 14;
    maIF.jP_textValue_plate.r_height = maIF.jP_textValue.r_height;
    maIF.colorBar_plate.r_height = colorBar.r_height;
    colorBar.setBounds(start_x + ma.r_width + 6 * hspace - 1,
                       start_y + maIF.jP_scale.getHeight() + vspace +
                       maIF.jP_condition.getHeight() + vspace +
                       maIF.jP_maxBar.getHeight() + 2 * vspace,
                       colorBar.r_width, colorBar.r_height);
    maIF.jP_minBar.setBounds(start_x + ma.r_width + hspace,
                             start_y + maIF.jP_scale.getHeight() + vspace +
                             maIF.jP_condition.getHeight() + vspace +
                             maIF.jP_maxBar.getHeight() + 2 * vspace +
                             colorBar.r_height + vspace,
                             maIF.jP_minBar.getWidth(),
                             maIF.jP_minBar.getHeight());

    // The plate copy of the min bar uses the main min bar's size and height but sits 10 px left of
    // start_x.
    maIF.jP_minBar_plate.setBounds(start_x - 10,
                                   start_y + maIF.jP_scale.getHeight() + vspace +
                                   maIF.jP_condition.getHeight() + vspace +
                                   maIF.jP_maxBar.getHeight() + 2 * vspace +
                                   colorBar.r_height + vspace,
                                   maIF.jP_minBar.getWidth(),
                                   maIF.jP_minBar.getHeight());

    // The readout starts one vspace higher than the colour bar, which starts two below the max
    // bar, and it is 14 px taller, so it overlaps both ends of the bar.
    maIF.jP_textValue.setBounds(start_x + ma.r_width + 4 * hspace + colorBar.r_width + 3 * hspace,
                                start_y + maIF.jP_scale.getHeight() + vspace +
                                maIF.jP_condition.getHeight() + vspace +
                                maIF.jP_maxBar.getHeight() + vspace,
                                maIF.jP_textValue.r_width,
                                maIF.jP_textValue.r_height);

    maIF.jP_textValue_plate.setBounds(start_x - 10 + 4 * hspace + colorBar.r_width + 3 * hspace,
                                      start_y + maIF.jP_scale.getHeight() + vspace +
                                      maIF.jP_condition.getHeight() + vspace +
                                      maIF.jP_maxBar.getHeight() + vspace,
                                      maIF.jP_textValue.r_width,
                                      maIF.jP_textValue.r_height);

    // A third column right of the readout stacks the top panel, gene information and the
    // sub-array, with 4·vspace before the sub-array.
    maIF.jP_top.setBounds(start_x + ma.r_width + 4 * hspace + colorBar.r_width + hspace + maIF.jP_textValue.r_width, start_y,
                          maIF.jP_top.getWidth(),
                          maIF.jP_top.getHeight());
    maIF.jP_geneInfo.setBounds(start_x + ma.r_width + 4 * hspace + colorBar.r_width + hspace + maIF.jP_textValue.r_width,
                               start_y + maIF.jP_top.getHeight() + vspace,
                               maIF.jP_geneInfo.getWidth(),
                               maIF.jP_geneInfo.getHeight());

    maIF.subma.setBounds(start_x + ma.r_width + 4 * hspace + maIF.colorBar.r_width + hspace + maIF.jP_textValue.r_width,
                         start_y + maIF.jP_top.getHeight() + vspace + maIF.jP_geneInfo.getHeight() + 4 * vspace,
                         maIF.subma.r_width, maIF.subma.r_height);

    // Highlight rectangles are updated only when the pixel panel exists. Each gene i uses
    // Location[i·5+4] as its column and Location[i·5+3] as its row, so highLR must hold at least
    // geneName.size() entries and Location five times that.
    if (maIF.jP_pixel != null) {
      maIF.jP_pixel.setBounds(start_x + ma.r_width + 4 * hspace + maIF.colorBar.r_width + hspace + maIF.jP_textValue.r_width +
                              maIF.subma.r_width + 3 * hspace,
                              start_y + maIF.jP_top.getHeight() + vspace + maIF.jP_geneInfo.getHeight() + 4 * vspace,
                              maIF.jP_pixel.getWidth(), maIF.jP_pixel.getHeight());

      double ratio_x = (double) ma.r_width / (double) ma.no_col;
      double ratio_y = (double) ma.r_height / (double) ma.no_row;
      int no = maIF.geneName.size();
      for (int i = 0; i < no; i++) {
        // Each highlight is one cell plus 2 px in each direction. For example, at 4 px per column
        // a gene at column 10 gets x = (int)(4·10 + 1) = 41.
        maIF.highLR[i].r_width = (int) ( (double) ma.r_width /
                                        (double) ma.no_col) + 2;
        maIF.highLR[i].r_height = (int) ( (double) ma.r_height /
                                         (double) ma.no_row) + 2;
        maIF.highLR[i].current_x = (int) (ratio_x * maIF.Location[i * 5 + 4] +
                                          1);
        maIF.highLR[i].current_y = (int) (ratio_y * maIF.Location[i * 5 + 3]);
        maIF.highLR[i].setBounds(maIF.highLR[i].current_x, maIF.highLR[i].current_y, maIF.highLR[i].r_width,
                                 maIF.highLR[i].r_height);

      }
    }

    // In plate mode the plate is 1.5 times the array width and 20 px shorter than the array.
    // Column numbers run in a 20 px strip above it and row numbers in a 20 px strip to its left,
    // and the plate image goes to its right.
    if (maPlate != null) {
      if (maIF.Number_Col != null) {
        maIF.Number_Col.length = (int) (ma.r_width * 1.5);
        maIF.Number_Col.setBounds(start_x - 15 + 3 * hspace + colorBar.r_width + maIF.jP_textValue.r_width + ma.r_width + hspace,
                                  start_y,
                                  maIF.Number_Col.length + 40, 20);
      }
      if (maIF.Number_Row != null) {
        maIF.Number_Row.length = ma.r_height - 20;

        maIF.Number_Row.setBounds(start_x - 10 + maIF.colorBar.r_width + maIF.jP_textValue.r_width + ma.r_width + hspace, start_y + 20,
                                  20, maIF.Number_Row.length);
      }

      maPlate.r_width = (int) (ma.r_width * 1.5);
      maPlate.r_height = ma.r_height - 20;

      maPlate.setBounds(start_x - 10 + 3 * hspace + colorBar.r_width + maIF.jP_textValue.r_width + ma.r_width + hspace,
                        start_y + 20, maPlate.r_width, maPlate.r_height);

      maIF.jP_MAPlateImage.setBounds(start_x - 10 + 3 * hspace + colorBar.r_width + maIF.jP_textValue.r_width +
                                     hspace + maPlate.r_width + 2 * hspace + ma.r_width + hspace, start_y,
                                     maIF.jP_MAPlateImage.getWidth(), maIF.jP_MAPlateImage.getHeight());
      // The desk height follows whichever is taller, the array or the plate image, plus two vspace
      // gaps.
      if (ma.r_height > maIF.jP_MAPlateImage.getHeight()) {
        jP_desk.setPreferredSize(new Dimension(start_x + ma.r_width + 4 * hspace + maIF.colorBar.r_width + hspace + maIF.jP_textValue.r_width + hspace +
                                               maPlate.r_width + hspace +
                                               maIF.jP_MAPlateImage.getWidth() +
                                               2 * hspace, start_y + ma.r_height + 2 * vspace));

      }
      else {
        jP_desk.setPreferredSize(new Dimension(start_x + ma.r_width + 4 * hspace + maIF.colorBar.r_width + hspace + maIF.jP_textValue.r_width + hspace +
                                               maPlate.r_width + hspace +
                                               maIF.jP_MAPlateImage.getWidth() +
                                               2 * hspace, start_y +
                                               maIF.jP_MAPlateImage.getHeight() +
                                               2 * vspace));

      }

    }
    else {
      // Without a plate the width ends with the gene information column.
      jP_desk.setPreferredSize(new Dimension(start_x + ma.r_width + 4 * hspace + maIF.colorBar.r_width + hspace + maIF.jP_textValue.r_width + hspace +
                                             maIF.jP_geneInfo.getWidth() +
                                             hspace, start_y + ma.r_height +
                                             2 * vspace));

    }
    // The preferred size just set is read back, and the plate panel gets that width minus its
    // option area, at the same height.
    Dimension dim = jP_desk.getPreferredSize();
    maIF.jP_Plate.setPreferredSize(new Dimension(dim.width -
                                                 maIF.jP_Plate_option_width,
                                                 dim.height));
    // The additional window spans 7 cells of integer pitch, using the frame's no_col and no_row,
    // and keeps its current position.
    if (maIF.addw != null) {
      maIF.addw.r_width = 7 * (int) ( (double) ma.r_width /
                                     (double) maIF.no_col);
      maIF.addw.r_height = 7 * (int) ( (double) ma.r_height /
                                      (double) maIF.no_row);
      maIF.addw.setBounds(maIF.addw.current_x, maIF.addw.current_y,
                          (maIF.addw.r_width + 2), (maIF.addw.r_height + 2));
    }
    maIF.setSize(adaptee.desk.getWidth(), adaptee.desk.getHeight());
    maIF.repaint();
  }

  public void ProximitySet() {
    // Relies on every frame whose title starts with "Proximity" being a ProximityModellingFrame.
    ProximityModellingFrame pmIF = (ProximityModellingFrame)
        adaptee.desk.getSelectedFrame();
    GAPDisplay gapProximity = pmIF.getgapProximity();
    GAPDisplay gapDisparity = pmIF.getgapDisparity();
    GAPDisplay gapDistance = pmIF.getgapDistance();
    GAPDisplay gapStress = pmIF.getgapStress();

    TextDisplay gapColName1 = pmIF.getgapColName1();
    TextDisplay gapColName2 = pmIF.getgapColName2();
    TextDisplay gapColName3 = pmIF.getgapColName3();
    TextDisplay gapColName4 = pmIF.getgapColName4();

    TreePanel TP_PM = pmIF.getTP_PM();

    Dendrogram DendrogramPM = pmIF.getDendrogramPM();

    JPanel jP_desk = pmIF.getjP_desk();

    SelectionBar Xselection1 = pmIF.getXselection1();
    SelectionBar Xselection2 = pmIF.getXselection2();

    // The other three displays copy the proximity display's size. The later x expressions mix
    // gapProximity, gapDisparity, gapDistance and gapStress widths as if they were
    // interchangeable, and that holds only because of these copies.
    gapDisparity.r_width = gapProximity.r_width;
    gapDisparity.r_height = gapProximity.r_height;
    gapDistance.r_width = gapProximity.r_width;
    gapDistance.r_height = gapProximity.r_height;
    gapStress.r_width = gapProximity.r_width;
    gapStress.r_height = gapProximity.r_height;

    //set gapColName bounds
    gapColName1.setBounds(start_x, start_y + 20, gapColName1.NameWidth, gapProximity.r_height);

    // Each display sits at (0,0) in its layered pane, which carries the absolute position.
    gapProximity.setBounds(0, 0, gapProximity.r_width, gapProximity.r_height);

    pmIF.lgapProximity.setBounds(start_x + gapColName1.NameWidth + 2 * hspace, start_y + 20, gapProximity.r_width,
                                 gapProximity.r_height);

    gapDisparity.setBounds(0, 0, gapDisparity.r_width, gapDisparity.r_height);
    pmIF.lgapDisparity.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace, start_y + 20,
                                 gapDisparity.r_width, gapDisparity.r_height);

    gapColName2.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width +
                          2 * hspace + gapDisparity.r_width + hspace,
                          start_y + 20, gapColName1.NameWidth, gapProximity.r_height);

    Xselection1.r_height = gapProximity.r_height;
    // Selection bars take the proximity height and stand right of the second name strip,
    // overlapping it by 8 px less than their own width.
    Xselection1.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace + gapDisparity.r_width +
                          gapColName1.
                          NameWidth + Xselection1.r_width - 8,
                          start_y + 20, Xselection1.r_width, Xselection1.r_height);

    gapColName3.setBounds(start_x,
                          start_y + gapProximity.r_height + 2 * hspace + 40 + 22,
                          gapColName1.NameWidth, gapProximity.r_height);
    gapDistance.setBounds(0, 0, gapDistance.r_width, gapDistance.r_height);
    pmIF.lgapDistance.setBounds(start_x + gapColName1.NameWidth + 2 * hspace, start_y + gapProximity.r_height + 2 * hspace + 40 + 22,
                                gapDistance.r_width, gapDistance.r_height);

    gapStress.setBounds(0, 0, gapStress.r_width, gapStress.r_height);
    pmIF.lgapStress.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace,
                              start_y + gapProximity.r_height + 2 *
                              vspace + 40 + 22,
                              gapStress.r_width, gapStress.r_height);

    gapColName4.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace + gapStress.r_width + hspace,
                          start_y + gapProximity.r_height + 2 * vspace + 40 + 22,
                          gapColName1.NameWidth, gapProximity.r_height);

    Xselection2.r_height = gapProximity.r_height;

    Xselection2.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace + gapDisparity.r_width +
                          gapColName1.
                          NameWidth + Xselection1.r_width - 8,
                          start_y + gapProximity.r_height + 2 * vspace + 40 + 22,
                          Xselection2.r_width, Xselection2.r_height);

    //set fontsize
    if ( (gapProximity.r_height / gapProximity.no_row - 1) > 18) {
      gapColName1.setFontSize(18);
      gapColName2.setFontSize(18);
      gapColName3.setFontSize(18);
      gapColName4.setFontSize(18);
      pmIF.gapColNameTwoLine.setFontSize(18);
    }
    else {
      gapColName1.setFontSize(gapProximity.r_height / gapProximity.no_row - 1);
      gapColName2.setFontSize(gapProximity.r_height / gapProximity.no_row - 1);
      gapColName3.setFontSize(gapProximity.r_height / gapProximity.no_row - 1);
      gapColName4.setFontSize(gapProximity.r_height / gapProximity.no_row - 1);
      pmIF.gapColNameTwoLine.setFontSize(gapProximity.r_height / gapProximity.no_row - 1);
    }
    gapColName1.setNameRatio( (double) gapProximity.r_height / (double)
                             gapProximity.no_row);
    gapColName2.setNameRatio( (double) gapProximity.r_height / (double)
                             gapProximity.no_row);
    gapColName3.setNameRatio( (double) gapProximity.r_height / (double)
                             gapProximity.no_row);
    gapColName4.setNameRatio( (double) gapProximity.r_height / (double)
                             gapProximity.no_row);
    pmIF.gapColNameTwoLine.setNameRatio( (double) gapProximity.r_height /
                                        (double) gapProximity.no_row);

    // The two-line name strip sits after the strips, the selected-dot column, the tree and
    // pm_TwoLine. It reads selectedDot.r_width and TP_PM.width before they are assigned further
    // down, so it uses their values from before this call.
    pmIF.gapColNameTwoLine.setBounds(start_x + gapColName1.NameWidth + 2 *
                                     hspace +
                                     gapProximity.r_width +
                                     2 * hspace + gapDisparity.r_width +
                                     gapColName1.NameWidth +
                                     Xselection1.r_width + 46 + 10 +
                                     pmIF.selectedDot.r_width + TP_PM.width +
                                     pmIF.pm_TwoLine.r_width, start_y + 20,
                                     pmIF.gapColNameTwoLine.NameWidth,
                                     pmIF.gapProximity.r_height);

    pmIF.jL_Proximity.setBounds(start_x + gapColName1.NameWidth + 2 * hspace, start_y, gapProximity.r_width, 20);
    pmIF.jL_Disparity.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace, start_y,
                                gapDisparity.r_width, 20);
    pmIF.jL_Distance.setBounds(start_x + gapColName1.NameWidth + 2 * hspace, start_y + gapProximity.r_height + 2 * hspace + 20,
                               gapDistance.r_width, 20);
    pmIF.jL_Stress.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace,
                             start_y + gapProximity.r_height + 2 * vspace + 20,
                             gapStress.r_width, 20);

    // The Distance and Stress buttons sit 22 px below their 20 px labels, in the 62 px band above
    // the bottom panels.
    pmIF.b_Distance.setBounds(start_x + gapColName1.NameWidth + 2 * hspace, start_y + gapProximity.r_height + 2 * hspace + 20 + 22, gapDistance.r_width,
                              20);
    pmIF.b_Stress.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace, start_y +
                            gapProximity.r_height + 2 *
                            vspace + 20 + 22, gapStress.r_width, 20);
    // Each strip is 10 px wide and as tall as the panels.
    pmIF.stripProximity.setsize(10, gapStress.r_height);
    pmIF.stripDisparity.setsize(10, gapStress.r_height);
    pmIF.stripDistance.setsize(10, gapStress.r_height);
    pmIF.stripStress.setsize(10, gapStress.r_height);

    // Four strips follow the selection bar at offsets 4, 16, 28 and 40 px, each 10 px wide with a
    // 2 px gap. The differing width terms are equal after the size copies.
    pmIF.stripProximity.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace + gapDisparity.r_width +
                                  gapColName1.
                                  NameWidth + Xselection1.r_width + 4,
                                  start_y + 20, 10,
                                  pmIF.stripProximity.r_height);

    pmIF.stripDisparity.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapDisparity.r_width + 2 * hspace + gapDisparity.r_width +
                                  gapColName1.
                                  NameWidth + Xselection1.r_width + 4 + 12,
                                  start_y + 20, 10,
                                  pmIF.stripDisparity.r_height);

    pmIF.stripDistance.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapDistance.r_width + 2 * hspace + gapDisparity.r_width +
                                 gapColName1.
                                 NameWidth + Xselection1.r_width + 4 + 24,
                                 start_y + 20, 10,
                                 pmIF.stripDistance.r_height);

    pmIF.stripStress.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapStress.r_width + 2 * hspace + gapDisparity.r_width +
                               gapColName1.
                               NameWidth + Xselection1.r_width + 4 + 36,
                               start_y + 20, 10,
                               pmIF.stripStress.r_height);

    // The 10 px toggle buttons sit at start_y above the strips, at the same 12 px steps. The
    // "none" toggle is at 48 px, beyond the four strips.
    pmIF.jToggleB_SelectionBar.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace + gapDisparity.r_width +
                                         gapColName1.
                                         NameWidth + Xselection1.r_width - 8,
                                         start_y, 10, 10);

    pmIF.jToggleB_Proximity.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace + gapDisparity.r_width +
                                      gapColName1.
                                      NameWidth + Xselection1.r_width + 4,
                                      start_y, 10, 10);
    pmIF.jToggleB_Disparity.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapDisparity.r_width + 2 * hspace +
                                      gapDisparity.r_width +
                                      gapColName1.
                                      NameWidth + Xselection1.r_width + 4 + 12,
                                      start_y, 10, 10);
    pmIF.jToggleB_Distance.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapDistance.r_width + 2 * hspace + gapDisparity.r_width +
                                     gapColName1.
                                     NameWidth + Xselection1.r_width + 4 + 24,
                                     start_y, 10, 10);
    pmIF.jToggleB_Stress.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapStress.r_width + 2 * hspace + gapDisparity.r_width +
                                   gapColName1.
                                   NameWidth + Xselection1.r_width + 4 + 36,
                                   start_y, 10, 10);
    pmIF.jToggleB_none.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapStress.r_width + 2 * hspace + gapDisparity.r_width +
                                 gapColName1.
                                 NameWidth + Xselection1.r_width + 4 + 48,
                                 start_y, 10, 10);

    // The colour toggles form a second row of 10 px buttons after the selected-dot column and
    // tree, at offsets −4, 8, 20, 32 and 44.
    pmIF.jToggleB_Proximity_color.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace + gapDisparity.r_width + gapColName1.
                                            NameWidth + Xselection1.r_width + 46 + 10 + pmIF.selectedDot.r_width + TP_PM.width - 4,
                                            start_y, 10, 10);
    pmIF.jToggleB_Disparity_color.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapDisparity.r_width + 2 * hspace + gapDisparity.r_width + gapColName1.
                                            NameWidth + Xselection1.r_width + 46 + 10 +
                                            pmIF.selectedDot.r_width +
                                            TP_PM.width + 8, start_y, 10, 10);
    pmIF.jToggleB_Distance_color.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapDistance.r_width + 2 * hspace + gapDisparity.r_width + gapColName1.
                                           NameWidth + Xselection1.r_width + 46 + 10 +
                                           pmIF.selectedDot.r_width +
                                           TP_PM.width + 20, start_y, 10, 10);
    pmIF.jToggleB_Stress_color.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapStress.r_width + 2 * hspace + gapDisparity.r_width + gapColName1.
                                         NameWidth + Xselection1.r_width + 46 + 10 +
                                         pmIF.selectedDot.r_width +
                                         TP_PM.width + 32, start_y, 10, 10);
    pmIF.jToggleB_none_color.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapStress.r_width + 2 * hspace + gapDisparity.r_width + gapColName1.
                                       NameWidth + Xselection1.r_width + 46 + 10 +
                                       pmIF.selectedDot.r_width +
                                       TP_PM.width + 44, start_y, 10, 10);

    // The selected-dot column is fixed at 10 px wide and panel height. Offsets computed above from
    // selectedDot.r_width used its earlier value, so moving this assignment would shift them.
    pmIF.selectedDot.r_width = 10;
    pmIF.selectedDot.r_height = pmIF.gapProximity.r_height;

    pmIF.selectedDot.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapStress.r_width + 2 * hspace + gapDisparity.r_width + gapColName1.
                               NameWidth + Xselection1.r_width + 4 + 48,
                               start_y + 20, pmIF.selectedDot.r_width,
                               pmIF.selectedDot.r_height);

    // Each panel gets a 10 px horizontal dot strip as wide as the panel: the top two in the band
    // below the top row, and the bottom two 3 px below the bottom panels.
    pmIF.selectedDotProximity.r_height = 10;
    pmIF.selectedDotProximity.r_width = gapProximity.r_width;
    pmIF.selectedDotDisparity.r_height = 10;
    pmIF.selectedDotDisparity.r_width = gapDisparity.r_width;
    pmIF.selectedDotDistance.r_height = 10;
    pmIF.selectedDotDistance.r_width = gapDistance.r_width;
    pmIF.selectedDotStress.r_height = 10;
    pmIF.selectedDotStress.r_width = gapStress.r_width;

    pmIF.selectedDotProximity.setBounds(start_x + gapColName1.NameWidth + 2 *
                                        hspace,
                                        start_y + gapProximity.r_height + 2 *
                                        vspace +
                                        9 +
                                        2,
                                        pmIF.selectedDotProximity.r_width,
                                        pmIF.
                                        selectedDotProximity.
                                        r_height);

    pmIF.selectedDotDisparity.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace,
                                        start_y + gapProximity.r_height + 2 * vspace + 9 + 2,
                                        pmIF.selectedDotDisparity.r_width,
                                        pmIF.selectedDotDisparity.r_height);

    pmIF.selectedDotDistance.setBounds(start_x + gapColName1.NameWidth + 2 *
                                       hspace,
                                       start_y + gapProximity.r_height + 2 *
                                       vspace + 40 + 22 +
                                       gapDistance.r_height + 3,
                                       pmIF.selectedDotDistance.r_width,
                                       pmIF.
                                       selectedDotDistance.
                                       r_height);

    pmIF.selectedDotStress.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace,
                                     start_y + gapProximity.r_height + 2 *
                                     vspace + 40 + 22 +
                                     gapStress.r_height + 3,
                                     pmIF.selectedDotStress.r_width,
                                     pmIF.
                                     selectedDotStress.
                                     r_height);

    // The tree tool sits at a fixed y of 6 with a fixed 80 by 24 size, independent of start_y.
    pmIF.jP_treeTool.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapStress.r_width + 2 * hspace + gapDisparity.r_width + gapColName1.
                               NameWidth + Xselection1.r_width + 8 + 60, 6, 80, 24);

    //////////////////////////////
    ////  Dendrogram
    //////////////////////////////

    int DendrogramPM_id = 0;
    if (pmIF.isDendrogramPM) {
      DendrogramPM_id = 1;
      // The tree is drawn on the right, half the proximity width wide and the full height, with
      // ratio_Y set to the proximity row pitch. Sizes and ratio are assigned before the
      // calculatePosition calls.
      DendrogramPM.drawLocation = 'r';
      DendrogramPM.ratio_Y = (double) gapProximity.r_height /
          (double) gapProximity.no_row;

      TP_PM.height = gapProximity.r_height;
      TP_PM.width = gapProximity.r_width / 2;
      DendrogramPM.DenWidth = TP_PM.width;
      DendrogramPM.DenHeight = TP_PM.height;

      DendrogramPM.calculatePositionY();
      DendrogramPM.calculatePositionX(TP_PM.width);

      TP_PM.setSize(new Dimension(TP_PM.width, TP_PM.height));
      // TP_PM is positioned directly, without a layered pane, right of the selected-dot column.
      TP_PM.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace + gapDisparity.r_width +
                      gapColName1.
                      NameWidth + Xselection1.r_width + 46 + 4 + pmIF.selectedDot.r_width,
                      start_y + 20, TP_PM.width, TP_PM.height);

      // Readout 40 px wider than the tree and 100 px tall, placed 10 px below it.
      pmIF.jP_textValueDendrogram.r_width = TP_PM.width + 40;
      pmIF.jP_textValueDendrogram.r_height = 100;
      pmIF.jP_textValueDendrogram.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width +
                                            2 * hspace + gapDisparity.r_width +
                                            hspace - 12 + gapColName1.
                                            NameWidth +
                                            Xselection1.r_width + 46 + 4 +
                                            pmIF.selectedDot.r_width,
                                            start_y + 20 + TP_PM.height + 10,
                                            pmIF.jP_textValueDendrogram.r_width,
                                            pmIF.jP_textValueDendrogram.r_height);

    }

    int treeWidth = 0;
    int Den_id = 0;
    if (pmIF.isDendrogramPM) {
      treeWidth = DendrogramPM_id * TP_PM.width;
      Den_id = 1;
    }

    // pm_TwoLine and pm_count take TP_PM's height. When the dendrogram is off, that height is
    // whatever TP_PM already held.
    pmIF.pm_TwoLine.r_height = TP_PM.height;
    pmIF.pm_TwoLine.setBounds(start_x + gapColName1.NameWidth + 2 *
                              hspace +
                              gapProximity.r_width +
                              2 * hspace + gapDisparity.r_width +
                              gapColName1.NameWidth +
                              Xselection1.r_width + 46 + 10 +
                              pmIF.selectedDot.r_width + TP_PM.width,
                              start_y + 20, pmIF.pm_TwoLine.r_width,
                              pmIF.pm_TwoLine.r_height);
    pmIF.pm_count.r_height = TP_PM.height;
    pmIF.pm_count.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace + gapDisparity.r_width +
                            gapColName1.NameWidth + Xselection1.r_width +
                            46 + 10 +
                            pmIF.selectedDot.r_width + TP_PM.width +
                            pmIF.pm_TwoLine.r_width +
                            pmIF.gapColNameTwoLine.NameWidth,
                            start_y + 20, pmIF.pm_count.r_width,
                            pmIF.pm_count.r_height);

    // Four previews each take a quarter of the Stress width. They sit side by side in the
    // bottom-right band with one hspace between them, each offset from the previous one by a
    // quarter width plus hspace.
    pmIF.previewProximity.r_height = gapStress.r_height;
    pmIF.previewProximity.r_width = gapStress.r_width / 4;
    pmIF.previewDisparity.r_height = gapStress.r_height;
    pmIF.previewDisparity.r_width = gapStress.r_width / 4;
    pmIF.previewDistance.r_height = gapStress.r_height;
    pmIF.previewDistance.r_width = gapStress.r_width / 4;
    pmIF.previewStress.r_height = gapStress.r_height;
    pmIF.previewStress.r_width = gapStress.r_width / 4;

    pmIF.previewProximity.setBounds(start_x + gapColName1.NameWidth + 2 *
                                    hspace + gapProximity.r_width +
                                    2 * hspace + gapStress.r_width +
                                    gapColName1.NameWidth + hspace +
                                    Xselection1.r_width,
                                    start_y + gapProximity.r_height + 2 *
                                    vspace +
                                    40 + 22,
                                    gapStress.r_width / 4,
                                    gapStress.r_height);
    // The offsets use integer division, and 3·w/4 is computed as (3·w)/4; for example, width 202
    // gives quarters at 50, 101 and 151.
    pmIF.previewDisparity.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace + gapStress.r_width +
                                    gapColName1.NameWidth + 2 * hspace +
                                    gapStress.r_width / 4 +
                                    Xselection1.r_width,
                                    start_y + gapProximity.r_height + 2 *
                                    vspace +
                                    40 + 22,
                                    gapStress.r_width / 4,
                                    gapStress.r_height);
    pmIF.previewDistance.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace + gapStress.r_width +
                                   gapColName1.NameWidth + 3 * hspace +
                                   gapStress.r_width / 2 +
                                   Xselection1.r_width,
                                   start_y + gapProximity.r_height + 2 *
                                   vspace +
                                   40 + 22,
                                   gapStress.r_width / 4,
                                   gapStress.r_height);
    pmIF.previewStress.setBounds(start_x + gapColName1.NameWidth + 2 * hspace + gapProximity.r_width + 2 * hspace + gapStress.r_width +
                                 gapColName1.NameWidth + 4 * hspace +
                                 3 * gapStress.r_width / 4 +
                                 Xselection1.r_width,
                                 start_y +
                                 gapProximity.r_height + 2 * vspace +
                                 40 + 22,
                                 gapStress.r_width / 4,
                                 gapStress.r_height);

    pmIF.previewProximity.repaint();
    pmIF.previewDisparity.repaint();
    pmIF.previewDistance.repaint();
    pmIF.previewStress.repaint();
    //adjust addwindow
    if (pmIF.isaddw) {
      int selectFrom = pmIF.selectFrom;
      int selectTo = pmIF.selectTo;
      int SelectedLength = (selectTo - selectFrom + 1);
      double ratio_x = (double) gapProximity.r_width / (double) pmIF.no_obs;
      double ratio_y = (double) gapProximity.r_height / (double) pmIF.no_obs;
      pmIF.addwProximity.r_width = (int) (SelectedLength * ratio_x);
      pmIF.addwProximity.r_height = (int) (SelectedLength * ratio_y);
      pmIF.addwProximity.setBounds( (int) (selectFrom * ratio_x),
                                   (int) (selectFrom * ratio_y),
                                   pmIF.addwProximity.r_width,
                                   pmIF.addwProximity.r_height);
      pmIF.addwDisparity.r_width = pmIF.addwProximity.r_width;
      pmIF.addwDisparity.r_height = pmIF.addwProximity.r_height;
      pmIF.addwDisparity.setBounds( (int) (selectFrom * ratio_x),
                                   (int) (selectFrom * ratio_y),
                                   pmIF.addwDisparity.r_width,
                                   pmIF.addwDisparity.r_height);
      pmIF.addwDistance.r_width = pmIF.addwProximity.r_width;
      pmIF.addwDistance.r_height = pmIF.addwProximity.r_height;
      pmIF.addwDistance.setBounds( (int) (selectFrom * ratio_x),
                                  (int) (selectFrom * ratio_y),
                                  pmIF.addwDistance.r_width,
                                  pmIF.addwDistance.r_height);
      pmIF.addwStress.r_width = pmIF.addwProximity.r_width;
      pmIF.addwStress.r_height = pmIF.addwProximity.r_height;
      pmIF.addwStress.setBounds( (int) (selectFrom * ratio_x),
                                (int) (selectFrom * ratio_y),
                                pmIF.addwStress.r_width,
                                pmIF.addwStress.r_height);
    }

    //end adjust addwindow

    int desk_r_width = start_x + gapColName1.NameWidth + hspace + hspace + gapProximity.r_width + hspace + gapProximity.r_width +
        hspace + treeWidth +
        Den_id * hspace + 8 * hspace + gapProximity.r_width;
    // The desk size follows the same rule as the generalized layout: summed widths and heights, a
    // 200 px margin, and never smaller than the desktop.
    int desk_r_height = start_y + gapProximity.r_height + hspace + gapProximity.r_height +
        8 * hspace;
    desk_r_width = Math.max(desk_r_width + 200, adaptee.desk.getWidth());
    desk_r_height = Math.max(desk_r_height + 200, adaptee.desk.getHeight());

    pmIF.jP_desk.setPreferredSize(new Dimension(desk_r_width, desk_r_height));

    // revalidate makes Swing re-lay out the container with the new preferred size before the
    // repaint.
    pmIF.jP_desk.revalidate();

    pmIF.repaint();
  }
}
