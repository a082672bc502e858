/*
 * Keeps a zoomed detail view in step with a slider on the selected GAP frame. When the slider
 * moves, its value sets a margin, and the marker box addw is resized and placed over the display
 * it marks: main, row or column, chosen by object_id. The subgap panel then copies the square
 * neighbourhood, 2·margin+1 cells wide, around the marker's Xat/Yat cell. The left and top name
 * panels are refilled and laid out around it before the dialog is repainted.
 */
package CalraVio;

import java.awt.Dimension;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class subgapSlider_changeAdapter implements ChangeListener {
  CalraVio_2 adaptee;
  int jS_xyv;

  subgapSlider_changeAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void stateChanged(ChangeEvent evt) {
    // Acts only when a frame is selected and its title starts with Generalized, since the code
    // below casts the selection to GAPFrame.
    if (adaptee.desk.getSelectedFrame() == null || !adaptee.desk.getSelectedFrame().getTitle().startsWith("Generalized")) {
      return;
    }

    GAPstateChanged(evt);
  }

  public void GAPstateChanged(ChangeEvent evt) {
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    GAPDisplay gap = gapIF.getgap();
    GAPDisplay gaprow = gapIF.getgaprow();
    GAPDisplay gapcol = gapIF.getgapcol();
    jS_xyv = gapIF.jS_subgap.getValue();
    // The slider value is divided by 10 and truncated, e.g. 37 gives margin 3 and a 7-cell window.
    gapIF.margin = (int) (jS_xyv / 10.0);
    int margin = gapIF.margin;
    int leng = 2 * margin + 1;

    double ratio_x;
    double ratio_y;

    ratio_y = 1.0;
    ratio_x = 1.0;

    // Pixels per cell of the display being marked; an unrecognised object_id leaves both ratios at
    // 1.0.
    switch (gapIF.addw.object_id) {
      case 'm':
        ratio_x = ((double) gap.r_width / gap.no_col);
        ratio_y = ((double) gap.r_height / gap.no_row);

        break;
      case 'r':
        ratio_x = ((double) gaprow.r_width / gaprow.no_col);
        ratio_y = ((double) gaprow.r_height / gaprow.no_row);

        break;
      case 'c':
        ratio_x = ((double) gapcol.r_width / gapcol.no_col);
        ratio_y = ((double) gapcol.r_height / gapcol.no_row);

        break;

    }

    gapIF.margin = margin;
    leng = 2 * margin + 1;

    int Xat = gapIF.addw.Xat;
    int Yat = gapIF.addw.Yat;
    // Example: ratio_x 4.0, Xat 50 and margin 3 put the box at x = 4·47+1 = 189 with r_width 28,
    // and setBounds makes it 30 wide.
    gapIF.addw.r_width = (int) (ratio_x * leng);
    gapIF.addw.r_height = (int) (ratio_y * leng);
    gapIF.addw.current_x = (int) (ratio_x * (Xat - margin) + 1);
    gapIF.addw.current_y = (int) (ratio_y * (Yat - margin));
    gapIF.addw.setBounds(gapIF.addw.current_x, gapIF.addw.current_y,
                               gapIF.addw.r_width + 2, gapIF.addw.r_height + 2);

    subGAPDisplay subgap = gapIF.getsubgap();

    int i, h = 0;

    // Lname and Tname hold one label per window row and column, in window order; positions outside
    // the display get an empty label.
    int[] ordering = new int[leng];
    String[] Lname = new String[leng];
    String[] Tname = new String[leng];

    switch (gapIF.addw.object_id) {
      case 'm':
        subgap.setLimit(gap.no_row, gap.no_col);
        subgap.getSubImage(gapIF.GAPimage, Yat - margin, Xat - margin, Yat + margin,
                           Xat + margin);
        h = 0;
        for (i = Yat - margin; i <= Yat + margin; i++) {
          if (i >= 0 && i < gap.no_row) {
            // The display position is mapped through given_row_ordering to the index used in the
            // name list.
            Lname[h] = gapIF.gapRowName.name[gap.given_row_ordering[i]];
          }
          else {
            Lname[h] = "";
          }
          h++;
        }
        h = 0;
        for (i = Xat - margin; i <= Xat + margin; i++) {
          if (i >= 0 && i < gap.no_col) {
            Tname[h] = gapIF.gapColName.name[gap.given_col_ordering[i]];
          }
          else {
            Tname[h] = "";
          }
          h++;
        }
        break;
      // The row display labels both its axes with row names.
      case 'r':
        subgap.setLimit(gaprow.no_row, gaprow.no_col);
        subgap.getSubImage(gapIF.GAProwimage, Yat - margin, Xat - margin, Yat + margin,
                           Xat + margin);
        h = 0;
        for (i = Yat - margin; i <= Yat + margin; i++) {
          if (i >= 0 && i < gaprow.no_row) {
            Lname[h] = gapIF.gapRowName.name[gaprow.given_row_ordering[i]];
          }
          else {
            Lname[h] = "";
          }
          h++;
        }
        h = 0;
        for (i = Xat - margin; i <= Xat + margin; i++) {
          if (i >= 0 && i < gaprow.no_col) {
            Tname[h] = gapIF.gapRowName.name[gaprow.given_col_ordering[i]];
          }
          else {
            Tname[h] = "";
          }
          h++;
        }
        break;
      // The column display likewise labels both axes with column names.
      case 'c':
        subgap.setLimit(gapcol.no_row, gapcol.no_col);
        subgap.getSubImage(gapIF.GAPcolimage, Yat - margin, Xat - margin, Yat + margin,
                           Xat + margin);
        h = 0;
        for (i = Yat - margin; i <= Yat + margin; i++) {
          if (i >= 0 && i < gapcol.no_row) {
            Lname[h] = gapIF.gapColName.name[gapcol.given_row_ordering[i]];

          }
          else {
            Lname[h] = "";
          }
          h++;
        }
        h = 0;
        for (i = Xat - margin; i <= Xat + margin; i++) {
          if (i >= 0 && i < gapcol.no_col) {
            Tname[h] = gapIF.gapColName.name[gapcol.given_col_ordering[i]];
          }
          else {
            Tname[h] = "";
          }
          h++;
        }
        break;
    }

    // Labels are already in window order, so the name panels get the identity ordering.
    for (i = 0; i < leng; i++) {
      ordering[i] = i;
    }

    // One text line per cell, capped at 18; with the 200-pixel subgap height, margin 3 gives 200/7
    // = 28, capped to 18, and margin 10 gives 200/21 = 9.
    int fontsize = (int) ((double) (subgap.r_height) / leng);
    if (fontsize >= 18) {
      fontsize = 18;
    }

    // Name panel widths scale with the longest name times the font size.
    gapIF.LeftName.setNameWidth(gapIF.row_max_length * fontsize + 20);
    gapIF.TopName.setNameWidth(gapIF.col_max_length * fontsize);
    gapIF.LeftName.setNameRatio( (double) (subgap.r_height) / leng);
    gapIF.TopName.setNameRatio( (double) (subgap.r_width) / leng);
    gapIF.LeftName.setBounds(0, gapIF.TopName.NameWidth, gapIF.LeftName.NameWidth,
                             subgap.r_width);
    gapIF.TopName.setBounds(gapIF.LeftName.NameWidth, 0, subgap.r_width,
                            gapIF.TopName.NameWidth);
    gapIF.LeftName.givenOrdering(ordering, leng);
    gapIF.LeftName.setFontSize(fontsize);
    gapIF.TopName.givenOrdering(ordering, leng);
    gapIF.TopName.setFontSize(fontsize);
    gapIF.LeftName.setName(Lname, leng);
    gapIF.TopName.setName(Tname, leng);
    subgap.setBounds(gapIF.LeftName.NameWidth, gapIF.TopName.NameWidth,
                     subgap.r_width, subgap.r_height);

    // Room for both name bands, the image and a 10-pixel allowance.
    gapIF.jP_addw.setPreferredSize(new Dimension(gapIF.LeftName.NameWidth + 10 +
                                                 subgap.r_width,
                                                 gapIF.TopName.NameWidth + 10 +
                                                 subgap.r_height));
    gapIF.jd_addw.repaint();

  }
}
