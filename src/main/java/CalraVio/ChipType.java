/*
 * Maps a chip-type index 0, 1 or 2 to the column headers expected in its data file, the string
 * that marks where data starts, and default grid and spot counts. Each getter stores the id and
 * its result in fields and returns the field, so an id outside 0..2 returns the previous value, or
 * null if none was set. setValues writes to MADialog combo boxes and setValues2 to MAOptionDialog
 * ones, so each needs the constructor that set the matching dialog field.
 */
package CalraVio;

class ChipType
{
	// class MADialog
	MADialog maD;
	
	//class MAOptionDialog
	MAOptionDialog maD2;
	
	int ChipType_id;
	/**
	 * Index order matches the case ids used by every switch below.
	 */
	String[] ChipTypeName={"Customized Chip", "Agilent 2 Oligo Microarray", "Phalanx Array"};
	String[] StringColumn;
	String startString;
	
	ChipType()
	{}
	
	ChipType(MADialog maD)
	{
		this.maD=maD;
	}
	
	ChipType(MAOptionDialog maD)
	{
		this.maD2=maD;
	}
	
    /**
     * Type 0 has an extra leading "Name" column ahead of the type 1 columns.
     */
    public String[] getStringColumn(int ChipType_id)
    {
		this.ChipType_id=ChipType_id;
		
		switch (ChipType_id)
		{
			case 0:
			{
				String[] StringColumn0={"Name", "ID", "ControlType", "GeneName", "TopHit", "Description"};
				this.StringColumn=StringColumn0;
			}
			break;
			case 1:
			{
				String[] StringColumn1={"ID", "ControlType", "GeneName", "TopHit", "Description"};
				this.StringColumn=StringColumn1;
			}
			break;
			case 2:
			{
				String[] StringColumn2={"FEATURES", "ProbeName"};
				this.StringColumn=StringColumn2;
			}
			break;
		}
		return StringColumn;
	}
	
    /**
     * Types 0 and 1 both start at "Block"; type 2 starts at "FEATURES".
     */
    public String getstartString(int ChipType_id)
    {
		this.ChipType_id=ChipType_id;
		
		switch (ChipType_id)
		{
			case 0:
			{
				this.startString=new String("Block");
			}
			break;
			case 1:
			{
				this.startString=new String("Block");
			}
			break;
			case 2:
			{
				this.startString=new String("FEATURES");
			}
			break;
		}
		return startString;
	}
	
    /**
     * Counts are selected as strings, so the combo boxes must hold those exact strings. Spot
     * totals are 12*4*18*18 = 15552, 215*105 = 22575 and 350*112 = 39200.
     */
    public void setValues(int ChipType_id)
    {
		this.ChipType_id=ChipType_id;
		
		switch (ChipType_id)
		{
			case 0:
			{
				maD.jCB_no_grid_row.setSelectedItem(String.valueOf(12));
				maD.jCB_no_grid_col.setSelectedItem(String.valueOf(4));
				maD.jCB_no_spot_row.setSelectedItem(String.valueOf(18));
				maD.jCB_no_spot_col.setSelectedItem(String.valueOf(18));
			}
			break;
			case 1:
			{
				maD.jCB_no_grid_row.setSelectedItem(String.valueOf(1));
				maD.jCB_no_grid_col.setSelectedItem(String.valueOf(1));
				maD.jCB_no_spot_row.setSelectedItem(String.valueOf(215));
				maD.jCB_no_spot_col.setSelectedItem(String.valueOf(105));
			}
			break;
			case 2:
			{
				maD.jCB_no_grid_row.setSelectedItem(String.valueOf(1));
				maD.jCB_no_grid_col.setSelectedItem(String.valueOf(1));
				maD.jCB_no_spot_row.setSelectedItem(String.valueOf(350));
				maD.jCB_no_spot_col.setSelectedItem(String.valueOf(112));
			}
			break;
		}
	}

    /**
     * Same counts as setValues, applied to the MAOptionDialog combo boxes.
     */
    public void setValues2(int ChipType_id)
    {
		this.ChipType_id=ChipType_id;
		
		switch (ChipType_id)
		{
			case 0:
			{
				maD2.jCB_no_grid_row.setSelectedItem(String.valueOf(12));
				maD2.jCB_no_grid_col.setSelectedItem(String.valueOf(4));
				maD2.jCB_no_spot_row.setSelectedItem(String.valueOf(18));
				maD2.jCB_no_spot_col.setSelectedItem(String.valueOf(18));
			}
			break;
			case 1:
			{
				maD2.jCB_no_grid_row.setSelectedItem(String.valueOf(1));
				maD2.jCB_no_grid_col.setSelectedItem(String.valueOf(1));
				maD2.jCB_no_spot_row.setSelectedItem(String.valueOf(215));
				maD2.jCB_no_spot_col.setSelectedItem(String.valueOf(105));
			}
			break;
			case 2:
			{
				maD2.jCB_no_grid_row.setSelectedItem(String.valueOf(1));
				maD2.jCB_no_grid_col.setSelectedItem(String.valueOf(1));
				maD2.jCB_no_spot_row.setSelectedItem(String.valueOf(350));
				maD2.jCB_no_spot_col.setSelectedItem(String.valueOf(112));
			}
			break;
		}
	}
}
