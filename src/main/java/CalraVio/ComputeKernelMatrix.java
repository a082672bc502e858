/*
 * Builds kernel matrices for a training set and, optionally, a test set, and keeps their centred
 * forms in KtrainDataC and KtestDataC, which callers read through the two getters. setParameter
 * must run first, because each compute call passes the stored kernel id, degree, scale and offset
 * to fresh KMatrix objects, and these fields default to zero. KernelMatrixA fills only the
 * training result. KernelMatrixAB fills both, prints the parameters and writes the four
 * intermediate matrices to text files.
 */
package CalraVio;

class ComputeKernelMatrix{
    /**
     * Owner passed to every KMatrix this class creates.
     */
    CalraVio_2 adaptee;
    int Kmethod_id;
    double degree;
    double scale;
    double offset;
    /**
     * Shape bookkeeping: the training kernel is train_row by train_row, and the test kernel is
     * test_row by train_row.
     */
    int Ktrain_row;
    int Ktrain_col;
    int Ktest_row;
    int Ktest_col;

    /**
     * Null until a compute method runs; each call replaces the array with a new one.
     */
    double[][] KtrainDataC = null;
    double[][] KtestDataC  = null;

    ComputeKernelMatrix(CalraVio_2 adaptee){
	this.adaptee     = adaptee;
    }

    public void setParameter(int Kmethod_id, double degree, double scale, double offset){
	this.Kmethod_id = Kmethod_id;
	this.degree     = degree;
	this.scale      = scale;
	this.offset     = offset;
    }

    public double[][] getKtrainDataC(){ return KtrainDataC; }
    public double[][] getKtestDataC(){  return KtestDataC; }

    /**
     * Leaves KtestDataC as it was, so a value from an earlier KernelMatrixAB call stays readable.
     */
    public void KernelMatrixA(double[][] trainData, int train_row, int train_col){
	KMatrix KM_train = new KMatrix(adaptee);

	Ktrain_row     = train_row;
	// The data is compared with itself, so only the row count sizes the result: a 50 by 4 table
	// gives a 50 by 50 kernel.
	Ktrain_col     = train_row; // square matrix

	// set the parameter corresponding to the KernelMatrix
	KM_train.setParameter(Kmethod_id, degree, scale, offset);
	double[][] train_sData=null; // standardized data
	double[][] KtrainData=null;   
	StatMath sm = new StatMath();

	// Compute the kernel matrix with Centering (saved at KtrainDataC)
	KtrainData = new double[Ktrain_row][Ktrain_col]; 
	boolean isStandardize = false;
	if (isStandardize){
	    // Standardize Columns of Train Data
	    train_sData = new double[train_row][train_col]; 
	    train_sData = sm.standardize_Col(trainData, train_row, train_col);
	    // Compute Kernel Matrix
	    KtrainData   = KM_train.run(train_sData,  train_row, train_col, 
					    train_sData,  train_row, train_col);
	}
	else{
	    KtrainData   = KM_train.run(trainData,  train_row, train_col, 
					    trainData,  train_row, train_col);
	}

	// Remove Row and Column Effects 
	boolean isCentering = true;
	// Centering takes the matrix to centre followed by a reference matrix; for the training kernel
	// both are the same uncentred KtrainData.
	if (isCentering){
	    KtrainDataC  = new double[Ktrain_row][Ktrain_col]; 
	    KtrainDataC  = KM_train.Centering(KtrainData,  Ktrain_row, Ktrain_col,
						  KtrainData,  Ktrain_row, Ktrain_col);
	}
	// Clears only local references; the centred result stays in KtrainDataC.
	train_sData=null;
       	KtrainData=null;
    }

