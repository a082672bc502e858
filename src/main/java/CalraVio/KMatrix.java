/*
 * Builds kernel matrices between two sets of row vectors, and centers a test kernel against a
 * training kernel. setParameter stores the kernel choice and its degree, scale and offset. run
 * then reads those fields and fills entry (i,j) from row i of YData and row j of XData, using one
 * of the per-pair kernel methods. Centering does not read those fields and works only on the
 * matrices passed to it.
 */
package CalraVio;

class KMatrix {
	CalraVio_2 adaptee;	
	/**
	 * Kmethod_id picks the branch in run. degree is read only by Polynomial, offset by Polynomial
	 * and Sigmoidal, and scale by every kernel method except Linear.
	 */
	int Kmethod_id;
	double degree,scale,offset;
	
	KMatrix(CalraVio_2 adaptee)
	{   	    this.adaptee=adaptee;
	}
	
	/**
	 * Must be called before run, since until then all four fields hold Java's default of zero.
	 */
	public void setParameter(int Kmethod_id,double degree,double scale,double offset){
		this.Kmethod_id=Kmethod_id;
		this.degree=degree;
		this.scale=scale;
		this.offset=offset;
	}

	public double[][] Centering(double KtestData[][],int Ktest_row, int Ktest_col,
		    	double KtrainData[][],int Ktrain_row, int Ktrain_col) {
		
		// Both factors divide by the training row count, so with Ktrain_row = 2 a training row {2,
		// 4} gives A entries of 3.
		double oneTe = 1/(double) Ktrain_row;
		double oneTr = 1/(double) Ktrain_row;
		
		double A[][] = new double[Ktest_row][Ktest_col];
		// A[i][j] is the scaled sum of training row j and is repeated down every test row, so
		// KtrainData needs at least Ktest_col rows.
		for (int i = 0; i < Ktest_row; i++) {
			for (int j = 0; j < Ktest_col; j++) {
				double element = 0.0;
				for (int k = 0; k < Ktrain_col; k++)
					element += oneTe * KtrainData[j][k];
				A[i][j] = element;			 
			}
		}
		double B[][] = new double[Ktest_row][Ktest_col];
		// B[i][j] is test row i summed and scaled by the training count, the same value in every
		// column j.
		for (int i = 0; i < Ktest_row; i++) {
			for (int j = 0; j < Ktest_col; j++) {
				double element = 0;
				for (int k = 0; k < Ktest_col; k++)
					element += KtestData[i][k] * oneTr ;
				B[i][j] = element;			 
			}
		}

		double C[][] = new double[Ktest_row][Ktest_col];
		// C scales the sum of A's row once more, giving one constant in every cell.
		for (int i = 0; i < Ktest_row; i++) {
			for (int j = 0; j < Ktest_col; j++) {
				double element = 0.0;
				for (int k = 0; k < Ktest_col; k++)
					element += A[i][k] * oneTr;
				C[i][j] = element;			 
			}
		}
		
		double KernelDataC[][] = new double[Ktest_row][Ktest_col];
		for (int i = 0; i < Ktest_row; i++)
			for (int j = 0; j < Ktest_col; j++)
				KernelDataC[i][j] = KtestData[i][j] - A[i][j] - B[i][j]+ C[i][j];

		A = null;
		B = null;
		C = null;
		return KernelDataC;		 
	 }	
	
	
	public double[][] run(double YData[][],int Yno_row, int Yno_col,
	    	double XData[][],int Xno_row, int Xno_col) {

		int[] select=null; // no index
		StatMath statmath = new StatMath();

		 // The result has one row per YData row and one column per XData row.
		 int KM_no_row=Yno_row; int KM_no_col=Xno_row;
		 double KernelData[][]=new double[KM_no_row][KM_no_col];

		switch(Kmethod_id){
		case 0: System.out.println("0: ANOVA RBF ");
				break;
		case 1: System.out.println("1: Bessel");
				break;
		case 2: System.out.println("2: Gaussian RBF");
			    // GaussianRBF and LaplaceRBF take XData first while Linear, Polynomial and
			    // Sigmoidal take YData first, yet each indexes its arguments so that entry (i,j)
			    // pairs YData row i with XData row j.
			    for(int i=0;i<KM_no_row;i++){
			    	for(int j=0;j<KM_no_col;j++)
			    		KernelData[i][j] =GaussianRBF(XData,Xno_row,Xno_col,
			    				YData,Yno_row,Yno_col,i,j);
			    }
				break;
		case 3: System.out.println("3: Laplace RBF ");
				for(int i=0;i<KM_no_row;i++){
			    	for(int j=0;j<KM_no_col;j++)
			    		KernelData[i][j] =LaplaceRBF(XData,Xno_row,Xno_col,
			    				YData,Yno_row,Yno_col,i,j);
			    }
				break;
		case 4: System.out.println("4: Linear");
				for(int i=0;i<KM_no_row;i++){
			    	for(int j=0;j<KM_no_col;j++)
			    		KernelData[i][j] =Linear(YData,Yno_row,Yno_col,
			    				XData,Xno_row,Xno_col,i,j);
			    }
				break;
		case 5: System.out.println("5: Polynomial");
				for(int i=0;i<KM_no_row;i++){
			    	for(int j=0;j<KM_no_col;j++)
			    		KernelData[i][j] =Polynomial(YData,Yno_row,Yno_col,
			    				XData,Xno_row,Xno_col,i,j);
			    }
				break;

		case 6: System.out.println("6: Sigmoidal ");
				for(int i=0;i<KM_no_row;i++){
			    	for(int j=0;j<KM_no_col;j++)
			    		KernelData[i][j] =Sigmoidal(YData,Yno_row,Yno_col,
			    				XData,Xno_row,Xno_col,i,j);
			    }
				break;
			}

		return KernelData ;
		}
	
