/*
 * Builds a training set, and optionally a test set, from labelled rows, keeping only the columns
 * listed in selectedColumns. A caller first sets the sampling mode and the size rule through
 * setParameter or setParameterFrom. It then calls TrainingDataXY for a training set alone, or
 * TrainingTestDataXY for a split, and reads the arrays through the getters. Rows are taken in
 * order, in an order from StatMath.RandomOrdering, or stratified by label. The stratified modes
 * compute a quota for each group and pass it through capShares so that no group is asked for more
 * rows than it holds.
 */
package CalraVio;

class DataSampling {
    /**
     * sampling_id picks how rows are chosen, and the two builders number their modes differently
     * (see each switch).
     */
    int sampling_id;
    /**
     * Picks which size rule applies: 0 uses nfold, 1 uses percentage and 2 uses no_training, and
     * only the matching field is read.
     */
    int trainingSet_id;
    int nfold;
    double percentage;
    int no_training;

    /**
     * Sizes of the last built arrays; training_col and test_col are always set to
     * selectedColumns.length.
     */
    int training_row;
    int training_col;
    int test_row;
    int test_col;

    private double[][] TrainingDataX;
    private double[][] TestDataX;
    private int[] TrainingDataY;
    private int[] TestDataY;

    public DataSampling() {
    }

    public double[][] getTrainingDataX() { return TrainingDataX;  }
    public double[][] getTestDataX() { return TestDataX; }
    public int[] getTrainingDataY() { return TrainingDataY;  }
    public int[] getTestDataY() { return TestDataY; }

    /**
     * Stores s only in the field that method_id selects, cast to int for the fold and count rules.
     * The other two fields keep their earlier values, and a method_id outside 0..2 stores no size.
     */
    public void setParameter(int sampling_id, int method_id, double s) {
        this.sampling_id = sampling_id;
        this.trainingSet_id = method_id;
        switch( trainingSet_id ) {
            case(0): this.nfold = (int) s; break; // fold
            case(1): this.percentage = s; break;// percentage
            case(2): this.no_training = (int) s; break;// number of training samples
        }
    }

    /**
     * Takes the same three settings from the main window's fields cv, trainingP and trainingN
     * instead of from arguments.
     */
    public void setParameterFrom( CalraVio_2 adaptee ) {
        this.sampling_id = adaptee.sampling_id;
        this.trainingSet_id = adaptee.trainingSet_id;
        switch( trainingSet_id ) {
            case(0): this.nfold = adaptee.cv; break; // fold
            case(1): this.percentage = adaptee.trainingP; break;// percentage
            case(2): this.no_training = adaptee.trainingN; break;// number of training samples
        }
    }

