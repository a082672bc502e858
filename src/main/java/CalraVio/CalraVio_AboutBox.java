/*
 * Shows an About dialog owned by a CalraVio_2 window, with a logo image beside a column of
 * product, version and contact labels. The constructor builds the whole layout once through
 * jbInit, reading the version text from the owner's GAPversion field. Any exception while building
 * is printed, and construction still completes. The OK button and the window's close box both end
 * in cancel, which disposes the dialog.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CalraVio_AboutBox extends JDialog implements ActionListener {

    private static final long serialVersionUID = 1L;
	CalraVio_2 adaptee;
    Container c;
    JButton jB_OK;

    public CalraVio_AboutBox(CalraVio_2 adaptee) {
        super(adaptee);
        this.adaptee = adaptee;
        // Enabling window events makes processWindowEvent run for this dialog even though no
        // WindowListener is registered.
        enableEvents(WindowEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CalraVio_AboutBox() {
        // Passes no owner. jbInit still reads the version through adaptee, and an exception there
        // is caught and printed by the other constructor.
        this(null);
    }

    private void jbInit() throws Exception {

        setTitle("About GAP");
        c = getContentPane();

        // The image is resolved relative to the CalraVio_2 class, so it must sit in an images
        // folder next to that class.
        URL im_gapMark = CalraVio_2.class.getResource("images/splash.gif");

        JLabel imageLabel = new JLabel();
        imageLabel.setIcon(new ImageIcon(im_gapMark));
        JPanel jP_imageLogo = new JPanel();
        jP_imageLogo.setLayout(new FlowLayout());
        jP_imageLogo.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jP_imageLogo.add(imageLabel);

        JLabel jL_product = new JLabel("GAP: Generalized Association Plots");
        JLabel jL_version = new JLabel("     v" + adaptee.GAPversion);
        JLabel jL_copyright = new JLabel("     Copyright (c) 2005-2020");
        JLabel jL_lab = new JLabel("     Lab for Information Visualization");
        JLabel jL_author0 = new JLabel("Author:");
        JLabel jL_author1 = new JLabel("     Alex Sample (alex.sample@mail.example)");
        JLabel jL_author2 = new JLabel("     Jordan Example (jordan.example@mail.example)");
        JLabel jL_author3 = new JLabel("     Casey Placeholder (casey.placeholder@mail.example)");
        JLabel jL_institute = new JLabel("Institute of Example Studies");
        JLabel jL_address = new JLabel("100 Example Rd.");
        JLabel jL_city = new JLabel("Example City 00000");
        JLabel jL_web = new JLabel("Web Site:");
        JLabel jL_url = new JLabel("     http://gap.example");
        JLabel jL_url_f = new JLabel("  http://gap.example/GAPforums");
        JPanel jP_info = new JPanel();
        // Thirteen rows of one column with 4-pixel gaps, one row for each of the thirteen labels
        // added below in this order.
        jP_info.setLayout(new GridLayout(0xd, 1, 4, 4));
        jP_info.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 10));
        jP_info.add(jL_product);
        jP_info.add(jL_version);
        jP_info.add(jL_copyright);
        jP_info.add(jL_lab);
        jP_info.add(jL_author0);
        jP_info.add(jL_author1);
        jP_info.add(jL_author2);
        jP_info.add(jL_author3);
        jP_info.add(jL_institute);
        jP_info.add(jL_address);
        jP_info.add(jL_city);
        jP_info.add(jL_web);
        jP_info.add(jL_url);
        // jP_center keeps JPanel's default FlowLayout, so the logo and the info panel are placed
        // side by side in the order they are added.
        JPanel jP_center = new JPanel();
        jP_center.setBorder(BorderFactory.createRaisedBevelBorder());
        jP_center.add(jP_imageLogo, BorderLayout.WEST);
        jP_center.add(jP_info, BorderLayout.CENTER);
        jB_OK = new JButton("OK");
        jB_OK.addActionListener(this);

        JPanel jP_Decision = new JPanel();

        jP_Decision.add(jB_OK);
        // A one-cell GridLayout stretches the bevelled panel to fill the wrapper, and the
        // wrapper's empty border adds the outer margin.
        JPanel EmptyjP_center = new JPanel();
        EmptyjP_center.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        EmptyjP_center.setLayout(new GridLayout(1, 1, 1, 1));
        EmptyjP_center.add(jP_center);
        JPanel EmptyjP_Decision = new JPanel();
        EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
        EmptyjP_Decision.setLayout(new GridLayout(1, 1, 1, 1));
        EmptyjP_Decision.add(jP_Decision);
        c.add(EmptyjP_center, BorderLayout.NORTH);
        c.add(EmptyjP_Decision, BorderLayout.SOUTH);
        setResizable(false);

    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        // Closing goes through cancel so the close box behaves like OK. The event is still passed
        // to super so the default close handling runs.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        }
        super.processWindowEvent(e);
    }

    void cancel() {
        dispose();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == jB_OK) {
            cancel();
        };
    }

}
