package CalraVio;

/**
 * XY statistics plot of the BW frame; it only types a field of jChB_BW_Plot_itemAdapter and is
 * drawn as its sibling BWStatPlot.
 */
class BWXYStatPlot extends BWStatPlot {
	private static final long serialVersionUID = 1L;

	/**
	 * No state or overrides of its own: adaptee is only passed on.
	 */
	BWXYStatPlot(CalraVio_2 adaptee) {
		super(adaptee);
	}
}
