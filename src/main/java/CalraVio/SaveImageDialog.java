/*
 * Builds a modal dialog that exports the views of the frame currently selected on the owner
 * window's desk to image files. jbInit lays out three rows: a directory and base-name row, a panel
 * of picture toggle buttons placed at fixed pixel positions (layout 0 for the gap views, 1 for the
 * bw views), and the selection and format boxes above OK and Cancel. DialogShow centres and shows
 * the dialog. OK turns the pressed toggles into a 0/1 array indexed by view and passes it to
 * saveImage, which uses the same Panel_id to pick saveGAPImage or saveBWImage. Those routines make
 * a folder named after the base name and write one file per checked format for each flagged view;
 * the selected frame must be of the kind that Panel_id implies.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.sourceforge.jlibeps.epsgraphics.EpsGraphics2D;

/**
 * The dialog is its own ActionListener: OK, Cancel and the select-all box all report to
 * actionPerformed, which tells them apart by event source.
 */
public class  SaveImageDialog    extends JDialog
    implements ActionListener
{


  private static final long serialVersionUID = 1L;		

    /**
     * Content pane that jbInit fills with the top, centre and button rows in the NORTH, CENTER and
     * SOUTH areas of its BorderLayout.
     */
    Container c;

    /**
     * Owner window. It supplies the desk whose selected frame is exported, the starting folder for
     * the directory chooser, and the size and location used to centre the dialog.
     */
    CalraVio_2 adaptee;
    
    JComboBox jCB_Selection;     

    /**
     * The four format boxes are read independently by the save methods, so any mix of jpg, png,
     * bmp and eps can be written for each view.
     */
    JCheckBox    jChB_jpg;   

    JCheckBox    jChB_png;   
    
    JCheckBox    jChB_bmp;

    JCheckBox    jChB_eps;     
    
    JButton    jB_OK;

    JButton    jB_Cancel; 
    
    /**
     * Set to true when OK starts an export; Cancel and closing the window leave it unchanged.
     */
    boolean     is_jB_OK;   

    /**
     * Starts as the process working directory and is replaced by the chooser's pick in openDir.
     * The save methods rebuild it from jTF_Dir into the prefix directory/name/name, from which
     * every output file name is formed.
     */
    String      filepath;

    String DirName = null;
    
    /**
     * Base name, "test" by default, read back from jTF_File at save time; it names both the new
     * folder and the start of each file name.
     */
    String fileName = null;
    
    /**
     * The save methods read this field rather than the last chooser result, so a path typed by
     * hand counts as much as a pick made with "...".
     */
    JTextField jTF_Dir;

    JTextField jTF_File;
    
    JFileChooser chooser;
    
    /**
     * Chooses the toggle layout and the save routine: 0 for the gap views, 1 for the bw views. Any
     * other value shows no toggle panel, and OK then builds no flag array and writes nothing.
     */
    int Panel_id = 0;
    
    /**
     * Selects every toggle of the current layout when clicked.
     */
    JCheckBox jChB_SelectAll;
    
//    gap

    JToggleButton jToggleB_gap;

    /**
     * Together with jToggleB_gap above, these eleven toggles fill saveIndex slots 0 to 10 in this
     * order: gap, gaprow, gapcol, gapYc, gapYd, gapXc, gapXd, gapTreeRow, gapTreeCol, gaprowName,
     * gapcolName. saveGAPImage reads the slots in the same order.
     */
    JToggleButton jToggleB_gaprow;
    JToggleButton jToggleB_gapcol;
    JToggleButton jToggleB_gapYd;
    JToggleButton jToggleB_gapYc;
    JToggleButton jToggleB_gapXd;
    JToggleButton jToggleB_gapXc;
    JToggleButton jToggleB_gapTreeRow;
    JToggleButton jToggleB_gapTreeCol;
    JToggleButton jToggleB_gaprowName;
    JToggleButton jToggleB_gapcolName;
    
    
    /**
     * Panel with absolute layout, filled by makeGAPPanel; it is built and shown only when Panel_id
     * is 0.
     */
    JPanel jP_gap = new JPanel();
    
//    BW
    
    JPanel jP_bw = new JPanel();       
    
    /**
     * The ten bw toggles fill saveIndex slots 0 to 9 in this order: R, B, W, Z, sB, sW, eB, eW,
     * Tree, RName. saveBWImage reads the slots in that order.
     */
    JToggleButton jToggleB_gapR;
    JToggleButton jToggleB_gapB;
    JToggleButton jToggleB_gapW;
    JToggleButton jToggleB_gapZ;
    
    JToggleButton jToggleB_gapsB;
    JToggleButton jToggleB_gapsW;
    JToggleButton jToggleB_gapeB;
    JToggleButton jToggleB_gapeW;
    
    JToggleButton jToggleB_gapTree;
    
    JToggleButton jToggleB_gapRName;

  /**
   * Passes the owner to JDialog so the dialog belongs to the main window, then builds the whole
   * UI. Panel_id must be stored before jbInit runs, because jbInit's switch reads it to choose the
   * toggle panel.
   */
  public SaveImageDialog(CalraVio_2 adaptee,int Panel_id) {
    super(adaptee);
    this.adaptee = adaptee;
    this.Panel_id = Panel_id;
    // Makes window events reach processWindowEvent, which turns a close request into dispose.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // If building the UI fails, the stack trace is printed and the constructor still returns,
    // leaving a partly built dialog.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds three stacked rows: the directory field with its chooser button beside the file-name
   * field; the toggle panel picked by Panel_id above the selection and format boxes; and a
   * right-aligned OK/Cancel row. Each row is wrapped in a panel whose empty border gives the
   * margins.
   */
  private void  jbInit()
    throws Exception 
  {
    setTitle("Export Images...");

    c=getContentPane();

//   Set Top
   JPanel jP_Dir     = new JPanel();  

   jP_Dir.setBorder(BorderFactory.createTitledBorder("Directory"));

   jP_Dir.setLayout(new BoxLayout(jP_Dir,BoxLayout.X_AXIS));

   // The default target is the JVM's working directory, read from the user.dir property.
   filepath            =    System.getProperty("user.dir");

    jTF_Dir         = new JTextField(filepath,25); 

    JButton jB_file = new JButton("...");
	
    // The "..." button opens the directory chooser, whose choice replaces the text in jTF_Dir.
    jB_file.addActionListener((ActionListener) new ActionListener(){
    	
		public void actionPerformed(ActionEvent evt){
    		openDir();
    	}
    });


    jP_Dir.add(jTF_Dir);

    jP_Dir.add(jB_file);


   JPanel jP_File = new JPanel();

   jP_File.setBorder(BorderFactory.createTitledBorder("File Name"));

   jP_File.setLayout(new GridLayout(1,1, 4, 4)); 

        // Default base name shown in the file-name field until the user edits it.
        fileName         = new String("test");

    jTF_File             = new JTextField(fileName, 10);

    jP_File.add(jTF_File);
    

   JPanel  jP_Top    = new JPanel();

   jP_Top.setLayout(new BoxLayout(jP_Top,BoxLayout.X_AXIS));

   jP_Top.add(jP_Dir);

   jP_Top.add(jP_File); 


//    SelectAll

   JPanel jP_Selection = new JPanel();

   jP_Selection.setBorder(BorderFactory.createTitledBorder("Selection"));

   jChB_SelectAll = new JCheckBox("Select all images");   

    jP_Selection.add(jChB_SelectAll);  
    
    // The dialog handles this box itself, as it does OK and Cancel.
    jChB_SelectAll.addActionListener(this);
//     Set Format 

   JPanel jP_Format = new JPanel();

   jP_Format.setBorder(BorderFactory.createTitledBorder("Image Format"));

   jP_Format.setLayout(new GridLayout(1,4,6,0)); 

   jChB_jpg                        = new JCheckBox("jpg");

   jChB_png                        = new JCheckBox("png");  

       jChB_bmp                        = new JCheckBox("bmp");  

       
   jChB_eps                        = new JCheckBox("eps"); 

   
    
       // eps is the only format checked when the dialog opens.
       jChB_eps.setSelected(true);

    jP_Format.add(jChB_jpg);

    jP_Format.add(jChB_png);

    jP_Format.add(jChB_bmp);


    jP_Format.add(jChB_eps);

    
        JPanel  jP_SelectFormat    = new JPanel();
        jP_SelectFormat.setLayout(new BoxLayout(jP_SelectFormat,BoxLayout.X_AXIS));
        jP_SelectFormat.add(jP_Selection);
        jP_SelectFormat.add(jP_Format);
        
        
//  Set Center
   
    JPanel         jP_Center  = new JPanel();

   jP_Center.setLayout(new BoxLayout(jP_Center,BoxLayout.Y_AXIS)); 



      
  // Only the chosen panel is built, so the toggle fields of the other group stay null. This is why
  // every later use of the toggles goes through the same Panel_id switch.
  switch (Panel_id) { 
          
    case 0:
      makeGAPPanel();  
      jP_Center.add(jP_gap);
      break;
      
    case 1:
      makeBWPanel();
      jP_Center.add(jP_bw);
      break;
      
  }
  
     // The selection and format boxes sit below the toggle panel in the vertical box.
     jP_Center.add(jP_SelectFormat);

//   Decision

   jB_OK                         = new JButton("   OK    ");

   jB_Cancel                     = new JButton("  Cancel ");

   jB_OK.addActionListener(this);

   jB_Cancel.addActionListener(this);

   JPanel         jP_Decision    = new JPanel();

   jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));

   jP_Decision.add(jB_OK);

   jP_Decision.add(jB_Cancel);
   
           // Each GridLayout(1,1) wrapper stretches its one child to fill it. Its empty border
           // adds the outer margin: 10 pixels at the sides and 5 pixels between neighbouring rows.
           JPanel  EmptyjP_Top    = new JPanel();
           EmptyjP_Top.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
            EmptyjP_Top.setLayout(new GridLayout(1,1,1,1)); 
            EmptyjP_Top.add(jP_Top);
        JPanel  EmptyjP_Center    = new JPanel();
           EmptyjP_Center.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
            EmptyjP_Center.setLayout(new GridLayout(1,1,1,1)); 
            EmptyjP_Center.add(jP_Center);
        JPanel         EmptyjP_Decision    = new JPanel();
          EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
            EmptyjP_Decision.setLayout(new GridLayout(1,1,1,1));     
            EmptyjP_Decision.add(jP_Decision);

   c.add(EmptyjP_Top,        BorderLayout.NORTH);

   c.add(EmptyjP_Center,        BorderLayout.CENTER);

   c.add(EmptyjP_Decision,    BorderLayout.SOUTH);
   
   // The size is fixed because the toggle panels place buttons at absolute positions, which would
   // not reflow if the window changed size.
   this.setResizable(false);

        
}