	double GaussianRBF(double Xdata[][], int Xno_row, int Xno_col,
	    	double Ydata[][],int Yno_row, int Yno_col,int xi,int xj) {
	
	double value=0;
	for(int j=0;j<Xno_col;j++){
		value+=(Ydata[xi][j]-Xdata[xj][j])*(Ydata[xi][j]-Xdata[xj][j]);
	}
	
	// With scale 0.5 and rows differing by (1,1), the squared distance is 2 and the result exp(-1)
	// is about 0.368; identical rows give 1.
	double rbf=Math.exp(-scale*value);
	return rbf;
	}

	double Linear(double Xdata[][], int Xno_row, int Xno_col,
		    	double Ydata[][],int Yno_row, int Yno_col,int xi,int xj)
	{
		double value=0; 
		for(int j=0;j<Xno_col;j++)
				value+=Xdata[xi][j]*Ydata[xj][j];
		return value;
	}
	
	double Polynomial(double Xdata[][], int Xno_row, int Xno_col,
		    	double Ydata[][],int Yno_row, int Yno_col,int xi,int xj)
	{
		double value=0; 
		for(int j=0;j<Xno_col;j++)
				value+=Xdata[xi][j]*Ydata[xj][j];
			
			// With scale 1, offset 1, degree 2 and a dot product of 3, the result is (3+1)^2 = 16.
			double poly=Math.pow(scale*value+offset,degree);
			return poly;
		}	
	
	double Sigmoidal(double Xdata[][], int Xno_row, int Xno_col,
		    	double Ydata[][],int Yno_row, int Yno_col,int xi,int xj)
	{
		// sigmoid kernel: tanh(scale * <x, y> + offset)
		double value=0; 
		for(int j=0;j<Xno_col;j++)
				value+=Xdata[xi][j]*Ydata[xj][j];
			
			double sigmoidal=tanh(scale*value+offset);
			return sigmoidal;
		}	
	
	double LaplaceRBF(double Xdata[][], int Xno_row, int Xno_col,
	    	double Ydata[][],int Yno_row, int Yno_col,int xi,int xj)
	{
		double value=0; 
		for(int j=0;j<Xno_col;j++)
				value+=Math.abs(Ydata[xi][j]-Xdata[xj][j]);
			
			// Sums absolute differences instead of squares, so scale 1 and differences (1,-2) give
			// exp(-3).
			double laplace=Math.exp(-scale*value);
			return laplace;
		
	}
		
	double tanh(double val){
		double x, y, sigmoidValue;
		
		x = (double)Math.exp(val);
		y = (double)Math.exp((-val));
		// val 0 gives (1-1)/2 = 0; once |val| passes about 709, Math.exp overflows to infinity and
		// the quotient becomes NaN.
		sigmoidValue = (x-y)/(x+y);
		return sigmoidValue;
	}	
}
