/*
 * Lets the user pick a data file, loads it into a new slot of the main frame's file array, and
 * shows a non-modal setup dialog with a read-only preview before the file joins the data tree. The
 * constructor runs a file chooser and calls OpenFile when the user approves. OpenFile builds the
 * dialog, raises adaptee.total_file, points adaptee.atfile at the new slot, fills that slot with a
 * MyFile loaded by SetupData, and shows Data2DArray in a table. The OK listener later finishes the
 * slot with makeData and adds a tree node, while the name check boxes set row_id and col_id and
 * recolour columns. A failure while building is handed to openFailed, which undoes the slot
 * counter.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Keeps the dialog widgets in fields so the anonymous listeners created in OpenFile can reach them
 * after it returns; the main frame in adaptee holds the shared file arrays and counters.
 */
class MicroarrayDataTable implements ActionListener, ItemListener {
    CalraVio_2 adaptee;
    JDialog jD_DataSetup;
    ComboBoxEditor editor;
    JComboBox jCB_no_grid_row, jCB_no_grid_col,
              jCB_no_spot_row, jCB_no_spot_col;
    Vector<String> grid_number = new Vector<>();
    Vector<String> spot_number = new Vector<>();

    JTable jT_data;
    JTextField jTF_missing;

    /**
     * Shows the chooser over the main frame; if the user cancels, no dialog is built and no slot
     * is reserved.
     */
    MicroarrayDataTable(CalraVio_2 adaptee) {
      this.adaptee=adaptee;
      JFileChooser fileChooser = new JFileChooser();
      if (fileChooser.showOpenDialog(adaptee) == JFileChooser.APPROVE_OPTION){
         OpenFile(fileChooser.getSelectedFile().getPath());
      }
    }

