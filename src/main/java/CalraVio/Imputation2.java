/*
 * Fills the missing cells of the current data file, adaptee.myfile[adaptee.atfile], with estimates
 * from one of several methods, and then reports how far those estimates are from the stored
 * original values. impute picks a method by integer id. Most methods walk the flat missingLOC list
 * of (row, column) pairs and write each estimate both into data and into missingImputeValue at the
 * same index, and NRMSE later compares missingImputeValue with missingOrigValue. The kNN,
 * regression, SVD and neighbourhood methods work only while a frame is selected on adaptee.desk,
 * and some of them read the display orderings or distances of that GAPFrame. Several methods read
 * cells filled earlier in the same pass, so for them the order of missingLOC changes the results.
 */
package CalraVio;

import javax.swing.JDialog;

class Imputation2 {
    CalraVio_2 adaptee;

    /**
     * Marker stored in data for an unobserved cell. Every method tests for it by exact equality,
     * so any cell holding a different value counts as observed, and that includes estimates
     * written earlier in the same pass.
     */
    static double missing_value = -1e10;
    JDialog dialog = null;
    /**
     * Holds one estimate per missingLOC pair, at the same index as missingOrigValue. impute
     * allocates it, and NRMSE reads it.
     */
    double[] missingImputeValue;
    int no_row, no_col;
    Imputation2() {}

    /**
     * Copies the file dimensions once. Later methods still reach data through adaptee.atfile on
     * every access, but no_row and no_col keep the sizes of the file that was current when this
     * constructor ran.
     */
    public Imputation2(CalraVio_2 adaptee) {
        this.adaptee = adaptee;
        no_row=adaptee.myfile[adaptee.atfile].no_row;
        no_col=adaptee.myfile[adaptee.atfile].no_col;
    }

    /**
     * Runs the method chosen by imputeID and then reports on it. The report runs only when
     * ImputeMethod is still non-null at the end, so an unknown id, a cancelled dialog or a null
     * missingLOC leaves the text pane untouched. Id 20 puts the original values back instead of
     * estimating.
     */
    public void impute(int imputeID) {
        String ImputeMethod=null;
        StatMath SM;
        SM=new StatMath();
        // A fresh zero-filled array on each call. Any method that writes nothing therefore leaves
        // all zeros for NRMSE to read.
        missingImputeValue = new double[adaptee.myfile[adaptee.atfile].missing_m];

        // When missingLOC is null, no case runs and ImputeMethod stays null.
        if (adaptee.myfile[adaptee.atfile].missingLOC != null) {
            switch (imputeID) {
            case 0:
                ImputeMethod=new String("fill zeros");
                for (int i = 0; i < adaptee.myfile[adaptee.atfile].missing_m; i++) {
                    // missingLOC stores pair i at indices 2i (row) and 2i+1 (column). For example,
                    // i = 3 reads indices 6 and 7.
                    int row = adaptee.myfile[adaptee.atfile].missingLOC[i*2+0];
                    int col = adaptee.myfile[adaptee.atfile].missingLOC[i*2+1];
                    adaptee.myfile[adaptee.atfile].data[row][col] = 0;
                    missingImputeValue[i]=0;
                }
                break;
            case 3:
                ImputeMethod=new String("row average");
                row_average();
                break;
            case 5:
                ImputeMethod=new String("column average");
                col_average();
                break;
            case 7:
                // The dialog supplies the distance choice, the neighbour count and the weighting
                // flag. If it is not confirmed, the label stays null and no report follows.
                knnDialog knnD = new knnDialog(adaptee);
                knnD.run();
                if (knnD.isOK) {
                    if (knnD.jChB_weighted.isSelected()) ImputeMethod=new String("weighted knn");
                    else ImputeMethod=new String("knn");
                    knn_impute(knnD.knn_measure_id, knnD.knn_num, knnD.jChB_weighted.isSelected());
                }
                break;
            case 8:
                ImputeMethod=new String("Regression Methods");
                Regression_impute();
                break;
            case 9:
                ImputeMethod=new String("SVD");
                // Saves the current contents of every missing cell, so that a cancelled SVD dialog
                // can undo the row averages written just below.
                double[] svdPrev = new double[adaptee.myfile[adaptee.atfile].missing_m];
                for (int i = 0; i < adaptee.myfile[adaptee.atfile].missing_m; i++) {
                    svdPrev[i] = adaptee.myfile[adaptee.atfile].data[adaptee.myfile[adaptee.atfile].missingLOC[i*2+0]][adaptee.myfile[adaptee.atfile].missingLOC[i*2+1]];
                }
                // Fills the missing cells with row means first. The matrix handed to SVD then
                // holds those means instead of missing_value at every listed cell.
                row_average();
                // SVD_impute returns false only when its dialog is cancelled. The saved values go
                // back and the label is cleared, so nothing is reported.
                if (!SVD_impute()) {
                    for (int i = 0; i < adaptee.myfile[adaptee.atfile].missing_m; i++) {
                        adaptee.myfile[adaptee.atfile].data[adaptee.myfile[adaptee.atfile].missingLOC[i*2+0]][adaptee.myfile[adaptee.atfile].missingLOC[i*2+1]] = svdPrev[i];
                    }
                    ImputeMethod = null;
                }
                break;
            case 10: //LS
                // Only the label is set here. data and missingImputeValue stay as they were before
                // the switch.
                ImputeMethod=new String("LS");
                break;
            case 11: //GAP_impute
                ImputeMethod=new String("iGAP + wKNN1D");
                GAP_impute(1);
                break;
            case 12: //GAP_impute 2D
                ImputeMethod=new String("iGAP + wKNN2D");
                GAP_impute(2);
                break;
            case 13: //GAP_impute 2D Loess
                ImputeMethod=new String("iGAP + 2DLoess");
                GAP_impute(3);
                break;

            case 20: //Restore Original Data
                ImputeMethod=new String("Restore");
                // Writes each missingOrigValue entry back to its cell, using the same pair index
                // as the imputation methods.
                for (int i = 0; i < adaptee.myfile[adaptee.atfile].missing_m; i++) {
                    int row = adaptee.myfile[adaptee.atfile].missingLOC[i*2+0];
                    int col = adaptee.myfile[adaptee.atfile].missingLOC[i*2+1];
                    adaptee.myfile[adaptee.atfile].data[row][col]=adaptee.myfile[adaptee.atfile].missingOrigValue[i];
                }
                UpdatedOrdering up=new UpdatedOrdering(adaptee,0);
                up.run();
                break;

            default:
                break;
            }
        }
        if (ImputeMethod!=null) {
            // Constructed for every method that keeps a label, including Restore, before the
            // report is written.
            reMakeGAPData rmGD=new reMakeGAPData(adaptee);
            if (imputeID != 20) {
                // Error indices are computed only when isOriginalNA is false. Restore prints a
                // one-line notice instead.
                if (!adaptee.myfile[adaptee.atfile].isOriginalNA) {NRMSE(ImputeMethod);}
            }
            else {adaptee.jTextPane_setText("Data "+ImputeMethod+"\n", 5);}
        }
    }

