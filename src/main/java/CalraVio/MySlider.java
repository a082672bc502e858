/*
 * Slider inside a titled border that labels every major tick and snaps to ticks; the five-argument
 * form fixes the minor step at 1, the six-argument form takes both steps.
 */
package CalraVio;

import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

public class MySlider extends JSlider {
	private static final long serialVersionUID = 1L;
	public MySlider (String title,int min,int max,int value,int span) {
		super(min,max,value);
		this.setBorder(new TitledBorder(title));
		this.createStandardLabels(span);
		this.setPaintLabels(true);
		this.setMajorTickSpacing(span);
		this.setMinorTickSpacing(1);
		this.setPaintTicks(true);
		this.setSnapToTicks(true);
	}
	public MySlider (String title,int min,int max,int value,int labelspan,int span) {
		super(min,max,value);
		this.setBorder(new TitledBorder(title));
		this.createStandardLabels(labelspan);
		this.setPaintLabels(true);
		this.setMajorTickSpacing(labelspan);
		// With snapping on, released values land on minor ticks, e.g. min 0 and span 5 allow 0, 5,
		// 10.
		this.setMinorTickSpacing(span);
		this.setPaintTicks(true);
		this.setSnapToTicks(true);
	}
}
