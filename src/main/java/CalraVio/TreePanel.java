/*
 * Displays a Dendrogram by delegating painting to its draw method. The preferred size, also
 * returned as the scrollable viewport size, comes from the tree's getSize. With no tree set, the
 * panel paints only its background and uses the default JPanel size. Setting or removing the tree
 * repaints the panel immediately.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class TreePanel extends JPanel {

	private static final long serialVersionUID = 1L;
	CalraVio_2 adaptee;
	int fromY = 0;
	Dendrogram tree;
	
	int width, height;
	int from, to;
	
	public TreePanel() {
	}

	TreePanel(CalraVio_2 adaptee) {
		this.adaptee = adaptee;
		setBackground(Color.white);
	}
	
	public void setTree(Dendrogram tree) {
		this.tree = tree;
		repaint();
	}
	
	public void removeTree() {
		tree = null;
		repaint();
	}
	
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (tree!=null)
			tree.draw(g);
	}
	
	@Override
	public Dimension getPreferredSize() {
		if (tree!=null)
			return tree.getSize();
		else
			return super.getPreferredSize();
	}
	
	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}
	
}