    /**
     * Replaces each missing cell with the mean of the observed entries in its row. Each row mean
     * is computed once and cached, so cells filled earlier in the same row never feed into that
     * mean, and the result does not depend on the order of missingLOC.
     */
    void row_average() {
        double sum = 0;
        int no = 0;
        // meanRow[r] keeps missing_value until row r's mean has been computed, which marks the
        // cache entry as empty.
        double meanRow[] = new double[no_row];
        for (int i = 0; i < no_row; i++) {
            meanRow[i] = missing_value;
        }
        for (int i = 0; i < adaptee.myfile[adaptee.atfile].missing_m; i++) {
            int row = adaptee.myfile[adaptee.atfile].missingLOC[i*2+0];
            int col = adaptee.myfile[adaptee.atfile].missingLOC[i*2+1];
            // The mean is computed only the first time a row is met. Later cells in that row reuse
            // it.
            if (meanRow[row] == missing_value) {
                sum = 0;
                no = 0;
                for (int j = 0; j < no_col; j++) {
                    // Skips cells that still hold missing_value, so the row's other missing cells
                    // do not enter the sum.
                    if (adaptee.myfile[adaptee.atfile].data[row][j] != missing_value) {
                        sum = sum + adaptee.myfile[adaptee.atfile].data[row][j];
                        no = no + 1;
                    }
                }
                // Example: a row of 2, missing, 4, missing gives sum 6 and no 2, so both cells get
                // 3. A row with no observed entries gives 0.0/0, which is NaN in Java, and NaN is
                // both stored and cached.
                meanRow[row] = sum / no;
            }
            adaptee.myfile[adaptee.atfile].data[row][col] = meanRow[row];
            missingImputeValue[i]=meanRow[row];
        }
    }

    /**
     * The column counterpart of row_average. Each column's mean of observed entries is computed
     * once, cached in meanCol, and written into every missing cell of that column.
     */
    void col_average() {
        double sum = 0;
        int no = 0;
        double meanCol[] = new double[no_col];

        for (int j = 0; j < no_col; j++) {
            meanCol[j] = missing_value;
        }

        for (int i = 0; i < adaptee.myfile[adaptee.atfile].missing_m; i++) {
            int row = adaptee.myfile[adaptee.atfile].missingLOC[i*2+0];
            int col = adaptee.myfile[adaptee.atfile].missingLOC[i*2+1];
            // Like meanRow, meanCol holds missing_value until that column's mean exists.
            if (meanCol[col] == missing_value) {
                sum = 0;
                no = 0;
                for (int j = 0; j < no_row; j++) {
                    if (adaptee.myfile[adaptee.atfile].data[j][col] != missing_value) {
                        sum = sum + adaptee.myfile[adaptee.atfile].data[j][col];
                        no = no + 1;
                    }
                }
                // Example: a column of 1, 5, missing gives 6/2 = 3. A column with nothing observed
                // gives NaN.
                meanCol[col] = sum / no;
            }

            adaptee.myfile[adaptee.atfile].data[row][col] = meanCol[col];
            missingImputeValue[i]=meanCol[col];
        }

    }

    /**
     * Estimates each missing cell from rows close to its row, using the selected frame's
     * gaprow.origdata as a row-by-row table. With measure_id 0 the table entries are used directly
     * as distances; any other id uses 1 minus the entry. It averages the column values of the num
     * nearest rows that are observed, weighted by inverse squared distance when isWeighted is set.
     * Earlier estimates count as observed for later cells.
     */
    void knn_impute(int measure_id, int num, boolean isWeighted) {
        double mean = 0;
        double weight_k = 0;
        double sumWk = 0;
        int row, col;

        // Nothing happens without a selected frame, and that frame must be a GAPFrame for the cast
        // to succeed.
        if (adaptee.desk.getSelectedFrame() != null) {
            GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
            GAPDisplay gaprow = gapIF.getgaprow();
            StatMath SM;

            SM = new StatMath();
            double vector[] = new double[no_row];
            int orderIndex[] = new int[no_row];
            System.out.println("missing_m: "+adaptee.myfile[adaptee.atfile].missing_m);
            for (int i = 0; i < adaptee.myfile[adaptee.atfile].missing_m; i++) {
                row = adaptee.myfile[adaptee.atfile].missingLOC[i*2+0];
                col = adaptee.myfile[adaptee.atfile].missingLOC[i*2+1];
                // For measure_id 0, row `row` of origdata is the distance vector. Otherwise each
                // entry becomes 1 minus the entry, so an entry of 0.9 becomes 0.1 and larger
                // entries come first in an ascending order.
                if (measure_id == 0) {
                    for (int j = 0; j < no_row; j++) {
                        vector[j] = gaprow.origdata[row][j];
                    }
                }
                else {
                    for (int j = 0; j < no_row; j++) {
                        vector[j] = 1 - gaprow.origdata[row][j];
                    }
                }
// now sort dist
                SM.Sort(vector, no_row, orderIndex);

// order in orderIndex is sorted from smallest to largest.
                mean = 0;
                weight_k = 0;
                sumWk = 0;
                // Position 0 of the ascending order is skipped, so the scan covers positions 1 to
                // num. count marks the end of that scan and grows whenever a neighbour is missing
                // in this column.
                int count = num + 1;
                for (int k = 1; k < count; k++) {
                    // A neighbour whose value in col is missing_value adds nothing. Its skip
                    // raises count so that one more row is examined, keeping the total number of
                    // used neighbours at num.
                    if (adaptee.myfile[adaptee.atfile].data[orderIndex[k]][col] != missing_value) {
                        if (isWeighted) {

                            // A zero distance cannot be inverted. Such a neighbour takes 1 plus
                            // the inverse square of the next nonzero distance inside the current
                            // window, which makes it slightly heavier than that neighbour.
                            if (vector[orderIndex[k]]==0) {
                                for (int kk=k+1;kk<count;kk++) {
                                    if (vector[orderIndex[kk]]!=0) {
                                        weight_k = 1+1/(vector[orderIndex[kk]] * vector[orderIndex[kk]]);
                                        break;
                                    }
                                }
                                // When no later nonzero distance is found, weight_k keeps its
                                // previous value. It is 0 only if no weight has been set yet for
                                // this cell, and in that case it becomes 1.
                                if (weight_k==0) weight_k=1;
                            }
                            else {
                                // Example: distances 1 and 2 with column values 10 and 20 give
                                // weights 1 and 0.25. The sum of weights is 1.25, so the estimate
                                // is (10 + 5) / 1.25 = 12.
                                weight_k = 1/(vector[orderIndex[k]] * vector[orderIndex[k]]);
                            }


                            sumWk = sumWk + weight_k;
                            mean = mean + weight_k * adaptee.myfile[adaptee.atfile].data[orderIndex[k]][col];
                        }
                        else mean = mean + adaptee.myfile[adaptee.atfile].data[orderIndex[k]][col];
                    }
                    else {
                        count=count+1;
                    }
                }
                // The weighted estimate divides by the sum of the weights actually used.
                if (isWeighted) {adaptee.myfile[adaptee.atfile].data[row][col] = mean / sumWk;
                missingImputeValue[i]=mean/sumWk;}
                else {adaptee.myfile[adaptee.atfile].data[row][col] = mean / num;
                missingImputeValue[i]=mean/num;}
            }

        }
    }

