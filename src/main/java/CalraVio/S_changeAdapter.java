/*
 * Applies the two range sliders on the adaptee to whichever internal frame is selected on its
 * desktop: the fixed-range slider (task 1) and the varying-range slider (task 2). run picks the
 * frame kind by title prefix, and the matching *run method copies that frame's display objects and
 * images into this object's fields, sets the colour icon and bar, calls task 1 or 2, then
 * repaints. Each task turns thumb positions into signed percents, recolours the image, and writes
 * data-unit values to the adaptee's labels. The task methods read the cached fields, so the
 * matching *run call must come first.
 */
package CalraVio;

import java.awt.image.BufferedImage;

class S_changeAdapter {
	CalraVio_2 adaptee;
	/**
	 * Thumb positions as rounded signed percents in -100..100, overwritten on every task call; the
	 * fix pair comes from mS_fixRange and the vary pair from mS_varyRange.
	 */
	double mS_fix_Lv, mS_fix_Rv, mS_vary_Lv, mS_vary_Rv, mS_Lv, mS_Rv;

	// gap related
	GAPFrame gapIF;
	/**
	 * Cached from the selected GAPFrame by GAPrun on every call, so they always refer to the frame
	 * handled last.
	 */
	GAPDisplay gap;
	// row and column GAP
	GAPDisplay gaprow;
	GAPDisplay gapcol;
	BufferedImage GAPimage;
	BufferedImage GAProwimage;
	BufferedImage GAPcolimage;

	// ma related
	MAFrame maIF;
	/**
	 * Filled by MArun from the selected MAFrame; maPlate may be null, and the MA tasks check for
	 * that.
	 */
	GAPDisplay ma;
	GAPDisplay maPlate;
	BufferedImage MAimage;

	// stress related
	GAPDisplay gapStress = null;
	BufferedImage GAPStressimage = null;
	ProximityModellingFrame pmIF = null;

	S_changeAdapter(CalraVio_2 adaptee) {
		this.adaptee = adaptee;

	}

