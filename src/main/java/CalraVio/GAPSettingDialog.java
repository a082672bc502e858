/*
 * Edits the owner's ellipse epsilon, correlation sampling percentage, split and trace line
 * colours, font flag and trace-line flag. The form is filled from the owner's current values when
 * it is built. Each colour button stores its pending colour as its own background until OK reads
 * it back. The font checkbox is the exception: it writes to the owner and repaints the selected
 * GAPFrame at once. OK, Cancel and the close box all end in cancel, which clears the owner's
 * settings toggle button and disposes the dialog.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Settings dialog that edits fields of the owning CalraVio_2 window. OK copies the text fields,
 * checkbox states and button backgrounds back to the owner.
 */
public class GAPSettingDialog extends JDialog implements ActionListener, ItemListener {

    private static final long serialVersionUID = 1L;
	CalraVio_2 adaptee;
    Container c;

    protected JRadioButton previousButton;
    JTextField jTF_epsilon;
    JTextField jTF_percentage;
    JButton jB_splitColor;
    JButton jB_splitColor_default;
    JCheckBox jChkB_font;
    JCheckBox jChkB_traceLine;
    JButton jB_traceColor;
    JButton jB_traceColor_default;
    JButton jB_OK;
    JButton jB_Cancel;
    /**
     * Becomes true only when OK has copied every value to the owner, just before the dialog is
     * disposed.
     */
    boolean is_jB_OK;

    public GAPSettingDialog(CalraVio_2 adaptee) {
        super(adaptee);

        this.adaptee = adaptee;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        setTitle("Setting");
        c = getContentPane();

        // Option panel: jP_Option
        JPanel jP_Option = new JPanel();
        jP_Option.setLayout(new BoxLayout(jP_Option, BoxLayout.Y_AXIS));
        jP_Option.setBorder(BorderFactory.createTitledBorder("Option"));
        {
            JPanel jP_Ellipse = new JPanel();
            jP_Ellipse.setLayout(new BoxLayout(jP_Ellipse, BoxLayout.Y_AXIS));
            jP_Ellipse.setBorder(BorderFactory.createTitledBorder("Ellipse"));
            JPanel jP_Ellipse1 = new JPanel();
            JLabel jL__epsilon = new JLabel("epsilon for Rank-Two Elliptical Seriation: ");
            // Eight-column field prefilled with the owner's double as text. OK parses it back with
            // Double.parseDouble.
            jTF_epsilon = new JTextField(String.valueOf(adaptee.Ellipse_epsilon), 8);
            JPanel jP_Ellipse2 = new JPanel();
            JLabel jL__percentage = new JLabel("percentage for Sampling Pearson Correlation: ");
            jTF_percentage = new JTextField(String.valueOf(adaptee.corrPercentage), 8);
            jP_Ellipse1.add(jL__epsilon);
            jP_Ellipse1.add(jTF_epsilon);
            jP_Ellipse2.add(jL__percentage);
            jP_Ellipse2.add(jTF_percentage);
            jP_Ellipse.add(jP_Ellipse1);
            jP_Ellipse.add(jP_Ellipse2);
            jP_Option.add(jP_Ellipse);

            JPanel jP_Split = new JPanel();
            jP_Split.setBorder(BorderFactory.createTitledBorder("Split"));
            jB_splitColor = new JButton("Line Color");
            jB_splitColor.setForeground(Color.black);
            // The background is the pending split colour. The chooser and the default button
            // change it, and OK copies it to adaptee.Color_split.
            jB_splitColor.setBackground(adaptee.Color_split);
            jB_splitColor.addActionListener(this);
            jB_splitColor_default = new JButton("Default Color");
            jB_splitColor_default.setForeground(Color.black);
            // Green here only shows the default. Pressing this button copies green onto
            // jB_splitColor.
            jB_splitColor_default.setBackground(Color.green);
            jB_splitColor_default.addActionListener(this);
            jP_Split.add(jB_splitColor);
            jP_Split.add(jB_splitColor_default);
            jP_Option.add(jP_Split);

            JPanel jP_Trace = new JPanel();
            jP_Trace.setBorder(BorderFactory.createTitledBorder("Trace"));
            JPanel jP_Font = new JPanel();
            jP_Font.setBorder(BorderFactory.createTitledBorder("Font"));
            jChkB_font = new JCheckBox("Courier New");
            jP_Font.add(jChkB_font);
            jChkB_font.setSelected(adaptee.efont);
            jChkB_traceLine = new JCheckBox("Show lines");
            jChkB_traceLine.setSelected(adaptee.traceLine);
            jB_traceColor = new JButton("Line Color");
            jB_traceColor.setForeground(Color.black);
            jB_traceColor.setBackground(adaptee.Color_trace);

            // The checkboxes use ActionListener, so their handling is in actionPerformed alongside
            // the buttons.
            jChkB_traceLine.addActionListener(this);
            jChkB_font.addActionListener(this);
            jB_traceColor.addActionListener(this);
            jB_traceColor_default = new JButton("Default Color");
            jB_traceColor_default.setForeground(Color.black);
            jB_traceColor_default.setBackground(Color.pink);
            jB_traceColor_default.addActionListener(this);
            jP_Trace.add(jChkB_traceLine);
            jP_Trace.add(jB_traceColor);
            jP_Trace.add(jB_traceColor_default);
            jP_Option.add(jP_Trace);
            jP_Option.add(jP_Font);

        };

        jB_OK = new JButton("   OK    ");
        jB_Cancel = new JButton("  Cancel ");
        jB_OK.addActionListener(this);
        jB_Cancel.addActionListener(this);

        JPanel jP_Decision = new JPanel();
        jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
        jP_Decision.add(jB_OK);
        jP_Decision.add(jB_Cancel);

        JPanel EmptyjP_Option = new JPanel();
        EmptyjP_Option.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        EmptyjP_Option.setLayout(new GridLayout(1, 1, 1, 1));
        EmptyjP_Option.add(jP_Option);
        JPanel EmptyjP_Decision = new JPanel();
        EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
        EmptyjP_Decision.setLayout(new GridLayout(1, 1, 1, 1));
        EmptyjP_Decision.add(jP_Decision);
        c.add(EmptyjP_Option, BorderLayout.NORTH);
        c.add(EmptyjP_Decision, BorderLayout.SOUTH);
        setResizable(false);

    }