    /**
     * For each missing cell, fits a linear regression of column col on every other column that is
     * observed in the cell's row, then predicts the cell from that row's values. Estimates written
     * earlier count as observed, so both the predictors chosen and the training rows depend on the
     * order of missingLOC.
     */
    void Regression_impute() {
        if (adaptee.desk.getSelectedFrame() != null) {

            int row, col;
            double x[][], tmpX[][], testX[][];
            double y[] = new double[no_row - 1];
            double yhat[] = new double[1];
            int count_row = 0;
            int count_col = 0;
            // At most no_col - 1 predictors exist, because the target column is always excluded.
            int selectedColumn[] = new int[no_col - 1];

            for (int i = 0; i < adaptee.myfile[adaptee.atfile].missing_m; i++) {
                row = adaptee.myfile[adaptee.atfile].missingLOC[i*2+0];
                col = adaptee.myfile[adaptee.atfile].missingLOC[i*2+1];
                // Collects the row's observed values outside col. Their column numbers go into
                // selectedColumn, and p becomes their count.
                tmpX = new double[1][no_col - 1];
                count_col = 0;
                for (int j = 0; j < no_col; j++) {
                    if (adaptee.myfile[adaptee.atfile].data[row][j] != missing_value && j != col) {
                        selectedColumn[count_col] = j;
                        tmpX[0][count_col] = adaptee.myfile[adaptee.atfile].data[row][j];
                        count_col++;
                    }
                }
                int p = count_col;
                testX = new double[1][p];
                for (int j = 0; j < p; j++) {
                    testX[0][j] = tmpX[0][j];
                }
                // At most no_row - 1 training rows exist, because the cell's own row is missing in
                // col.
                x = new double[no_row - 1][p];
                y = new double[no_row - 1];
                count_row = 0;
                boolean ThisCaseIsMiss = false;
                // A row trains the model only if col and all p chosen columns are observed in it.
                // Values copied before a missing one is found are left in place and overwritten by
                // the next row, because count_row does not advance.
                for (int k = 0; k < no_row; k++) {
                    ThisCaseIsMiss = false;
                    if (adaptee.myfile[adaptee.atfile].data[k][col] != missing_value) {
                        y[count_row] = adaptee.myfile[adaptee.atfile].data[k][col];
                        for (int j = 0; j < p; j++) {
                            if (adaptee.myfile[adaptee.atfile].data[k][selectedColumn[j]] == missing_value) {
                                ThisCaseIsMiss = true;
                                break;
                            }
                            else x[count_row][j] = adaptee.myfile[adaptee.atfile].data[k][selectedColumn[j]];
                        }
                        if (!ThisCaseIsMiss) count_row++;
                    }
                }
                // n is the number of complete rows, and only the first n rows of x and y hold
                // training data.
                int n = count_row;
                Regression reg = new Regression();
                // Fits on n cases with p predictors, then predicts the single test row built from
                // the cell's own observed values.
                reg.run(y, x, n, p);
                yhat = reg.predict(testX, 1, p);

                // The prediction goes into data at once, so later cells in the pass see it as
                // observed.
                adaptee.myfile[adaptee.atfile].data[row][col] = yhat[0];
                missingImputeValue[i]=yhat[0];
                tmpX = null;

            }
        }
    }

    /**
     * For each missing cell, the known entries of its row, other than col, are regressed on the
     * first p columns of the matrix from getV(); row j of that matrix stands for data column j.
     * The cell is predicted from row col of that matrix. p is the count chosen in SVDDialog.
     * Returns false when that dialog is cancelled.
     */
    boolean SVD_impute() {
        SVD svdObj;
        Regression reg = null;
        double[][] V, x, testX, tmpX;
        double[] s, y, tmpy, yhat;
        int count_row, count_col;

        // Without a selected frame nothing is imputed and the method returns true, so impute keeps
        // the SVD label.
        if (adaptee.desk.getSelectedFrame() != null) {
            GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
            // Decomposes the whole matrix as it stands. When called from impute, the missing cells
            // hold row means at this point.
            svdObj = new SVD(adaptee.myfile[adaptee.atfile].data, no_row, no_col);

            // Only the matrix returned by getV() is used afterwards. Its row j is indexed by data
            // column j, and its first p columns serve as regressors.
            V = new double[no_col][no_col];
            V = svdObj.getV();

            s = new double[no_col];
            s = svdObj.getSingularValues();

            SVDDialog SVDDia = new SVDDialog(adaptee);
            SVDDia.run();


            // p comes from the dialog and must not exceed the number of columns of V, because
            // V[col][j] is read for j below p.
            if (SVDDia.isOK) {
                int p = SVDDia.no_eigen;
                yhat = new double[1];
                count_row = 0;
                count_col = 0;
                for (int i = 0; i < adaptee.myfile[adaptee.atfile].missing_m; i++) {
                    int row = adaptee.myfile[adaptee.atfile].missingLOC[i*2+0];
                    int col = adaptee.myfile[adaptee.atfile].missingLOC[i*2+1];
                    // The test point is the cell's own column expressed in the first p columns of
                    // V.
                    testX = new double[1][p];
                    for (int j = 0; j < p; j++) {
                        testX[0][j] = V[col][j];
                    }
                    // Each observed entry of the cell's row, apart from col, becomes one training
                    // case: the response is the entry and the regressors are that column's row of
                    // V. When called from impute, every missing cell already holds a row mean, so
                    // usually all no_col - 1 other columns qualify.
                    tmpX = new double[no_col - 1][p];
                    tmpy = new double[no_col - 1];
                    count_row = 0;
                    for (int j = 0; j < no_col; j++) {
                        if (adaptee.myfile[adaptee.atfile].data[row][j] != missing_value && j != col) {
                            tmpy[count_row] = adaptee.myfile[adaptee.atfile].data[row][j];
                            for (int k = 0; k < p; k++) {
                                tmpX[count_row][k] = V[j][k];
                            }
                            count_row++;
                        }
                    }

                    // Copies the n filled cases into arrays of exact size before the fit.
                    int n = count_row;
                    x = new double[n][p];
                    y = new double[n];
                    for (int j = 0; j < n; j++) {
                        y[j] = tmpy[j];
                        for (int k = 0; k < p; k++) {
                            x[j][k] = tmpX[j][k];
                        }
                    }

                    // A new fit per cell, on n cases and p regressors. The estimate is written
                    // into data immediately, so later cells in the same row use it as a response.
                    reg = new Regression();
                    reg.run(y, x, n, p);
                    yhat = reg.predict(testX, 1, p);

                    adaptee.myfile[adaptee.atfile].data[row][col] = yhat[0];
                    missingImputeValue[i]=yhat[0];
                }

            }
            // true when the dialog was confirmed, false when it was cancelled. impute uses false
            // to undo the seeding row averages.
            return SVDDia.isOK;
        }
        return true;
    }

