/*
 * Internal frame that draws an XY dataset as a JFreeChart chart next to an options panel. setLabel
 * stores the title and axis labels, which ScatterPlot reads when it creates the chart, so setLabel
 * must be called first. ScatterPlot builds the chart, switches the first two series to markers
 * only and the third to a line only, and adds the chart and the options to the content pane.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.Legend;
import org.jfree.chart.StandardLegend;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;

public class BWStatPlot extends JInternalFrame{

	private static final long serialVersionUID = 1L;
	
	CalraVio_2 adaptee;
	
	String title = "";
	String xlab = "";
	String ylab = "";
	
	JComboBox jCB_Text, jCB_Size, jCB_Symbol, jCB_Color;
    
	BWStatPlot(CalraVio_2 adaptee){
		// The four flags make the frame resizable, closable, maximizable and iconifiable.
		super("",true,true,true,true);
		this.adaptee = adaptee;
	}
    
    public void setLabel(String title, String xlab, String ylab){
    	this.title = title;
    	this.xlab  = xlab;
    	this.ylab  = ylab;
    }
    
    public void ScatterPlot(XYDataset data){
		
		JFreeChart chart = ChartFactory.createXYLineChart(
            title,   // Title
            xlab,           // x-axis label
            ylab,           // y-axis label
            data,            // data
            PlotOrientation.VERTICAL,
            true,               // create legend?
            true,               // generate tooltips?
            false               // generate URLs?
        );
		
		// Legend shapes are turned on only when the chart's legend is a StandardLegend, so legend
		// entries show the same markers as the plot.
		Legend legend = chart.getLegend();
		if (legend instanceof StandardLegend) {
			StandardLegend sl = (StandardLegend) legend;
			sl.setDisplaySeriesShapes(true);
		}
		
		XYPlot plot = (XYPlot) chart.getPlot();

		// Shown in place of the plot when the dataset is empty.
		plot.setNoDataMessage("NO DATA");

      	// customise the domain (X) axis...
      	 NumberAxis domainAxis = (NumberAxis) plot.getDomainAxis();   
      	 // Lets the x range fit the data instead of stretching to include zero.
      	 domainAxis.setAutoRangeIncludesZero(false);
		
		ChartPanel chartPanel = new ChartPanel(chart);
		chartPanel.setPreferredSize(new Dimension(450, 450));
		
		// Turns on crosshair trace lines that follow the mouse, and zooming along both axes.
		chartPanel.setVerticalAxisTrace(true);
		chartPanel.setHorizontalAxisTrace(true);
		chartPanel.setVerticalZoom(true);
		chartPanel.setHorizontalZoom(true);
		
		// Replaces the chart's default renderer; series without settings here keep both lines and
		// shapes.
		XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
        
		//Serie 1,2 no line
		renderer.setSeriesLinesVisible(0, false);
		renderer.setSeriesLinesVisible(1, false);
		
		//Serie 3 no shape
		renderer.setSeriesShapesVisible(2, false);
        
		plot.setRenderer( renderer );
		
		JPanel jP_desk  = new JPanel();
		JPanel jP_Plot  = new JPanel();
		JPanel jP_Option = new JPanel();
			
			jP_Option.setBorder(BorderFactory.createTitledBorder(" Options "));
			
				JLabel jL_ColorBy = new JLabel("Color by",JLabel.LEFT);
				JLabel jL_SymbolBy = new JLabel("Symbol by",JLabel.LEFT);
				JLabel jL_SizeBy = new JLabel("Size by",JLabel.LEFT);
				JLabel jL_TextBy = new JLabel("Text by",JLabel.LEFT);
				
				jL_ColorBy.setHorizontalTextPosition(SwingConstants.LEFT);
				
				// The same four names fill every combo, and each combo starts on the first name,
				// "x1".
				Vector<String> v_Data = new Vector<String>();
				v_Data.addElement("x1");
				v_Data.addElement("x2");
				v_Data.addElement("y1");
				v_Data.addElement("y2");
				
				jCB_Color = new JComboBox(v_Data);
				jCB_Color.setSelectedIndex(0);

				jCB_Symbol = new JComboBox(v_Data);
				jCB_Symbol.setSelectedIndex(0);

				jCB_Size = new JComboBox(v_Data);
				jCB_Size.setSelectedIndex(0);
				
				jCB_Text = new JComboBox(v_Data);
				jCB_Text.setSelectedIndex(0);

			Box optionBox = Box.createVerticalBox();
				optionBox.add(jL_ColorBy);
				optionBox.add(jCB_Color);
				optionBox.add(jL_SymbolBy);
				optionBox.add(jCB_Symbol);
				optionBox.add(jL_SizeBy);
				optionBox.add(jCB_Size);
				optionBox.add(jL_TextBy);
				optionBox.add(jCB_Text);
				
			jP_Option.add(optionBox);
		
		jP_Plot.add(chartPanel);
		
		// Chart on the left, options on the right.
		Box baseBox = Box.createHorizontalBox();
			baseBox.add(jP_Plot);
			baseBox.add(jP_Option);

		jP_desk.add(baseBox,BorderLayout.CENTER);

		getContentPane().add(jP_desk,BorderLayout.CENTER);
				
	}

}