    /**
     * Fills only the training arrays and leaves the test arrays as they were. Mode -1 and mode 0
     * copy the first training_row rows in order, 1 uses a random order, 2 stratifies
     * proportionally and 3 evenly. Labels in DataY must lie in 0..no_group-1, because they index
     * the group counts.
     */
    public void TrainingDataXY( double DataX[][], int data_row, int data_col, int DataY[], int no_group, int selectedColumns[] ) {
        //data_row: no. of samples
        //data_col: no. of attributes

        int i, j, s, c, t, d;

        this.training_col = selectedColumns.length;
        StatMath sm = new StatMath();

        int index[] = new int[data_row];

        switch( trainingSet_id ) {
            // The fold rule sets no training_row here, so the value left from an earlier build, or
            // 0 on a new object, sizes the arrays.
            case(0) : break; // fold
            // The cast truncates: a percentage of 0.7 over 150 rows gives 105 training rows.
            case(1): this.training_row = (int) (this.percentage*data_row); break;// percentage
            case(2): this.training_row = no_training; break;// number of training samples

        }

        TrainingDataX = new double[training_row][training_col];
        TrainingDataY = new int[training_row];

        double SortedDataY[] = null;
        int orderIndex[] = null;
        double dDataY[] = null;
        int number[] = null;
        int trainNumber[] = null;
        int count, each;

        switch( sampling_id ) {
            case(-1):// sequential
                System.out.println("-1:");
                for ( i=0; i<training_row; i++) {
                    TrainingDataY[i] = DataY[i];

                    for( j=0; j<training_col; j++) TrainingDataX[i][j] = DataX[i][ selectedColumns[j] ];
                }
              break;
            case(0):// cv
                System.out.println("0: cv");
                for ( i=0; i<training_row; i++) {
                    TrainingDataY[i] = DataY[i];

                    for( j=0; j<training_col; j++) TrainingDataX[i][j] = DataX[i][ selectedColumns[j] ];
                }//for row
             break;
          case(1): // random ordering
                System.out.println("1: random");
                // index[i] names the source row that becomes training row i.
                index = sm.RandomOrdering(data_row);// RandomNumber

                for ( i=0; i<training_row; i++) {
                    TrainingDataY[i] = DataY[ index[i] ];

                    for( j=0; j<training_col; j++) TrainingDataX[i][j] = DataX[ index[i] ][ selectedColumns[j] ];
                }//for row

                break; // sampling
            case(2): // stratfied : propotional
                System.out.println("1: stratfied: pro");

                dDataY = new double[data_row];
                number = new int[no_group];

                for ( i=0; i<no_group; i++) number[i] = 0;

                // Counts the rows per label and copies the labels to doubles so they can be
                // sorted.
                for( i=0; i<data_row; i++) {
                    number[ DataY[i] ] += 1;
                    dDataY[i] = DataY[i];
                }

                trainNumber = new int[no_group];

                count = 0;

                // Each group's quota is its share of training_row, truncated, and the last group
                // takes the remainder so the quotas sum to training_row. For example, 10 training
                // rows from 30 rows with counts {12, 18} give group 0 (int)(10*0.4)=4 and group 1
                // 10-4=6.
                for ( i=0; i<no_group-1; i++) {
                    trainNumber[i] = (int) (training_row*( (double) number[i]/(data_row) ));
                    count += trainNumber[i];
                }

                trainNumber[no_group-1] = training_row-count;
                // Capping keeps the quotas summing to training_row whenever all groups together
                // hold at least that many rows.
                capShares(trainNumber, number, no_group);

                SortedDataY = new double[data_row];
                orderIndex = new int[data_row];

                // The copy loop relies on SortedDataY holding the labels in ascending order and
                // orderIndex holding each label's original row, so each group forms one contiguous
                // block.
                SortedDataY = sm.Sort(dDataY, data_row, orderIndex);

                c=0; s=0; t=0; d = 0;
                // d is the start of group k's block, the sum of the earlier counts, and c counts
                // within the block and is reset for each group. With counts {12, 18} and quotas
                // {4, 6}, sorted positions 0-3 and then 12-17 are copied.
                for ( int k=0; k<no_group; k++) {
                    for ( i=0; i<trainNumber[k]; i++) {
                        TrainingDataY[s] = (int) SortedDataY[c+d];
                        for( j=0; j<training_col; j++) TrainingDataX[s][j] = DataX[ orderIndex[c+d] ][ selectedColumns[j] ];
                        c++;
                        s++;
                    }
                    c=0;
                    d = d + number[k];
                }
             break;
          case(3): // stratfied: even
                System.out.println("2: stratfied: even");
                dDataY = new double[data_row];
                number = new int[no_group];

                for ( i=0; i<no_group; i++) number[i] = 0;

                for( i=0; i<data_row; i++) {
                    number[ DataY[i] ] += 1;
                    dDataY[i] = DataY[i];
                }

                trainNumber = new int[no_group];

                // Every group gets training_row/no_group and the last takes the remainder, so 10
                // rows over 3 groups give {3, 3, 4}.
                each = training_row/no_group;
                count = 0;

                for ( i=0; i<no_group-1; i++) {
                    trainNumber[i] = each;
                    count += trainNumber[i];
                }

                trainNumber[no_group-1] = training_row-count;
                capShares(trainNumber, number, no_group);
                for ( i=0; i<no_group; i++) {
                    System.out.println("even: number[i]: "+ number[i] + " trainNumber: "+ trainNumber[i]);
                }

                SortedDataY = new double[data_row];
                orderIndex = new int[data_row];

                SortedDataY = sm.Sort(dDataY, data_row, orderIndex);

                c=0; s=0; t=0; d = 0;
                for ( int k=0; k<no_group; k++) {
                    for ( i=0; i<trainNumber[k]; i++) {
                        TrainingDataY[s] = (int) SortedDataY[c+d];
                        for( j=0; j<training_col; j++) TrainingDataX[s][j] = DataX[ orderIndex[c+d] ][ selectedColumns[j] ];
                        c++;
                        s++;
                    }//for i
                    c=0;
                    d = d + number[k];
                }//for k
            break;
        }//switch sampling_id

        sm = null;
        index = null;
        dDataY = null;
        number = null;
        trainNumber = null;
        SortedDataY = null;
        orderIndex = null;
    }

