/*
 * Provides a non-modal Options dialog that edits the static drawing settings held in TreeOptions:
 * box sizes, colors, the gap border, font size and the selection cutoff. The controls start from
 * those static values. Every change repaints a Preview panel, which draws a small dendrogram and
 * color grid from the controls alone, and switches the scheme combo to "(none)". Picking a named
 * scheme loads it through the TreeOptions instance and resetOptions. OK copies the controls back
 * with applyOptions, while Cancel and Reset call treeOptions.reset() and then reload the controls.
 * Named schemes are added, overwritten and deleted through the Save as and Delete buttons.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TreeOptionsDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Shared by all eight color selectors. The chooser opens at the button's current color. A
	 * cancelled chooser returns null, which leaves the color, the scheme choice and the preview
	 * untouched.
	 */
	class ColorListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			ColorButton jb = (ColorButton)e.getSource();
			Color c = JColorChooser.showDialog(null, "", jb.getColor());
			if (c!=null) {
				jb.setColor(c);
                scheme.setSelectedItem("(none)");
				preview.repaint();
			}
		}
	}
	
	/**
	 * Attached to the four size sliders and the font slider. Any move means the controls may no
	 * longer match a named scheme, so the combo drops to "(none)" before the preview is redrawn.
	 */
	class SliderListener implements ChangeListener {
		public void stateChanged(ChangeEvent e) {
            scheme.setSelectedItem("(none)");
			preview.repaint();
		}
	}
	
	/**
	 * Draws from the dialog's controls rather than from TreeOptions, so it shows edits that have
	 * not been applied. Its constructor reads colorBack, so the preview field must stay declared
	 * after the color selectors, or that field would still be null here.
	 */
	class Preview extends JPanel {
		private static final long serialVersionUID = 1L;
		
		public Preview() {
			setBackground(colorBack.getColor());
			setBorder(new TitledBorder("Preview"));
		}
		
		@Override
		public void paintComponent(Graphics g) {
			// This is set before super.paintComponent so that the background fill uses the color
			// currently chosen, not the one from construction.
			setBackground(colorBack.getColor());
			super.paintComponent(g);
			
			// Get values
			int ssh = treeSizeHor.getValue();
			int ssv = treeSizeVer.getValue();
			// Half the vertical step places branch joints mid-row; for example, ssv 7 gives 3.
			int ssv2 = ssv / 2;
			int sbh = zoomSizeHor.getValue();
			int sbv = zoomSizeVer.getValue();
			// Subtracted from each box size below, this leaves a one-pixel gap between
			// neighbouring boxes when the checkbox is ticked.
			int sborder = border.isSelected() ? 1 : 0;
			
			// Tree
			g.setColor(colorTree.getColor());
			// Branches in the normal tree color lead into a branch drawn in the selected-tree
			// color. All y positions are multiples of ssv, so the sketch scales with the row step.
			g.drawLine(10, 30 + ssv * 2 + ssv2, 10, 30 + ssv);
			g.drawLine(10, 30 + ssv, 20, 30 + ssv);
			g.drawLine(10, 30 + ssv * 2 + ssv2, 30, 30 + ssv * 2 + ssv2);
			g.setColor(colorTreeSelected.getColor());
			g.drawLine(20, 30 + ssv2, 20, 30 + ssv + ssv2);
			g.drawLine(30, 30 + ssv2, 20, 30 + ssv2);
			g.drawLine(30, 30 + ssv + ssv2, 20, 30 + ssv + ssv2);
			
			// Rectangles
			int k = 75;
			for (int i = 0; i < 3; i++)
				for (int j = 0; j < 3; j++) {
					// The value (3i+j-4)/4 walks the nine boxes from -1 to 1 in quarter steps:
					// i=0,j=0 gives -1, i=1,j=1 gives 0 and i=2,j=2 gives 1. ColorCalculator turns
					// it into a color from the three scale colors.
					g.setColor(ColorCalculator.calculate(colorPos.getColor(), colorNeu.getColor(), colorNeg.getColor(), (3.0 * i + j - 4.0) / 4.0));
					// Each box is drawn twice, at normal size from (30,30) and zoomed from (5,75),
					// so both slider pairs show at once.
					g.fillRect(30 + i * ssh, 30 + j * ssv, ssh - sborder, ssv - sborder);
					g.fillRect(5 + i * sbh, k + j * sbv, sbh - sborder, sbv - sborder);
				}
			
			// Selection square
			g.setColor(colorSelected.getColor());
			// Paired lines at x 29 and 30, and at the right edge 29 and 30 plus 3*ssh, form
			// two-pixel-wide sides spanning the first two rows.
			g.drawLine(29, 30, 29, 30 + 2 * ssv);
			g.drawLine(30, 30, 30, 30 + 2 * ssv);
			g.drawLine(29 + ssh * 3, 30, 29 + ssh * 3, 30 + 2 * ssv - 1);
			g.drawLine(30 + ssh * 3, 30, 30 + ssh * 3, 30 + 2 * ssv - 1);
			
			// Text
			g.setColor(colorOfText.getColor());
			// The size comes from the slider, not from TreeOptions.sfont, so font changes show
			// before they are applied.
			g.setFont(TreeOptions.font.deriveFont((float)fontSize.getValue()));
			// Each baseline sits one pixel above the bottom of a zoomed row, just right of the
			// three zoomed columns.
			for (int i = 0; i < 3; i++)
				g.drawString("xyz", 8 + sbh * 3, k + sbv * (i+1) - 1);
		}
	}
	
	// Sliders
	MySlider treeSizeHor = new MySlider("Expression Height", 2, 13, TreeOptions.ssh, 1);
	MySlider treeSizeVer = new MySlider("Expression Width", 2, 13, TreeOptions.ssv, 1);
	MySlider zoomSizeHor = new MySlider("Zoomed Expression Height", 6, 24, TreeOptions.sbh, 2);
	MySlider zoomSizeVer = new MySlider("Zoomed Expression Width", 6, 24, TreeOptions.sbv, 2);
	// Colors
	ColorSelector colorTree          = new ColorSelector("Normal dendrogram",          TreeOptions.ct);
	ColorSelector colorTreeSelected  = new ColorSelector("Selected part of dendrogram",TreeOptions.cts);
	ColorSelector colorSelected      = new ColorSelector("Selected expressions",       TreeOptions.cds);
	ColorSelector colorOfText        = new ColorSelector("Descriptions",               TreeOptions.ctext);
	ColorSelector colorPos           = new ColorSelector("Positive values",            TreeOptions.cpos);
	ColorSelector colorNeg           = new ColorSelector("Negative values",            TreeOptions.cneg);
	ColorSelector colorNeu           = new ColorSelector("Zero values",                TreeOptions.cneu);
	ColorSelector colorBack          = new ColorSelector("Background",                 TreeOptions.cback);
	// Others
	JCheckBox border                 = new JCheckBox("1 pixel space between expression boxes");
	NumberField cutoff               = new NumberField("Selection cutoff value", TreeOptions.cutoff);
	MySlider fontSize                = new MySlider("Font Size", 6, 20, TreeOptions.sfont, 2);
	//Preview
	Preview preview = new Preview();
	// Panels
	JPanel sizes = new JPanel();
	JPanel treeSizes = new JPanel();
	JPanel zoomSizes = new JPanel();
	JPanel colors = new JPanel();
	JPanel other = new JPanel();
	// Listeners
	SliderListener sl = new SliderListener();
	ColorListener  cl = new ColorListener();
	// Top
	JTabbedPane tabs = new JTabbedPane();
	JPanel left = new JPanel();
	JPanel lefttop = new JPanel();
	JPanel top = new JPanel();
	// Bottom
	JPanel bottom = new JPanel();
	/**
	 * The name "(none)" is used throughout to mean the controls match no named scheme.
	 */
	JComboBox scheme = new JComboBox();
	JButton saveas = new JButton("Save as");
	JButton delete = new JButton("Delete");
	JButton ok = new JButton("OK");
	JButton apply = new JButton("Apply");
	JButton reset = new JButton("Reset");
	JButton cancel = new JButton("Cancel");
	JButton help = new JButton("Help");
	
	String derivedScheme;     // The scheme that would be selected if the current configuration reflected the scheme's options
	TreeOptions treeOptions = new TreeOptions();
	
	/**
	 * Loads a chosen scheme. treeOptions.select is followed by resetOptions, which copies the
	 * static TreeOptions values into the controls. The "(none)" entry loads nothing.
	 */
	ItemListener il = new ItemListener() {
		public void itemStateChanged(ItemEvent e) {
			String name = (String)scheme.getSelectedItem();
			if (name!="(none)") {
				treeOptions.select(name);                   // Change selection in TreeOptions (global)
				resetOptions();                             // Update dialog box
				preview.repaint();
				// resetOptions sets slider values, and slider change events can switch the combo
				// to "(none)", so the chosen name is selected again.
				scheme.setSelectedItem(name);
				derivedScheme = (String)scheme.getSelectedItem();
			}
		}
	};
	
	/**
	 * Copies every control into the static TreeOptions fields read by the drawing code. ssv2 is
	 * derived as half of ssv (9 gives 4), and the font is re-derived at the new size.
	 */
	void applyOptions() {
		// These should be used to draw everything
		TreeOptions.ssh = treeSizeHor.getValue();
		TreeOptions.ssv = treeSizeVer.getValue();
		TreeOptions.ssv2 = TreeOptions.ssv / 2;
		TreeOptions.sbh = zoomSizeHor.getValue();
		TreeOptions.sbv = zoomSizeVer.getValue();
		TreeOptions.sborder = border.isSelected() ? 1 : 0;
		TreeOptions.sfont = fontSize.getValue();
		TreeOptions.font = TreeOptions.font.deriveFont((float)TreeOptions.sfont);
		TreeOptions.cutoff = cutoff.getValue();
		
		// Colors
		TreeOptions.ct = colorTree.getColor();
		TreeOptions.cts = colorTreeSelected.getColor();
		TreeOptions.cds = colorSelected.getColor();
		TreeOptions.ctext = colorOfText.getColor();
		TreeOptions.cpos = colorPos.getColor();
		TreeOptions.cneg = colorNeg.getColor();
		TreeOptions.cneu = colorNeu.getColor();
		TreeOptions.cback = colorBack.getColor();
	}
	
	/**
	 * The inverse of applyOptions: it reloads each control from the static fields, so it shows
	 * whatever select or reset last left there. The checkbox is ticked only when sborder is
	 * exactly 1.
	 */
	void resetOptions() {
		treeSizeHor.setValue(TreeOptions.ssh);
		treeSizeVer.setValue(TreeOptions.ssv);
		zoomSizeHor.setValue(TreeOptions.sbh);
		zoomSizeVer.setValue(TreeOptions.sbv);
		border.setSelected(TreeOptions.sborder == 1);
		fontSize.setValue(TreeOptions.sfont);
		cutoff.setValue(TreeOptions.cutoff);
		
		// Colors
		colorTree.setColor(TreeOptions.ct);
		colorTreeSelected.setColor(TreeOptions.cts);
		colorSelected.setColor(TreeOptions.cds);
		colorOfText.setColor(TreeOptions.ctext);
		colorPos.setColor(TreeOptions.cpos);
		colorNeg.setColor(TreeOptions.cneg);
		colorNeu.setColor(TreeOptions.cneu);
		colorBack.setColor(TreeOptions.cback);
	}
	
	public TreeOptionsDialog(JFrame parent) {
		super(parent, "Options", false);
		
		treeOptions.remember();    // TreeOptions used by dialog box (local)
		
		setResizable(false);
		Container cp = getContentPane();
		cp.setLayout(new BorderLayout());
		
		// Sizes tab
		sizes.setLayout(new GridLayout(4, 1));
		sizes.add(treeSizeHor);
		sizes.add(treeSizeVer);
		sizes.add(zoomSizeHor);
		sizes.add(zoomSizeVer);
		preview.setToolTipText("This is how the tree looks with the currently selected options");
		// Set tooltips
		treeSizeHor.setToolTipText("The height of rectangles representing expression");
		treeSizeVer.setToolTipText("The width of rectangles representing expression");
		zoomSizeHor.setToolTipText("The height of zoomed rectangles representing expression");
		zoomSizeVer.setToolTipText("The width of zoomed rectangles representing expression");
		colorTree.setToolTipText("The color of the dendrogram");
		colorTreeSelected.setToolTipText("The color of the selected portion of dendrogram");
		colorSelected.setToolTipText("The color that indicates selected expressions");
		colorOfText.setToolTipText("The color of the description text");
		colorPos.setToolTipText("The color of the expressions with maximum value");
		colorNeg.setToolTipText("The color of the expressions with minimum value");
		colorNeu.setToolTipText("The color of the expressions with zero value");
		colorBack.setToolTipText("The backgound color");
		fontSize.setToolTipText("The size of font that is used for descriptions");
		border.setToolTipText("<HTML>Specifies whether to use a special,<BR>1 pixel border between expressions");
		cutoff.setToolTipText("<HTML>Specifies the cutoff similarity value<BR>(used for selecting nodes with the down arrow)");
		// Set listeners
		treeSizeHor.addChangeListener(sl);
		treeSizeVer.addChangeListener(sl);
		zoomSizeHor.addChangeListener(sl);
		zoomSizeVer.addChangeListener(sl);
		fontSize.addChangeListener(sl);
		colorTree.addActionListener(cl);
		colorTreeSelected.addActionListener(cl);
		colorSelected.addActionListener(cl);
		colorOfText.addActionListener(cl);
		colorPos.addActionListener(cl);
		colorNeg.addActionListener(cl);
		colorNeu.addActionListener(cl);
		colorBack.addActionListener(cl);

		// Colors Tab
		colors.setLayout(new GridLayout(8, 1));
		colors.add(colorPos);
		colors.add(colorNeg);
		colors.add(colorNeu);
		colors.add(colorBack);
		colors.add(colorTree);
		colors.add(colorTreeSelected);
		colors.add(colorSelected);
		colors.add(colorOfText);
		
		// Other
		other.setLayout(new BoxLayout(other, BoxLayout.Y_AXIS));
		// resetOptions is not run in the constructor, so the checkbox is synced from
		// TreeOptions.sborder here.
		if (TreeOptions.sborder == 1)
			border.setSelected(true);
		border.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
	            scheme.setSelectedItem("(none)");
				preview.repaint();
			}
		});
		// Unparsable text such as "0.7q" keeps the last good number and writes it back into the
		// field. No preview repaint is needed because the cutoff is not drawn.
		cutoff.text.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// manually rather than using .getValue();
				// because user might enter 0.7q instead of 0.7
				double q;
				try {
					q = Double.valueOf(cutoff.text.getText());
				} catch (NumberFormatException nfe) {
					q = cutoff.number;
					cutoff.text.setText("" + cutoff.number);
				}
				cutoff.number = q;
	            scheme.setSelectedItem("(none)");
			}
		});
		other.add(fontSize);
		other.add(border);
		other.add(cutoff);
		
		// Tabs
		tabs.addTab("Sizes", sizes);
		tabs.addTab("Colors", colors);
		tabs.addTab("Other", other);
		
		// Buttons
		ok.addActionListener(new ActionListener() {
			// Applies the controls to TreeOptions and makes the same remember() call the
			// constructor makes, then closes.
			public void actionPerformed(ActionEvent e) {
				applyOptions();
				treeOptions.remember();
				dispose();
			}
		});
		apply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applyOptions();
				treeOptions.remember();
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Runs treeOptions.reset(), reloads the controls from the static fields and
				// reselects treeOptions.getSelected() in the combo before closing.
				treeOptions.reset();
				resetOptions();
				scheme.setSelectedItem(treeOptions.getSelected());
				dispose();
			}
		});
		reset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The same steps as Cancel, but the dialog stays open and the preview is redrawn.
				treeOptions.reset();
				resetOptions();
				scheme.setSelectedItem(treeOptions.getSelected());
				preview.repaint();
			}
		});
		saveas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The prompt is prefilled with derivedScheme, or left empty when that is "(none)".
				// A cancelled prompt returns null and nothing changes.
				String name = (String)JOptionPane.showInputDialog(
					null,
					"Please enter a name for this scheme",
					"Scheme name",
					JOptionPane.PLAIN_MESSAGE,
					null,
					null,
					derivedScheme=="(none)"?"":derivedScheme);
				if (name!=null) {
					// The item listener is detached while the combo is edited, so selecting or
					// rebuilding items does not load a scheme over the current controls. It is
					// reattached at the end.
					scheme.removeItemListener(il);
					if (treeOptions.contains(name)) {
						// Overwrites only when Yes (option 0) is chosen. The name is already in
						// the combo, so the list is not rebuilt.
						if (JOptionPane.showConfirmDialog(
								null,
								"Overwrite existing scheme?",
								"Confirmation",
								JOptionPane.YES_NO_OPTION) == 0) {   // yes
							treeOptions.put(
								name,
								treeSizeHor.getValue(),
								treeSizeVer.getValue(),
								zoomSizeHor.getValue(),
								zoomSizeVer.getValue(),
								border.isSelected() ? 1 : 0,
								fontSize.getValue(),
								cutoff.getValue(),
								colorTree.getColor(),
								colorTreeSelected.getColor(),
								colorSelected.getColor(),
								colorOfText.getColor(),
								colorPos.getColor(),
								colorNeg.getColor(),
								colorNeu.getColor(),
								colorBack.getColor());
						}
					} else {
						treeOptions.put(
							name,
							treeSizeHor.getValue(),
							treeSizeVer.getValue(),
							zoomSizeHor.getValue(),
							zoomSizeVer.getValue(),
							border.isSelected() ? 1 : 0,
							fontSize.getValue(),
							cutoff.getValue(),
							colorTree.getColor(),
							colorTreeSelected.getColor(),
							colorSelected.getColor(),
							colorOfText.getColor(),
							colorPos.getColor(),
							colorNeg.getColor(),
							colorNeu.getColor(),
							colorBack.getColor());
						// A new name needs the item list rebuilt from treeOptions.
						scheme.removeAllItems();
						treeOptions.setCombo(scheme);
					}
					scheme.setSelectedItem(name);
					// Becomes the default name offered by the next Save as.
					derivedScheme = name;
					scheme.addItemListener(il);
				}
			}
		});
		delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String name = (String)scheme.getSelectedItem();
				// The placeholder entry cannot be deleted.
				if ("(none)".equals(name)) return;
				treeOptions.delete(name);
				// "(none)" is selected before removal so that removing the selected item cannot
				// make the combo jump to another scheme and load it through the listener.
				scheme.setSelectedItem("(none)");
				scheme.removeItem(name);
			}
		});
		
		// Combo box
		lefttop.setLayout(new GridLayout(3, 1));
		lefttop.setBorder(new TitledBorder("Scheme"));
		// The listener is added only after the combo is filled and derivedScheme is recorded, so
		// filling it does not load a scheme.
		treeOptions.setCombo(scheme);
		derivedScheme = (String)scheme.getSelectedItem();
		scheme.addItemListener(il);
		lefttop.add(scheme);
		lefttop.add(saveas);
		lefttop.add(delete);
		
		// Bottom buttons
		bottom.setLayout(new GridLayout(1, 4));
		bottom.add(ok);
		bottom.add(reset);
		bottom.add(cancel);
		bottom.add(help);
		
		// Left part
		left.setLayout(new BorderLayout());
		left.add(lefttop, BorderLayout.NORTH);
		left.add(preview);
		
		// Add everything together
		cp.add(left, BorderLayout.EAST);
		cp.add(bottom, BorderLayout.SOUTH);
		cp.add(tabs, BorderLayout.CENTER);
		setSize(350, 380);
	}
	
	public void save() {
		// Passes whatever name the combo currently shows, which may be "(none)".
		treeOptions.save((String)scheme.getSelectedItem());
	}
	
	public void setVisible(boolean show) {
		// Repainted on each show so the preview matches the current control values.
		if (show) preview.repaint();
		super.setVisible(show);
	}
	
}
