/*
 * Scores how far a square matrix, read in a given ordering, departs from the anti-Robinson
 * pattern, and writes the scores to the adaptee's text pane. AR and GAR each store their results
 * in fields (ARindex, or GAR and RGAR), and the matching Report method formats those fields. A
 * compute call must therefore come before its report, and each call overwrites the previous one.
 */
package CalraVio;

class SeriationValidation
{
    CalraVio_2 adaptee;

    SeriationValidation (CalraVio_2 adaptee)
    {
	this.adaptee = adaptee;
    }
    /**
     * Holds {ARn, ARs, ARw}; it stays null until AR runs.
     */
    double[] ARindex = null;
    double GAR = 0;
    double RGAR;
    
//-------------------------------------------------------------------------------//

    public void ReportARIndex( String title )
    {
	adaptee.jTextPane_setText ("\n Seriation Validation: "+title, 3);
	// Rounds to four decimals: 0.123456 becomes 1235/10000 = 0.1235.
	adaptee.jTextPane_setText ("\n  (1) ARn:\t"+Math.round(10000.*ARindex[0])/10000.,1);
	adaptee.jTextPane_setText ("\n  (2) ARs:\t"+Math.round(10000.*ARindex[1])/10000.,1);
	adaptee.jTextPane_setText ("\n  (3) ARw:\t"+Math.round(10000.*ARindex[2])/10000.,1);
	adaptee.jTextPane_setText ("\n", 3);
    }
//-------------------------------------------------------------------------------//

    public void ReportGARIndex(String title, int w)
    {
	adaptee.jTextPane_setText ("\n Seriation Validation: "+title, 3);
	adaptee.jTextPane_setText ("\n  (1) GAR("+w+"):\t"+Math.round(10000.*GAR)/10000.,1);
	adaptee.jTextPane_setText ("\n  (2) RGAR("+w+"):\t"+Math.round(10000.*RGAR)/10000.,1);
	adaptee.jTextPane_setText ("\n", 3);
    }
	
//-------------------------------------------------------------------------------//

    public void AR(double[][] data, int no_obs, int[] ordering)
    {
	// i, j and k are ranks in ordering and are mapped to matrix indices only when data is read. A
	// triple counts when, in row i, the entry farther from i is smaller than the nearer one: with
	// j<k<i, j is farther (rule 1); with i<j<k, k is farther (rule 2).
	ARindex = new double[3];
	int p = no_obs;
        int arn1=0, arn2=0;
	double ars1=0, ars2=0, arw1=0, arw2=0;

	for (int i = 0;	i < p; ++i){
	    for(int j = 0; j < p; j++) {
		for(int k = j+1; k < p; k++) {

		    // rule 1: j < k < i ( r(i,j) < r(i,k) for condition to be satisfied )
		    if (j < k && k < i){
			double dij = data[ordering[i]][ordering[j]];
			double dik = data[ordering[i]][ordering[k]];
			if( dij < dik ){
			    ++arn1;
			    ars1+= Math.abs(dij-dik);
			    // Example: dij=3, dik=5 with k=j+2 adds 1 to arn1, 2 to ars1 and 2*2=4 to arw1.
			    arw1+= Math.abs(dij-dik)*Math.abs(j-k);
			}
		    }

                    // rule 2: i < j < k ( r(i,j) > r(i,k) for condition to be satisfied )
		    if (i < j && j < k){
			double dij = data[ordering[i]][ordering[j]];
			double dik = data[ordering[i]][ordering[k]];
			if( dij > dik ){
			    ++arn2;
			    ars2+= Math.abs(dij-dik);
			    arw2+= Math.abs(dij-dik)*Math.abs(j-k);
			}
		    }
		} // for k
	    } // for j
	} // for i

	// gather up; ars sums the absolute deviations; arw weights them by distance
	int ARn = arn1+arn2; double ARs = ars1+ars2;
	double ARw = arw1 + arw2;

	ARindex[0]=ARn;
	ARindex[1]=ARs;
	ARindex[2]=ARw;

    }

//-------------------------------------------------------------------------------//

    public void GAR(double[][] data, int no_obs, int[] ordering, int w)
    {
	int p = no_obs;
	int gar1 = 0, gar2 = 0;
	int a1 = 0, a2 = 0;
	int jj = 0, kk = 0;

	for(int i = 0; i < p; i++){
	    // The left side runs only for rows with at least w ranks before them, and the pairs it
	    // checks satisfy i-w <= j < k < i. a1 and a2 count every pair examined, and their sum is
	    // the denominator of RGAR.
	    jj = i - w;
	    if(jj >= 0){
		for(int j = jj; j < p; j++){
		    for(int k = j + 1; k < p; k++){
			// 1: j < k < i ( r(i,j) < r(i,k) for condition to be satisfied )
			if(j < k && k < i){ 
			    double dij = data[ordering[i]][ordering[j]];
			    double dik = data[ordering[i]][ordering[k]];
			    if( dij < dik ) gar1++;
			    a1++;
			}
		    }
		}
	    }
	    kk = i + w;
	    if(kk < p){
		for(int j = i; j < p; j++){
		    // The right side runs only when i+w < p, and its pairs satisfy i < j < k <= i+w.
		    // Example: p=5, w=2 examines 6 pairs in all, one per side for each eligible row.
		    for(int k = j + 1; k <= kk; k++){
			// 2: i < j < k ( r(i,j) > r(i,k) for condition to be satisfied )
			if(i < j && j < k){ 
			    double dij = data[ordering[i]][ordering[j]];
			    double dik = data[ordering[i]][ordering[k]];
			    if( dij > dik ) gar2++;
			    a2++;
			}
		    }
		} 
	    }
	}
	GAR = gar1 + gar2;
	// GAR is a double, so when no pair is examined (for example w=1, or w >= p) this computes
	// 0.0/0 and RGAR becomes NaN.
	RGAR = GAR/(a1 + a2);
    }
}
