/*
 * Rebuilds the images of the selected GAP frame from the current file's data: the main matrix
 * image first, then the proximity matrices, then the row and column images when those sides are
 * enabled, and finally repaints.
 */
package CalraVio;

import java.awt.image.BufferedImage;

class reMakeGAPData {
  reMakeGAPData(CalraVio_2 adaptee){
    // The desktop's selected frame must be a GAPFrame for this cast.
    GAPFrame gapIF = ((GAPFrame)adaptee.desk.getSelectedFrame());
    GAPDisplay gap = gapIF.getgap(), gaprow = gapIF.getgaprow(), gapcol = gapIF.getgapcol();
    BufferedImage GAPimage = gapIF.getGAPimage(), GAProwimage = gapIF.getGAProwimage(),
        GAPcolimage = gapIF.getGAPcolimage();
    gap.firstTime = false;
    gap.makeGAPData(adaptee.myfile[adaptee.atfile].data, gap.no_row, gap.no_col,
        adaptee.color_id[adaptee.ColorSpectrum_M], 3, GAPimage);
    // The row and column images read DP.ProxRow and DP.ProxCol, so this call must come before
    // them.
    DataProc DP = gapIF.getDP();
    DP.getOrderingAndProxMatrix(adaptee.myfile[adaptee.atfile].data, gap.no_row,
      gap.no_col, gapIF.is_Row, gapIF.is_Col, gapIF.RowMeasure_ids,
      gapIF.RowSeriation_ids, gapIF.ColMeasure_ids, gapIF.ColSeriation_ids,
      gap.given_row_ordering, gap.given_col_ordering,
      adaptee.myfile[adaptee.atfile].isOriginalNA,
      gapIF.DataType_id, gapIF.row_flip_id, gapIF.col_flip_id);
    if(gapIF.is_Row){
      gaprow.firstTime = false;
      // Row and column images use their own colour spectra and the scale chosen by the data
      // processor, unlike the main image's fixed 3.
      gaprow.makeGAPData(DP.ProxRow, gaprow.no_row, gaprow.no_col, adaptee.color_id[adaptee.ColorSpectrum_R],
          DP.row_Scale_id, GAProwimage);
    }
    if(gapIF.is_Col){
      gapcol.firstTime = false;
      gapcol.makeGAPData(DP.ProxCol, gapcol.no_row, gapcol.no_col, adaptee.color_id[adaptee.ColorSpectrum_C],
          DP.col_Scale_id, GAPcolimage);
    }
    gapIF.repaint();
 }
}
