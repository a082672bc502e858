package CalraVio;

import org.jfree.data.xy.AbstractXYDataset;
import org.jfree.data.DomainInfo;
import org.jfree.data.Range;
import org.jfree.data.RangeInfo;
import org.jfree.data.xy.XYDataset;

public class SampleXYDataset2 
extends AbstractXYDataset
implements XYDataset, DomainInfo, RangeInfo
{

    
	private static final long serialVersionUID = 1L;

	/** X values. */
    private Double[][] xValues;
    
    /** Y values. */
    private Double[][] yValues;
    
    /** The series count. */
    private int seriesCount;
    
    /** The item count. */
    private int itemCount;
    
    /** The minimum x-value. */
    private Number domainMin;
    
    /** The maximum x-value. */
    private Number domainMax;
    
    /** The minimum value in the range. */
    private Number rangeMin;
    
    /** The maximum value in the range. */
    private Number rangeMax;
    
    /** Domain Range */
    private Range domainRange;
    
    /** The valueRange for the dataset */
    private Range range;
    

    
    /**
     * Creates a new empty <code>SampleXYDataset2</code> instance.
     */
    public SampleXYDataset2() {

    }
    	
    
    /**
     * Builds four series from row-major data: column 0 is the y-value of every
     * series, columns 1 to 4 are the x-values of series 0 to 3.
     */    
    public SampleXYDataset2(double[] data, int no_row, int no_col){    
    	// The series count is fixed at four because the constructor reads exactly columns 1 to 4
    	// as x-values, so no_col must be at least 5 or the reads below run past the row.
    	seriesCount = 4;
    	itemCount=no_row; 	    	
    	
    	// Arrays are sized by no_row, so every series holds the same number of items and
    	// getItemCount ignores its argument.
    	xValues = new Double[seriesCount][no_row];
        yValues = new Double[seriesCount][no_row];
    	
        itemCount=no_row;
    	
        // Row j starts at j*no_col; with no_col = 5, row 2 reads data[10] as its y-value and
        // data[11] to data[14] as the x-values of series 0 to 3. data must hold at least
        // no_row*no_col values.
        for (int j = 0; j < no_row; j++) { 	    		
        	xValues[0][j] = new Double(data[j*no_col+1]);	
        	yValues[0][j] = new Double(data[j*no_col+0]);	
        	xValues[1][j] = new Double(data[j*no_col+2]);	
        	yValues[1][j] = new Double(data[j*no_col+0]);
        	xValues[2][j] = new Double(data[j*no_col+3]);	
        	yValues[2][j] = new Double(data[j*no_col+0]);	
        	xValues[3][j] = new Double(data[j*no_col+4]);	
        	yValues[3][j] = new Double(data[j*no_col+0]);

        }
        
        // Domain and range bounds are fixed at -1.2 to 1.2 rather than computed from the data, so
        // points outside that band are not reflected in the reported extents.
        domainMin = new Double(-1.2);
        domainMax = new Double(1.2);
        domainRange = new Range(-1.2,1.2);
        rangeMin = new Double(-1.2);
        rangeMax = new Double(1.2);
        range = new Range(-1.2,1.2);

    }
        

        /**
         * Returns the x-value for an item within a series.
         * 
         * @param series  the series index (0-based).
         * @param item  the item index (0-based).
         * 
         * @return The x-value.
         */
        @Override
        public Number getX(int series, int item) {
            // Throws a NullPointerException on a dataset built with the empty constructor, since
            // the arrays are only allocated by the data constructor.
            return this.xValues[series][item];
        }

        /**
         * Returns the y-value for an item within a series.
         * 
         * @param series  the series index (0-based).
         * @param item  the item index (0-based).
         * 
         * @return The y-value.
         */
        @Override
        public Number getY(int series, int item) {
            return this.yValues[series][item];
        }

        /**
         * Returns the number of series in the dataset.
         * 
         * @return The series count.
         */
        @Override
        public int getSeriesCount() {
            // Zero for a dataset built with the empty constructor.
            return this.seriesCount;
        }
        
        /**
         * Returns the name of a series.
         * 
         * @param series  the series index (0-based).
         * 
         * @return The name of the series.
         */
        @Override
        public String getSeriesName(int series)
        {
        	// Indexes outside 0 to 3 get an empty name rather than an exception.
        	String name = new String();
            if ( series == 0 ){
        		name = "B-Component";
        	}
            if ( series == 1 ){
        		name = "W-Component";
        	}
            if ( series == 2 ){
        		name = "B-Correlation";
        	}
            if ( series == 3 ){
        		name = "W-Correlation";
        	}
        	return name;
        }

        
        /**
         * Returns the number of items in the specified series.
         * 
         * @param series  the series index (0-based).
         * 
         * @return The item count.
         */
        @Override
        public int getItemCount(int series) {
            return this.itemCount;
        }

        /**
         * Returns the smallest x-value in the dataset.
         * 
         * @return The smallest x-value.
         */
        @Override
        public Number getMinimumDomainValue() {
            return domainMin;
        }

        /**
         * Returns the largest x-value in the dataset.
         * 
         * @return The largest x-value.
         */
        @Override
        public Number getMaximumDomainValue() {
            return domainMax;
        }
        
        /**
         * Returns the range of the values in this dataset's domain.
         * 
         * @return The range.
         * @see #getValueRange
         */
        @Override
        public Range getDomainRange() {
            return this.domainRange;
        }

        
        /**
         * Returns the minimum value in the dataset range.
         * 
         * @return The minimum value.
         * 
         * @see #getMaximumRangeValue()
         */
        @Override
        public Number getMinimumRangeValue() {
            return this.rangeMin;
        }

        /**
         * Returns the maximum value in the dataset range.
         * 
         * @return  The maximum value.
         * 
         * @see #getMinimumRangeValue()
         */
        @Override
        public Number getMaximumRangeValue() {
            return this.rangeMax;
        }
        
        /** 
         * Returns the range of the values in this dataset's range.
         * 
         * @return The range.
         * 
         * @see #getDomainRange() 
         */
        @Override
        public Range getValueRange() {
            return this.range;
        }
    }
