/*
 * Dialog for picking a reference profile, either one row of the GAP display's original data chosen
 * by subject or a typed row of numbers, plus a similarity measure, and passing both to
 * GAPFrame.FindSimilarPatternPerformed on Compute. Choosing a subject writes that row into the
 * pattern field as space-separated values. Every change to that field, whether typed or copied in,
 * redraws the line-plot preview through the document listener. The two radio buttons decide which
 * of the two inputs is enabled, and no_col sets how many values a pattern holds.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class FindSimilarPatternDialog extends JDialog implements ItemListener, ActionListener, DocumentListener
{
    private static final long serialVersionUID = 1L;

    /* Components */
    Container c;

    CalraVio_2 adaptee;

    JComboBox jCB_Subject, jCB_Measure;

    int no_row;
    int no_col;

    JRadioButton jRadioB_subjectName, jRadioB_pattern;
    JButton jB_Close, jB_compute;

    LinePlotPreview preview;

    JTextArea jTA_pattern = new JTextArea();

    JPanel jP_ProfilePlot;

    int r_height;
    int r_width;

    JTextField jTF_pattern;

    GAPFrame gapIF;

    public FindSimilarPatternDialog(CalraVio_2 adaptee, GAPFrame gapIF, int no_col)
    {
	super(adaptee);
	this.adaptee = adaptee;
	this.gapIF = gapIF;
	this.no_col = no_col;
	// Enabling window events lets processWindowEvent see WINDOW_CLOSING, so closing the window
	// runs cancel.
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	
	try 
        {
	    // Any exception while building is only printed, so the dialog may come up only partly
	    // filled.
	    jbInit();
	}
	catch(Exception e) 
        {
	    e.printStackTrace();
	}
    }

    private void jbInit() throws Exception
    {
	setTitle("Finding Similar Patterns Dialog");
	c = getContentPane();

	JPanel jP_desk = new JPanel();
	jP_desk.setBorder(BorderFactory.createEmptyBorder());
	jP_desk.setLayout(new BoxLayout(jP_desk, BoxLayout.X_AXIS));

	JPanel jP_Option = new JPanel();
	jP_Option.setBorder(BorderFactory.createTitledBorder("Option"));
	jP_Option.setLayout(new GridLayout(4, 1, 10, 6));
		
	jRadioB_subjectName = new JRadioButton("Subject: ");
	jRadioB_subjectName.setSelected(true);		

	Vector<String> v_subject = new Vector<String>();
	no_row = gapIF.gap.no_row;
	// The no_col given to the constructor is replaced here by the GAP display's column count, and
	// that count sizes every pattern below.
	no_col = gapIF.gap.no_col;

	// The combo position is later used directly as the row index into origdata, so item i must
	// describe row i.
	for(int i=0; i<no_row; i++)
	    v_subject.addElement(i+":"+adaptee.myfile[gapIF.DATA_ID].row_name[i]);

	jCB_Subject = new JComboBox(v_subject);
	jCB_Subject.addItemListener(this);
	jCB_Subject.setBackground(Color.white);

	jRadioB_pattern = new JRadioButton("Pattern: ");
        jRadioB_pattern.setSelected(false);

	ButtonGroup bg = new ButtonGroup(); 
        bg.add( jRadioB_subjectName ); 
	bg.add( jRadioB_pattern); 
 	
	// The text area only serves as a string buffer. For row 0 holding 1.5 and 2, it ends as "1.5
	// 2.0 ", and the tokenizer ignores the trailing space.
	jTA_pattern.setText("");
	for(int j=0; j<no_col; j++)
	    jTA_pattern.append(gapIF.gap.origdata[0][j] + " ");
		
	// The text is set through the constructor before the listener is added, so building the dialog
	// does not reach previewUpdate while preview is still null.
	jTF_pattern = new JTextField(jTA_pattern.getText(), 6);
	jTF_pattern.getDocument().addDocumentListener(this);

	jCB_Subject.setSelectedIndex(0);
	// The field starts disabled to match the Subject radio button, which starts selected.
	jTF_pattern.setEnabled(false);
	
	JLabel jL_dataType = new JLabel("  Data Type: ");
	JLabel jL_similarityMeasure = new JLabel("  Similarity: ");
	
	Vector<String> v_dataType = new Vector<String>();
	v_dataType.addElement("Continuous");
	v_dataType.addElement("Binary");
	v_dataType.addElement("Ordinal");
	v_dataType.addElement("Nominal");

	JComboBox jCB_dataType = new JComboBox(v_dataType);
	jCB_dataType.setBackground(Color.white);
	jCB_dataType.setSelectedIndex(0);
	jCB_dataType.setEnabled(false); // Continuous only

	Vector<String> v_Measure = new Vector<String>();
	v_Measure.addElement("Euclidean Distance");
	v_Measure.addElement("Kendall's tau");	
	v_Measure.addElement("Pearson's Correlation");
	v_Measure.addElement("Spearman's Rank");

	// The list order fixes the index passed on Compute: 0 Euclidean, 1 Kendall's tau, 2 Pearson, 3
	// Spearman.
	jCB_Measure = new JComboBox(v_Measure);
	jCB_Measure.setBackground(Color.white);

	Box b1 = Box.createHorizontalBox();
	b1.add(jRadioB_subjectName);
	b1.add(jCB_Subject);

	Box b2 = Box.createHorizontalBox();
	b2.add(jRadioB_pattern);
	b2.add(jTF_pattern);

	Box b3 = Box.createHorizontalBox();
	b3.add(jL_dataType);
	b3.add(jCB_dataType);

	Box b4 = Box.createHorizontalBox();
	b4.add(jL_similarityMeasure);
	b4.add(jCB_Measure);

	jP_Option.add(b1);
	jP_Option.add(b2);
	jP_Option.add(b3);
	jP_Option.add(b4);
		
	jRadioB_subjectName.addItemListener(this);
	jRadioB_pattern.addItemListener(this);

	jP_ProfilePlot = new JPanel();
	jP_ProfilePlot.setBorder(BorderFactory.createTitledBorder("Preview"));	
	jP_ProfilePlot.setLayout(new GridLayout(1, 1, 10, 10));

	// Each preview point is a pair of (value, column index), starting from row 0.
	double data[][] = new double[no_col][2];					
	for(int i=0; i<no_col; i++)
	{
	    data[i][0] = gapIF.gap.origdata[0][i];
	    data[i][1] = i;
	}	

	Dimension dim = jP_Option.getPreferredSize();
	r_height = dim.height;
	// The preview is 1.35 times as wide as the option panel is tall, so a height of 120 gives a
	// width of 162. The panel is 14 px larger to leave room for its titled border.
	r_width = (int) (r_height*1.35);
	preview = new LinePlotPreview(data, no_col, r_width, r_height);
	jP_ProfilePlot.add(preview);
	jP_ProfilePlot.setPreferredSize(new Dimension(r_width+14, r_height+14));

	jP_desk.add(jP_Option);
	jP_desk.add(jP_ProfilePlot);
	    
	jB_compute = new JButton("Compute");
	jB_Close = new JButton("  Close ");
	jB_compute.addActionListener(this);
	jB_Close.addActionListener(this);

	JPanel jP_Decision = new JPanel();
	jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
	jP_Decision.add(jB_compute);
	jP_Decision.add(jB_Close);

	/* for a nice layout */
	JPanel EmptyjP_desk = new JPanel();
	EmptyjP_desk.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
	EmptyjP_desk.setLayout(new GridLayout(1,1,1,1));
	EmptyjP_desk.add(jP_desk);
	
	JPanel EmptyjP_Decision = new JPanel();
	EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));
	EmptyjP_Decision.setLayout(new GridLayout(1,1,1,1));
	EmptyjP_Decision.add(jP_Decision);
	
	c.add("Center", EmptyjP_desk);
	c.add("South", EmptyjP_Decision);
    }
    
    @Override
    protected void processWindowEvent(WindowEvent e)
    {
	if(e.getID() == WindowEvent.WINDOW_CLOSING)
	{
	    cancel();
	}
	super.processWindowEvent(e);
    } 
    
    void cancel()
    {
	dispose();
    }
    
    public void actionPerformed(ActionEvent e)
    {		
	if(e.getSource() == jB_compute)
	{
	    try
	    {
		double patternData[] = new double[no_col];

		// Exactly no_col tokens are read. With no_col 3, the text "1 2" runs out of tokens and
		// shows the error box, while "1 2 3 4" uses 1, 2 and 3.
		StringTokenizer tokenizer = new StringTokenizer(jTF_pattern.getText(), " ");
		
		for(int i=0; i<no_col; i++)
		    patternData[i] = Double.parseDouble(tokenizer.nextToken());

		gapIF.FindSimilarPatternPerformed(jCB_Measure.getSelectedIndex(), patternData);
	    }
	    catch (NumberFormatException ex)
	    {
		showErrorMessage();
	    }
	    catch (Exception ex)
	    {
		showErrorMessage();
	    }
	}

	if(e.getSource() == jB_Close)
	{
	    cancel();
	}
    }
 
    public void itemStateChanged(ItemEvent e)
    {
	// The state change is not checked, so switching buttons fires both the deselected and the
	// selected button, and whichever event comes last decides which input stays enabled.
	if(e.getSource() == jRadioB_subjectName)
	{
	    jCB_Subject.setEnabled(true);
	    jTF_pattern.setEnabled(false);
	}

	if(e.getSource() == jRadioB_pattern)
	{
	    jCB_Subject.setEnabled(false);
	    jTF_pattern.setEnabled(true);
	}

	if(e.getSource() == jCB_Subject)
	{
	    // The combo also fires on deselection, but both events read the current selection, so the
	    // same row is copied.
	    int at = jCB_Subject.getSelectedIndex();
			
	    jTA_pattern.setText("");	
	    for(int j=0; j<no_col; j++)
		jTA_pattern.append(gapIF.gap.origdata[at][j] + " ");

	    // setText fires the document listener, which refreshes the preview with the chosen row.
	    jTF_pattern.setText(jTA_pattern.getText());

	    return;
	}		
    }
    
    /* For previewUpdate start */
    public void changedUpdate(DocumentEvent e)
    {
	previewUpdate();
    }
    
    public void removeUpdate(DocumentEvent e)
    {
	previewUpdate();
    }
    
    public void insertUpdate(DocumentEvent e)
    {
	previewUpdate();
    }
    
    public void previewUpdate()
    {	
	try
	{
	    // Sized by no_col; as in Compute, tokens beyond no_col are ignored.
	    double patternData[][] = new double[no_col][2];

	    StringTokenizer tokenizer = new StringTokenizer(jTF_pattern.getText(), " ");
		
	    int i=0;
	    // i counts the points parsed and is passed to redo. An empty field gives i = 0.
	    while(tokenizer.hasMoreTokens() && i<no_col)
	    {
		// A token such as "1." or "-" that is not a number throws here, before redo, so the
		// previous plot stays.
		patternData[i][0] = Double.parseDouble(tokenizer.nextToken());
		patternData[i][1] = i;
		i++;
	    }

	    preview.redo(patternData, i);
	    jP_ProfilePlot.repaint();
	}
	catch (NumberFormatException ex)
	{
	    // incomplete input while typing: keep the old preview
	}
    }
    /* For previewUpdate end */
    
    void showErrorMessage()
    {
	int type = JOptionPane.ERROR_MESSAGE;
	String message = new String("Please Check The Input Data!");
	// The box is modal and centred on this dialog.
	JOptionPane.showMessageDialog(this, message, "Error Message", type);
    }                           
}
