/*
 * Collects an ordering of no_obs integer indices for an external seriation or flip, either typed
 * as space-separated numbers or loaded from a tab-separated file. The "..." button runs Open,
 * which reads the file into the dialog's own data buffer, and then copies that buffer into the
 * text field. OK parses the text field into the caller's returnData array in place and disposes
 * the dialog. Cancel and the window's close box only dispose it.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class SeriationFlipExternalDialog extends JDialog implements ActionListener
{
	private static final long serialVersionUID = 1L;
	Container c;
	/**
	 * Number of indices expected: it sizes data, bounds the loops in Open and the OK handler, and
	 * appears in the title.
	 */
	int no_obs;
	JTextField  jTF_Index;
	JButton jB_OpenIndex;
	/**
	 * Filled by Open from a file and kept apart from returnData, so loading a file only changes
	 * the text field until OK is pressed.
	 */
	int[] data;
	int[] returnData;
	JPanel jP_desk;

	/**
	 * Set by Open as soon as one line has been read; it tells the "..." handler whether to rewrite
	 * the text field.
	 */
	boolean openID = false;

	JButton jB_OK;
	JButton jB_Cancel;
	/**
	 * Set when OK is pressed; cancel and window closing leave it untouched.
	 */
	boolean is_jB_OK;
	JFileChooser fileChooser=new JFileChooser();
	String externalName;

	CalraVio_2 adaptee;

	public SeriationFlipExternalDialog(CalraVio_2 adaptee, int no_obs, int id, char object, int[] returnData) 
	{
		super(adaptee);
		this.adaptee = adaptee;
		this.data = new int[no_obs];
		this.returnData = returnData;
		this.no_obs = no_obs;
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try 
		{
			jbInit(id, object);
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}

	private void jbInit(int id, char object) throws Exception 
	{
		// id selects the action (1 seriation, 2 flip) and object the axis ('c' column, 'r' row);
		// any other value leaves the title unset.
		switch(id)
		{
		case 1:
			switch(object)
			{
			case 'c':this.setTitle("Column External Seriation: "+no_obs);break;
			case 'r':this.setTitle("Row External Seriation: "+no_obs);break;
			}
			break;
		case 2:
			switch(object)
			{
			case 'c':this.setTitle("Column External Flip: "+no_obs);break;
			case 'r':this.setTitle("Row External Flip: "+no_obs);break;
			}
			break;
		}

		c = getContentPane();

		jP_desk=new JPanel();

		jP_desk.setLayout(new BoxLayout(jP_desk, BoxLayout.X_AXIS));
		jP_desk.setBorder(BorderFactory.createTitledBorder("Select a file or Key in indices (0,1,2,...)"));

		jTF_Index=new JTextField("",20);
		jB_OpenIndex=new JButton("...");
		jB_OpenIndex.addActionListener(this);

		jP_desk.add(jTF_Index);
		jP_desk.add(jB_OpenIndex);

		JPanel jP_Decision=new JPanel();
		jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));

		jB_OK=new JButton("   OK    ");
		jB_Cancel=new JButton("  Cancel ");
		jB_OK.addActionListener(this);
		jB_Cancel.addActionListener(this);
		jP_Decision.add(jB_OK);
		jP_Decision.add(jB_Cancel);

		JPanel EmptyjP_desk = new JPanel();
		EmptyjP_desk.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
		EmptyjP_desk.setLayout(new GridLayout(1, 1, 1, 1));
		EmptyjP_desk.add(jP_desk);

		JPanel EmptyjP_Decision = new JPanel();
		EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));
		EmptyjP_Decision.setLayout(new GridLayout(1, 1, 1, 1));
		EmptyjP_Decision.add(jP_Decision);

		c.add(EmptyjP_desk, BorderLayout.CENTER);
		c.add(EmptyjP_Decision, BorderLayout.SOUTH);
		this.setResizable(false);
	}

	void showErrorMessage()
	{
		int type = JOptionPane.ERROR_MESSAGE;
		String message = new String("Please Check The Input Data!");
		JOptionPane.showMessageDialog (this, message, "Error Message", type);
	}

	public void Open(int[] data, int no) throws Exception
	{
		try{
			// Cancelling the chooser returns without touching data or openID.
			if(fileChooser.showOpenDialog(adaptee)== JFileChooser.APPROVE_OPTION ) {
				externalName = new String(fileChooser.getSelectedFile().getPath());
				FileReader fr    = new FileReader(externalName);
				BufferedReader br = new BufferedReader(fr);
				String  str;
				int i = 0;
				// Reset before reading, so an empty file leaves openID false and the text field
				// unchanged.
				openID = false;
				while( (str = br.readLine()) != null){
					openID = true;
					// tab-separated indices, continuing the index count across lines
					StringTokenizer tokenizer = new StringTokenizer(str,"\t");
					// Tokens fill data in sequence across lines: with no=3, the lines "2\t0" and
					// "1" give {2,0,1}. More tokens than data can hold raise
					// ArrayIndexOutOfBoundsException, which is not caught here and reaches the
					// Exception handler in actionPerformed.
					do {
						if (!tokenizer.hasMoreTokens()) break;
						data[i] = Integer.parseInt(tokenizer.nextToken());
						i++;
					} while(i <= no);
				}
				br.close();
			}
		}catch(IllegalArgumentException e){
			showErrorMessage();
		}catch(IOException e){
			showErrorMessage();
		}catch(NoSuchElementException e){
			showErrorMessage();
		}
	}

	protected void processWindowEvent(WindowEvent e) 
	{
		// The close box takes the same path as the Cancel button and never writes returnData.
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
		if(e.getSource() == jB_OK) 
		{
			try
			{
				is_jB_OK = true;
				// The text is split on spaces only, and tokens after the first no_obs are ignored.
				// Too few tokens raise NoSuchElementException, which shows an error and leaves the
				// dialog open; entries written before the failure stay in returnData.
				StringTokenizer tokenizer = new StringTokenizer(jTF_Index.getText()," ");
				for (int i = 0; i < no_obs; i++) returnData[i] = Integer.parseInt(tokenizer.nextToken());

				// Reached only when all no_obs entries have parsed.
				cancel();
			}
			catch (NumberFormatException ex)
			{
				showErrorMessage();
			}
			catch (NoSuchElementException ex)
			{
				showErrorMessage();
			}
		}
		if(e.getSource() == jB_Cancel)
		{
			cancel();
		}
		if (e.getSource() == jB_OpenIndex) 
		{
			try 
			{
				Open(data, no_obs);
				if(openID)
				{
					// Builds the space-separated form that the OK handler parses, so data {2,0,1}
					// becomes "2 0 1".
					StringBuffer x=new StringBuffer("");
					for (int i = 0; i < no_obs-1; i++) x.append(data[i]).append(" ");
					x.append(data[no_obs-1]);
					jTF_Index.setText(x.toString());
				}
			}
			catch (NumberFormatException ex) {showErrorMessage();}
			catch (Exception ex) {showErrorMessage();}
		}
	}
}
