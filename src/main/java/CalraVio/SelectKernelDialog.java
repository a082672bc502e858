/*
 * Shows a settings window where the user picks a kernel type and its degree, scale and offset,
 * plus Standardize and Centering checkboxes. Choosing a kernel in the combo box fires
 * itemStateChanged, which enables only the parameter fields that kernel uses. Pressing OK parses
 * the three fields into Kmethod_id, degree, scale and offset, sets is_jB_OK and disposes the
 * window. Cancel or closing the window disposes it without touching those fields or the flag. The
 * owner can then read the flag and the stored values.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Registers itself both as the action listener of the two buttons and as the item listener of the
 * kernel combo box, so all user input arrives through actionPerformed and itemStateChanged.
 */
class SelectKernelDialog extends JDialog implements ActionListener, ItemListener {
        private static final long serialVersionUID = 1L;
		/**
		 * Content pane, filled with three panels in jbInit using the BorderLayout positions NORTH,
		 * CENTER and SOUTH.
		 */
		Container c;
// [Frame Parameters]
        CalraVio_2 adaptee;

// [Info Panel Components]
        JCheckBox jChkB_Standardize;
        /**
         * Created checked, while Standardize starts unchecked.
         */
        JCheckBox jChkB_Centering;

        JComboBox jCB_KernelMethods;
        JLabel jL_degree;
        JLabel jL_scale;
        JLabel jL_offset;
        JTextField jTF_degree;
        JTextField jTF_scale;
        JTextField jTF_offset;

        /**
         * Index of the chosen kernel in the combo list order: 0 ANOVA RBF, 1 Bessel, 2 Gaussian
         * RBF, 3 Laplace RBF, 4 Linear, 5 Polynomial, 6 Sigmoidal. It and the three doubles below
         * are written only when OK succeeds.
         */
        int Kmethod_id;
        double degree;
        double scale;
        double offset;

        JButton jB_OK;
        JButton jB_Cancel;

        /**
         * Stays false after Cancel or window close, so the owner can tell a confirmed choice from
         * a dismissed dialog.
         */
        boolean is_jB_OK = false;
// [Constructor]
        public SelectKernelDialog(CalraVio_2 adaptee) {
                super(adaptee);
                this.adaptee = adaptee;
                // Needed so that processWindowEvent receives WINDOW_CLOSING and can route it
                // through cancel.
                enableEvents(AWTEvent.WINDOW_EVENT_MASK);
                try {
                        jbInit();
                }
                catch (Exception e) {
                        // If building the components throws, the trace is printed and the dialog
                        // is still constructed, possibly incomplete.
                        e.printStackTrace();
                }
        }

// [Initialization - jbInit]
        private void jbInit() throws Exception {
                setTitle("Select Kernel Dialog");
                c = this.getContentPane();

                JPanel jP_Data = new JPanel();                
                jChkB_Standardize = new JCheckBox("Standardize", false);
                jChkB_Centering = new JCheckBox("Centering", true);
                jP_Data.add(jChkB_Standardize);
                jP_Data.add(jChkB_Centering);

                Vector<String> v_KernelMethods = new Vector<String>();
                v_KernelMethods.addElement("ANOVA RBF (x)");
                v_KernelMethods.addElement("Bessel (x)");
                v_KernelMethods.addElement("Gaussian RBF");
                v_KernelMethods.addElement("Laplace RBF");
                v_KernelMethods.addElement("Linear");
                v_KernelMethods.addElement("Polynomial");
                v_KernelMethods.addElement("Sigmoidal");
                jL_degree = new JLabel("degree: ");
                jL_scale = new JLabel("  scale: ");
                jL_offset = new JLabel("  offset: ");
                // Default parameter texts are degree 2, scale 0.05 and offset 0, and each field is
                // five columns wide.
                jTF_degree = new JTextField("2", 5);
                jTF_scale = new JTextField("0.05", 5);
                jTF_offset = new JTextField("0", 5);
                jCB_KernelMethods = new JComboBox(v_KernelMethods);    
                jCB_KernelMethods.setBackground(Color.white);
                // The listener is attached before setSelectedIndex(2). A combo box built from a
                // non-empty vector starts at index 0, so switching to Gaussian RBF fires
                // itemStateChanged and sets the initial state: only scale enabled.
                jCB_KernelMethods.addItemListener(this);
                jCB_KernelMethods.setSelectedIndex(2);

                JPanel jP_KernelSettings = new JPanel();
                jP_KernelSettings.setBorder(BorderFactory.createTitledBorder("Kernel Type with Parameters"));        
                jP_KernelSettings.add(jCB_KernelMethods);
                jP_KernelSettings.add(Box.createHorizontalGlue());
                jP_KernelSettings.add(jL_degree);
                jP_KernelSettings.add(jTF_degree);
                jP_KernelSettings.add(jL_scale);
                jP_KernelSettings.add(jTF_scale);
                jP_KernelSettings.add(jL_offset);
                jP_KernelSettings.add(jTF_offset);


                jB_OK = new JButton("OK");
                jB_Cancel = new JButton("Cancel");

                jB_OK.addActionListener(this);
                jB_Cancel.addActionListener(this);

                JPanel jP_Decision = new JPanel();
                // Right alignment keeps OK and Cancel at the right edge of the bottom row.
                jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
                jP_Decision.add(jB_OK);
                jP_Decision.add(jB_Cancel);
                
                c.add(jP_Data, BorderLayout.NORTH);
                c.add(jP_KernelSettings, BorderLayout.CENTER);
                c.add(jP_Decision, BorderLayout.SOUTH);

                this.setResizable(false);
        }
// [Interface Override]
        protected void processWindowEvent(WindowEvent e) {
                // Closing the window is handled exactly like Cancel, so is_jB_OK remains false.
                if (e.getID() == WindowEvent.WINDOW_CLOSING) {
                        cancel();
                }
                super.processWindowEvent(e);
        }