    /**
     * Fills the training and test arrays in one pass, and every row not placed in training goes to
     * test, so test_row = data_row - training_row. Modes here are -1 in order, 0 random, 1
     * proportional stratified and 2 even stratified, numbered differently from TrainingDataXY.
     */
    public void TrainingTestDataXY( double DataX[][], int data_row, int data_col, int DataY[], int no_group, int selectedColumns[] ) {
        //data_row: no. of samples
        //data_col: no. of attributes

        int i, j, s, c, t, d;

        this.training_col = selectedColumns.length;
        this.test_col = selectedColumns.length;
        System.out.println("training_col: "+training_col);

        StatMath sm = new StatMath();

        int index[] = new int[data_row];

        switch( trainingSet_id ) {
            // The fold rule trains on a single fold: 150 rows with nfold 10 give 15 training rows
            // and 135 test rows.
            case(0): this.training_row = (int) (data_row/ (double) nfold); //cv
                     this.test_row = data_row-this.training_row;
                     break;
            case(1): this.training_row = (int) (this.percentage*data_row); //P
                     this.test_row = data_row-this.training_row;
                     break; // sampling
            case(2): this.training_row = no_training; //n
                     this.test_row = data_row-this.training_row;
                     break;
        }//switch

        TrainingDataX = new double[training_row][training_col];
        TestDataX = new double[test_row][test_col];

        TrainingDataY = new int[training_row];
        TestDataY = new int[test_row];

        double dDataY[] = null;
        int number[] = null;
        int trainNumber[] = null;
        int count, each;

        double SortedDataY[] = null;
        int orderIndex[] = null;

        switch( sampling_id ) {
            case(-1): // sequential
                for (i=0; i<training_row; i++) {
                    TrainingDataY[i] = DataY[i];

                    for( j=0; j<training_col; j++) {
                        TrainingDataX[i][j] = DataX[i][ selectedColumns[j] ];
                    }
                }

                // Test rows follow straight on from the training block.
                for (i=0; i<test_row; i++) {
                    TestDataY[i] = DataY[i+training_row];

                    for( j=0; j<test_col; j++) {
                        TestDataX[i][j] = DataX[i+training_row][ selectedColumns[j] ];
                    }
                }
               break;
          case(0)://cv
                // One ordering feeds both sets: its first training_row entries go to training and
                // the rest to test.
                index = sm.RandomOrdering(data_row);// RandomNumber
                for (i=0; i<training_row; i++) {
                    TrainingDataY[i] = DataY[ index[i] ];
                    for( j=0; j<training_col; j++) TrainingDataX[i][j] = DataX[ index[i] ][ selectedColumns[j] ];
                }

                for (i=0; i<test_row; i++) {
                    TestDataY[i] = DataY[ index[i+training_row] ];
                    for( j=0; j<test_col; j++) TestDataX[i][j] = DataX[ index[i+training_row] ][ selectedColumns[j] ];
                }

             break;
            case(1): // stratfied : propotional

                dDataY = new double[data_row];
                number = new int[no_group];

                for ( i=0; i<no_group; i++) number[i] = 0;

                for( i=0; i<data_row; i++) {
                    number[ DataY[i] ] += 1;
                    dDataY[i] = DataY[i];
                }

                trainNumber = new int[no_group];

                count = 0;

                for ( i=0; i<no_group-1; i++) {
                    trainNumber[i] = (int) (training_row*( (double) number[i]/(data_row) ));
                    count += trainNumber[i];
                }

                trainNumber[no_group-1] = training_row-count;
                capShares(trainNumber, number, no_group);

                SortedDataY = new double[data_row];
                orderIndex = new int[data_row];

                SortedDataY = sm.Sort(dDataY, data_row, orderIndex);

                // Here c walks the whole sorted order without a reset. In each group the first
                // trainNumber[k] rows go to training and the remaining number[k]-trainNumber[k] go
                // to test, so each sorted position is used once. With counts {12, 18} and quotas
                // {4, 6}, sorted rows 0-3 train, 4-11 test, 12-17 train and 18-29 test.
                c=0; s=0; t=0; d = 0;
                for ( int k=0; k<no_group; k++) {
                    for ( i=0; i<trainNumber[k]; i++) {
                        TrainingDataY[s] = (int) SortedDataY[c];
                        for( j=0; j<training_col; j++) TrainingDataX[s][j] = DataX[ orderIndex[c] ][ selectedColumns[j] ];
                        c++;
                        s++;
                    }

                    for ( i=trainNumber[k]; i<number[k]; i++) {
                        TestDataY[t] = (int) SortedDataY[c];
                        for( j=0; j<test_col; j++) TestDataX[t][j] = DataX[ orderIndex[c] ][ selectedColumns[j] ];
                        c++;
                        t++;
                    }
                }

             break;
            case(2): // stratfied: even

                dDataY = new double[data_row];
                number = new int[no_group];

                for ( i=0; i<no_group; i++) number[i] = 0;

                for( i=0; i<data_row; i++) {
                    number[ DataY[i] ] += 1;
                    dDataY[i] = DataY[i];
                }

                trainNumber = new int[no_group];

                count = 0;

                // Same even split as in TrainingDataXY: 10 rows over 3 groups give {3, 3, 4}.
                each = training_row/no_group;

                for ( i=0; i<no_group-1; i++) {
                    trainNumber[i] = each;
                    count += trainNumber[i];
                }

                trainNumber[no_group-1] = training_row - count;
                capShares(trainNumber, number, no_group);

                SortedDataY = new double[data_row];
                orderIndex = new int[data_row];

                SortedDataY = sm.Sort(dDataY, data_row, orderIndex);

                c=0; s=0; t=0;
                for ( int k=0; k<no_group; k++) {
                    for ( i=0; i<trainNumber[k]; i++) {
                        TrainingDataY[s] = (int) SortedDataY[c];
                        for( j=0; j<training_col; j++) TrainingDataX[s][j] = DataX[ orderIndex[c] ][ selectedColumns[j] ];
                        c++;
                        s++;
                    }

                    for ( i=trainNumber[k]; i<number[k]; i++) {
                        TestDataY[t] = (int) SortedDataY[c];
                        for( j=0; j<test_col; j++) TestDataX[t][j] = DataX[ orderIndex[c] ][ selectedColumns[j] ];
                        c++;
                        t++;
                    }
                }

            break;
        }//switch
    }//TrainingTestDataXY

    // Limits each group's share to its size and gives the excess to groups with rows to spare.
    private static void capShares(int trainNumber[], int number[], int no_group) {
        // With quotas {5, 3} and counts {2, 10}, the first pass caps group 0 at 2 and sets extra
        // to 3. The second pass gives group 1 min(3, 7)=3, which ends at {2, 6}. Surplus goes to
        // the lowest-numbered groups with room, and any surplus that no group can take is dropped.
        int extra = 0;
        for (int k=0; k<no_group; k++) {
            if (trainNumber[k] > number[k]) { extra += trainNumber[k]-number[k]; trainNumber[k] = number[k]; }
        }
        for (int k=0; k<no_group && extra>0; k++) {
            int add = Math.min(extra, number[k]-trainNumber[k]);
            trainNumber[k] += add;
            extra -= add;
        }
    }
}
