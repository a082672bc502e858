package CalraVio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Count strip beside TwoVerticalLinePlot: one horizontal bar per observation, as long as the
 * number of selected pairs that involve it. Rows line up with the ticks of the two-line plot.
 */
class countPlot extends JPanel {

	private static final long serialVersionUID = 1L;
	int data[][];
	int no_obs, no_select;
	public int r_width, r_height;
	int count[];

	public countPlot(int indata[][], int no_select, int no_obs, int r_width, int r_height) {
		this.no_obs = no_obs;
		this.r_width = r_width;
		this.r_height = r_height;
		count = new int[no_obs];

		setOpaque(true);
		setBackground(Color.white);
		setPreferredSize(new Dimension(r_width, r_height));
		redo(indata, no_select);
	}

	public void redo(int indata[][], int no_select) {
		this.data = indata;
		this.no_select = no_select;

		// each pair counts once for each of its two observations
		for (int i = 0; i < no_obs; i++) count[i] = 0;
		if (data != null) {
			for (int i = 0; i < no_select; i++) {
				count[data[i][0]]++;
				count[data[i][1]]++;
			}
		}
		repaint();
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;

		// same bands as TwoVerticalLinePlot: tick i sits at m + step*i
		double step = r_height / (double) no_obs;
		int m = (int) (step / 2);
		int x0 = 2;
		int maxLength = r_width - x0 - 24;

		int max = 0;
		for (int i = 0; i < no_obs; i++) if (count[i] > max) max = count[i];

		g2.setColor(Color.gray);
		g2.drawLine(x0, m, x0, r_height - m - 1);
		if (max == 0) return;

		// bars are at most 4 pixels thick so neighbours stay apart
		int h = Math.max(1, Math.min(4, (int) step - 1));
		for (int i = 0; i < no_obs; i++) {
			if (count[i] == 0) continue;
			int y = m + (int) (step * i);
			int len = (int) Math.round(maxLength * count[i] / (double) max);
			g2.setColor(Color.blue);
			g2.fillRect(x0 + 1, y - h / 2, len, h);
			g2.setColor(Color.black);
			g2.drawString(String.valueOf(count[i]), x0 + len + 4, y + 4);
		}
	}
}