  public void OpenFile(String fileName) throws IllegalArgumentException {

	  // Saved so openFailed can put adaptee.atfile back if the open fails after a slot was
	  // reserved.
	  int prevAtfile = adaptee.atfile;
	  // Stays false until total_file is raised, so a failure while only widgets are being built
	  // leaves the counters alone.
	  boolean slotAdded = false;
	  try {
	    // Copied once here and read by the OK listener when it prints the opened name.
	    StringBuffer fName = new StringBuffer(fileName);
	    // openFailed restores only total_file and atfile, so this field keeps the new file even
	    // when the open fails.
	    adaptee.file = new File(fileName);

	    // The last argument false makes the dialog non-modal, so setVisible returns and OpenFile
	    // finishes; the listeners therefore capture the slot at the end instead of reading
	    // adaptee.atfile when clicked.
	    jD_DataSetup = new JDialog(adaptee, "Open Microarray Data Table",false);
	    jD_DataSetup.setDefaultCloseOperation(jD_DataSetup.DISPOSE_ON_CLOSE);
	    Dimension DialogSize=jD_DataSetup.getPreferredSize();
	    Dimension frmSize=adaptee.getSize();
	    adaptee.getLocation();

	    // The result of getLocation is not used, so the position is measured from the screen
	    // corner at a third of the free space: a 900 wide frame and a 300 wide dialog give x =
	    // (900-300)/3 = 200.
	    jD_DataSetup.setLocation((frmSize.width-DialogSize.width)/3, (frmSize.height-DialogSize.height)/3);


	    JPanel jP_Data = new JPanel();
	    jP_Data.setLayout(new BorderLayout());

	    JTextField jTF1 = new JTextField(fileName, 30);
	    JButton jB1 = new JButton(" File:  ");

	    Box Box_data = Box.createHorizontalBox();
	    Box_data.add(jB1);
	    Box_data.add(jTF1);


	    JLabel jL_TitleNoRow = new JLabel("No. rows: ");
	    JLabel jL_noRow = new JLabel();

	    JLabel jL_TitleNoCol = new JLabel("  No. cols: ");
	    JLabel jL_noCol = new JLabel();

	    JCheckBox jChB_RowName = new JCheckBox("Row name");
	    JCheckBox jChB_ColName = new JCheckBox("Col name");

	    JPanel jP_RowCol = new JPanel();
	    jP_RowCol.setLayout(new FlowLayout(FlowLayout.LEFT));
	    jP_RowCol.add(jL_TitleNoRow);
	    jP_RowCol.add(jL_noRow);
	    jP_RowCol.add(jL_TitleNoCol);
	    jP_RowCol.add(jL_noCol);

	    jP_RowCol.add(jChB_RowName);
	    jP_RowCol.add(jChB_ColName);


	    JCheckBox jChB_blockLocation = new JCheckBox("Block");
	    JCheckBox jChB_xLocation = new JCheckBox("Column (x)");
	    JCheckBox jChB_yLocation = new JCheckBox("Row (y)");

	    JPanel jP_location = new JPanel();
	    jP_location.setLayout(new FlowLayout(FlowLayout.LEFT));
	    jP_location.setBorder(BorderFactory.createTitledBorder("Location"));
	    jP_location.add(jChB_blockLocation);
	    jP_location.add(jChB_xLocation);
	    jP_location.add(jChB_yLocation);
	    JCheckBox jChB_Grid = new JCheckBox("Grid information");
	    jP_location.add(jChB_Grid);

	    grid_number.addElement("1");
	    grid_number.addElement("2");
	    grid_number.addElement("3");
	    grid_number.addElement("4");
	    grid_number.addElement("6");
	    grid_number.addElement("8");

	    spot_number.addElement("10");
	    spot_number.addElement("12");
	    spot_number.addElement("22");
	    spot_number.addElement("25");
	    spot_number.addElement("105");
	    spot_number.addElement("215");


	    JPanel jP_Grid = new JPanel();
	    jP_Grid.setLayout(new GridLayout(2, 2, 10,10));
	    jP_Grid.setBorder(BorderFactory.createTitledBorder("Number of"));
	    JLabel jL_no_grid_row = new JLabel("  Grid Row: ");
	    JLabel jL_no_grid_col = new JLabel("  Grid Col: ");
	    // Both grid combos are built from the same grid_number Vector, so they list the same
	    // choices.
	    jCB_no_grid_row = new JComboBox<>(grid_number);
	    jCB_no_grid_col = new JComboBox<>(grid_number);
	    jCB_no_grid_row.setBackground(Color.white);
	    jCB_no_grid_col.setBackground(Color.white);
	    // Editable, so a count missing from the list can be typed in.
	    jCB_no_grid_row.setEditable(true);
	    jCB_no_grid_col.setEditable(true);
	    // Dimension takes width first, so each combo below asks for 30 pixels wide by 24 high.
	    int cb_height=30, cb_width=24;
	    editor=jCB_no_grid_row.getEditor();
	    jCB_no_grid_row.setSelectedIndex(0);
	    // Puts the selected choice, here the first, into the editable field so the text shown
	    // matches the selection.
	    jCB_no_grid_row.configureEditor(editor, (String)jCB_no_grid_row.getSelectedItem());
	    jCB_no_grid_row.setPreferredSize(new Dimension(cb_height, cb_width));
	    // This object's handlers at the end of the class are empty, so these events change nothing
	    // else.
	    jCB_no_grid_row.addActionListener(this);
	    jCB_no_grid_row.addItemListener(this);
	    editor=jCB_no_grid_col.getEditor();
	    jCB_no_grid_col.setSelectedIndex(0);
	    jCB_no_grid_col.configureEditor(editor, (String)jCB_no_grid_col.getSelectedItem());
	    jCB_no_grid_col.setPreferredSize(new Dimension(cb_height, cb_width));
	    jCB_no_grid_col.addActionListener(this);
	    jCB_no_grid_col.addItemListener(this);

	    JLabel jL_no_spot_row = new JLabel("  Spot Row: ");
	    JLabel jL_no_spot_col = new JLabel("  Spot Col: ");
	    jCB_no_spot_row = new JComboBox<>(spot_number);
	    jCB_no_spot_col = new JComboBox<>(spot_number);
	    jCB_no_spot_row.setBackground(Color.white);
	    jCB_no_spot_col.setBackground(Color.white);
	    jCB_no_spot_row.setEditable(true);
	    jCB_no_spot_col.setEditable(true);

	    editor=jCB_no_spot_row.getEditor();
	    jCB_no_spot_row.setSelectedIndex(0);
	    jCB_no_spot_row.configureEditor(editor, (String)jCB_no_spot_row.getSelectedItem());
	    jCB_no_spot_row.setPreferredSize(new Dimension(cb_height, cb_width));
	    jCB_no_spot_row.addActionListener(this);
	    jCB_no_spot_row.addItemListener(this);
	    editor=jCB_no_spot_col.getEditor();
	    jCB_no_spot_col.setSelectedIndex(0);
	    jCB_no_spot_col.configureEditor(editor, (String)jCB_no_spot_col.getSelectedItem());
	    jCB_no_spot_col.setPreferredSize(new Dimension(cb_height, cb_width));
	    jCB_no_spot_col.addActionListener(this);
	    jCB_no_spot_col.addItemListener(this);

	    Box b1 = Box.createHorizontalBox();
	    Box b2 = Box.createHorizontalBox();
	    Box b3 = Box.createHorizontalBox();
	    Box b4 = Box.createHorizontalBox();
	    b1.add(jL_no_grid_row);
	    b1.add(jCB_no_grid_row);
	    b2.add(jL_no_grid_col);
	    b2.add(jCB_no_grid_col);
	    b3.add(jL_no_spot_row);
	    b3.add(jCB_no_spot_row);
	    b4.add(jL_no_spot_col);
	    b4.add(jCB_no_spot_col);
	    jP_Grid.add(b1);
	    jP_Grid.add(b2);
	    jP_Grid.add(b3);
	    jP_Grid.add(b4);


	    JTextField jTF31 = new JTextField(fileName);
	    JTextField jTF32 = new JTextField(fileName);
	    JButton jB31 = new JButton(" Row information file: ");
	    JButton jB32 = new JButton(" Column information file:  ");
	    JPanel jP31 = new JPanel();
	    jP31.setLayout(new FlowLayout(FlowLayout.LEFT));
	    JPanel jP32 = new JPanel();
	    jP32.setLayout(new FlowLayout(FlowLayout.LEFT));
	    jP31.add(jB31);
	    jP31.add(jTF31);
	    jP32.add(jB32);
	    jP32.add(jTF32);
	    JPanel jP3 = new JPanel();
	    jP3.setLayout(new GridLayout(2, 1));
	    jP3.setBorder(BorderFactory.createTitledBorder(""));
	    jP3.add(jP31);
	    jP3.add(jP32);

	    JPanel jP_missing = new JPanel();
	    jP_missing.setLayout(new FlowLayout(FlowLayout.LEFT));
	    JLabel jL_missing = new JLabel("Missing Value: ");
	    // Defaults to NA; the OK listener reads the text only when pressed, so whatever is in the
	    // field at that moment is what the slot keeps.
	    jTF_missing = new JTextField("NA", 10);
	    jP_missing.add(jL_missing);
	    jP_missing.add(jTF_missing);
	    JPanel jP_DataIinfo = new JPanel();
	    jP_DataIinfo.setBorder(BorderFactory.createTitledBorder(" Data Information "));
	             jP_DataIinfo.setLayout(new BoxLayout(jP_DataIinfo, BoxLayout.Y_AXIS));
	    jP_DataIinfo.add(Box_data);
	    jP_DataIinfo.add(jP_RowCol);
	    jP_DataIinfo.add(jP_missing);

	    jP_Data.add(jP_DataIinfo, BorderLayout.NORTH);
	    JPanel jP_center = new JPanel();
	    jP_center.setLayout(new BoxLayout(jP_center, BoxLayout.Y_AXIS));
	    jP_center.add(jP_location);
	    jP_center.add(jP_Grid);

	    jP_Data.add(jP_center, BorderLayout.CENTER);




	    // Reserves the next slot: with total_file at 2 it becomes 3 and atfile becomes 2, the
	    // index of the new MyFile.
	    adaptee.total_file++;
	    // Set right after the increment so openFailed undoes exactly one increment when a later
	    // step such as SetupData throws.
	    slotAdded = true;
        adaptee.atfile=adaptee.total_file-1;
        adaptee.myfile[adaptee.atfile]=new MyFile();

	    System.out.println("fileName: " + fileName);
	    System.out.println("adaptee.total_file: " + adaptee.total_file);



        adaptee.myfile[adaptee.atfile].SetupData(fileName);
        // Both flags start false to match the unchecked Row name and Col name boxes.
        adaptee.myfile[adaptee.atfile].row_id=false;
        adaptee.myfile[adaptee.atfile].col_id=false;

        // Headers are generated as var0, var1 and so on, one per counted column.
        String col_name[] = new String[adaptee.myfile[adaptee.atfile].no_count_col];
        for (int i=0; i<adaptee.myfile[adaptee.atfile].no_count_col;i++) {
          col_name[i]="var" + String.valueOf(i);
        }

        String out_data[][] = new String[adaptee.myfile[adaptee.atfile].no_count_row][adaptee.myfile[adaptee.atfile].no_count_col];
        // The table uses the array returned by Data2DArray; the allocation on the line before is
        // replaced by it.
        out_data = adaptee.myfile[adaptee.atfile].Data2DArray();

        // Overriding isCellEditable to return false keeps the preview read-only.
        jT_data = new JTable(out_data, col_name) {
             public boolean isCellEditable(int rowIndex, int vColIndex) {
                 return false;
             }
        };


        // With auto-resize off, wide files keep their column widths and scroll horizontally inside
        // the 400 by 200 pane.
        jT_data.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        JScrollPane jScP_Data = new JScrollPane(jT_data);
        jScP_Data.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        jScP_Data.setPreferredSize(new Dimension(400,200));


        jL_noRow.setText(String.valueOf(adaptee.myfile[adaptee.atfile].no_count_row));
        jL_noCol.setText(String.valueOf(adaptee.myfile[adaptee.atfile].no_count_col));

	    JPanel jP_Decision = new JPanel();
	    jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
	    JButton jB_OK = new JButton("  OK  ");
	    JButton jB_Cancel = new JButton(" Cancel ");

	    jP_Decision.add(jB_OK);
	    jP_Decision.add(jB_Cancel);

	    jD_DataSetup.getContentPane().add(jP_Data, BorderLayout.NORTH);
	    jD_DataSetup.getContentPane().add(jScP_Data, BorderLayout.CENTER);
	    jD_DataSetup.getContentPane().add(jP_Decision, BorderLayout.SOUTH);
	    // pack sizes the dialog to its content after all three parts are added, and only then is
	    // it shown.
	    jD_DataSetup.setResizable(false);
	    jD_DataSetup.pack();
	    jD_DataSetup.setVisible(true);

        // Acts on the slot and file this dialog was built for, even if another file is
        // opened while it is still open.
        final int slot = adaptee.atfile;
        final File openedFile = adaptee.file;
        jB_OK.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) throws IllegalArgumentException {
            	// Runs its steps in order: report to the text pane and status bar, store the
            	// missing-value text and name, set the four counts, call makeData, then add the
            	// tree node. If any step throws, the empty catch blocks skip the rest, dispose
            	// included, so the dialog stays open without a message.
            	try {   
            		
                	adaptee.jTextPane_setText(fName.toString(), 1);
	    	    
	    	    adaptee.statusBar.setText("Opened " + fName );
	        	adaptee.jTextPane_setText("Number of rows: " + String.valueOf(adaptee.myfile[slot].no_count_row) + "\n",1);
	        	adaptee.jTextPane_setText("Number of columns: " + String.valueOf(adaptee.myfile[slot].no_count_col) + "\n",1);
	        	adaptee.myfile[slot].missingStr=new String(jTF_missing.getText());
	            adaptee.myfile[slot].setName(openedFile.getName());
	            adaptee.myfile[slot].Yc_no_col=3;
	            adaptee.myfile[slot].Yd_no_col=0;
	            adaptee.myfile[slot].Xc_no_row=0;
	            adaptee.myfile[slot].Xd_no_row=0;
	            adaptee.myfile[slot].makeData();
	            // The tree label shows the name and size, e.g. "data.txt [100x20]", once makeData
	            // has counted the rows and columns.
	            adaptee.infile[slot]=new DefaultMutableTreeNode(openedFile.getName() + " [" + adaptee.myfile[slot].no_row + "x" + adaptee.myfile[slot].no_col +"]");
	            // Inserting through dTM at index getChildCount() appends the node as the last
	            // child of jtData before expandAll runs.
	            adaptee.dTM.insertNodeInto(adaptee.infile[slot], adaptee.jtData, adaptee.jtData.getChildCount());
	            adaptee.expandAll(adaptee.jtree,true);
	            jD_DataSetup.dispose();
            	}
			catch (IllegalArgumentException e1) {
				}
			catch (Exception e1) {
			}	    
               
             }
        });

        // Sets col_id and draws the columns cyan on blue, or white on black when unchecked.
        // Starting at h = 1 when row_id is set leaves column 0 with its row-name colours: with 5
        // columns, only columns 1 to 4 change.
        jChB_ColName.addItemListener(new ItemListener() {
             public void itemStateChanged(ItemEvent evt) {
                if (evt.getStateChange() == ItemEvent.SELECTED){
                  adaptee.myfile[slot].col_id=true;
                  TableColumn TC1;
                  int h=0;
					if (adaptee.myfile[slot].row_id) h=1;
                  for (int k=h; k<adaptee.myfile[slot].no_count_col;k++) {
                    TC1=jT_data.getColumnModel().getColumn(k);
                    TC1.setCellRenderer(new ColorRenderer(Color.cyan, Color.blue, true));
                  }
                }
                else {
                  adaptee.myfile[slot].col_id=false;
                  TableColumn TC1;
                  int h=0;
                  if (adaptee.myfile[slot].row_id) h=1;
                  for (int k=h; k<adaptee.myfile[slot].no_count_col;k++) {
                    TC1=jT_data.getColumnModel().getColumn(k);
                    TC1.setCellRenderer(new ColorRenderer(Color.white, Color.black,true));
                  }
                }
                // repaint makes the new renderers show at once.
                jD_DataSetup.repaint();
           }
          });

        // Only column 0 changes here; unchecking resets it to white on black whatever col_id is,
        // and the column loop above skips it only while row_id is set.
        jChB_RowName.addItemListener(new ItemListener() {
             public void itemStateChanged(ItemEvent evt) {

               TableColumn TC1=jT_data.getColumnModel().getColumn(0);

               if (evt.getStateChange() == ItemEvent.SELECTED){
                 adaptee.myfile[slot].row_id=true;
                 TC1.setCellRenderer(new ColorRenderer(new Color(128,255,128), Color.blue,false));
               }
               else {
                 adaptee.myfile[slot].row_id=false;
                 TC1.setCellRenderer(new ColorRenderer(Color.white, Color.black, false));
               }
               jD_DataSetup.repaint();
             }
        });

        // Cancel only closes the dialog: the slot reserved above stays counted in total_file and
        // keeps its loaded MyFile, but no tree node is added.
        jB_Cancel.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                jD_DataSetup.dispose();
             }
        });


      }
			catch (IllegalArgumentException e) {
				// Both catch branches hand the same cleanup to openFailed.
				openFailed(fileName, e, slotAdded, prevAtfile);
				}
			catch (Exception e) {
				openFailed(fileName, e, slotAdded, prevAtfile);
			}	    
  }

  /**
   * Undoes the slot reservation only when it happened, then reports the exception message in an
   * error box over the main frame.
   */
  private void openFailed(String fileName, Exception e, boolean slotAdded, int prevAtfile) {
    if (slotAdded) {
      adaptee.total_file--;
      adaptee.atfile=prevAtfile;
    }
    JOptionPane.showMessageDialog(adaptee, "Could not open " + fileName + ": " + e.getMessage(),
        "Open Microarray Data Table", JOptionPane.ERROR_MESSAGE);
  }


	/**
	 * Empty handlers satisfy the two interfaces for the combo box registrations in OpenFile.
	 */
	public void itemStateChanged(ItemEvent e) {
	}
	public void actionPerformed(ActionEvent e) {


	}



}