    /**
     * With id true, the dialog is centred over the owner and shown modally, so setVisible blocks
     * until the dialog is hidden or disposed. With false it is only hidden, without disposing it
     * or resetting the owner's toggle.
     */
    public void showDialog(boolean id) {
        if (id) {
            Dimension settingDSize = this.getPreferredSize();
            Dimension frmSize = adaptee.getSize();
            Point loc = adaptee.getLocation();
            // Worked example: an 800x600 owner at (100,50) with a 400x300 preferred size gives
            // (200+100, 150+50) = (300,200). The position uses the preferred size taken before
            // pack.
            this.setLocation((frmSize.width - settingDSize.width) / 2 + loc.x, (frmSize.height - settingDSize.height) / 2 + loc.y);
            this.setModal(true);
            this.pack();
            this.setVisible(true);
        } else {
            this.setVisible(false);
        }
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        }
        super.processWindowEvent(e);
    }

    void cancel() {
        // Clears the owner's toggle so that button no longer shows the dialog as open, whether the
        // dialog closed by OK, Cancel or the close box.
        adaptee.jToggleB_gapsetting.setSelected(false);
        dispose();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == jB_OK) {
            // A non-numeric entry makes parseDouble throw NumberFormatException and the dialog
            // stays open. If only the percentage is bad, epsilon has already been written to the
            // owner.
            adaptee.Ellipse_epsilon = Double.parseDouble(jTF_epsilon.getText());
            adaptee.corrPercentage = Double.parseDouble(jTF_percentage.getText());
            // The pending colours are read from the button backgrounds, so a colour the user
            // picked takes effect only here.
            adaptee.Color_split = jB_splitColor.getBackground();
            adaptee.Color_trace = jB_traceColor.getBackground();
            if (jChkB_font.isSelected()) {
                adaptee.efont = true;
            } else {
                adaptee.efont = false;
            }
            if (jChkB_traceLine.isSelected()) {
                adaptee.traceLine = true;
            } else {
                adaptee.traceLine = false;
            }
            // Set only after every assignment above has succeeded.
            is_jB_OK = true;
            cancel();
        }

        if (e.getSource() == jB_Cancel) {
            cancel();
        }

        if (e.getSource() == jB_splitColor) {
            // showDialog returns null when the chooser is cancelled. The button then keeps its
            // previous background.
            Color chosenSplit = JColorChooser.showDialog(adaptee, "Change Split Color", Color.green);
            if (chosenSplit != null) {
                jB_splitColor.setBackground(chosenSplit);
            }
        }

        if (e.getSource() == jB_splitColor_default) {
            // Only the pending colour changes. The owner's Color_split is untouched until OK.
            jB_splitColor.setBackground(Color.green);
        }
        if (e.getSource() == jChkB_traceLine) {
            // The trace colour buttons are enabled only while Show lines is ticked. This happens
            // only on a click, not when the dialog is built.
            if (jChkB_traceLine.isSelected()) {
                jB_traceColor.setEnabled(true);
                jB_traceColor_default.setEnabled(true);
            } else {
                jB_traceColor.setEnabled(false);
                jB_traceColor_default.setEnabled(false);
            }
        }
        if (e.getSource() == jChkB_font) {
            // Applied to the owner immediately, before OK, and Cancel does not restore the
            // previous flag.
            if (jChkB_font.isSelected()) {
                adaptee.efont = true;
            } else {
                adaptee.efont = false;
            }
            // Assumes the desktop's selected frame exists and is a GAPFrame. The repaint shows the
            // new font setting straight away.
            GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
            gapIF.repaint();
        }
        if (e.getSource() == jB_traceColor) {
            // A cancelled chooser returns null. The button then keeps its previous background.
            Color chosenTrace = JColorChooser.showDialog(adaptee, "Change Line Color", Color.magenta);
            if (chosenTrace != null) {
                jB_traceColor.setBackground(chosenTrace);
            }

        }
        if (e.getSource() == jB_traceColor_default) {
            // Resets only the pending trace colour on the button. The owner changes on OK.
            jB_traceColor.setBackground(Color.pink);
        }

    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        e.getStateChange();
    };

}