        /**
         * Shared by OK, Cancel and window close. It only disposes the window, and the stored
         * values stay readable afterwards.
         */
        void cancel() {
        		this.dispose();
        }

        public void actionPerformed(ActionEvent e) {
                if(e.getSource() == jB_OK) {
                        // All three fields are parsed whatever kernel is selected, including
                        // disabled ones. Any non-numeric text makes Double.parseDouble throw
                        // NumberFormatException before is_jB_OK is set, and the dialog stays open.
                        Kmethod_id = jCB_KernelMethods.getSelectedIndex();
                        degree = Double.parseDouble(jTF_degree.getText());
                        scale = Double.parseDouble(jTF_scale.getText());
                        offset = Double.parseDouble(jTF_offset.getText());
                        is_jB_OK = true;
                        cancel();
                }
                // The two checks are independent ifs, but a single event has only one source, so
                // at most one branch runs.
                if (e.getSource() == jB_Cancel) {
                        cancel();
                }
        }

        public void itemStateChanged(ItemEvent e) {
                if(e.getSource() == jCB_KernelMethods) {
                        // The == comparison matches because getSelectedItem returns the same
                        // interned literal that was added to the vector. Enabled fields per
                        // kernel: ANOVA and Bessel use degree and scale, Gaussian and Laplace use
                        // scale only, Linear uses none, Polynomial uses all three, and Sigmoidal
                        // uses scale and offset. Each label follows its field.
                        if(jCB_KernelMethods.getSelectedItem() == "ANOVA RBF (x)") {
                                jL_degree.setEnabled(true);
                                jL_scale.setEnabled(true);
                                jL_offset.setEnabled(false);
                                jTF_degree.setEnabled(true);
                                jTF_scale.setEnabled(true);
                                jTF_offset.setEnabled(false);}
                        if(jCB_KernelMethods.getSelectedItem() == "Bessel (x)") {
                                jL_degree.setEnabled(true);
                                jL_scale.setEnabled(true);
                                jL_offset.setEnabled(false);
                                jTF_degree.setEnabled(true);
                                jTF_scale.setEnabled(true);
                                jTF_offset.setEnabled(false);}
                        if(jCB_KernelMethods.getSelectedItem() == "Gaussian RBF") {
                                jL_degree.setEnabled(false);
                                jL_scale.setEnabled(true);
                                jL_offset.setEnabled(false);
                                jTF_degree.setEnabled(false);
                                jTF_scale.setEnabled(true);
                                jTF_offset.setEnabled(false);}
                        if(jCB_KernelMethods.getSelectedItem() == "Laplace RBF") {
                                jL_degree.setEnabled(false);
                                jL_scale.setEnabled(true);
                                jL_offset.setEnabled(false);
                                jTF_degree.setEnabled(false);
                                jTF_scale.setEnabled(true);
                                jTF_offset.setEnabled(false);}
                        if(jCB_KernelMethods.getSelectedItem() == "Linear") {
                                jL_degree.setEnabled(false);
                                jL_scale.setEnabled(false);
                                jL_offset.setEnabled(false);
                                jTF_degree.setEnabled(false);
                                jTF_scale.setEnabled(false);
                                jTF_offset.setEnabled(false);}
                        if(jCB_KernelMethods.getSelectedItem() == "Polynomial") {
                                jL_degree.setEnabled(true);
                                jL_scale.setEnabled(true);
                                jL_offset.setEnabled(true);
                                jTF_degree.setEnabled(true);
                                jTF_scale.setEnabled(true);
                                jTF_offset.setEnabled(true);}
                        if(jCB_KernelMethods.getSelectedItem() == "Sigmoidal") {
                                jL_degree.setEnabled(false);
                                jL_scale.setEnabled(true);
                                jL_offset.setEnabled(true);
                                jTF_degree.setEnabled(false);
                                jTF_scale.setEnabled(true);
                                jTF_offset.setEnabled(true);}
                }
                // Runs for every item event, including the deselect event that precedes each
                // select.
                repaint();
        }
}
