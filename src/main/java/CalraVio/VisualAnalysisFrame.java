package CalraVio;

import java.awt.image.BufferedImage;

/**
 * The frame of a GAP run (runGAP creates it): a GAP frame that adds the spot grid of the chip
 * (set by MAOptionDialog) and the p-value strips that UpdatedOrderingOnlyData reorders with the
 * covariates.
 */
class VisualAnalysisFrame extends GAPFrame {
	private static final long serialVersionUID = 1L;

	int no_grid_row, no_grid_col, no_spot_row, no_spot_col;

	GAPDisplay gapPvalueX = null;
	GAPDisplay gapPvalueY = null;
	BufferedImage gapPvalueXimage = null;
	BufferedImage gapPvalueYimage = null;

	VisualAnalysisFrame(CalraVio_2 adaptee) {
		super(adaptee);
	}

	public GAPDisplay getgapPvalueX() {
		return gapPvalueX;
	}

	public GAPDisplay getgapPvalueY() {
		return gapPvalueY;
	}

	public BufferedImage getgapPvalueXimage() {
		return gapPvalueXimage;
	}

	public BufferedImage getgapPvalueYimage() {
		return gapPvalueYimage;
	}
}
