/*
 * Shows a plot panel, or a scroll pane, in its own resizable dialog owned by the main frame. The
 * child goes into a JDesktopPane with a one-cell GridLayout, so it fills the dialog. Each
 * constructor places the dialog 100 pixels below the frame's top-left corner and shows it right
 * away. update swaps in a new panel.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class PlotView
    extends JDialog {
  private static final long serialVersionUID = 1L;
	JPanel PlotPanel = null;
	JScrollPane sPlotPanel = null;
    JDesktopPane dp;
	public PlotView() {
    }

	public PlotView(CalraVio_2 adaptee, String title, JPanel panel){
		super(adaptee);
		this.PlotPanel = panel;
		setTitle(title);
		dp = new JDesktopPane();
        dp.setLayout(new GridLayout(1,1,10,10));
        setContentPane(dp);
		dp.add(PlotPanel);
		// Sizes the pane to the panel's current size; a panel that has not been laid out yet
		// reports 0 by 0.
		dp.setPreferredSize(new Dimension(panel.getWidth(), panel.getHeight()));
        getPreferredSize();
        adaptee.getSize();
        Point loc = adaptee.getLocation();
		setLocation(loc.x,  loc.y+100);
		setResizable(true);
		// Non-modal, so the constructor returns at once and the main frame stays usable beside the
		// plot.
		setModal(false);
		pack();
		setVisible(true);
	}

	public PlotView(CalraVio_2 adaptee, String title, JScrollPane panel){
		super(adaptee);
		this.sPlotPanel = panel;
		setTitle(title);
		dp = new JDesktopPane();
        dp.setLayout(new GridLayout(1,1,10,10));
        setContentPane(dp);
		dp.add(sPlotPanel);
		dp.setPreferredSize(new Dimension(panel.getWidth(), panel.getHeight()));
        getPreferredSize();
        adaptee.getSize();
        Point loc = adaptee.getLocation();
		setLocation(loc.x,  loc.y+100);
		setResizable(true);
		pack();
		setVisible(true);
	}

	/**
	 * GridLayout ignores the CENTER constraint. The pane is revalidated and repainted after the
	 * add, so the new panel shows at once.
	 */
	public void update(JPanel panel){
		// The old panel is taken off first so the one-cell grid holds only the new panel.
		dp.remove(PlotPanel);
		dp.revalidate();
		PlotPanel = panel;
		dp.add(panel, BorderLayout.CENTER);
		dp.revalidate();
		dp.repaint();
	}
}
