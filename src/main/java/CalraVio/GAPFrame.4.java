package CalraVio;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.Timer;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.TableModelListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Internal frame whose buttons, toggles, combo boxes and menu items all report to the single
 * actionPerformed below. It branches on the event source, and more than one branch never matches
 * the same source.
 */
class GAPFrame extends JInternalFrame
	implements ActionListener, ItemListener, TableModelListener,InternalFrameListener{

    CalraVio_2 adaptee;

    char treeObject = 'r'; // r: Row; c: Col; m: Matrix
    GAPDisplay gap = null;
    GAPDisplay gaprow = null;
    GAPDisplay gapcol = null;
    GAPDisplay gapYc = null;
    GAPDisplay gapYd = null;
    GAPDisplay gapXc = null;
    GAPDisplay gapXd = null;
    TextDisplay gapRowName;
    TextDisplay gapColName;
    ColorLegend GAPColorLegend = null;

    JComboBox jCB_colorLegend;

    JButton jB_cv;
    JButton jB_sv;
    JButton jB_recycle;

    JLayeredPane lgap;
    JLayeredPane lgaprow;
    JLayeredPane lgapcol;

    int Yat, Xat;

    DragDrawRectangle M_selectedArea = null;
    DragDrawRectangle M1_selectedArea = null;
    DragDrawRectangle M2_selectedArea = null;

    DragDrawRectangle R_selectedArea = null;
    DragDrawRectangle R1_selectedArea = null;
    DragDrawRectangle R2_selectedArea = null;

    DragDrawRectangle C_selectedArea = null;
    DragDrawRectangle C1_selectedArea = null;
    DragDrawRectangle C2_selectedArea = null;

    boolean MisselectedAreaadd = false;
    boolean R12isselectedAreaadd = false;
    boolean M12isselectedAreaadd = false;
    boolean RisselectedAreaadd = false;
    boolean CisselectedAreaadd = false;
    boolean C12isselectedAreaadd = false;

    addWindow addw = null;
    subGAPDisplay subgap;

    JDialog jd_addw;
    JPanel jP_addw;

    TextDisplay LeftName;
    TextDisplay TopName;

    JSlider jS_subgap;

    /**
     * Half-width of the zoom window in cells; its side is 2*margin+1, so 3 gives a 7x7 window.
     * Clamping in actionPerformed lowers this field and does not restore it.
     */
    int margin = 3;

    AttributiveCellRenderer Renderer_RowName;
    AttributiveCellRenderer Renderer_ColName;

    /**
     * Cluster id per original row or column index, not per display position; sized once from
     * gap.no_row and gap.no_col on first use.
     */
    int[] CID_row = null;
    int[] CID_col = null;
    int no_ClustersRow,no_ClustersCol;

    /**
     * Indices into adaptee.color_id that choose the spectrum for each display's color legend.
     */
    int ColorSpectrum_M = 2;
    int ColorSpectrum_R = 0;
    int ColorSpectrum_C = 1;
    int ColorSpectrum_Yd = 4;
    int ColorSpectrum_Yc = 3;
    int ColorSpectrum_Xd = 4;
    int ColorSpectrum_Xc = 3;

    JPanel jP_desk;

    int DataType_id;

    int row_max_length, col_max_length;

    JComboBox jCB_GAP_Row_Seriation;
    JComboBox jCB_GAP_Col_Seriation;

    int n_col;

    JMenuItem item_Sed_up;
    JMenuItem item_Sed_down;
    JMenuItem item_Sed_left;
    JMenuItem item_Sed_right;

    char object = 'm';

    JToggleButton jToggleB_showRow;
    JToggleButton jToggleB_showCol;
    /**
     * 1 while the proximity panel is on the desk, 0 once it is removed.
     */
    int isShowRowProximity_id = 1;
    int isShowColProximity_id = 1;

    JToggleButton jTB_Window;
    JButton jB_removeAll;
    JButton jB_findSimilarPattern;

    JButton jB_cid;

    JToggleButton JToggle_Show_view;
    JPanel jP_Variable_ColorLegend;

    JComboBox jCB_Row_Flip = null;
    JComboBox jCB_Col_Flip = null;
    int row_flip_id = 0;
    int col_flip_id = 0;

    ClusterValidationDialog cvD = null;
    SeriationValidationDialog svD = null;

    public void actionPerformed(ActionEvent evt){

        if(evt.getSource() == JToggle_Show_view){
            // pack() resizes the frame to its preferred size, so the current size is saved and
            // restored to keep the frame the same size while the side panel comes and goes.
            Dimension size = this.getSize();
            if(JToggle_Show_view.isSelected()){
                this.getContentPane().add(jP_Variable_ColorLegend, BorderLayout.WEST);
            }else{
                this.getContentPane().remove(jP_Variable_ColorLegend);
            }
            this.pack();
            this.setSize(size);
        }

        if(evt.getSource() == jTB_Window){
            if(jTB_Window.isSelected()){

                if(addw == null){
                    addw = new addWindow();
                }

                double r_x;
                double r_y;
                r_x = 1;
                r_y = 1;

                // Requested window side in cells; recomputed after the switch because margin may
                // have shrunk.
                int leng = 2*margin+1;

                switch(object){
                    case 'm':

						// Clamp against the smaller matrix dimension so the window fits both ways.
						// With margin 3 (side 7) and no_col 5, margin becomes (5-1)/2 = 2 and the
						// side 5.
						if(gap.no_row > gap.no_col){
							if(leng >= gap.no_col){  // new window is large than original matrix.
								margin = (int)((gap.no_col-1)/2.0);  // margin = (new window size - 1)/2
							}

						}else{
							if(leng >= gap.no_row){  // new window is large than original matrix.
								margin = (int)((gap.no_row-1)/2.0);
							}
						}

                        // Pixels per cell; window size and position are derived from these.
                        r_x = (double) gap.r_width / gap.no_col;
                        r_y = (double) gap.r_height / gap.no_row;

                        addw.object_id = 'm';
                        lgap.add(addw, JLayeredPane.DRAG_LAYER);

                        break;
                    case 'c':
                        // Only no_col is checked for the column and row proximity displays.
                        if(leng >= gapcol.no_col){  // new window is large than original matrix.
                            margin = (int)((gapcol.no_col-1)/2.0);  // margin = (new window size - 1)/2
                        }

                        r_x = (double) gapcol.r_width / gapcol.no_col;
                        r_y = (double) gapcol.r_height / gapcol.no_row;

                        addw.object_id = 'c';
                        lgapcol.add(addw, JLayeredPane.DRAG_LAYER);

                        break;

                    case 'r':
                        if(leng >= gaprow.no_col){  // new window is large than original matrix.
                            margin = (int)((gaprow.no_col-1)/2.0);  // margin = (new window size - 1)/2
                        }

                        r_x = (double) gaprow.r_width / gaprow.no_col;
                        r_y = (double) gaprow.r_height / gaprow.no_row;

                        addw.object_id = 'r';
                        lgaprow.add(addw, JLayeredPane.DRAG_LAYER);

                        break;
                }

                leng = 2*margin+1;

                addw.r_width = (int) (r_x * leng);
                addw.r_height = (int) (r_y * leng);

                // Top-left corner sits margin cells before the focus cell (Xat, Yat), so the focus
                // cell is centered; x is shifted by one pixel.
                addw.current_x = (int) (r_x * (addw.Xat - margin)+1);
                addw.current_y = (int) (r_y * (addw.Yat - margin));

                // Two extra pixels so the one-pixel border on each side does not cover the cells.
                addw.setBounds(addw.current_x, addw.current_y, addw.r_width+2, addw.r_height+2);

                // Every 300 ms the window changes color and the frame repaints, so the window
                // blinks. A new timer starts each time the toggle is switched on.
                int delay = 300; //milliseconds
                ActionListener addwTimer = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        addw.setTimerColor();
                        repaint();
                    }
                };
                new Timer(delay, addwTimer).start();

                // The dialog and its labels are built only the first time. Array sizes and font
                // follow leng at that moment, and later toggles reuse the dialog as it is.
                if(jd_addw == null){

                    jP_addw = new JPanel();
                    jP_addw.setLayout(null);
                    jP_addw.setBackground(Color.white);

                    int ordering[] = new int[leng];
                    String Lname[] = new String[leng];
                    String Tname[] = new String[leng];
                    for(int i = 0; i < leng; i++){
                        ordering[i] = i;
                        // Initial labels are the names at the first leng display positions, mapped
                        // to original indices through the given orderings.
                        Lname[i] = gapRowName.name[gap.given_row_ordering[i]];
                        Tname[i] = gapColName.name[gap.given_col_ordering[i]];
                    }

                    // One cell's pixel height, capped at 18. A 140-pixel view with 7 cells gives
                    // 20, so 18 is used.
                    int fontsize = (int)(((double)subgap.r_height / leng));
                    if(fontsize >= 18){
                        fontsize = 18;
                    }

                    LeftName = new TextDisplay('r');
                    LeftName.setAdaptee(adaptee);

                    LeftName.givenOrdering(ordering, leng);

                    LeftName.setFontSize(fontsize);
                    // Left labels get 20 extra pixels beyond row_max_length * fontsize; top labels
                    // get none.
                    LeftName.setNameWidth(row_max_length * fontsize + 20);
                    LeftName.setNameRatio((double)subgap.r_height / leng);
                    LeftName.setName(Lname, leng);

                    TopName = new TextDisplay('t');
                    TopName.setAdaptee(adaptee);

                    TopName.givenOrdering(ordering, leng);

                    TopName.setFontSize(fontsize);
                    TopName.setNameWidth(col_max_length * fontsize);
                    TopName.setNameRatio((double)subgap.r_width / leng);
                    TopName.setName(Tname, leng);

                    LeftName.setBounds(0, TopName.NameWidth, LeftName.NameWidth, subgap.r_width);
                    TopName.setBounds(LeftName.NameWidth, 0, subgap.r_width, TopName.NameWidth);

                    jP_addw.add(LeftName);
                    jP_addw.add(TopName);

                    subgap.setBounds(LeftName.NameWidth, TopName.NameWidth, subgap.r_width, subgap.r_height);
                    jP_addw.add(subgap);

                    jP_addw.setPreferredSize(new Dimension(LeftName.NameWidth + 10 + subgap.r_width, TopName.NameWidth + 10 + subgap.r_height));

                    jS_subgap = new JSlider(JSlider.HORIZONTAL, 0, 100, 50);
                    jS_subgap.addChangeListener(new subgapSlider_changeAdapter(adaptee));

                    jd_addw = new JDialog(adaptee);
                    jd_addw.getContentPane().add(jP_addw, BorderLayout.CENTER);
                    jd_addw.getContentPane().add(jS_subgap, BorderLayout.SOUTH);

                    DefaultMutableTreeNode selectionNode = null;

                    // A tree node must be selected: its text becomes the dialog title, and with no
                    // selection toString fails on null.
                    selectionNode = (DefaultMutableTreeNode) adaptee.jtree.getLastSelectedPathComponent();

                    String nodeName = selectionNode.toString();

                    Dimension frmSize = adaptee.getSize();
                    Point loc = adaptee.getLocation();
                    Dimension thisSize = jd_addw.getPreferredSize();
                    // Dialog goes at the left edge, x = 10, with its bottom aligned to the main
                    // window's height.
                    jd_addw.setLocation(10, frmSize.height - thisSize.height);

                    jd_addw.setTitle(nodeName);
                    jd_addw.setResizable(true);
                    jd_addw.setModal(false);

                    jd_addw.pack();

                    jd_addw.setVisible(true);
                }

            }

            this.repaint();
            adaptee.repaint();

        }

        if(evt.getSource() == jB_cv){
            if(cvD == null){
                cvD = new ClusterValidationDialog(adaptee);
            }

            Dimension cvDSize = cvD.getPreferredSize();
            Dimension frmSize = this.getSize();
            Point loc = this.getLocation();

            // Right edge of this frame, vertically centered on it. The dialog is created once and
            // then reused.
            cvD.setLocation((frmSize.width - cvDSize.width) + loc.x, (frmSize.height - cvDSize.height)/2 + loc.y );

            cvD.setModal(false);
            cvD.pack();
            cvD.setVisible(true);

        }

        if(evt.getSource() == jB_sv){
            if(svD == null){
                svD = new SeriationValidationDialog(adaptee);
            }

            Dimension svDSize = svD.getPreferredSize();
            Dimension frmSize = this.getSize();
            Point loc = this.getLocation();

            svD.setLocation((frmSize.width - svDSize.width) + loc.x, (frmSize.height - svDSize.height)/2 + loc.y );

            svD.setModal(false);
            svD.pack();
            svD.setVisible(true);

        }

        if(evt.getSource() == jB_recycle){
            // Selection rectangles are taken off their layers and their flags cleared; the
            // references stay. Each 1/2 pair shares one flag.
            if(M_selectedArea != null){
                lgap.remove(M_selectedArea);
                MisselectedAreaadd = false;
            }
            if(M1_selectedArea != null){
                lgap.remove(M1_selectedArea);
                M12isselectedAreaadd = false;
            }
            if(M2_selectedArea != null){
                lgap.remove(M2_selectedArea);
                M12isselectedAreaadd = false;
            }

            if(R_selectedArea != null){
                lgaprow.remove(R_selectedArea);
                RisselectedAreaadd = false;
            }
            if(R1_selectedArea != null){
                lgaprow.remove(R1_selectedArea);
                R12isselectedAreaadd = false;
            }
            if(R2_selectedArea != null){
                lgaprow.remove(R2_selectedArea);
                R12isselectedAreaadd = false;
            }
			
            if(C_selectedArea != null){
                lgapcol.remove(C_selectedArea);
                CisselectedAreaadd = false;
            }
            if(C1_selectedArea != null){
                lgapcol.remove(C1_selectedArea);
                C12isselectedAreaadd = false;
            }
            if(C2_selectedArea != null){
                lgapcol.remove(C2_selectedArea);
                C12isselectedAreaadd = false;
            }

            repaint();
        }

        if(evt.getSource() == jB_cid){

            // obsRowAt holds cut positions in display order. The loops below need them in
            // increasing order after sorting. r cuts give r+1 clusters: positions before the first
            // cut get 0, positions between cut i and cut i+1 get i+1, and positions from the last
            // cut to the end get r. With 10 rows and cuts {7, 3}: positions 0-2 get 0, 3-6 get 1
            // and 7-9 get 2, so there are 3 clusters.
            if(gap.obsRowAt != null){
                int r = gap.obsRowAt.length;
                if(r != 0){
                    double dRowAt[] = new double[r];

                    for(int j = 0; j < r; j++){
                        dRowAt[j] = (double) gap.obsRowAt[j];
                    }
                    new mySorting(dRowAt, false);

                    if(CID_row == null){
                        CID_row = new int[gap.no_row];
                    }

                    for(int j = 0; j < (int) dRowAt[0]; j++){
                        // Ids are stored by original row index, so the result stays valid whatever
                        // the display ordering.
                        CID_row[gap.given_row_ordering[j]] = 0;
                    }
                    for(int i = 0; i < (r-1); i++)
                        for(int j = (int) dRowAt[i]; j < (int) dRowAt[i+1]; j++){
                            CID_row[gap.given_row_ordering[j]] = i+1;
                        }
                    for(int j = (int) dRowAt[r-1]; j < gap.no_row; j++){
                        CID_row[gap.given_row_ordering[j]] = r;
                    }

                    Renderer_RowName.set_ordering(gap.given_row_ordering);
                    Renderer_RowName.setCID(CID_row);
                    gapRowName.setCID(CID_row);
                    no_ClustersRow = r+1;

                    printCID(CID_row, r+1, 'r');

                }else{
                    // With no cuts, CID is cleared and the names are drawn without cluster ids.
                    Renderer_RowName.CID = null;
                    gapRowName.CID = null;
                }
            }else{
                Renderer_RowName.CID = null;
                gapRowName.CID = null;
            }

            // Same partition as for rows, using column cuts and the column ordering.
            if(gap.obsColAt != null){
                int c = gap.obsColAt.length;
                if(c != 0){
                    double dColAt[] = new double[c];

                    for(int j = 0; j < c; j++){
                        dColAt[j] = (double) gap.obsColAt[j];
                    }
                    new mySorting(dColAt, false);

                    if(CID_col == null){
                        CID_col = new int[gap.no_col];
                    }

                    for(int j = 0; j < (int) dColAt[0]; j++){
                        CID_col[gap.given_col_ordering[j]] = 0;
                    }
                    for(int i = 0; i < (c-1); i++)
                        for(int j = (int) dColAt[i]; j < (int) dColAt[i+1]; j++){
                            CID_col[gap.given_col_ordering[j]] = i+1;
                        }
                    for(int j = (int) dColAt[c-1]; j < gap.no_col; j++){
                        CID_col[gap.given_col_ordering[j]] = c;
                    }

                    Renderer_ColName.set_ordering(gap.given_col_ordering);
                    Renderer_ColName.setCID(CID_col);
                    gapColName.setCID(CID_col);
                    no_ClustersCol = c+1;

                    printCID(CID_col, c+1, 'c');

                }else{
                    Renderer_ColName.CID = null;
                    gapColName.CID = null;
                }
            }else{
                Renderer_ColName.CID = null;
                gapColName.CID = null;
            }

            repaint();

        }

        if(evt.getSource() == jCB_GAP_Row_Seriation){

            String id_string = new String((String) jCB_GAP_Row_Seriation.getSelectedItem());
            // Flipping applies only to these tree-based seriations; for any other choice the flip
            // box is disabled.
            if(id_string.equals("Average-linkage") || id_string.equals("Centroid-linkage") || id_string.equals("GAP Tree") || id_string.equals("Pre-Sorted GAP Tree") || id_string.equals("Complete-linkage") || id_string.equals("Single-linkage")){
                jCB_Row_Flip.setEnabled(true);
            }else{
                jCB_Row_Flip.setEnabled(false);
            }

            // For data types 4 and 5, row and column seriation always take the same index, so each
            // box copies its choice into the other.
            if(DataType_id == 4 || DataType_id == 5){
                jCB_GAP_Col_Seriation.setSelectedIndex(jCB_GAP_Row_Seriation.getSelectedIndex());
            }

        }

        if(evt.getSource() == jCB_GAP_Col_Seriation){

            String id_string = new String((String) jCB_GAP_Col_Seriation.getSelectedItem());
            if(id_string.equals("Average-linkage") || id_string.equals("Centroid-linkage") || id_string.equals("GAP Tree") || id_string.equals("Pre-Sorted GAP Tree") || id_string.equals("Complete-linkage") || id_string.equals("Single-linkage")){
                jCB_Col_Flip.setEnabled(true);
            }else{
                jCB_Col_Flip.setEnabled(false);
            }

            if(DataType_id == 4 || DataType_id == 5){
                jCB_GAP_Row_Seriation.setSelectedIndex(jCB_GAP_Col_Seriation.getSelectedIndex());
            }

        }

        if(evt.getSource() == jCB_Row_Flip){

            row_flip_id = jCB_Row_Flip.getSelectedIndex();

            // Data types 4 and 5 also keep row and column flips equal.
            if(DataType_id == 4 || DataType_id == 5){
                jCB_Col_Flip.setSelectedIndex(row_flip_id);
            }

        }

        if(evt.getSource() == jCB_Col_Flip){

            col_flip_id = jCB_Col_Flip.getSelectedIndex();

            if(DataType_id == 4 || DataType_id == 5){
                jCB_Row_Flip.setSelectedIndex(col_flip_id);
            }

        }

        // Sedimented
        if(evt.getSource() == item_Sed_up){
            // Direction codes passed on: 1 up, 2 down, 3 left, 4 right.
            runSedimentedData(1);
        }
        if(evt.getSource() == item_Sed_down){
            runSedimentedData(2);
        }
        if(evt.getSource() == item_Sed_left){
            runSedimentedData(3);
        }
        if(evt.getSource() == item_Sed_right){
            runSedimentedData(4);
        }

        if(evt.getSource() == jB_findSimilarPattern){

            // Launch Find Similar Pattern Dialog
            FindSimilarPatternDialog fDialog = new FindSimilarPatternDialog(adaptee, this, n_col);
            Dimension fDialogSize = fDialog.getPreferredSize();
            Dimension frmSize = adaptee.getSize();
            Point loc = adaptee.getLocation();
            fDialog.setLocation((frmSize.width - fDialogSize.width)/2 + loc.x, (frmSize.height - fDialogSize.height)/2 + loc.y);
            fDialog.setModal(false);
            fDialog.pack();
            fDialog.setVisible(true);

            // Resizing is turned off only after the dialog is shown.
            fDialog.setResizable(false);

        }


        //row_proximity_mapping
        if (evt.getSource() == jToggleB_showRow){
            if (jToggleB_showRow.isSelected()){
                isShowRowProximity_id = 1;
                // Adding or removing the panel changes the desk layout. SetBounds recomputes every
                // component's bounds after revalidate.
                jP_desk.add(lgaprow);
            }else{
                isShowRowProximity_id = 0;
                jP_desk.remove(lgaprow);
            }
            jP_desk.revalidate();
            SetBounds setbounds = new SetBounds(adaptee);
            setbounds.Set();
        }

        //col_proximity_mapping
        if (evt.getSource() == jToggleB_showCol){
            if (jToggleB_showCol.isSelected()){
                isShowColProximity_id = 1;
                jP_desk.add(lgapcol);
                // Column names use alignment 'l' while the column proximity panel is shown and 't'
                // once it is hidden.
                gapColName.alignment = 'l';
            }else{
                isShowColProximity_id = 0;
                jP_desk.remove(lgapcol);
                gapColName.alignment = 't';
            }
            jP_desk.revalidate();
            SetBounds setbounds = new SetBounds(adaptee);
            setbounds.Set();
        }

        if (evt.getSource() == jCB_colorLegend){

            String id_string = new String((String) jCB_colorLegend.getSelectedItem());

            // These defaults are never shown: if no item matches, isRun stays false and the legend
            // is left unchanged.
            double dataMax = 1.0;
            double dataMin = -1.0;
            double[] barValue = null;
            int length = 2;

            int ColorSpectrum = 0;
            int scale_id = 0;
            boolean isRun = false, isDiscrete = false;
            if(id_string.equals("Raw Data")){
                ColorSpectrum = ColorSpectrum_M;
                dataMax = gap.dataMax;
                dataMin = gap.dataMin;
                length = gap.barValue.length;
                // The legend receives its own copy of the display's bar values.
                barValue = new double[length];
                System.arraycopy(gap.barValue, 0, barValue, 0, length);
                scale_id = gap.scale_id;
                isRun = true;
            }else if(id_string.equals("Row Proximity")){
                ColorSpectrum = ColorSpectrum_R;
                dataMax = gaprow.dataMax;
                dataMin = gaprow.dataMin;
                length = gaprow.barValue.length;
                barValue = new double[length];
                System.arraycopy(gaprow.barValue, 0, barValue, 0, length);
                scale_id = gaprow.scale_id;
                isRun = true;
            }else if(id_string.equals("Column Proximity")){
                ColorSpectrum = ColorSpectrum_C;
                dataMax = gapcol.dataMax;
                dataMin = gapcol.dataMin;
                length = gapcol.barValue.length;
                barValue = new double[length];
                System.arraycopy(gapcol.barValue, 0, barValue, 0, length);
                scale_id = gapcol.scale_id;
                isRun = true;
            }else if(id_string.equals("Ydisc.")){
                ColorSpectrum = ColorSpectrum_Yd;
                dataMax = gapYd.dataMax;
                dataMin = gapYd.dataMin;
                length = gapYd.barValue.length;
                barValue = new double[length];
                System.arraycopy(gapYd.barValue, 0, barValue, 0, length);
                scale_id = gapYd.scale_id;
                isRun = true;
                isDiscrete = true;
            }else if(id_string.equals("Yconti.")){
                ColorSpectrum = ColorSpectrum_Yc;
                dataMax = gapYc.dataMax;
                dataMin = gapYc.dataMin;
                length = gapYc.barValue.length;
                barValue = new double[length];
                System.arraycopy(gapYc.barValue, 0, barValue, 0, length);
                scale_id = gapYc.scale_id;
                isRun = true;
            }else if(id_string.equals("Xdisc.")){
                ColorSpectrum = ColorSpectrum_Xd;
                dataMax = gapXd.dataMax;
                dataMin = gapXd.dataMin;
                length = gapXd.barValue.length;
                barValue = new double[length];
                System.arraycopy(gapXd.barValue, 0, barValue, 0, length);
                scale_id = gapXd.scale_id;
                isRun = true;
                isDiscrete = true;
            }else if(id_string.equals("Xconti.")){
                ColorSpectrum = ColorSpectrum_Xc;
                dataMax = gapXc.dataMax;
                dataMin = gapXc.dataMin;
                length = gapXc.barValue.length;
                barValue = new double[length];
                System.arraycopy(gapXc.barValue, 0, barValue, 0, length);
                scale_id = gapXc.scale_id;
                isRun = true;
            }

            if(isRun){

                GAPColorLegend.colorBarM.ChangeColorBar(adaptee.color_id[ColorSpectrum]);

                GAPColorLegend.jP_textValueM.setValues(barValue, length, scale_id);

                // Discrete data shows integer bounds. Continuous data is rounded to two decimals,
                // so 3.14159 shows as "max: 3.14".
                if(isDiscrete){
                    GAPColorLegend.jL_maxBarM.setText("max: " + String.valueOf((int) dataMax));
                    GAPColorLegend.jL_minBarM.setText("min: " + String.valueOf((int) dataMin) + " ");
                }else{
                    GAPColorLegend.jL_maxBarM.setText("max: " + String.valueOf((double)Math.round(dataMax*100)/100));
                    GAPColorLegend.jL_minBarM.setText("min: " + String.valueOf((double)Math.round(dataMin*100)/100) + " ");
                }

                GAPColorLegend.redrawM();

            }

        }

        // Cleaning up
        if(evt.getSource() == jB_removeAll){
            // treeObject is set to 'm' before removeAllSplits runs.
            treeObject = 'm';
            removeAllSplits();
        }

    }

}