    /**
     * Estimates missing cells from their neighbours in the display order of the selected frame's
     * gap view. method_id 1 fits directional quadratics, 2 takes an inverse-distance average over
     * a 5 by 5 window, 3 calls Loess2D, and 4 takes an inverse-distance average along one column.
     * Positions in the display order come from back_row_ordering and back_col_ordering and are
     * mapped back to data indices through given_row_ordering and given_col_ordering.
     */
    void GAP_impute(int method_id) {
        int no_neig1D = 11;
        int no_neig2D;
        int row_length = 5;
        int col_length = 5;
        int half2;
        double average = 0;
        int no_count = 0;
        double sumW = 0;
        int jj, kk, neig_row_loc, neig_col_loc, t;
        double weights2D[], weights1D[], value[];

        if (adaptee.desk.getSelectedFrame() != null) {
            GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
            GAPDisplay gap = gapIF.getgap();

            // Called before any lookup into back_row_ordering or back_col_ordering further down.
            gap.back_row_order();
            gap.back_col_order();

            switch (method_id) {
            // For each missing cell, collects up to half neighbours on each side along four
            // display directions: horizontal, vertical, and the two diagonals. It fits a quadratic
            // to each direction, evaluates it at the cell's position, and averages the four
            // results weighted by the inverse variance of each direction's successive differences.
            case 1:
                StatMath SM = new StatMath();
                // no_case slots per direction. Slots 0 to half-1 hold the neighbours before the
                // cell, nearest at half-1, and slots half to no_case-1 hold those after it,
                // nearest at half.
                int no_case = 10;
                int stop, half = no_case / 2;
                // Marks a slot that fell outside the matrix. Slots with this value are left out of
                // the fits and the slope counts.
                double nullvalue = 1e6;
                double est[][] = new double[adaptee.myfile[adaptee.atfile].missing_m][3];

                for (int i = 0; i < adaptee.myfile[adaptee.atfile].missing_m; i++) {
                    int row = adaptee.myfile[adaptee.atfile].missingLOC[i*2+0];
                    int col = adaptee.myfile[adaptee.atfile].missingLOC[i*2+1];
                    int row_loc, col_loc, loc_h, loc_v, loc_pR, loc_pC, loc_nR, loc_nC;
                    int R, C;
                    // row_loc and col_loc are the data indices at the cell's display position, and
                    // the horizontal and vertical walks read along them.
                    row_loc = gap.given_row_ordering[ (int) gap.back_row_ordering[row]];
                    col_loc = gap.given_col_ordering[ (int) gap.back_col_ordering[col]];
                    double[] data_h = new double[no_case];
                    double[] data_v = new double[no_case];
                    double[] data_p = new double[no_case];
                    double[] data_n = new double[no_case];


// SP horizontal
                    int count = 0;
                    // Walks left in display order. A read equal to missing_value leaves count
                    // unchanged and pushes stop one step further, so the next read overwrites the
                    // same slot. Because every pass either raises count or extends stop, the walk
                    // ends with exactly half slots filled and no slot left at missing_value.
                    // Example: left neighbours 7, missing, 3 give data_h[4] = 7 and data_h[3] = 3.
                    stop = -half;
                    for (int k = -1; k >= stop; k--) {
                        if (gap.back_col_ordering[col] + k >= 0) {
                            loc_h = gap.given_col_ordering[ (int) gap.back_col_ordering[col] + k];
                            data_h[half - 1 - count] = adaptee.myfile[adaptee.atfile].data[row_loc][loc_h];
                        }
                        else {
                            // Past the left edge, a wrapped column index is computed, but only
                            // nullvalue is stored. Every later step in this walk is past the edge
                            // as well, so nullvalue slots gather at the outer end.
                            loc_h = gap.given_col_ordering[ (int) gap.back_col_ordering[col] + (no_col + k)];
                            data_h[half - 1 - count] = nullvalue;
                        }
                        if (data_h[half - 1 - count] == missing_value) stop--;
                        else count++;
                    }
                    stop = half;
                    count = 0;
                    // The same walk rightwards, filling slots half onward with the nearest right
                    // neighbour at slot half.
                    for (int k = 1; k <= stop; k++) {
                        if (gap.back_col_ordering[col] + k < no_col) {
                            loc_h = gap.given_col_ordering[ (int) gap.back_col_ordering[col] + k];
                            data_h[half + count] = adaptee.myfile[adaptee.atfile].data[row_loc][loc_h];
                        }
                        else {
                            loc_h = gap.given_col_ordering[ (int) gap.back_col_ordering[col] - (no_col - k)];
                            data_h[half + count] = nullvalue;
                        }
                        if (data_h[half + count] == missing_value) stop++;
                        else count++;
                    }

// SP vertical
                    count = 0;
                    // The vertical walks mirror the horizontal ones, moving through display rows
                    // in col_loc's column.
                    stop = -half;
                    for (int k = -1; k >= stop; k--) {
                        if (gap.back_row_ordering[row] + k >= 0) {
                            loc_v = gap.given_row_ordering[ (int) gap.back_row_ordering[row] + k];
                            data_v[half - 1 - count] = adaptee.myfile[adaptee.atfile].data[loc_v][col_loc];
                        }
                        else {
                            loc_v = gap.given_row_ordering[ (int) gap.back_row_ordering[row] + (no_row + k)];
                            data_v[half - 1 - count] = nullvalue;
                        }
                        if (data_v[half - 1 - count] == missing_value) stop--;
                        else count++;
                    }
                    stop = half;
                    count = 0;
                    for (int k = 1; k <= stop; k++) {
                        if (gap.back_row_ordering[row] + k < no_row) {
                            loc_v = gap.given_row_ordering[ (int) gap.back_row_ordering[row] + k];
                            data_v[half + count] = adaptee.myfile[adaptee.atfile].data[loc_v][col_loc];
                        }
                        else {
                            loc_v = gap.given_row_ordering[ (int) gap.back_row_ordering[row] - (no_row - k)];
                            data_v[half + count] = nullvalue;
                        }
                        if (data_v[half + count] == missing_value) stop++;
                        else count++;
                    }
// sp -Large
                    count = 0;
                    // Backward walk along the anti-diagonal: one display row up and one display
                    // column right per step. A slot gets data only when both positions are inside
                    // the matrix, which R times C being nonzero checks.
                    stop = -half;
                    for (int k = -1; k >= stop; k--) {
                        if (gap.back_row_ordering[row] + k >= 0) {
                            loc_pR = gap.given_row_ordering[ (int) gap.back_row_ordering[row] + k];
                            R = 1;
                        }
                        else {
                            loc_pR = gap.given_row_ordering[ (int) gap.back_row_ordering[row] + (no_row + k)];
                            R = 0;
                        }
                        if (gap.back_col_ordering[col] - k < no_col) {
                            loc_pC = gap.given_col_ordering[ (int) gap.back_col_ordering[col] - k];
                            C = 1;
                        }
                        else {
                            loc_pC = gap.given_col_ordering[ (int) gap.back_col_ordering[col] - (no_col + k)];
                            C = 0;
                        }
                        if (R * C != 0) data_p[half - 1 - count] = adaptee.myfile[adaptee.atfile].data[loc_pR][loc_pC];
                        else data_p[half - 1 - count] = nullvalue;
                        if (data_p[half - 1 - count] == missing_value) stop--;
                        else count++;
                    }
                    stop = half;
                    // count is not reset here. The backward walk above always ends with count
                    // equal to half, so data_p[count] fills slots half onward, just as data_p[half
                    // + count] would after a reset. The walk goes one display row down and one
                    // column left per step.
                    for (int k = 1; k <= stop; k++) {
                        if (gap.back_row_ordering[row] + k < no_row) {
                            loc_pR = gap.given_row_ordering[ (int) gap.back_row_ordering[row] + k];
                            R = 1;
                        }
                        else {
                            loc_pR = gap.given_row_ordering[ (int) gap.back_row_ordering[row] - (no_row - k)];
                            R = 0;
                        }
                        if (gap.back_col_ordering[col] - k >= 0) {
                            loc_pC = gap.given_col_ordering[ (int) gap.back_col_ordering[col] - k];
                            C = 1;
                        }
                        else {
                            loc_pC = gap.given_col_ordering[ (int) gap.back_col_ordering[col] + (no_col - k)];
                            C = 0;
                        }
                        if (R * C != 0) data_p[count] = adaptee.myfile[adaptee.atfile].data[loc_pR][loc_pC];
                        else data_p[count] = nullvalue;
                        if (data_p[count] == missing_value) stop++;
                        else count++;
                    }
// sp -Small
                    count = 0;
                    stop = half;
                    // Forward walk along the main diagonal: one display row down and one column
                    // right per step. The backward walk follows below.
                    for (int k = 1; k <= stop; k++) {
                        if (gap.back_row_ordering[row] + k < no_row) {
                            loc_nR = gap.given_row_ordering[ (int) gap.back_row_ordering[row] + k];
                            R = 1;
                        }
                        else {
                            loc_nR = gap.given_row_ordering[ (int) gap.back_row_ordering[row] - (no_row - k)];
                            R = 0;
                        }
                        if (gap.back_col_ordering[col] + k < no_col) {
                            loc_nC = gap.given_col_ordering[ (int) gap.back_col_ordering[col] + k];
                            C = 1;
                        }
                        else {
                            loc_nC = gap.given_col_ordering[ (int) gap.back_col_ordering[col] - (no_col - k)];
                            C = 0;
                        }
                        if (R * C != 0) data_n[half + count] = adaptee.myfile[adaptee.atfile].data[loc_nR][loc_nC];
                        else data_n[half + count] = nullvalue;
                        if (data_n[half + count] == missing_value) stop++;
                        else count++;
                    }

                    count = 0;
                    stop = -half;
                    for (int k = -1; k >= stop; k--) {
                        if (gap.back_row_ordering[row] + k >= 0) {
                            loc_nR = gap.given_row_ordering[ (int) gap.back_row_ordering[row] + k];
                            R = 1;
                        }
                        else {
                            loc_nR = gap.given_row_ordering[ (int) gap.back_row_ordering[row] + (no_row + k)];
                            R = 0;
                        }
                        if (gap.back_col_ordering[col] + k >= 0) {
                            loc_nC = gap.given_col_ordering[ (int) gap.back_col_ordering[col] + k];
                            C = 1;
                        }
                        else {
                            loc_nC = gap.given_col_ordering[ (int) gap.back_col_ordering[col] + (no_col + k)];
                            C = 0;
                        }
                        if (R * C != 0) data_n[half - 1 - count] = adaptee.myfile[adaptee.atfile].data[loc_nR][loc_nC];
                        else data_n[half - 1 - count] = nullvalue;

                        if (data_n[half - 1 - count] == missing_value) stop--;
                        else count++;
                    }
// Now begin regress
                    int no_h = 0, no_v = 0, no_p = 0, no_n = 0;
                    // Counts the slots that hold data in each direction. Since no slot keeps
                    // missing_value, every other slot holds nullvalue.
                    for (int j = 0; j < no_case; j++) {
                        if (data_h[j] != nullvalue) no_h++;
                        if (data_v[j] != nullvalue) no_v++;
                        if (data_p[j] != nullvalue) no_p++;
                        if (data_n[j] != nullvalue) no_n++;
                    }

                    // degree is fixed at 2, so the degree-2 branches below are the ones that run.
                    int no_direction = 4;
                    int degree = 2;
                    double[] z_h = new double[no_h];
                    double[] z_v = new double[no_v];
                    double[] z_p = new double[no_p];
                    double[] z_n = new double[no_n];
                    int count_h = 0;
                    int count_v = 0;
                    int count_p = 0;
                    int count_n = 0;
                    double[][] x_h = null;
                    double[][] x_v = null;
                    double[][] x_p = null;
                    double[][] x_n = null;
                    if (degree == 1) {
                        x_h = new double[no_h][1];
                        x_v = new double[no_v][1];
                        x_p = new double[no_p][1];
                        x_n = new double[no_n][1];
                    }
                    if (degree == 2) {
                        x_h = new double[no_h][2];
                        x_v = new double[no_v][2];
                        x_p = new double[no_p][2];
                        x_n = new double[no_n][2];
                    }
                    // Slots before the cell sit at x = j and slots after it at x = j + 1, which
                    // leaves the cell at x = half. Example: slot 4 is at x = 4, slot 5 at x = 6,
                    // and the cell at 5. Degree 2 adds x squared as a second regressor.
                    for (int j = 0; j < no_case; j++) {
                        if (data_h[j] != nullvalue) {
                            if (degree == 1) {
                                if (j>=half) x_h[count_h][0] = j+1;
                                else x_h[count_h][0] = j;
                            }
                            if (degree == 2) {
                                if (j>=half) {x_h[count_h][0] = j+1; x_h[count_h][1] = (j+1)*(j+1);}
                                else {x_h[count_h][0] = j; x_h[count_h][1] = j*j;}
                            }
                            z_h[count_h] = data_h[j];
                            count_h++;
                        }
                        if (data_v[j] != nullvalue) {
                            if (degree == 1) {
                                if (j>=half) x_v[count_v][0] = j+1;
                                else x_v[count_v][0] = j;
                            }
                            if (degree == 2) {
                                if (j>=half) {x_v[count_v][0] = j+1; x_v[count_v][1] = (j+1)*(j+1);}
                                else {x_v[count_v][0] = j; x_v[count_v][1] = j*j;}
                            }
                            z_v[count_v] = data_v[j];
                            count_v++;
                        }
                        if (data_p[j] != nullvalue) {
                            if (degree == 1) {
                                if (j>=half) x_p[count_p][0] = j+1;
                                else x_p[count_p][0] = j;
                            }
                            if (degree == 2) {
                                if (j>=half) {x_p[count_p][0] = j+1; x_p[count_p][1] = (j+1)*(j+1);}
                                else {x_p[count_p][0] = j; x_p[count_p][1] = j*j;}
                            }
                            z_p[count_p] = data_p[j];
                            count_p++;
                        }
                        if (data_n[j] != nullvalue) {
                            if (degree == 1) {
                                if (j>=half) x_n[count_n][0] = j+1;
                                else x_n[count_n][0] = j;
                            }
                            if (degree == 2) {
                                if (j>=half) {x_n[count_n][0] = j+1; x_n[count_n][1] = (j+1)*(j+1);}
                                else {x_n[count_n][0] = j; x_n[count_n][1] = j*j;}
                            }
                            z_n[count_n] = data_n[j];
                            count_n++;
                        }
                    }

                    double[] zEst = new double[no_direction];
                    Regression reg_h = new Regression();
                    Regression reg_v = new Regression();
                    Regression reg_p = new Regression();
                    Regression reg_n = new Regression();
                    if (degree == 1) {
                        // A direction is fitted only with at least three points. Otherwise its
                        // estimate is 0, and its weight is forced to 0 further down.
                        if (no_h >= 3) {
                            reg_h.run(z_h, x_h, no_h, 1);
                            zEst[0] = reg_h.beta[0] + reg_h.beta[1] * half;
                        }
                        else zEst[0] = 0;
                        if (no_v >= 3) {
                            reg_v.run(z_v, x_v, no_v, 1);
                            zEst[1] = reg_v.beta[0] + reg_v.beta[1] * half;
                        }
                        else zEst[1] = 0;
                        if (no_p >= 3) {
                            reg_p.run(z_p, x_p, no_p, 1);
                            zEst[2] = reg_p.beta[0] + reg_p.beta[1] * half;
                        }
                        else zEst[2] = 0;
                        if (no_n >= 3) {
                            reg_n.run(z_n, x_n, no_n, 1);
                            zEst[3] = reg_n.beta[0] + reg_n.beta[1] * half;
                        }
                        else zEst[3] = 0;
                    }
                    if (degree == 2) {
                        if (no_h >= 3) {
                            reg_h.run(z_h, x_h, no_h, 2);
                            // The fitted quadratic is evaluated at x = half, the cell's position.
                            // Example: values lying on z = x at x = 0..4 and 6..10 give 5.
                            zEst[0] = reg_h.beta[0] + reg_h.beta[1] * half + reg_h.beta[2] * half * half;
                        }
                        else zEst[0] = 0;
                        if (no_v >= 3) {
                            reg_v.run(z_v, x_v, no_v, 2);
                            zEst[1] = reg_v.beta[0] + reg_v.beta[1] * half + reg_v.beta[2] * half * half;
                        }
                        else zEst[1] = 0;
                        if (no_p >= 3) {
                            reg_p.run(z_p, x_p, no_p, 2);
                            zEst[2] = reg_p.beta[0] + reg_p.beta[1] * half + reg_p.beta[2] * half * half;
                        }
                        else zEst[2] = 0;
                        if (no_n >= 3) {
                            reg_n.run(z_n, x_n, no_n, 2);
                            zEst[3] = reg_n.beta[0] + reg_n.beta[1] * half + reg_n.beta[2] * half * half;
                        }
                        else zEst[3] = 0;
                    }

                    double[] slope_h = null;
                    double[] slope_n = null;
                    double[] slope_v = null;
                    double[] slope_p = null;

                    // nullvalue slots sit only at the outer ends, so the filled slots are
                    // contiguous and form exactly no - 1 adjacent pairs.
                    if (no_h >= 3) {slope_h = new double[no_h - 1];}
                    if (no_v >= 3) {slope_v = new double[no_v - 1];}
                    if (no_p >= 3) {slope_p = new double[no_p - 1];}
                    if (no_n >= 3) {slope_n = new double[no_n - 1];}

                    count_h = 0;
                    count_v = 0;
                    count_p = 0;
                    count_n = 0;
                    // Differences between neighbouring slots before the cell.
                    for (int k = 0; k < half - 1; k++) {
                        if (data_h[k] != nullvalue && data_h[k + 1] != nullvalue && no_h >= 3) {
                            slope_h[count_h] = data_h[k] - data_h[k + 1];
                            count_h++;
                        }
                        if (data_v[k] != nullvalue && data_v[k + 1] != nullvalue && no_v >= 3) {
                            slope_v[count_v] = data_v[k] - data_v[k + 1];
                            count_v++;
                        }
                        if (data_p[k] != nullvalue && data_p[k + 1] != nullvalue && no_p >= 3 ) {
                            slope_p[count_p] = data_p[k] - data_p[k + 1];
                            count_p++;
                        }
                        if (data_n[k] != nullvalue && data_n[k + 1] != nullvalue && no_n >= 3 ) {
                            slope_n[count_n] = data_n[k] - data_n[k + 1];
                            count_n++;
                        }
                    }
                    // The pair around the cell spans two x steps (4 to 6 when half is 5), so its
                    // difference is halved to the per-step scale. Example: 8 and 4 give a slope of
                    // 2.
                    if (data_h[half-1] != nullvalue && data_h[half] != nullvalue && no_h >= 3 ) {
                        slope_h[count_h] = (data_h[half-1] - data_h[half])/2;
                        count_h++;
                    }
                    if (data_v[half-1] != nullvalue && data_v[half] != nullvalue && no_v >= 3 ) {
                        slope_v[count_v] = (data_v[half-1] - data_v[half])/2;
                        count_v++;
                    }
                    if (data_p[half-1] != nullvalue && data_p[half] != nullvalue && no_p >= 3 ) {
                        slope_p[count_p] = (data_p[half-1] - data_p[half])/2;
                        count_p++;
                    }
                    if (data_n[half-1] != nullvalue && data_n[half] != nullvalue && no_n >= 3 ) {
                        slope_n[count_n] = (data_n[half-1] - data_n[half])/2;
                        count_n++;
                    }

                    // Differences between neighbouring slots after the cell.
                    for (int k = half; k < no_case - 1; k++) {
                        if (data_h[k] != nullvalue && data_h[k + 1] != nullvalue && no_h >= 3 ) {
                            slope_h[count_h] = data_h[k] - data_h[k + 1];
                            count_h++;
                        }
                        if (data_v[k] != nullvalue && data_v[k + 1] != nullvalue && no_v >= 3 ) {
                            slope_v[count_v] = data_v[k] - data_v[k + 1];
                            count_v++;
                        }
                        if (data_p[k] != nullvalue && data_p[k + 1] != nullvalue && no_p >= 3 ) {
                            slope_p[count_p] = data_p[k] - data_p[k + 1];
                            count_p++;
                        }
                        if (data_n[k] != nullvalue && data_n[k + 1] != nullvalue && no_n >= 3 ) {
                            slope_n[count_n] = data_n[k] - data_n[k + 1];
                            count_n++;
                        }
                    }

                    double[] slope_var = new double[no_direction];
                    // The variance of each direction's slopes measures how smooth it is.
                    // Directions with fewer than three points get nullvalue instead.
                    if (no_h >= 3) {slope_var[0] = SM.var(slope_h, no_h - 1);}
                    else slope_var[0] = nullvalue;
                    if (no_v >= 3) {slope_var[1] = SM.var(slope_v, no_v - 1);}
                    else slope_var[1] = nullvalue;
                    if (no_p >= 3) {slope_var[2] = SM.var(slope_p, no_p - 1);}
                    else slope_var[2] = nullvalue;
                    if (no_n >= 3) {slope_var[3] = SM.var(slope_n, no_n - 1);}
                    else slope_var[3] = nullvalue;

                    double[] weights = new double[no_direction];
                    double sumWeights = 0;
                    for (int k = 0; k < no_direction; k++) {
                        // A zero variance cannot be inverted. Such a direction takes 1 plus the
                        // inverse of the first nonzero variance among the later directions, or 1
                        // if none exists. Example: variances 0 and 0.5 give weights 3 and 2.
                        if (slope_var[k] == 0) {
                            for (kk=k+1;kk<no_direction;kk++) {
                                if (slope_var[kk]!=0) {
                                    weights[k] = 1+1/slope_var[kk];
                                    break;
                                }
                            }
                            if (weights[k]==0) weights[k]=1;
                        }
                        else {
                            weights[k] = 1 / slope_var[k];
                        }
                        // Directions with two or fewer points drop out entirely, whatever their
                        // variance value.
                        if (k == 0 && no_h <= 2) weights[k] = 0;
                        if (k == 1 && no_v <= 2) weights[k] = 0;
                        if (k == 2 && no_p <= 2) weights[k] = 0;
                        if (k == 3 && no_n <= 2) weights[k] = 0;
                        sumWeights = sumWeights + weights[k];
                    }
                    double ans = 0;
                    for (int k = 0; k < no_direction; k++) {
                        // The weighted mean of the four directional estimates. If every weight is
                        // 0, each term is 0 times 0 divided by 0, and the result is NaN.
                        ans = ans + weights[k] * zEst[k] / sumWeights;
                    }

                    // est keeps each cell's display row and column and, when originals are known,
                    // the absolute error of the estimate.
                    est[i][0] = gap.back_row_ordering[row];
                    est[i][1] = gap.back_col_ordering[col];
                    if (!adaptee.myfile[adaptee.atfile].isOriginalNA)
                        est[i][2] = Math.abs(adaptee.myfile[adaptee.atfile].missingOrigValue[i] - ans);
                    // Written at once, so neighbours read for later cells include this estimate.
                    adaptee.myfile[adaptee.atfile].data[row][col] = ans;
                    missingImputeValue[i] =adaptee.myfile[adaptee.atfile].data[row][col];
                }
                break;
            case 2:
                // Averages the observed cells in a 5 by 5 display window around each missing cell,
                // centre excluded, giving each neighbour the inverse of its Euclidean distance in
                // data indices.
                for (int i = 0; i < adaptee.myfile[adaptee.atfile].missing_m; i++) {
                    int row = adaptee.myfile[adaptee.atfile].missingLOC[i*2+0];
                    int col = adaptee.myfile[adaptee.atfile].missingLOC[i*2+1];

                    no_neig2D = row_length * col_length - 1;
                    weights2D = new double[no_neig2D];
                    value = new double[no_neig2D];
                    // half2 is 2 for a row_length of 5, so offsets run from -2 to 2 in both
                    // directions, with up to 24 neighbours.
                    half2 = (row_length - 1) / 2;

                    average = 0;
                    no_count = 0;
                    sumW = 0;

                    for (int j = -half2; j <= half2; j++) {
                        for (int k = -half2; k <= half2; k++) {
                            if (j != 0 || k != 0) {
                                jj = (int) gap.back_row_ordering[row] + j;
                                kk = (int) gap.back_col_ordering[col] + k;

                                // Keeps neighbours inside the matrix that do not hold
                                // missing_value. Estimates written earlier in this pass qualify.
                                if (jj >= 0 && jj < no_row && kk >= 0 && kk < no_col
                                        && adaptee.myfile[adaptee.atfile].data[gap.given_row_ordering[jj]][gap.given_col_ordering[kk]] != missing_value) {
                                    neig_row_loc = gap.given_row_ordering[ (int) gap.back_row_ordering[row] + j];
                                    neig_col_loc = gap.given_col_ordering[ (int) gap.back_col_ordering[col] + k];
                                    System.out.println(no_count);
                                    // Distance is measured between data indices, not display
                                    // positions. Example: a neighbour at data row + 1 and column +
                                    // 2 weighs 1/sqrt(5), about 0.447.
                                    weights2D[no_count] = 1 / Math.sqrt((neig_row_loc - row) * (neig_row_loc - row) + (neig_col_loc - col) * (neig_col_loc - col));
                                    sumW = sumW + weights2D[no_count];
                                    value[no_count] = adaptee.myfile[adaptee.atfile].data[neig_row_loc][neig_col_loc];

                                    no_count++;
                                }
                            }
                        }
                    }

                    for (t = 0; t < no_count; t++) {
                        average = average + value[t] * weights2D[t];
                    }
                    // With no qualifying neighbour, both average and sumW are 0, and the result is
                    // NaN.
                    adaptee.myfile[adaptee.atfile].data[row][col] = average / sumW;
                    missingImputeValue[i] =adaptee.myfile[adaptee.atfile].data[row][col];
                }
                break;
            case 3:
                // Calls Loess2D once per missing cell on the whole matrix, passing the arguments
                // 0.35 and 1 as given. The query point is the cell's data row and column, not its
                // display position.
                LocalFitting lo = new LocalFitting();
                double[][] testData = new double[1][2];
                for (int i=0;i<adaptee.myfile[adaptee.atfile].missing_m;i++) {
                    int row = adaptee.myfile[adaptee.atfile].missingLOC[i*2+0];
                    int col = adaptee.myfile[adaptee.atfile].missingLOC[i*2+1];
                    // testData is reused across cells, and only its two coordinates change.
                    testData[0][0]=row;
                    testData[0][1]=col;
                    double[] zhat2 = new double[1];
                    // The matrix passed in includes estimates written for earlier cells and
                    // missing_value at the cells not yet filled.
                    zhat2 = lo.Loess2D(adaptee.myfile[adaptee.atfile].data, no_row, no_col, 0.35, 1, testData, 1);
                    adaptee.myfile[adaptee.atfile].data[row][col] = zhat2[0];
                    missingImputeValue[i] =adaptee.myfile[adaptee.atfile].data[row][col];
                }
                break;
            case 4:
                // A one-dimensional variant: averages up to ten cells above and below in display
                // order within the cell's display column, weighted by the inverse of the absolute
                // difference in data row index.
                for (int i = 0; i < adaptee.myfile[adaptee.atfile].missing_m; i++) {
                    int row = adaptee.myfile[adaptee.atfile].missingLOC[i*2+0];
                    int col = adaptee.myfile[adaptee.atfile].missingLOC[i*2+1];

                    weights1D = new double[no_neig1D];
                    value = new double[no_neig1D];
                    half2 = (no_neig1D - 1) / 2;

                    average = 0;
                    no_count = 0;
                    sumW = 0;

                    for (int j = -half2; j <= half2; j++) {
                        // This inner loop runs exactly once, with k = 0, so only j != 0 decides
                        // whether a neighbour is used.
                        for (int k = 0; k == 0; k--) {
                            if (j != 0 || k != 0) {
                                jj = (int) gap.back_row_ordering[row] + j;
                                kk = (int) gap.back_col_ordering[col];

                                if (jj >= 0 && jj < no_row && kk >= 0 && kk < no_col) {
                                    neig_row_loc = gap.given_row_ordering[ (int) gap.back_row_ordering[row] + j];
                                    neig_col_loc = gap.given_col_ordering[ (int) gap.back_col_ordering[col]];
                                    // Example: a neighbour three data rows away weighs 1/3.
                                    weights1D[no_count] = 1.0 / Math.abs(neig_row_loc - row);
                                    sumW = sumW + weights1D[no_count];
                                    value[no_count] = adaptee.myfile[adaptee.atfile].data[neig_row_loc][neig_col_loc];

                                    no_count++;
                                }
                            }
                        }
                    }
                    for (t = 0; t < no_count; t++) {
                        average = average + value[t] * weights1D[t];
                    }
                    // The weighted mean over the in-range neighbours.
                    adaptee.myfile[adaptee.atfile].data[row][col] = average / sumW;
                    missingImputeValue[i] =adaptee.myfile[adaptee.atfile].data[row][col];
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Reports three normalised root-mean-square errors between missingImputeValue and
     * missingOrigValue. It relies on the method having filled missingImputeValue first.
     */
    void NRMSE(String ImputeMethod) {
        // compute NRMSE
        double sum = 0, sum2 = 0, mean = 0;
        StatMath SM = new StatMath();

        for (int i = 0; i < adaptee.myfile[adaptee.atfile].missing_m; i++) {
            // Accumulates squared errors, the sum of squared originals and the sum of originals
            // over all missing cells.
            sum = sum +
                (missingImputeValue[i] - adaptee.myfile[adaptee.atfile].missingOrigValue[i]) *
                (missingImputeValue[i] - adaptee.myfile[adaptee.atfile].missingOrigValue[i]);
            sum2 = sum2 + adaptee.myfile[adaptee.atfile].missingOrigValue[i]*adaptee.myfile[adaptee.atfile].missingOrigValue[i];
            mean=mean+adaptee.myfile[adaptee.atfile].missingOrigValue[i];
        }
        // Example: originals 1 and 3 with estimates 2 and 2 give squared errors 1 and 1, so
        // MeanSquare is 1. With no missing cells, every quotient here is 0/0 and all indices come
        // out NaN.
        double MeanSquare = sum / adaptee.myfile[adaptee.atfile].missing_m;
        double meanOrig = mean / adaptee.myfile[adaptee.atfile].missing_m;
        // The standard deviation of the originals as computed by SM.getSDVector, the denominator
        // of the second index.
        double SDOrig = SM.getSDVector(adaptee.myfile[adaptee.atfile].missingOrigValue, adaptee.myfile[adaptee.atfile].missing_m);
        double meanOrigSquare=sum2 /adaptee.myfile[adaptee.atfile].missing_m;
        // The RMSE divided by the mean of the originals: 1/2 = 0.5 in the example above. index3
        // divides by the root of the mean squared original: 1/sqrt(5), about 0.4472.
        double index1 = Math.sqrt(MeanSquare) / meanOrig;
        double index2 = Math.sqrt(MeanSquare) / SDOrig;
        double index3 = Math.sqrt(MeanSquare) / Math.sqrt(meanOrigSquare);

        // A heading with the method label, followed by a line naming the three columns.
        adaptee.jTextPane_setText("\nMissing Value Imputation: "+ ImputeMethod +"\n", 4);
        adaptee.jTextPane_setText("(1: ave) O. Troyanskaya et al.\t(2: std) S. Oba et al.\t(3: sqrt) M. Ouyang et al.\n", 1);
        // Each index is rounded to four decimals by scaling by 10000, rounding, and dividing back.
        // For example, 0.447213 prints as 0.4472.
        adaptee.jTextPane_setText( String.valueOf(Math.round(index1 * 10000.0) / 10000.0) + "                    " + "\t" +
                String.valueOf(Math.round(index2 * 10000.0) / 10000.0) + "            " + "\t" +
                String.valueOf(Math.round(index3 * 10000.0) / 10000.0) + "               " + "\n", 1);

    }
}
