/*
 * Builds the panel that splits the row and column axes of a GAP display into blocks. showPanel
 * creates and lays out every widget, so it must run before the panel is shown. An Update click
 * checks each ticked axis. The "Simple" method asks that axis's side display for split positions
 * and applies them to the side display and to the main display. The "Dendrogram" method delegates
 * to the frame's makeSplits. A Clear click removes the splits on the same displays, and ticking or
 * unticking an axis enables or disables its method choice.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

class GAP_findBlock extends JPanel implements ActionListener, ItemListener {
	private static final long serialVersionUID = 1L;
	CalraVio_2 adaptee;
    JComboBox jCB_Row_no_cluster, jCB_Col_no_cluster;
    JCheckBox jChB_Row, jChB_Col;
    JComboBox jCB_Row, jCB_Col;
    JButton jB_Update, jB_Clear;
    
    
    /**
     * No widgets are built here; showPanel creates them and registers the listeners.
     */
    GAP_findBlock(CalraVio_2 adaptee){
        this.adaptee = adaptee;
    }
    
    public void showPanel(){
        // Gives 15 choices: index 0 is "auto", then "1" through "14".
        Vector <String> v_number = new Vector <String>();
        v_number.add("auto");
        for(int i=1; i<15; i++) v_number.addElement( String.valueOf(i) );


        jCB_Row_no_cluster = new JComboBox(v_number);
        jCB_Col_no_cluster = new JComboBox(v_number);
        jCB_Row_no_cluster.setBackground(Color.white);
        jCB_Col_no_cluster.setBackground(Color.white);
        jCB_Row_no_cluster.setSelectedIndex(0);
        jCB_Col_no_cluster.setSelectedIndex(0);

        // Both axes start ticked, matching the method combos, which start enabled.
        jChB_Row = new JCheckBox("Row",true);
        jChB_Col = new JCheckBox("Column",true);
        jChB_Row.addItemListener(this);
        jChB_Col.addItemListener(this);

        // The order matters: index 0 ("Simple") and index 1 ("Dendrogram") are the cases switched
        // on in GAPactionPerformed.
        Vector <String > v = new Vector<String>();
        v.addElement("Simple");
        v.addElement("Dendrogram");
       
        jCB_Row = new JComboBox(v);
        jCB_Col = new JComboBox(v);
        jCB_Row.setBackground(Color.white);
        jCB_Col.setBackground(Color.white);
        jCB_Row.setSelectedIndex(0);
        jCB_Col.setSelectedIndex(0);
        
        URL im_update = CalraVio_2.class.getResource("images/update.gif");
        jB_Update = new JButton( new ImageIcon(im_update));
        jB_Update.addActionListener(this);
        jB_Update.setPreferredSize(new Dimension(47,21));
        jB_Update.setToolTipText("Update the partitions");
        
        URL im_clear = CalraVio_2.class.getResource("images/clear.gif");
        jB_Clear = new JButton( new ImageIcon(im_clear));
        jB_Clear.addActionListener(this);
        jB_Clear.setPreferredSize(new Dimension(47,21));
        jB_Clear.setToolTipText("Clear the partitions");
        
        
        
        
        JPanel jP_Option = new JPanel();
        // Components fill the 2x2 grid row by row, so the Row checkbox sits above the Row method
        // combo and the Column ones sit to the right.
        jP_Option.setLayout(new GridLayout(2,2,10,0));
        jP_Option.add(jChB_Row);
        jP_Option.add(jChB_Col);
        jP_Option.add(jCB_Row);
        jP_Option.add(jCB_Col);
        
        
        JPanel jP_bottom = new JPanel();
        jP_bottom.add(jB_Update);
        jP_bottom.add(jB_Clear);
        
        this.setBorder(BorderFactory.createEtchedBorder());
        this.setLayout(new BorderLayout());
        this.add(jP_Option, BorderLayout.CENTER);
        this.add(jP_bottom, BorderLayout.SOUTH);

    }
    /**
     * Acts on the desktop's selected internal frame, cast to GAPFrame; if no frame is selected the
     * click does nothing.
     */
    public void actionPerformed(ActionEvent e) {
        GAPFrame gapIF=(GAPFrame)adaptee.desk.getSelectedFrame();
        if(gapIF!=null){
            this.GAPactionPerformed(e, gapIF);
        }
    }

    public void GAPactionPerformed(ActionEvent e, GAPFrame gapIF) {

        // The main matrix display and its row-side and column-side displays; a split on one axis
        // is kept on all of them.
        GAPDisplay gap = gapIF.getgap();
        GAPDisplay gaprow = gapIF.getgaprow();
        GAPDisplay gapcol = gapIF.getgapcol();


        if(e.getSource() == jB_Clear) {
            // Clears both axes of the row-side display and the row axis of the main display,
            // mirroring the displays that Update sets for rows.
            if(jChB_Row.isSelected()){
                gaprow.ClearRowAt();
                gaprow.ClearColAt();
                gap.ClearRowAt();
            }

            if(jChB_Col.isSelected()){
                gapcol.ClearRowAt();
                gapcol.ClearColAt();
                gap.ClearColAt();
            }

            // Repaints once after both axes are handled, so the cleared splits show.
            gapIF.repaint();
        }


        if (e.getSource() == jB_Update) {
            if(jChB_Row.isSelected()){
                switch(jCB_Row.getSelectedIndex()){
                    case 0:{
        		// The index passed is the selected index, which is always 0 in this branch.
        		Vector v_splitAt = gaprow.BlockSearching(jCB_Row.getSelectedIndex());
        		// The same split vector is set on both axes of the row-side display and on the
        		// rows of the main display, so their block boundaries line up.
        		gaprow.setRowAt(v_splitAt);
        		gaprow.setColAt(v_splitAt);
        		gap.setRowAt(v_splitAt);
                    }break;

                    case 1:{
                        // 'r' selects the row axis; the column branch passes 'c'.
                        gapIF.makeSplits('r');
                    }break;
                }
            }
	
            if(jChB_Col.isSelected()){
                switch(jCB_Col.getSelectedIndex()){
                    case 0:{
                        Vector v_splitAt = gapcol.BlockSearching(jCB_Col.getSelectedIndex());
                        gapcol.setRowAt(v_splitAt);
                        gapcol.setColAt(v_splitAt);
                        gap.setColAt(v_splitAt);
                    }break;

                    case 1:{
                        gapIF.makeSplits('c');
                    }break;
                }
            }

            // Repaints once after both axes are updated.
            gapIF.repaint();
            
        }

    }
    
    /**
     * Ignores which checkbox fired and re-syncs both method combos, so each combo is enabled
     * exactly when its axis is ticked.
     */
    public void itemStateChanged(ItemEvent evt){
        if(jChB_Row.isSelected()){
            jCB_Row.setEnabled(true);
        }else{
            jCB_Row.setEnabled(false);
        }
        
        if(jChB_Col.isSelected()){
            jCB_Col.setEnabled(true);
        }else{
            jCB_Col.setEnabled(false);
        }
    }
}
