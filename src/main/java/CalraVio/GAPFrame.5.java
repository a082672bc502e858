package CalraVio;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.TableModelListener;

class GAPFrame extends JInternalFrame implements ActionListener, ItemListener, TableModelListener, InternalFrameListener {
    CalraVio_2 adaptee;
    char treeObject = 'r'; 
    GAPDisplay gap = null;
    GAPDisplay gaprow = null;
    GAPDisplay gapcol = null;
    JComboBox jCB_GAP_Row_Seriation;
    JComboBox jCB_GAP_Col_Seriation;

    int n_row;
    int n_col;
    char object = 'm';

    void printCID(int[] clusterid, int no_cluster, char object) {
       int[] size = new int[no_cluster];
       int no_obs = clusterid.length;

       // Any value other than 'r' is reported as column clustering.
       if (object == 'r') {
           adaptee.jTextPane_setText("\n Clustering for rows", 3);
       } else {
           adaptee.jTextPane_setText("\n Clustering for columns", 3);
       }
       adaptee.jTextPane_setText("\n Cluster id:\n", 1);
       for (int i = 0; i < no_obs; i++) {
           adaptee.jTextPane_setText(String.valueOf(clusterid[i]) + "  ", 1);
           // Every cluster id must lie in 0..no_cluster-1, or this count throws
           // ArrayIndexOutOfBoundsException.
           size[clusterid[i]]++;
       }

       adaptee.jTextPane_setText("\n Cluster Size:\n", 1);
       for (int i = 0; i < no_cluster; i++) {
           adaptee.jTextPane_setText(i + ": " + String.valueOf(size[i]) + "  ;", 1);
       }
       adaptee.jTextPane_setText("\n", 1);

    }

    void removeAllSplits() {

     // 'r' and 'c' clear only their own side panel and that axis of the main display; 'm' and any
     // other value clear everything.
     switch (treeObject) {
         case 'm':
             gaprow.ClearRowAt();
             gaprow.ClearColAt();
             gap.ClearRowAt();
             gapcol.ClearRowAt();
             gapcol.ClearColAt();
             gap.ClearColAt();
             break;
         case 'c':
             gapcol.ClearRowAt();
             gapcol.ClearColAt();
             gap.ClearColAt();
             break;
          case 'r':
             gaprow.ClearRowAt();
             gaprow.ClearColAt();
             gap.ClearRowAt();
             break;
         default:
             gaprow.ClearRowAt();
             gaprow.ClearColAt();
             gap.ClearRowAt();
             gapcol.ClearRowAt();
             gapcol.ClearColAt();
             gap.ClearColAt();
             break;
      }
      repaint();

   }

    public void FindSimilarPatternPerformed(int SimilarMeasure_id, double[] patternData) {

      int[] ordering = new int[n_row];

      object = 'r';
      UpdatedOrdering up = new UpdatedOrdering(adaptee, 8);
      StatMath SM = new StatMath(); 
      double[] result = new double[n_row];
      // An unknown id leaves result all zeros, so the rows keep a tie-only ordering.
      switch (SimilarMeasure_id) {
          case 0:
                result = SM.L2_distance_vector(patternData, gap.origdata, n_row,n_col, true);
                break;
          case 1:
                result = SM.kendallsTau_vector(patternData, gap.origdata, n_row, n_col);
                break;
          case 2:
                result = SM.corr_vector(patternData, gap.origdata, n_row, n_col, false);
                break;
          case 3:
                 // Correlates tie-aware ranks instead of raw values.
                 double[][] rankData = SM.getRankRow_tie(gap.origdata,n_row,n_col);

                 double[] rankpatternData = SM.getRank_tie(patternData, n_col);
                 result = SM.corr_vector(rankpatternData, rankData, n_row, n_col, false);
                break;
      }

      // similarity measures sort descending, the distance measure ascending
      if (SimilarMeasure_id != 0) {
          int[] ordering2 = new int[n_row];
          ordering2 = SM.getSortIndex(result, n_row);
          for (int i = 0; i < n_row; i++) {
              ordering[i] = ordering2[n_row - i - 1];
          }
      } else {
          ordering = SM.getSortIndex(result, n_row);
      }

      // Index 8 matches the mode given to UpdatedOrdering above.
      up.setINrow_odering(ordering);
      jCB_GAP_Row_Seriation.setSelectedIndex(8);
      jCB_GAP_Col_Seriation.setSelectedIndex(8);
    }
}