    public void KernelMatrixAB(double[][] trainData, int train_row, int train_col,
			       double[][] testData,  int test_row, int test_col){
	KMatrix KM_train = new KMatrix(adaptee);
	KMatrix KM_test  = new KMatrix(adaptee);

	Ktrain_row     = train_row;
	Ktrain_col     = train_row; // square matrix
	Ktest_row      = test_row;
	// Each test row is compared with every training row, so 10 test rows against 50 training rows
	// give a 10 by 50 matrix.
	Ktest_col      = train_row;

	System.out.println("Kmethod_id: "+Kmethod_id);
	System.out.println("degree:"+degree);
	System.out.println("scale: "+scale);
	System.out.println("offset:"+offset);

	// set the parameter corresponding to the KernelMatrix
	KM_train.setParameter(Kmethod_id, degree, scale, offset);
	KM_test.setParameter(Kmethod_id, degree, scale, offset);

	double[][] train_sData=null; // standardized data
	double[][] test_sData =null; // standardized data
	double[][] KtrainData=null;   
	double[][] KtestData =null;   
	StatMath sm = new StatMath();

	// Compute the kernel matrix with Centering (saved at KtrainDataC)
	KtrainData = new double[Ktrain_row][Ktrain_col]; 
	boolean isStandardize = false;
	if (isStandardize){
	    // Standardize Columns of Train Data
	    train_sData = new double[train_row][train_col]; 
	    train_sData = sm.standardize_Col(trainData, train_row, train_col);
	    // Compute Kernel Matrix
	    KtrainData   = KM_train.run(train_sData,  train_row, train_col, 
					    train_sData,  train_row, train_col);
	}
	else{
	    KtrainData   = KM_train.run(trainData,  train_row, train_col, 
					    trainData,  train_row, train_col);
	}

	try{
     	    // Any exception from WriteTable is discarded, so a failed dump does not stop the
     	    // computation.
     	    WriteTable WT = new WriteTable(KtrainData, Ktrain_row,Ktrain_col, "KtrainData.txt");
    	}
    	catch (Exception e){
    	}

	// Remove Row and Column Effects 
	boolean isCentering = true;
	if (isCentering){
	    KtrainDataC  = new double[Ktrain_row][Ktrain_col]; 
	    KtrainDataC  = KM_train.Centering(KtrainData,  Ktrain_row, Ktrain_col,
						  KtrainData,  Ktrain_row, Ktrain_col);
	}

	try{
     	    WriteTable WT = new WriteTable(KtrainDataC, Ktrain_row,Ktrain_col, "KtrainDataC.txt");
    	}
    	catch (Exception e){
    	}

	// Compute the Kernel matrix with Centering(saved at KtestDataC)
	KtestData  = new double[Ktest_row][Ktest_col]; 
	if (isStandardize){
	    // Standardize Columns of Test Data
	    test_sData = new double[test_row][test_col]; 
	    test_sData = sm.standardize_Col(testData, test_row, test_col);
	    // Compute Kernel Matrix
	    if (isStandardize){
		KtestData  = KM_test.run(test_sData, test_row, test_col, 
					     train_sData,train_row, train_col);
	    }
	    else{
		KtestData  = KM_test.run(test_sData, test_row, test_col, 
					     trainData, train_row, train_col);
	    }
	}
	else{
	    if (isStandardize){
		KtestData  = KM_test.run(testData, test_row, test_col, 
					     train_sData, train_row, train_col);
	    }
	    else{
		// Test data goes first and training data second, which makes rows follow test samples and
		// columns follow training samples.
		KtestData  = KM_test.run(testData, test_row, test_col, 
					     trainData, train_row, train_col);
	    }
	}
	try{
     	    WriteTable WT = new WriteTable(KtestData, Ktest_row,Ktest_col, "KtestData.txt");
    	}
    	catch (Exception e){
    	}

	// The test kernel is centred against the uncentred KtrainData, not KtrainDataC, so KtrainData
	// must stay set until after this call.
	if (isCentering){
	    KtestDataC   = new double[Ktest_row][Ktest_col]; 
	    KtestDataC   = KM_test.Centering(KtestData,   Ktest_row, Ktest_col,
						 KtrainData,  Ktrain_row, Ktrain_col);
	}

	try{
     	    WriteTable WT = new WriteTable(KtestDataC, Ktest_row,Ktest_col, "KtestDataC.txt");
    	}
    	catch (Exception e){
    	}

	train_sData=null;
	test_sData =null;
       	KtrainData=null;
	 KtestData=null;
    }
    
}