	public void run(int task) {
		// Nothing happens when no frame is selected or its title starts with none of the three
		// prefixes.
		if (adaptee.desk.getSelectedFrame() != null) {
			if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Generalized")) {
				// GAP frames are skipped while the adaptee's ms_actionBySelect flag is set; the
				// other two frame kinds ignore the flag.
				if (!adaptee.ms_actionBySelect) {
					GAPrun(task);
				}
			} else if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Proximity")) {
				Proximityrun(task);
			} else if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Array")) {
				MArun(task);
			}
		}
	}

	public void GAPrun(int task) {
		// The cast needs the selected frame to be a GAPFrame, which run ensures through the
		// "Generalized" title prefix.
		gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
		gap = gapIF.getgap();
		// row and column
		gaprow = gapIF.getgaprow();
		gapcol = gapIF.getgapcol();

		GAPimage = gapIF.getGAPimage();
		GAProwimage = gapIF.getGAProwimage();
		GAPcolimage = gapIF.getGAPcolimage();

		String id_string = new String((String) adaptee.jCB_dataMaps.getSelectedItem());
		// The chosen data map decides which frame colour spectrum drives the icon and colour bar;
		// an unmatched name leaves both unchanged.
		if (id_string.equals("Raw Data Matrix")) {
			adaptee.jL_Color1.setIcon(adaptee.Gcolor[gapIF.ColorSpectrum_M]);
			adaptee.colorbar.setBar_id(gapIF.ColorSpectrum_M);
		}
		if (id_string.equals("Row Proximity Matrix")) {
			adaptee.jL_Color1.setIcon(adaptee.Gcolor[gapIF.ColorSpectrum_R]);
			adaptee.colorbar.setBar_id(gapIF.ColorSpectrum_R);
		}
		if (id_string.equals("Column Proximity Matrix")) {
			adaptee.jL_Color1.setIcon(adaptee.Gcolor[gapIF.ColorSpectrum_C]);
			adaptee.colorbar.setBar_id(gapIF.ColorSpectrum_C);
		}

		// Any task other than 1 or 2 only refreshes the colour icon and repaints.
		switch (task) {
		case 1: {
			GAPtask1();
			break;
		}
		case 2: {
			GAPtask2();
			break;
		}
		}
		gapIF.repaint();
	}

	public void MArun(int task) {
		maIF = (MAFrame) adaptee.desk.getSelectedFrame();
		ma = maIF.getma();
		maPlate = maIF.getmaPlate();
		MAimage = maIF.getMAimage();
		// MA frames take the spectrum index from the adaptee, not from the frame.
		adaptee.jL_Color1.setIcon(adaptee.Gcolor[adaptee.ColorSpectrum_M]);
		adaptee.colorbar.setBar_id(adaptee.ColorSpectrum_M);
		switch (task) {
		case 1: {
			MAtask1();
			break;
		}
		case 2: {
			MAtask2();
			break;
		}
		}
		maIF.repaint();

	}

	public void GAPtask1() {
		// Maps a 0..100 thumb to a percent: value 25 gives 100*(25/50-1) = -50, passed on as the
		// fraction -0.5.
		mS_fix_Lv = Math.round(100.0 * (((double) adaptee.mS_fixRange.getValueAt(0)) / 50.0 - 1.0));
		mS_fix_Rv = Math.round(100.0 * (((double) adaptee.mS_fixRange.getValueAt(1)) / 50.0 - 1.0));
		double min = 0.0, max = 0.0;
		boolean within_range = true;
		// check checkbox
		if (adaptee.jTB_display_within_range.isSelected()) {
			// The flag is inverted: a selected toggle passes false to SectionalColor.
			within_range = false;
		}

		String id_string = new String((String) adaptee.jCB_dataMaps.getSelectedItem());
		if (id_string.equals("Raw Data Matrix")) {
			gap.SectionalColor(GAPimage, mS_fix_Lv / 100.0, mS_fix_Rv / 100.0, within_range);
			// Rounded to two decimals; if no data map name matched, min and max stay 0 and so do
			// lv and rv.
			min = Math.round(gap.dataMin * 100.0) / 100.0;
			max = Math.round(gap.dataMax * 100.0) / 100.0;
		} else if (id_string.equals("Row Proximity Matrix")) {
			gaprow.SectionalColor(GAProwimage, mS_fix_Lv / 100.0, mS_fix_Rv / 100.0, within_range);
			min = Math.round(gaprow.dataMin * 100.0) / 100.0;
			max = Math.round(gaprow.dataMax * 100.0) / 100.0;
		} else if (id_string.equals("Column Proximity Matrix")) {
			gapcol.SectionalColor(GAPcolimage, mS_fix_Lv / 100.0, mS_fix_Rv / 100.0, within_range);
			min = Math.round(gapcol.dataMin * 100.0) / 100.0;
			max = Math.round(gapcol.dataMax * 100.0) / 100.0;
		}

		adaptee.jL_c1L.setText(String.valueOf(min));
		adaptee.jL_c1R.setText(String.valueOf(" " + max));

		// Maps the fraction back into data units: -0.5 with min 0 and max 10 gives (0.5/2)*10+0 =
		// 2.5.
		double lv = Math.round((((mS_fix_Lv / 100.0) + 1) / 2 * (max - min) + min) * 100.0) / 100.0;
		double rv = Math.round((((mS_fix_Rv / 100.0) + 1) / 2 * (max - min) + min) * 100.0) / 100.0;

		adaptee.jL_s1L.setText(String.valueOf(lv));
		adaptee.jL_s1R.setText(String.valueOf(" " + rv));
		// Stores the data-unit values and raw thumb positions on the frame itself.
		gapIF.mS_fix_Lv = lv;
		gapIF.mS_fix_Rv = rv;
		gapIF.mS_fix_Lat = adaptee.mS_fixRange.getValueAt(0);
		gapIF.mS_fix_Rat = adaptee.mS_fixRange.getValueAt(1);

	}

	public void GAPtask2() {
		// With zoom_mode 0 the thumbs map straight to percents; otherwise they are positions
		// inside the zoomed window [old_min, old_max].
		if (adaptee.mS_varyRange.zoom_mode == 0) {
			mS_vary_Lv = Math.round(100.0 * (((double) adaptee.mS_varyRange.getValueAt(0)) / 50.0 - 1.0));
			mS_vary_Rv = Math.round(100.0 * (((double) adaptee.mS_varyRange.getValueAt(1)) / 50.0 - 1.0));
		} else {
			// Converts a zoomed position back to the full 0..100 scale: old_min 20, old_max 60,
			// value 50 gives 40*50/100+20 = 40, then 100*(40/50-1) = -20.
			double temp_mS_vary_Lv = (adaptee.mS_varyRange.old_max - adaptee.mS_varyRange.old_min)
					* adaptee.mS_varyRange.getValueAt(0) / 100.0 + adaptee.mS_varyRange.old_min;
			double temp_mS_vary_Rv = (adaptee.mS_varyRange.old_max - adaptee.mS_varyRange.old_min)
					* adaptee.mS_varyRange.getValueAt(1) / 100.0 + adaptee.mS_varyRange.old_min;
			mS_vary_Lv = Math.round(100.0 * (temp_mS_vary_Lv / 50.0 - 1.0));
			mS_vary_Rv = Math.round(100.0 * (temp_mS_vary_Rv / 50.0 - 1.0));
		}
		double min = 0.0, max = 0.0;

		String id_string = new String((String) adaptee.jCB_dataMaps.getSelectedItem());
		if (id_string.equals("Raw Data Matrix")) {
			gap.RangeColor(GAPimage, mS_vary_Lv / 100.0, mS_vary_Rv / 100.0);
			min = Math.round(gap.dataMin * 100.0) / 100.0;
			max = Math.round(gap.dataMax * 100.0) / 100.0;

			// Refreshes the frame's colour legend with the new bar values and rounded extremes.
			gapIF.GAPColorLegend.jP_textValueM.setValues(gap.barValue, gap.barValue.length, gap.scale_id);
			gapIF.GAPColorLegend.jL_maxBarM.setText("max: " + String.valueOf(max));
			gapIF.GAPColorLegend.jL_minBarM.setText("min: " + String.valueOf(min));
			gapIF.GAPColorLegend.redraw();
		} else if (id_string.equals("Row Proximity Matrix")) {
			gaprow.RangeColor(GAProwimage, mS_vary_Lv / 100.0, mS_vary_Rv / 100.0);
			min = Math.round(gaprow.dataMin * 100.0) / 100.0;
			max = Math.round(gaprow.dataMax * 100.0) / 100.0;

			gapIF.GAPColorLegend.jP_textValueM.setValues(gaprow.barValue, gaprow.barValue.length, gaprow.scale_id);
			gapIF.GAPColorLegend.jL_maxBarM.setText("max: " + String.valueOf(max));
			gapIF.GAPColorLegend.jL_minBarM.setText("min: " + String.valueOf(min));
			gapIF.GAPColorLegend.redraw();
		} else if (id_string.equals("Column Proximity Matrix")) {
			gapcol.RangeColor(GAPcolimage, mS_vary_Lv / 100.0, mS_vary_Rv / 100.0);
			min = Math.round(gapcol.dataMin * 100.0) / 100.0;
			max = Math.round(gapcol.dataMax * 100.0) / 100.0;

			gapIF.GAPColorLegend.jP_textValueM.setValues(gapcol.barValue, gapcol.barValue.length, gapcol.scale_id);
			gapIF.GAPColorLegend.jL_maxBarM.setText("max: " + String.valueOf(max));
			gapIF.GAPColorLegend.jL_minBarM.setText("min: " + String.valueOf(min));
			gapIF.GAPColorLegend.redraw();
		}

		// Resizes the adaptee colour bar to the selected span: Lv -50, Rv 50, fix_width 200 give
		// r_width 100, start_x (0.5-0.25)*200 = 50, and x = 200-100 = 100 in setBounds.
		adaptee.colorbar.r_width = (int) ((mS_vary_Rv - mS_vary_Lv) / 200.0 * adaptee.colorbar.fix_width);
		adaptee.colorbar.r_height = adaptee.colorbar.fix_height;
		adaptee.colorbar.setStart_x((int) ((0.5 + (mS_vary_Lv / 200.0)) * adaptee.colorbar.fix_width));
		adaptee.colorbar.setBounds(adaptee.colorbar.fix_width - adaptee.colorbar.r_width, 0, adaptee.colorbar.r_width,
				adaptee.colorbar.r_height);

		// Same percent-to-data mapping as GAPtask1, applied to the varying range.
		double lv = Math.round((((mS_vary_Lv / 100.0) + 1) / 2 * (max - min) + min) * 100.0) / 100.0;
		double rv = Math.round((((mS_vary_Rv / 100.0) + 1) / 2 * (max - min) + min) * 100.0) / 100.0;

		adaptee.jL_s2L.setText(String.valueOf(lv));
		adaptee.jL_s2R.setText(String.valueOf(" " + rv));
		adaptee.jL_c2L.setText(String.valueOf(min));
		adaptee.jL_c2R.setText(String.valueOf(" " + max));

		gapIF.mS_vary_Lv = lv;
		gapIF.mS_vary_Rv = rv;
		gapIF.mS_vary_Lat = adaptee.mS_varyRange.getValueAt(0);
		gapIF.mS_vary_Rat = adaptee.mS_varyRange.getValueAt(1);
		// Repaints the panel that holds the resized colour bar.
		adaptee.jTP_Gbar.repaint();

	}

	public void MAtask1() {
		// get left thumb and right thumb's location
		mS_fix_Lv = Math.round(100.0 * (((double) adaptee.mS_fixRange.getValueAt(0)) / 50.0 - 1.0));
		mS_fix_Rv = Math.round(100.0 * (((double) adaptee.mS_fixRange.getValueAt(1)) / 50.0 - 1.0));
		// MA labels show the raw fraction, such as "  -0.5", not a value in data units.
		adaptee.jL_s1L.setText(String.valueOf("  " + (mS_fix_Lv / 100.0)));
		adaptee.jL_s1R.setText(String.valueOf("  " + (mS_fix_Rv / 100.0)));

		boolean within_range = true;
		// check checkbox
		if (adaptee.jTB_display_within_range.isSelected()) {
			within_range = false;
		}
		ma.SectionalColor(MAimage, mS_fix_Lv / 100.0, mS_fix_Rv / 100.0, within_range);
		// The plate view is refreshed only when the frame has one, and only after recolouring, so
		// it gets the updated scale_data and image.
		if (maPlate != null) {
			maPlate.changeMAPlateData(ma.scale_data, MAimage);
			maIF.runMAPlateImage();
		}

	}

	public void MAtask2() {
		// Same zoom handling as GAPtask2.
		if (adaptee.mS_varyRange.zoom_mode == 0) {
			mS_vary_Lv = Math.round(100.0 * (((double) adaptee.mS_varyRange.getValueAt(0)) / 50.0 - 1.0));
			mS_vary_Rv = Math.round(100.0 * (((double) adaptee.mS_varyRange.getValueAt(1)) / 50.0 - 1.0));
		} else {
			double temp_mS_vary_Lv = (adaptee.mS_varyRange.old_max - adaptee.mS_varyRange.old_min)
					* adaptee.mS_varyRange.getValueAt(0) / 100.0 + adaptee.mS_varyRange.old_min;
			double temp_mS_vary_Rv = (adaptee.mS_varyRange.old_max - adaptee.mS_varyRange.old_min)
					* adaptee.mS_varyRange.getValueAt(1) / 100.0 + adaptee.mS_varyRange.old_min;
			mS_vary_Lv = Math.round(100.0 * (temp_mS_vary_Lv / 50.0 - 1.0));
			mS_vary_Rv = Math.round(100.0 * (temp_mS_vary_Rv / 50.0 - 1.0));
		}

		adaptee.jL_s2L.setText(String.valueOf("  " + (mS_vary_Lv / 100.0)));
		adaptee.jL_s2R.setText(String.valueOf("  " + (mS_vary_Rv / 100.0)));
		ma.RangeColor(MAimage, mS_vary_Lv / 100.0, mS_vary_Rv / 100.0);

		// display color legend in MA array and plate
		maIF.jP_textValue.setValues(ma.barValue, ma.no_color, ma.scale_id);
		maIF.jL_maxBar.setText("max: " + String.valueOf(Math.round(ma.dataMax * 100.0) / 100.0));
		maIF.jL_minBar.setText("min: " + String.valueOf(Math.round(ma.dataMin * 100.0) / 100.0) + " ");
		maIF.jP_textValue_plate.setValues(ma.barValue, ma.no_color, ma.scale_id);
		maIF.jL_maxBar_plate.setText("max: " + String.valueOf(Math.round(ma.dataMax * 100.0) / 100.0));
		maIF.jL_minBar_plate.setText("min: " + String.valueOf(Math.round(ma.dataMin * 100.0) / 100.0) + " ");

		// Same colour-bar sizing as GAPtask2.
		adaptee.colorbar.r_width = (int) ((mS_vary_Rv - mS_vary_Lv) / 200.0 * adaptee.colorbar.fix_width);
		adaptee.colorbar.r_height = adaptee.colorbar.fix_height;
		adaptee.colorbar.setStart_x((int) ((0.5 + (mS_vary_Lv / 200.0)) * adaptee.colorbar.fix_width));
		adaptee.colorbar.setBounds(adaptee.colorbar.fix_width - adaptee.colorbar.r_width, 0, adaptee.colorbar.r_width,
				adaptee.colorbar.r_height);

		if (maPlate != null) {
			maPlate.changeMAPlateData(ma.scale_data, MAimage);
			maIF.runMAPlateImage();
		}
		adaptee.jTP_Gbar.repaint();

	}

	public void Proximityrun(int task) {
		// The cast relies on run having matched the "Proximity" title prefix.
		pmIF = (ProximityModellingFrame) adaptee.desk.getSelectedFrame();
		gapStress = pmIF.getgapStress();
		GAPStressimage = pmIF.getGAPStressimage();
		// Proximity frames use their own stress spectrum index for the icon and bar.
		adaptee.jL_Color1.setIcon(adaptee.Gcolor[pmIF.ColorSpectrum_Stress]);
		adaptee.colorbar.setBar_id(pmIF.ColorSpectrum_Stress);

		switch (task) {
		case 1: {
			Proximitytask1();
			break;
		}
		case 2: {
			Proximitytask2();
			break;
		}
		}
		pmIF.repaint();
	}

	public void Proximitytask1() {
		mS_fix_Lv = Math.round(100.0 * (((double) adaptee.mS_fixRange.getValueAt(0)) / 50.0 - 1.0));
		mS_fix_Rv = Math.round(100.0 * (((double) adaptee.mS_fixRange.getValueAt(1)) / 50.0 - 1.0));
		double min = 0.0, max = 0.0;
		boolean within_range = true;
		// check checkbox
		if (adaptee.jTB_display_within_range.isSelected()) {
			within_range = false;
		}

		// Recolours the stress image; unlike GAPtask1, the resulting values are not stored back on
		// the frame.
		gapStress.SectionalColor(GAPStressimage, mS_fix_Lv / 100.0, mS_fix_Rv / 100.0, within_range);
		min = Math.round(gapStress.dataMin * 100.0) / 100.0;
		max = Math.round(gapStress.dataMax * 100.0) / 100.0;

		adaptee.jL_c1L.setText(String.valueOf(min));
		adaptee.jL_c1R.setText(String.valueOf(" " + max));

		// Same mapping as GAPtask1: a fraction of -0.5 with min 0 and max 10 gives 2.5.
		double lv = Math.round((((mS_fix_Lv / 100.0) + 1) / 2 * (max - min) + min) * 100.0) / 100.0;
		double rv = Math.round((((mS_fix_Rv / 100.0) + 1) / 2 * (max - min) + min) * 100.0) / 100.0;

		adaptee.jL_s1L.setText(String.valueOf(lv));
		adaptee.jL_s1R.setText(String.valueOf(" " + rv));

	}

	public void Proximitytask2() {
		// Zoom conversion matches GAPtask2.
		if (adaptee.mS_varyRange.zoom_mode == 0) {
			mS_vary_Lv = Math.round(100.0 * (((double) adaptee.mS_varyRange.getValueAt(0)) / 50.0 - 1.0));
			mS_vary_Rv = Math.round(100.0 * (((double) adaptee.mS_varyRange.getValueAt(1)) / 50.0 - 1.0));
		} else {
			double temp_mS_vary_Lv = (adaptee.mS_varyRange.old_max - adaptee.mS_varyRange.old_min)
					* adaptee.mS_varyRange.getValueAt(0) / 100.0 + adaptee.mS_varyRange.old_min;
			double temp_mS_vary_Rv = (adaptee.mS_varyRange.old_max - adaptee.mS_varyRange.old_min)
					* adaptee.mS_varyRange.getValueAt(1) / 100.0 + adaptee.mS_varyRange.old_min;
			mS_vary_Lv = Math.round(100.0 * (temp_mS_vary_Lv / 50.0 - 1.0));
			mS_vary_Rv = Math.round(100.0 * (temp_mS_vary_Rv / 50.0 - 1.0));
		}
		double min = 0.0, max = 0.0;

		gapStress.RangeColor(GAPStressimage, mS_vary_Lv / 100.0, mS_vary_Rv / 100.0);
		min = Math.round(gapStress.dataMin * 100.0) / 100.0;
		max = Math.round(gapStress.dataMax * 100.0) / 100.0;
		// if there is a legend window, change its content
		if (pmIF.PMcolorLegend != null) {
			pmIF.PMcolorLegend.jP_textValueM.setValues(gapStress.barValue, gapStress.barValue.length,
					gapStress.scale_id);
			pmIF.PMcolorLegend.jL_maxBarM.setText("max: " + String.valueOf(max));
			pmIF.PMcolorLegend.jL_minBarM.setText("min: " + String.valueOf(min));
			pmIF.PMcolorLegend.redrawM();

		}

		// Colour-bar sizing matches the other vary tasks.
		adaptee.colorbar.r_width = (int) ((mS_vary_Rv - mS_vary_Lv) / 200.0 * adaptee.colorbar.fix_width);
		adaptee.colorbar.r_height = adaptee.colorbar.fix_height;
		adaptee.colorbar.setStart_x((int) ((0.5 + (mS_vary_Lv / 200.0)) * adaptee.colorbar.fix_width));
		adaptee.colorbar.setBounds(adaptee.colorbar.fix_width - adaptee.colorbar.r_width, 0, adaptee.colorbar.r_width,
				adaptee.colorbar.r_height);

		double lv = Math.round((((mS_vary_Lv / 100.0) + 1) / 2 * (max - min) + min) * 100.0) / 100.0;
		double rv = Math.round((((mS_vary_Rv / 100.0) + 1) / 2 * (max - min) + min) * 100.0) / 100.0;

		adaptee.jL_s2L.setText(String.valueOf(lv));
		adaptee.jL_s2R.setText(String.valueOf(" " + rv));
		adaptee.jL_c2L.setText(String.valueOf(min));
		adaptee.jL_c2R.setText(String.valueOf(" " + max));

		// Repaints the colour-bar panel once the labels and bounds are set.
		adaptee.jTP_Gbar.repaint();

	}

}