/** Overridden so the dialog is disposed when its window is closed */
  protected void processWindowEvent(WindowEvent e) {
       // Disposes the dialog on a close request, then passes the event on so the usual window
       // handling still runs.
       if (e.getID() == WindowEvent.WINDOW_CLOSING) {
        cancel();
    }
    super.processWindowEvent(e);
       }
       

  /**
   * Shared by Cancel, window close and the end of OK. Because the dialog is modal, dispose also
   * ends the blocking setVisible call in DialogShow.
   */
  void cancel() {
    dispose();
  }

/** Saves the selected images on OK, closes on Cancel and selects every image on "Select all images" */
  public void actionPerformed(ActionEvent e) {
    // Turns the toggle states into a flag array. Slot i is 1 when the button for view i is pressed
    // and stays 0 otherwise, because Java zero-fills new arrays. For example, with only gapcol and
    // gapTreeCol pressed on the gap panel, slots 2 and 8 are 1 and the other nine are 0.
    if (e.getSource() == jB_OK) {

// Stays null for a Panel_id other than 0 or 1; in that case saveImage falls to its default branch
// and never reads it.
int[] saveIndex = null;

// gap and bw

              switch (Panel_id) {          
               case 0:
                  // The length 11 must match the loop in saveGAPImage, which reads saveIndex[0]
                  // through saveIndex[10].
                  saveIndex = new int[11];  
                  
        
            if (jToggleB_gap.isSelected()){saveIndex[0]=1;}           
          
            if (jToggleB_gaprow.isSelected()){saveIndex[1]=1;}
                
            if (jToggleB_gapcol.isSelected()){saveIndex[2]=1;}
            
            if (jToggleB_gapYc.isSelected()){saveIndex[3]=1;}
                
                 if (jToggleB_gapYd.isSelected()){saveIndex[4]=1;}
                                
                 if (jToggleB_gapXc.isSelected()){saveIndex[5]=1;}
                
                 if (jToggleB_gapXd.isSelected()){saveIndex[6]=1;}
                 
                 if (jToggleB_gapTreeRow.isSelected()){saveIndex[7]=1;}
                
      	       if (jToggleB_gapTreeCol.isSelected()){saveIndex[8]=1;}
                 
                           if (jToggleB_gaprowName.isSelected()){saveIndex[9]=1;}    
                
                  if (jToggleB_gapcolName.isSelected()){saveIndex[10]=1;}
                                
               break;
               
      case 1:
      
        // The length 10 must match the loop in saveBWImage, which reads saveIndex[0] through
        // saveIndex[9].
        saveIndex = new int[10];
      
          if (jToggleB_gapR.isSelected()){saveIndex[0]=1;}           
          
            if (jToggleB_gapB.isSelected()){saveIndex[1]=1;}
                
            if (jToggleB_gapW.isSelected()){saveIndex[2]=1;}
            
            if (jToggleB_gapZ.isSelected()){saveIndex[3]=1;}
                
                 if (jToggleB_gapsB.isSelected()){saveIndex[4]=1;}
                                
                 if (jToggleB_gapsW.isSelected()){saveIndex[5]=1;}
                
                 if (jToggleB_gapeB.isSelected()){saveIndex[6]=1;}
                 
                 if (jToggleB_gapeW.isSelected()){saveIndex[7]=1;}
                 
      	       if (jToggleB_gapTree.isSelected()){saveIndex[8]=1;}
                 
                  if (jToggleB_gapRName.isSelected()){saveIndex[9]=1;}
     
          break;
        
        default:
          break;
      }

              // Set before the export runs, so it is true even when the export then fails.
              is_jB_OK       = true;
              // Any failure during export is reported to the user. Files written before the failure
              // stay on disk, and the dialog still closes.
              try{saveImage(saveIndex,Panel_id);} catch (Exception e1) {JOptionPane.showMessageDialog(this, "Export failed: " + e1, "Export Images...", JOptionPane.ERROR_MESSAGE);}
        // The dialog closes whether or not the export succeeded.
        cancel();
    }
    if (e.getSource() == jB_Cancel) {
      cancel();
    } 
    
    
    
    // Every click on the box, whether it checks or clears it, selects all toggles of the current
    // panel. Nothing here deselects them, so single buttons must be released by hand.
    if (e.getSource() == jChB_SelectAll) {
        switch (Panel_id) {          
        case 0:
          jToggleB_gap.setSelected(true);
          
          jToggleB_gaprow.setSelected(true);
          jToggleB_gapcol.setSelected(true);
          
          jToggleB_gapYc.setSelected(true);
          
               jToggleB_gapYd.setSelected(true);
              
               jToggleB_gapXc.setSelected(true);
              
               jToggleB_gapXd.setSelected(true);
                           
               jToggleB_gaprowName.setSelected(true);
          
                jToggleB_gapcolName.setSelected(true);
          
          jToggleB_gapTreeRow.setSelected(true);
            
        
                jToggleB_gapTreeCol.setSelected(true);
                            
                
                   break;
      case 1:
              jToggleB_gapR.setSelected(true);          
          
              jToggleB_gapB.setSelected(true);
                
              jToggleB_gapW.setSelected(true);
            
              jToggleB_gapZ.setSelected(true);
                
                 jToggleB_gapsB.setSelected(true);
                                
                 jToggleB_gapsW.setSelected(true);
                
                 jToggleB_gapeB.setSelected(true);
                 
                 jToggleB_gapeW.setSelected(true);
                 
      	       jToggleB_gapRName.setSelected(true);
                 
                 jToggleB_gapTree.setSelected(true); 
                 
            break;
        
        default:
      
          break;
   }
    
    }
  }
  
  /**
   * Creates the eleven gap toggles and places them at fixed pixel positions on jP_gap. Each button
   * shows its "exg_" picture when released and the matching "ex_" picture when pressed. Picture
   * paths resolve relative to the package of CalraVio_2.
   */
  void makeGAPPanel(){
      
        URL im_gap   = CalraVio_2.class.getResource("images/ex_gap.gif");

        URL im_gaprow   = CalraVio_2.class.getResource("images/ex_gaprow.gif");
        URL im_gapcol = CalraVio_2.class.getResource("images/ex_gapcol.gif");

        URL im_gapYc   = CalraVio_2.class.getResource("images/ex_gapYc.gif");
        URL im_gapYd = CalraVio_2.class.getResource("images/ex_gapYd.gif");
      
	URL im_gapXc      = CalraVio_2.class.getResource("images/ex_gapXc.gif");
	URL im_gapXd = CalraVio_2.class.getResource("images/ex_gapXd.gif");
	
          URL im_gaprowName   = CalraVio_2.class.getResource("images/ex_gaprowName.gif");
        URL im_gapcolName = CalraVio_2.class.getResource("images/ex_gapcolName.gif");
        
        URL im_gapTreeRow   = CalraVio_2.class.getResource("images/ex_gapTreeRow.gif");
        URL im_gapTreeCol = CalraVio_2.class.getResource("images/ex_gapTreeCol.gif");
	
	URL img_gap      = CalraVio_2.class.getResource("images/exg_gap.gif");
 
		URL img_gaprow      = CalraVio_2.class.getResource("images/exg_gaprow.gif");
 
		URL img_gapcol      = CalraVio_2.class.getResource("images/exg_gapcol.gif");
 
		URL img_gapYc      = CalraVio_2.class.getResource("images/exg_gapYc.gif");
 
		URL img_gapYd= CalraVio_2.class.getResource("images/exg_gapYd.gif");
			
		URL img_gapXc      = CalraVio_2.class.getResource("images/exg_gapXc.gif");
 
		URL img_gapXd= CalraVio_2.class.getResource("images/exg_gapXd.gif");
 
              URL img_gaprowName      = CalraVio_2.class.getResource("images/exg_gaprowName.gif");
 
		URL img_gapcolName      = CalraVio_2.class.getResource("images/exg_gapcolName.gif");
		 
              URL img_gapTreeRow      = CalraVio_2.class.getResource("images/exg_gapTreeRow.gif");
 
		URL img_gapTreeCol      = CalraVio_2.class.getResource("images/exg_gapTreeCol.gif");
 
      
        jToggleB_gap             = new JToggleButton();
        
        jToggleB_gaprow            = new JToggleButton();
        jToggleB_gapcol          = new JToggleButton();
        
     
        
        jToggleB_gapYc     = new JToggleButton();
        jToggleB_gapYd = new JToggleButton();
        
        jToggleB_gapXc           = new JToggleButton();
        jToggleB_gapXd       = new JToggleButton();
        
        jToggleB_gaprowName     = new JToggleButton();
        jToggleB_gapcolName   = new JToggleButton();
        
        jToggleB_gapTreeRow     = new JToggleButton();
        jToggleB_gapTreeCol   = new JToggleButton();
        
        jToggleB_gap.setRolloverEnabled(true); 
        
        jToggleB_gaprow.setRolloverEnabled(true);
        jToggleB_gapcol.setRolloverEnabled(true);
        
        jToggleB_gapYc.setRolloverEnabled(true);
        jToggleB_gapYd.setRolloverEnabled(true);
        
        jToggleB_gapXc.setRolloverEnabled(true);
        jToggleB_gapXd.setRolloverEnabled(true);
        
        jToggleB_gaprowName.setRolloverEnabled(true);
        jToggleB_gapcolName.setRolloverEnabled(true);
        
        jToggleB_gapTreeRow.setRolloverEnabled(true);
        jToggleB_gapTreeCol.setRolloverEnabled(true);
        
//    Set Extras
	
        jToggleB_gap.setBorder(BorderFactory.createEmptyBorder());
        
        jToggleB_gaprow.setBorder(BorderFactory.createEmptyBorder());
        jToggleB_gapcol.setBorder(BorderFactory.createEmptyBorder());
        
        jToggleB_gapYc.setBorder(BorderFactory.createEmptyBorder());
           jToggleB_gapYd.setBorder(BorderFactory.createEmptyBorder());
        
        jToggleB_gapXc.setBorder(BorderFactory.createEmptyBorder());
           jToggleB_gapXd.setBorder(BorderFactory.createEmptyBorder());
        
        jToggleB_gaprowName.setBorder(BorderFactory.createEmptyBorder());
        jToggleB_gapcolName.setBorder(BorderFactory.createEmptyBorder());
        
        jToggleB_gapTreeRow.setBorder(BorderFactory.createEmptyBorder());
        jToggleB_gapTreeCol.setBorder(BorderFactory.createEmptyBorder());
        
        // The plain icon is the released look and the selected icon is the pressed look, so the
        // pictures alone show which views are marked for export.
        jToggleB_gap.setIcon(new ImageIcon(img_gap));
        jToggleB_gaprow.setIcon(new ImageIcon(img_gaprow));
        jToggleB_gapcol.setIcon(new ImageIcon(img_gapcol));
        jToggleB_gapYc.setIcon(new ImageIcon(img_gapYc));
        
        jToggleB_gapYd.setIcon(new ImageIcon(img_gapYd));
        
        jToggleB_gapXc.setIcon(new ImageIcon(img_gapXc));
        
        jToggleB_gapXd.setIcon(new ImageIcon(img_gapXd));
                
        jToggleB_gaprowName.setIcon(new ImageIcon(img_gaprowName));
        
        jToggleB_gapcolName.setIcon(new ImageIcon(img_gapcolName));              
        
        jToggleB_gapTreeRow.setIcon(new ImageIcon(img_gapTreeRow));
        
        jToggleB_gapTreeCol.setIcon(new ImageIcon(img_gapTreeCol));
        
        jToggleB_gap.setSelectedIcon(new ImageIcon(im_gap));
        
	jToggleB_gaprow.setSelectedIcon(new ImageIcon(im_gaprow));
        jToggleB_gapcol.setSelectedIcon(new ImageIcon(im_gapcol));
        
        jToggleB_gapYc.setSelectedIcon(new ImageIcon(im_gapYc));
                        
	jToggleB_gapYd.setSelectedIcon(new ImageIcon(im_gapYd));
               
        jToggleB_gapXc.setSelectedIcon(new ImageIcon(im_gapXc));
        
	jToggleB_gapXd.setSelectedIcon(new ImageIcon(im_gapXd));
         
        jToggleB_gaprowName.setSelectedIcon(new ImageIcon(im_gaprowName));
        
        jToggleB_gapcolName.setSelectedIcon(new ImageIcon(im_gapcolName));
        
        jToggleB_gapTreeRow.setSelectedIcon(new ImageIcon(im_gapTreeRow));
        
        jToggleB_gapTreeCol.setSelectedIcon(new ImageIcon(im_gapTreeCol));
        
        jToggleB_gap.setToolTipText("gap");
        
        jToggleB_gaprow.setToolTipText("gaprow");
        jToggleB_gapcol.setToolTipText("gapcol");
        
        jToggleB_gapYc.setToolTipText("gapYc");
        
        jToggleB_gapYd.setToolTipText("gapYd");
        
        jToggleB_gapXc.setToolTipText("gapXc");
        
        jToggleB_gapXd.setToolTipText("gapXd");
        
        jToggleB_gaprowName.setToolTipText("gaprowName");
        
        jToggleB_gapcolName.setToolTipText("gapcolName");
        
        jToggleB_gapTreeRow.setToolTipText("gapTreeRow");
        
        jToggleB_gapTreeCol.setToolTipText("gapTreeCol");
        
// Pixel sizes of the pieces: 14 for the thin X and Y strips, 116 for the row height and the gaprow
// width, and 67 for the gap width and the square gapcol block, plus the widths of the name and
// tree strips.
int rowgapheight=14;int colgapwidth=14;
int rowheight=116;int colwidth=116;
int gapsize=67;

int rownamewidth=60;int colnamewidth=76;
int TreeRowWidth=52;int TreeColWidth=44;
        
	// The preferred sizes repeat the widths and heights given to setBounds. Under the null layout
	// set below, setBounds alone decides placement and size.
	jToggleB_gaprowName.setPreferredSize(new Dimension(rownamewidth,rowheight));
        
        jToggleB_gapYd.setPreferredSize(new Dimension(rowgapheight,rowheight));
	 	        
        jToggleB_gapYc.setPreferredSize(new Dimension(rowgapheight,rowheight));
        
        jToggleB_gap.setPreferredSize(new Dimension(gapsize,rowheight));
        
        jToggleB_gaprow.setPreferredSize(new Dimension(colwidth,rowheight));
                
        jToggleB_gapTreeRow.setPreferredSize(new Dimension(TreeRowWidth,rowheight));
        
        jToggleB_gapcolName.setPreferredSize(new Dimension(colnamewidth,gapsize));
        
        jToggleB_gapXd.setPreferredSize(new Dimension(gapsize,colgapwidth));
        
        jToggleB_gapXc.setPreferredSize(new Dimension(gapsize,colgapwidth));
        
        jToggleB_gapcol.setPreferredSize(new Dimension(gapsize,gapsize));
          
        jToggleB_gapTreeCol.setPreferredSize(new Dimension(TreeColWidth,gapsize));
        
        // h and v are the 2-pixel gaps between neighbours. Every x position is a running sum of
        // widths and gaps from x = 110, and the lower rows start from y = 77, the bottom edge of
        // the gapcol block (10 + 67).
        int h=2;int v=2;
        
        // The gap block starts at x = 110+2+14+2+14+2 = 144, right of the two Y strips, and at y =
        // 77+2+14+2+14+2 = 111, below the two X strips.
        jToggleB_gap.setBounds(110+h+rowgapheight+h+rowgapheight+h,77+v+colgapwidth+v+colgapwidth+v,gapsize,rowheight);
        
        // gaprow sits right of the gap block at x = 144+67+2 = 213, on the same rows (y = 111).
        jToggleB_gaprow.setBounds(110+h+rowgapheight+h+rowgapheight+h+gapsize+h,77+v+colgapwidth+v+colgapwidth+v,colwidth,rowheight);
        
        // gapcol sits directly above the gap block at x = 144, spanning y = 10 to 77.
        jToggleB_gapcol.setBounds(110+h+rowgapheight+h+rowgapheight+h,10,gapsize,gapsize);

        // Yc is at x = 110+2+14+2 = 128 and Yd at x = 112, so the two strips sit side by side,
        // left of the gap block.
        jToggleB_gapYc.setBounds(110+h+rowgapheight+h,77+v+colgapwidth+v+colgapwidth+v,rowgapheight,rowheight);
        
        jToggleB_gapYd.setBounds(110+h,77+v+colgapwidth+v+colgapwidth+v,rowgapheight,rowheight);
                
        // Xc is at y = 77+2+14+2 = 95 and Xd at y = 79, so the two strips stack between gapcol and
        // the gap block.
        jToggleB_gapXc.setBounds(110+h+rowgapheight+h+rowgapheight+h,77+v+colgapwidth+v,gapsize,colgapwidth);
        
        jToggleB_gapXd.setBounds(110+h+rowgapheight+h+rowgapheight+h,77+v,gapsize,colgapwidth);
        
        // The row-name strip starts at x = 60-10 = 50 and is 60 wide, so it ends at x = 110, where
        // the strip positions start.
        jToggleB_gaprowName.setBounds(rownamewidth-10,77+v+colgapwidth+v+colgapwidth+v,rownamewidth,rowheight);
                
        // The column-name block shares gaprow's x = 213 and gapcol's top, y = 10.
        jToggleB_gapcolName.setBounds(110+h+rowgapheight+h+rowgapheight+h+gapsize+h,10,colnamewidth,gapsize);        
        
        // The row tree follows gaprow at x = 213+116+2 = 331.
        jToggleB_gapTreeRow.setBounds(110+h+rowgapheight+h+rowgapheight+h+gapsize+h+colwidth+h,77+v+colgapwidth+v+colgapwidth+v,TreeRowWidth,rowheight);
        
        // The column tree follows the column-name block at x = 213+76+2 = 291.
        jToggleB_gapTreeCol.setBounds(110+h+rowgapheight+h+rowgapheight+h+gapsize+h+colnamewidth+h,10,TreeColWidth,gapsize);
        
        // With no layout manager the setBounds values above take effect as given.
        jP_gap.setLayout(null);
        
        jP_gap.add(jToggleB_gaprowName);
        jP_gap.add(jToggleB_gapYd);
        jP_gap.add(jToggleB_gapYc);
        jP_gap.add(jToggleB_gap);
        jP_gap.add(jToggleB_gaprow);
        jP_gap.add(jToggleB_gapTreeRow);
        
        jP_gap.add(jToggleB_gapcol);
        jP_gap.add(jToggleB_gapcolName);
	jP_gap.add(jToggleB_gapTreeCol);
        
            jP_gap.add(jToggleB_gapXd);
        jP_gap.add(jToggleB_gapXc);
        
    // A null-layout panel cannot derive its size from its children, so it is set here for pack.
    // With the numbers above: width 331+52+2 = 385 and height 111+116+2 = 229.
    jP_gap.setPreferredSize(new Dimension(110+h+rowgapheight+h+rowgapheight+h+gapsize+h+colwidth+h+TreeRowWidth+h,77+v+colgapwidth+v+colgapwidth+v+rowheight+v));
        
  }
 
  
    
    
    
    /**
     * Creates the ten bw toggles and places them in two rows on jP_bw. Several toggles load the
     * same picture files, so within the panel they are told apart only by position and tooltip.
     */
    void makeBWPanel(){
      
        URL im_gapR   = CalraVio_2.class.getResource("images/ex_gapcol.gif");
        URL im_gapB = CalraVio_2.class.getResource("images/ex_gapcol.gif");
        URL im_gapW = CalraVio_2.class.getResource("images/ex_gapcol.gif");
        
        URL im_gapZ   = CalraVio_2.class.getResource("images/ex_gapcol.gif");
        URL im_gapsB = CalraVio_2.class.getResource("images/ex_gapcol.gif");
      
	URL im_gapsW      = CalraVio_2.class.getResource("images/ex_gapcol.gif");
	URL im_gapeB = CalraVio_2.class.getResource("images/ex_eB.gif");
	URL im_gapeW = CalraVio_2.class.getResource("images/ex_eB.gif");
	
          URL im_gapRName   = CalraVio_2.class.getResource("images/ex_gapcolName.gif");
        
          URL im_gapTreeRow   = CalraVio_2.class.getResource("images/ex_gapTreeCol.gif");	
	
	URL img_gapR      = CalraVio_2.class.getResource("images/exg_gapcol.gif");
 
		URL img_gapB      = CalraVio_2.class.getResource("images/exg_gapcol.gif");
 
		URL img_gapW      = CalraVio_2.class.getResource("images/exg_gapcol.gif");
 
		URL img_gapZ      = CalraVio_2.class.getResource("images/exg_gapcol.gif");
 
		URL img_gapsB= CalraVio_2.class.getResource("images/exg_gapcol.gif");
			
		URL img_gapsW      = CalraVio_2.class.getResource("images/exg_gapcol.gif");
 
		URL img_gapeB= CalraVio_2.class.getResource("images/exg_eB.gif");
 
              URL img_gapeW      = CalraVio_2.class.getResource("images/exg_eB.gif");
 
		URL img_gapRName      = CalraVio_2.class.getResource("images/exg_gapcolName.gif");
		 
              URL img_gapTreeRow      = CalraVio_2.class.getResource("images/exg_gapTreeCol.gif");

      
        jToggleB_gapR             = new JToggleButton();
        
        jToggleB_gapB            = new JToggleButton();
        jToggleB_gapW          = new JToggleButton();
        
        jToggleB_gapZ     = new JToggleButton();
        jToggleB_gapsB = new JToggleButton();
        
        jToggleB_gapsW           = new JToggleButton();
        jToggleB_gapeB       = new JToggleButton();
        
        jToggleB_gapeW         =  new JToggleButton();
        
        jToggleB_gapRName     = new JToggleButton();        
        jToggleB_gapTree   = new JToggleButton();
        
        jToggleB_gapR.setRolloverEnabled(true); 
        
        jToggleB_gapB.setRolloverEnabled(true);
        jToggleB_gapW.setRolloverEnabled(true);
        
        jToggleB_gapZ.setRolloverEnabled(true);
        jToggleB_gapsB.setRolloverEnabled(true);
        
        jToggleB_gapsW.setRolloverEnabled(true);
        jToggleB_gapeB.setRolloverEnabled(true);
        
        jToggleB_gapeW.setRolloverEnabled(true);
        
        jToggleB_gapRName.setRolloverEnabled(true);
        jToggleB_gapTree.setRolloverEnabled(true);
        
        
//    Set Extras
	
        jToggleB_gapR.setBorder(BorderFactory.createEmptyBorder());
        
        jToggleB_gapB.setBorder(BorderFactory.createEmptyBorder());
        jToggleB_gapW.setBorder(BorderFactory.createEmptyBorder());
        
        jToggleB_gapZ.setBorder(BorderFactory.createEmptyBorder());
           jToggleB_gapsB.setBorder(BorderFactory.createEmptyBorder());
        
        jToggleB_gapsW.setBorder(BorderFactory.createEmptyBorder());
           jToggleB_gapeB.setBorder(BorderFactory.createEmptyBorder());
        
        jToggleB_gapeW.setBorder(BorderFactory.createEmptyBorder());
        
        jToggleB_gapRName.setBorder(BorderFactory.createEmptyBorder());
        jToggleB_gapTree.setBorder(BorderFactory.createEmptyBorder());
        
        jToggleB_gapR.setIcon(new ImageIcon(img_gapR));
        jToggleB_gapB.setIcon(new ImageIcon(img_gapB));
        jToggleB_gapW.setIcon(new ImageIcon(img_gapW));
        jToggleB_gapZ.setIcon(new ImageIcon(img_gapZ));
        
        jToggleB_gapsB.setIcon(new ImageIcon(img_gapsB));
        
        jToggleB_gapsW.setIcon(new ImageIcon(img_gapsW));
        
        jToggleB_gapeB.setIcon(new ImageIcon(img_gapeB));
                
        jToggleB_gapeW.setIcon(new ImageIcon(img_gapeW));
        
        jToggleB_gapRName.setIcon(new ImageIcon(img_gapRName));
        
        jToggleB_gapTree.setIcon(new ImageIcon(img_gapTreeRow));
        
        jToggleB_gapR.setSelectedIcon(new ImageIcon(im_gapR));
        jToggleB_gapB.setSelectedIcon(new ImageIcon(im_gapB));
        
	jToggleB_gapW.setSelectedIcon(new ImageIcon(im_gapW));
        
        jToggleB_gapZ.setSelectedIcon(new ImageIcon(im_gapZ));
        jToggleB_gapsB.setSelectedIcon(new ImageIcon(im_gapsB));
        
	jToggleB_gapsW.setSelectedIcon(new ImageIcon(im_gapsW));
               
        jToggleB_gapeB.setSelectedIcon(new ImageIcon(im_gapeB));
        
	jToggleB_gapeW.setSelectedIcon(new ImageIcon(im_gapeW));
         
        jToggleB_gapRName.setSelectedIcon(new ImageIcon(im_gapRName));
       
        jToggleB_gapTree.setSelectedIcon(new ImageIcon(im_gapTreeRow));
        
        jToggleB_gapR.setToolTipText("gapR");
        
        jToggleB_gapB.setToolTipText("gapB");
        jToggleB_gapW.setToolTipText("gapW");
        
        jToggleB_gapZ.setToolTipText("gapZ");
        
        jToggleB_gapsB.setToolTipText("gapsB");
        
        jToggleB_gapsW.setToolTipText("gapsW");
        
        jToggleB_gapeB.setToolTipText("gapeB");
        
        jToggleB_gapeW.setToolTipText("gapeW");
        
        jToggleB_gapRName.setToolTipText("gapRName");
        
        jToggleB_gapTree.setToolTipText("gapTreeRow");
        
// Square 67-pixel cells hold the six main views, 14-pixel strips hold eB and eW between cells, the
// tree strip is 44 wide and the name cell at the left is 67+9 = 76 wide.
int colgapwidth=14;

int rowheight=67;int colwidth=67;

              
int TreeWidth=44;
        
	jToggleB_gapR.setPreferredSize(new Dimension(colwidth,rowheight));
                
        jToggleB_gapB.setPreferredSize(new Dimension(colwidth,rowheight));
        
        jToggleB_gapW.setPreferredSize(new Dimension(colwidth,rowheight));
        
        jToggleB_gapZ.setPreferredSize(new Dimension(colwidth,rowheight));
        
        jToggleB_gapsW.setPreferredSize(new Dimension(colwidth,rowheight));
                
        jToggleB_gapsB.setPreferredSize(new Dimension(colwidth,rowheight));
        
        jToggleB_gapeB.setPreferredSize(new Dimension(colgapwidth,rowheight));
        
        jToggleB_gapeW.setPreferredSize(new Dimension(colgapwidth,rowheight));
          
        jToggleB_gapTree.setPreferredSize(new Dimension(TreeWidth,rowheight));
        
        jToggleB_gapRName.setPreferredSize(new Dimension(rowheight+9,rowheight));
        
        
        // 6-pixel gaps here, wider than the 2 used by the gap panel.
        int h=6;int v=6;
        
        // Top row at y = 10: R at x = 80, B at 80+6+67+6+14+6 = 179, W at 179+67+6+14+6 = 272. The
        // 6+14+6 spacing leaves room for the strips placed in the second row.
        jToggleB_gapR.setBounds(80,10,colwidth,rowheight);
        
        jToggleB_gapB.setBounds(80+h+colwidth+h+colgapwidth+h,10,colwidth,rowheight);
        
        jToggleB_gapW.setBounds(80+h+colwidth+h+colgapwidth+h+colwidth+h+colgapwidth+h,10,colwidth,rowheight);
        
        // The second row starts at y = 10+67+6 = 83: Z under R at x = 80, sB under B at 179, sW
        // under W at 272.
        jToggleB_gapZ.setBounds(80,10+v+rowheight,colwidth,rowheight);
        	
		
        jToggleB_gapsB.setBounds(80+h+colwidth+h+colgapwidth+h,10+rowheight+v,colwidth,rowheight);
        jToggleB_gapsW.setBounds(80+h+colwidth+h+colgapwidth+h+colwidth+h+colgapwidth+h,10+rowheight+v,colwidth,rowheight);
        
        // eB is at x = 80+6+67+6 = 159, between Z and sB; eW is at x = 179+67+6 = 252, between sB
        // and sW.
        jToggleB_gapeB.setBounds(80+h+colwidth+h,10+rowheight+v,colgapwidth,rowheight);
        jToggleB_gapeW.setBounds(80+h+colwidth+h+colgapwidth+h+colwidth+h,10+rowheight+v,colgapwidth,rowheight);
        
        // The name cell is at x = 2 and 76 wide, so it ends at x = 78, just left of the first
        // column at 80.
        jToggleB_gapRName.setBounds(2,10,rowheight+9,rowheight);
         
        // The tree strip ends the top row at x = 272+67+6 = 345.
        jToggleB_gapTree.setBounds(80+h+colwidth+h+colgapwidth+h+colwidth+h+colgapwidth+h+colwidth+h,10,TreeWidth,rowheight);
       
        // Absolute placement, as for the gap panel.
        jP_bw.setLayout(null);
        
        jP_bw.add(jToggleB_gapRName);
        jP_bw.add(jToggleB_gapZ);
        jP_bw.add(jToggleB_gapW);
        jP_bw.add(jToggleB_gapR);
        
        jP_bw.add(jToggleB_gapTree);
                        
        jP_bw.add(jToggleB_gapB);
        
        jP_bw.add(jToggleB_gapsW);
        
	jP_bw.add(jToggleB_gapsB);
        
        jP_bw.add(jToggleB_gapeW);
        
	jP_bw.add(jToggleB_gapeB);
        
    // The panel's preferred size is fixed at 280 by 200, and pack uses that size for this part of
    // the dialog.
    jP_bw.setPreferredSize(new Dimension(280,200));
        
  }
    
    
    
    

   /**
    * Centres the dialog over the owner using the preferred size, taken before pack. Example: an
    * owner 1000 wide at x = 100 and a dialog 400 wide give x = (1000-400)/2+100 = 400; y follows
    * the same rule. setModal comes before setVisible, so setVisible blocks until the dialog is
    * disposed.
    */
   void DialogShow()
   {
      Dimension       siDialogSize  =   getPreferredSize();

      Dimension       frmSize       =   adaptee.getSize();

      Point           loc           =   adaptee.getLocation();

      setLocation((frmSize.width  - siDialogSize.width ) / 2 + loc.x,
                  (frmSize.height - siDialogSize.height) / 2 + loc.y);

      setModal(true);

      pack();

      setVisible(true);
   }
 

   
  void
  openDir()
  {

	  
    // A new chooser is made on each call, opened at the owner's WorkingDir and limited to folders.
    // Approval writes the path to both filepath and jTF_Dir; cancelling leaves both unchanged and
    // prints a note to standard output.
    chooser = new JFileChooser();
    String choosertitle = new String("Select a Directory...");
    chooser.setCurrentDirectory(new java.io.File(adaptee.WorkingDir));
    chooser.setDialogTitle(choosertitle);
    chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY ); 
    
    if (chooser.showOpenDialog(adaptee) == JFileChooser.APPROVE_OPTION) {
      filepath = chooser.getSelectedFile().getPath();
      jTF_Dir.setText(filepath);
    } else {
      System.out.println("No Selection ");
    }
  }   
   
  
  /**
   * Routes the flags to the save routine for the layout shown. Its caller passes the dialog's own
   * Panel_id, so the flags and the routine describe the same set of views. Other ids write
   * nothing.
   */
  void
  saveImage(int[] saveIndex, int id) throws Exception
  {
      switch (id) {          
      case 0:
    	  saveGAPImage(saveIndex);
        break;
        
      case 1:        
          saveBWImage(saveIndex);
        break;
        
    	  
      default:
        
        break;
    
      }
   
  }

  
  /**
   * Writes each flagged gap view of the selected GAPFrame in every checked format. Raster views
   * are copied at display size, name lists and trees are printed onto fresh images, and EPS output
   * goes through EpsGraphics2D. Any exception stops the loop, keeps files already written, and
   * propagates to the OK handler.
   */
  void
  saveGAPImage(int[] saveIndex) throws Exception
  {

          // Directory and name are read from the fields at save time.
          filepath      = jTF_Dir.getText();
        fileName      = jTF_File.getText();
        
    // Directory /data with name test gives the folder /data/test and then the prefix
    // /data/test/test, so the matrix view becomes /data/test/test_gapMatrix.png. mkdir creates
    // only the last level and its result is not checked; an existing folder is simply reused.
    filepath = filepath+System.getProperty("file.separator")+fileName;        
 
                 File f = new File(filepath);
        f.mkdir();

        filepath = filepath+System.getProperty("file.separator")+fileName;
        
              String extName = new String();
              
        // The selected frame must be a GAPFrame; any other frame type throws ClassCastException,
        // which the OK handler reports as an export error.
        GAPFrame    gapIF            = (GAPFrame)adaptee.desk.getSelectedFrame();
        // One slot per output kind: raster views use TargetImage, with TargetDisplay giving the
        // size; trees use TP_target; name lists use TargetDisplay2. Each slot is set by at most
        // one case per pass and cleared after writing, so each pass writes at most one view.
        BufferedImage TargetImage =null;
        GAPDisplay      TargetDisplay    = null;
        TextDisplay TargetDisplay2 = null;
	   BufferedImage saveImage = null;
          TreePanel TP_target=null ;

        // Pass i handles saveIndex[i], so the case numbers must keep the order set in
        // actionPerformed.
        for(int i=0;i<11;++i)
        {
            switch (i) {          
                case 0:
            if(saveIndex[0]==1) {
                TargetImage                = gapIF.getGAPimage();
                TargetDisplay              = gapIF.getgap();
                extName = filepath+"_gapMatrix";
            }              
                  break;    
                             
                 case 1:
            if(saveIndex[1]==1) {
                 TargetImage                = gapIF.getGAProwimage();
                 TargetDisplay              = gapIF.getgaprow();
                 extName = filepath+"_gapRow";
            }
                    break;
                    
                 case 2:
                     if(saveIndex[2]==1) {

                TargetImage                = gapIF.getGAPcolimage();
                TargetDisplay              = gapIF.getgapcol();
                 extName = filepath+"_gapCol";
                     }
                    break;
                    
                 case 3:
                     if(saveIndex[3]==1) {
                TargetImage                = gapIF.getGAPYcimage();
                TargetDisplay              = gapIF.getgapYc();
                 extName = filepath+"_gapYc";
                     }
                    break;
                 case 4:
                     if(saveIndex[4]==1) {

                TargetImage                = gapIF.getGAPYdimage();
                TargetDisplay              = gapIF.getgapYd();
                 extName = filepath+"_gapYd";
                     }
                    break;
                 case 5:
                     if(saveIndex[5]==1) {

                 TargetImage                = gapIF.getGAPXcimage();
                TargetDisplay              = gapIF.getgapXc();
                extName = filepath+"_gapXc";
                     }

                    break;
                    
                 case 6:
                     if(saveIndex[6]==1) {

                TargetImage                = gapIF.getGAPXdimage();
                TargetDisplay              = gapIF.getgapXd();
                extName = filepath+"_gapXd";
                        }
                    break;
                    
                 case 7:
                     if (saveIndex[7]==1) {
                        TP_target = gapIF.getTP_Row();
                    extName = filepath+"_TreeRow";
                     }
                    break;
                    
                 case 8:
                     if (saveIndex[8]==1) {
                        TP_target = gapIF.getTP_Col();
                    extName = filepath+"_TreeCol";
                     }
                    break;
                    
                 case 9:
                     if(saveIndex[9]==1) {
                        TargetDisplay2 = gapIF.getgapRowName();
                 extName = filepath+"_gapRowName";
                     }
                    break;
                    
                 case 10:
                    if(saveIndex[10]==1) {
                            TargetDisplay2 = gapIF.getgapColName();
                     extName = filepath+"_gapColName";
                    }
                    break;
                    
                    
                default:
                  break;
                }
              
            // Skipped when the flag is 0 or when the getter returned null.
            if (TargetImage != null){
              // The output size comes from the display's r_width and r_height rather than from
              // TargetImage, and the image is stretched to that size. Nearest-neighbour
              // interpolation keeps each cell a sharp block: a 20-by-30 image drawn into 200 by
              // 300 becomes 10-by-10-pixel blocks.
              int      save_width	= TargetDisplay.r_width;

              int      save_height	= TargetDisplay.r_height;
              
              // The RGB type has no alpha channel, so every exported pixel is opaque.
              saveImage 	= new BufferedImage(save_width,save_height,BufferedImage.TYPE_INT_RGB);
                                            
                Graphics2D	g2D		    = saveImage.createGraphics();     
                        
  	      g2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
  	      
  	      g2D.drawImage(TargetImage,0,0,save_width,save_height,null);
          
          
  	      // The EPS copy embeds the finished raster. EpsGraphics2D's toString returns the document
  	      // text, which FileWriter writes out, replacing any existing file of that name.
  	      if(jChB_eps.isSelected()){
  	    	Graphics2D g = new EpsGraphics2D();  	  
  	    	g.drawImage(saveImage,0,0,save_width,save_height,null);
  	    	BufferedWriter out  = new BufferedWriter(new FileWriter(extName+".eps"));
  	    	out.write(g.toString());
  	    	out.close();
  	      }          
          
              // Each raster format is tested on its own, so several files can share one name stem
              // with different extensions.
              if(jChB_jpg.isSelected())					
	        ImageIO.write(saveImage,"jpeg", new File(extName+".jpg"));               

	      if(jChB_png.isSelected())					
	        ImageIO.write(saveImage,"png", new File(extName+".png"));             
         
	      // BMP output goes through BMPFile with the size passed explicitly.
	      if(jChB_bmp.isSelected()) {  
              BMPFile bmp = new BMPFile();
                bmp.saveBitmap(extName+".bmp", saveImage, save_width, save_height);
  	      }
	                                    	      
	      // Clearing these makes the next pass skip this block unless that pass's own case sets
	      // them again.
	      saveImage              = null;

	      TargetDisplay		= null;
              
              TargetImage                =null;

	  }
      
        // Name lists have no ready raster; they are printed at the size that TextDisplay reports.
        if (TargetDisplay2 != null){          
          int      save_width	= TargetDisplay2.NameWidth;
          // The cast applies to NameRatio alone, before the multiply: if NameRatio were 2.5 and
          // length 10, the height would be 2*10 = 20, not 25.
          int      save_height	= (int)TargetDisplay2.NameRatio*TargetDisplay2.length;
          
                    // For EPS the names are printed straight into EpsGraphics2D, so they become
                    // drawing commands rather than an embedded raster.
                    if(jChB_eps.isSelected()){
  	    	Graphics2D g = new EpsGraphics2D();  	  
  	    	TargetDisplay2.print(g);
  	    	BufferedWriter out  = new BufferedWriter(new FileWriter(extName+".eps"));
  	    	out.write(g.toString());
  	    	out.close();
  	      }          

          // The raster is built only when some raster format is checked. The three writes below
          // test the same boxes, so none of them runs with a null saveImage.
          if (   jChB_jpg.isSelected() || jChB_png.isSelected() || jChB_bmp.isSelected()) {
               saveImage         = new BufferedImage(save_width,save_height,BufferedImage.TYPE_INT_RGB);
  
               Graphics2D g      = (Graphics2D)saveImage.getGraphics();
            
                        // The BufferedImage starts all black, so it gets a white ground before
                        // print draws the names on it.
                        g.setColor(Color.white);
                        g.fillRect(0, 0, save_width, save_height);
                        g.setColor(Color.black);
            
              // print paints the names in black over the white ground set just above.
              TargetDisplay2.print(g);
            }
                
          if(jChB_jpg.isSelected())					
                  ImageIO.write(saveImage,"jpeg", new File(extName+".jpg"));               

	      if(jChB_png.isSelected())					
	        ImageIO.write(saveImage,"png", new File(extName+".png"));             

	      if(jChB_bmp.isSelected()) {  
              BMPFile bmp = new BMPFile();
                bmp.saveBitmap(extName+".bmp", saveImage, save_width, save_height);
	      }


          saveImage              = null;

          TargetDisplay2		= null;
         
        }
            
        // A tree the frame does not show has width or height 0 and is passed over, like an
        // absent display.
        if (TP_target != null && (TP_target.width == 0 || TP_target.height == 0))
          TP_target = null;
        // Trees are handled like name lists: printed to EPS directly, and printed onto a fresh
        // raster only when a raster format is checked.
        if (TP_target != null) {
          // Tree output size is the panel's width and height fields.
          int save_width = TP_target.width;
          int save_height = TP_target.height;
          
                    if(jChB_eps.isSelected()){
  	    	Graphics2D g = new EpsGraphics2D();  	  
  	    	TP_target.print(g);
  	    	BufferedWriter out  = new BufferedWriter(new FileWriter(extName+".eps"));
  	    	out.write(g.toString());
  	    	out.close();
  	      }          

          // Same guard as for name lists: the raster exists whenever one of the writes below runs.
          if (   jChB_jpg.isSelected() || jChB_png.isSelected() || jChB_bmp.isSelected()) {
               saveImage         = new BufferedImage(save_width,save_height,BufferedImage.TYPE_INT_RGB);
  
               Graphics2D g      = (Graphics2D)saveImage.getGraphics();
            
                        // Unlike the name lists there is no background fill here, so the image
                        // starts black and stays black wherever print paints nothing.
                        g.setColor(Color.black);
            
              TP_target.print(g);
            }
                
           if(jChB_jpg.isSelected())					
                  ImageIO.write(saveImage,"jpeg", new File(extName+".jpg"));               

	      if(jChB_png.isSelected())					
	        ImageIO.write(saveImage,"png", new File(extName+".png"));             

	      if(jChB_bmp.isSelected()) {  
              BMPFile bmp = new BMPFile();
                bmp.saveBitmap(extName+".bmp", saveImage, save_width, save_height);
	      }
            // Cleared so a later pass writes a tree only when its own case sets one.
            saveImage              = null;
            TP_target = null;
        }
            
        
  }

  }
  
  
 /**
  * Follows saveGAPImage: same folder and prefix, same three output kinds and the same
  * one-view-per-pass loop. It reads a BWFrame over ten slots and names the files with the suffixes
  * _gapR, _gapB, _gapW, _gapZ, _gapsB, _gapsW, _gapeB, _gapeW, _TreeRow and _gapName.
  */
 void
  saveBWImage(int[] saveIndex) throws Exception
  {

          filepath      = jTF_Dir.getText();
        fileName      = jTF_File.getText();
        
    filepath = filepath+System.getProperty("file.separator")+fileName;        
 
                 File f = new File(filepath);
        f.mkdir();

        filepath = filepath+System.getProperty("file.separator")+fileName;

              String extName = new String();
              
         // The selected frame must be a BWFrame; another type throws ClassCastException, which the
         // OK handler reports.
         BWFrame    bwIF            = (BWFrame)adaptee.desk.getSelectedFrame();
        
        BufferedImage TargetImage =null;
        GAPDisplay      TargetDisplay    = null;
        TextDisplay TargetDisplay2 = null;
	   BufferedImage saveImage = null;
          TreePanel TP_target=null ;

        // Ten passes, one per bw toggle, in the slot order built by actionPerformed.
        for(int ii=0;ii<10;++ii)
        {
            switch (ii) {          
                case 0:
            if(saveIndex[0]==1) {
                TargetImage                = bwIF.getGAPRimage();
                TargetDisplay              = bwIF.getgapR();
                extName = filepath+"_gapR";
            }              
                  break;    
                             
                 case 1:
            if(saveIndex[1]==1) {
                 TargetImage                = bwIF.getGAPBimage();
                 TargetDisplay              = bwIF.getgapB();
                 extName = filepath+"_gapB";
            }
                    break;
                    
                 case 2:
                     if(saveIndex[2]==1) {

                TargetImage                = bwIF.getGAPWimage();
                TargetDisplay              = bwIF.getgapW();
                 extName = filepath+"_gapW";
                     }
                    break;
                    
                 case 3:
                     if(saveIndex[3]==1) {

                TargetImage                = bwIF.getGAPZimage();
                TargetDisplay              = bwIF.getgapZ();
                 extName = filepath+"_gapZ";
                     }
                    break;
                case 4:
                     if(saveIndex[4]==1) {

                TargetImage                = bwIF.getGAPsBimage();
                TargetDisplay              = bwIF.getgapsB();
                 extName = filepath+"_gapsB";
                     }
                    break;
                 case 5:
                     if(saveIndex[5]==1) {

                 TargetImage                = bwIF.getGAPsWimage();
                TargetDisplay              = bwIF.getgapsW();
                extName = filepath+"_gapsW";
                     }

                    break;
                    
                 case 6:
                     if(saveIndex[6]==1) {

                TargetImage                = bwIF.getGAPeBimage();
                TargetDisplay              = bwIF.getgapeB();
                extName = filepath+"_gapeB";
                        }
                    break;
                    
                 // Unlike the gap set, slot 7 is still a raster view here; only slots 8 and 9 use
                 // the tree and name paths.
                 case 7:
                     if (saveIndex[7]==1) {
                        TargetImage                = bwIF.getGAPeWimage();
                TargetDisplay              = bwIF.getgapeW();
                 extName = filepath+"_gapeW";
                     }
                    break;
                    
                 // The single bw tree comes from getTP_Row and is saved with the _TreeRow suffix.
                 case 8:
                     if (saveIndex[8]==1) {
                        TP_target = bwIF.getTP_Row();
                    extName = filepath+"_TreeRow";
                     }
                    break;
                
                 // The name list goes to files ending in _gapName.
                 case 9:
                    if (saveIndex[9]==1) {
                    TargetDisplay2 = bwIF.getgapRName();
                    extName = filepath+"_gapName";
                    }
                    break;
                
                default:
                  break;
                }
              
            // Raster views are copied at the display's r_width by r_height, stretched with
            // nearest-neighbour interpolation, as in saveGAPImage.
            if (TargetImage != null){
              int      save_width	= TargetDisplay.r_width;

              int      save_height	= TargetDisplay.r_height;
              
              saveImage 	= new BufferedImage(save_width,save_height,BufferedImage.TYPE_INT_RGB);
                                            
                Graphics2D	g2D		    = saveImage.createGraphics();     
                        
  	      g2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
  	      
  	      g2D.drawImage(TargetImage,0,0,save_width,save_height,null);
          
                  if(jChB_eps.isSelected()){
  	    	Graphics2D g = new EpsGraphics2D();  	  
  	    	g.drawImage(saveImage,0,0,save_width,save_height,null);
  	    	BufferedWriter out  = new BufferedWriter(new FileWriter(extName+".eps"));
  	    	out.write(g.toString());
  	    	out.close();
  	      }          
          
              if(jChB_jpg.isSelected())					
	        ImageIO.write(saveImage,"jpeg", new File(extName+".jpg"));               

	      if(jChB_png.isSelected())					
	        ImageIO.write(saveImage,"png", new File(extName+".png"));             
         
	      if(jChB_bmp.isSelected()) {  
              BMPFile bmp = new BMPFile();
                bmp.saveBitmap(extName+".bmp", saveImage, save_width, save_height);
  	      }
	                                    	      
	      saveImage              = null;

	      TargetDisplay		= null;
              
              TargetImage                =null;

	  }
      
        if (TargetDisplay2 != null){          
          int      save_width	= TargetDisplay2.NameWidth;
          // As in the gap routine, the cast truncates NameRatio before it is multiplied by length.
          int      save_height	= (int)TargetDisplay2.NameRatio*TargetDisplay2.length;
          
                    if(jChB_eps.isSelected()){
  	    	Graphics2D g = new EpsGraphics2D();  	  
  	    	TargetDisplay2.print(g);
  	    	BufferedWriter out  = new BufferedWriter(new FileWriter(extName+".eps"));
  	    	out.write(g.toString());
  	    	out.close();
  	      }          

          if (   jChB_jpg.isSelected() || jChB_png.isSelected() || jChB_bmp.isSelected()) {
               saveImage         = new BufferedImage(save_width,save_height,BufferedImage.TYPE_INT_RGB);
  
               Graphics2D g      = (Graphics2D)saveImage.getGraphics();
            
                        g.setColor(Color.white);
                        g.fillRect(0, 0, save_width, save_height);
                        g.setColor(Color.black);
            
              TargetDisplay2.print(g);
            }
                
          if(jChB_jpg.isSelected())					
                  ImageIO.write(saveImage,"jpeg", new File(extName+".jpg"));               

	      if(jChB_png.isSelected())					
	        ImageIO.write(saveImage,"png", new File(extName+".png"));             

	      if(jChB_bmp.isSelected()) {  
              BMPFile bmp = new BMPFile();
                bmp.saveBitmap(extName+".bmp", saveImage, save_width, save_height);
	      }


          saveImage              = null;

          TargetDisplay2		= null;
         
        }
            
        // new BufferedImage rejects a width or height of 0 with IllegalArgumentException, so this
        // test must come before the raster step below.
        if (TP_target != null && (TP_target.width == 0 || TP_target.height == 0))
          TP_target = null;
        if (TP_target != null) {
          int save_width = TP_target.width;
          int save_height = TP_target.height;
          
                    if(jChB_eps.isSelected()){
  	    	Graphics2D g = new EpsGraphics2D();  	  
  	    	TP_target.print(g);
  	    	BufferedWriter out  = new BufferedWriter(new FileWriter(extName+".eps"));
  	    	out.write(g.toString());
  	    	out.close();
  	      }          

          if (   jChB_jpg.isSelected() || jChB_png.isSelected() || jChB_bmp.isSelected()) {
               saveImage         = new BufferedImage(save_width,save_height,BufferedImage.TYPE_INT_RGB);
  
               Graphics2D g      = (Graphics2D)saveImage.getGraphics();
            
                        // No white ground for trees here either; the raster starts black.
                        g.setColor(Color.black);
            
              TP_target.print(g);
            }
                
           if(jChB_jpg.isSelected())					
                  ImageIO.write(saveImage,"jpeg", new File(extName+".jpg"));               

	      if(jChB_png.isSelected())					
	        ImageIO.write(saveImage,"png", new File(extName+".png"));             

	      if(jChB_bmp.isSelected()) {  
              BMPFile bmp = new BMPFile();
                bmp.saveBitmap(extName+".bmp", saveImage, save_width, save_height);
	      }
            saveImage              = null;
            TP_target = null;
        }
            
        
  }

  }
  
  
}
