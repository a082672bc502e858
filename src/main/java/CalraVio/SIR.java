/*
 * Computes sliced inverse regression (SIR) directions and projections, and writes reports to the
 * CalraVio_2 owner's text pane. Rows are grouped into slices of a response y: equal-count slices
 * of sorted y when isConti is set, or integer labels taken from y otherwise. The
 * proportion-weighted covariance of slice means is then eigen-decomposed, either after
 * standardizing the data (SIR_I_std) or as a generalized problem against the data covariance
 * (SIR_I_eigAB); getSIR_Data runs one of them and projects the data. summary prints from fields
 * those runs leave behind (number, no_slice, SIR_I_beta, eigenvalues, singular), so it must follow
 * them. PCA projection, nearest-seed labelling, sliced-mean residual helpers and a kernel variant
 * share the same slice bookkeeping.
 */
package CalraVio;

import java.util.Vector;

public class SIR {
  CalraVio_2 adaptee;
  int no_row;
  int no_col;
  int no_slice;
  /**
   * When true, y is ranked and cut into equal-count slices; when false, each y value is cast to
   * int and used directly as a slice index.
   */
  boolean isConti;
  /**
   * Overwritten by every getSIR_Data call; it records which of the two SIR methods produced
   * SIR_I_beta.
   */
  boolean isSTDversion = true;
  /**
   * Number of direction columns summary prints, set there to min(no_col, 4).
   */
  int no_beta_output =1;

  /**
   * Copied from StatMath after standardizing in SIR_I_std; no other method here sets it, so after
   * SIR_I_eigAB it keeps its previous value.
   */
  boolean singular = false;

  /**
   * Result of the last eigen-decomposition. SIR_I_eigAB and KSIR_I_eigAB have geneig fill it in
   * place and then return this same array.
   */
  double[][] EigenVectors = null;
  /**
   * In SIR_I_std, entry i is paired with beta column i, because both are read from the
   * eigen-decomposition in reversed order.
   */
  double[] eigenvalues = null;


  /**
   * One row per slice, holding the slice's mean of every column (no_slice x no_col).
   */
  double[][] fitted_data;
  double[][] SIRData_fit;
  double[][] SIRData_res;
  /**
   * Row count of each slice from the last slicing run; summary prints it when slice sizes are
   * requested.
   */
  int[] number;

  /**
   * SIR_I_std writes into this array element by element rather than allocating it, so it must
   * already be no_col x no_col; getSIR_Data allocates it before the call.
   */
  double[][] SIR_I_beta;
  /**
   * Eigenvector columns in the standardized scale, ordered the same way as SIR_I_beta.
   */
  double[][] std_SIR_I_beta;

  double[][] SIR_Data;
  double[][] PCA_Data;

  SIR(CalraVio_2 adaptee, boolean isConti) {
    this.adaptee = adaptee;
    this.isConti = isConti;
  }

  /**
   * Projects each row onto dims principal directions taken from the eigen-decomposition of the
   * column covariance. It sets the no_row and no_col fields and keeps the result in PCA_Data.
   */
  public double[][] PCA(double[][] data,int norow,int nocol,int dims){
    no_row = norow;
    no_col = nocol;
    double[][] EigenVectors=new double[no_col][no_col];
    double[][] EigenValues=new double[no_col][no_col];
    StatMath SMObj=new StatMath();
    double[][] cov=new double[no_col][no_col];
    cov=SMObj.cov(data,no_row,no_col);
    EigDe e=new EigDe(cov,no_col);
    EigenVectors = e.getV();
    EigenValues = e.getD();

    PCA_Data=new double[no_row][dims];
    for(int i=0;i<no_row;i++){
      for(int j=0;j<dims;j++){
        double pd=0.0;
        for(int k=0;k<no_col;k++){
          // Direction j uses eigenvector column no_col-1-j, so the columns are read from the last
          // one backward. The data are multiplied as given, with no centering step here.
          pd += data[i][k]*EigenVectors[k][no_col-1-j];
        }
        PCA_Data[i][j] = pd;
      }
    }
    // These are locals that shadow the fields of the same name, so the EigenVectors field is left
    // unchanged.
    EigenVectors=null;
    EigenValues=null;
    return PCA_Data;
  }


  /**
   * Chooses the SIR variant from isSTDversion, then projects the data onto all no_col resulting
   * directions. The returned matrix is also stored in SIR_Data.
   */
  public double[][] getSIR_Data(double[][] data, int norow, int nocol, double[] y, int no_slice,boolean isSTDversion) {
    no_row = norow;
    no_col = nocol;
    SIR_I_beta=new double[no_col][no_col];
    SIR_Data = new double[no_row][no_col];
    this.isSTDversion=isSTDversion;
    if(isSTDversion){
       SIR_I_beta=SIR_I_std(data,no_row, no_col, y, no_slice);
    }else{
       SIR_I_beta=SIR_I_eigAB(data,no_row, no_col, y, no_slice);
    }
   int dims=no_col;
   SIR_Data=project(data,no_row,no_col,SIR_I_beta,dims);
   return SIR_Data;
  }


  /**
   * Builds cluster labels 0..no_cluster-1 as doubles. Seed rows are picked at spread ranks of
   * their distance to the overall mean, and each row is then assigned to its nearest seed. The
   * values it returns are the integer-valued kind that the non-continuous slicing branch reads.
   */
  public double[] createY(double[][] data, int no_row, int no_col,int no_cluster) {

      // A negative count selects the default: with no_col=3 it gives max(6,8)=8, and with no_col=7
      // it gives 10.
      if (no_cluster < 0) no_cluster = Math.max(no_col + 3, 8);
      double[] cid = new double[no_row];

      StatMath SM=new StatMath();
        int no_obs = no_row;
        int no_var = no_col;
        double cdata[][] = new double[no_cluster][no_col];
        double mean[][] = new double[1][no_col];
        double overallmean[] = new double[no_col];

      double dist[] = new double[no_row];
      int index[] = new int[no_row];

      overallmean = SM.getMeanCol(data,no_row,no_col);
      int i = 0, k = 0;
      for(i=0; i<no_col; i++) mean[0][i] = overallmean[i];
      // Euclidean distance of every row from the column-mean vector; the seeds are chosen by
      // ranking these distances.
      for(i=0; i< no_row; i++) dist[i] = metric(no_col, data, mean, i, 0, 'r');

      int start = 1;
      for(k=0;k<no_cluster; k++) {
          index = SM.getSortIndex(dist, no_row);
          // The rank starts at 1 and steps by no_obs/no_cluster. With 100 rows and 8 clusters, k=1
          // gives (int)13.5=13 and k=7 gives (int)88.5=88.
          int at = (int) (start + (double)no_obs*k/no_cluster);
          for(int j=0; j<no_col; j++) cdata[k][j] = data[index[at]][j];
      }

       //re-assign clusters
      double dis = 0.0;
      for(i=0; i<no_obs; i++) {
        dis = metric(no_var, data, cdata, i, 0, 'r');
        double tmp = dis;
        cid[i] = 0.0;
        for(k=1; k<no_cluster; k++){
          dis = metric(no_var, data, cdata, i, k, 'r');
          // Because the test is <=, a tie between two seeds goes to the higher cluster index.
          if(dis <= tmp) {
            tmp = dis;
             cid[i] = k;
          }
        }
      }
      mean=null;overallmean=null;dist=null;index=null;cdata=null;
      return cid;
  }


  /**
   * Euclidean distance between observation Aat of dataA and Bat of dataB. Mode 'r' treats rows as
   * observations and 'c' treats columns; any other char returns 0.
   */
  private double metric(int no_var, double dataA[][], double dataB[][], int Aat, int Bat, char object) {
            double dist = 0.0;
            int j = 0;

            switch (object) {
              case 'c':
                for(j=0;j<no_var;j++) {
                  dist = dist + (dataA[j][Aat] - dataB[j][Bat])*(dataA[j][Aat] - dataB[j][Bat]);
                }
                dist = java.lang.Math.sqrt(dist); //Euclidean Distance
                break;

              case 'r':
                for(j=0;j<no_var;j++) {
                  dist = dist + (dataA[Aat][j] - dataB[Bat][j])*(dataA[Aat][j] - dataB[Bat][j]);
                }
                dist = java.lang.Math.sqrt(dist); //Euclidean Distance
                break;
              }
            return dist;
  }



  /**
   * Writes the model formula, slice sizes, direction loadings and eigenvalues to the owner's text
   * pane. The trailing int argument of jTextPane_setText selects how each piece is styled.
   * v_selectedX must hold at least no_col names.
   */
  public void summary(boolean is_SliceSize, boolean is_eigen,boolean is_chi,String yName,Vector v_selectedX) {
    if(no_col<4) no_beta_output=no_col;
    else no_beta_output=4;
    adaptee.jTextPane_setText("\n DR: Sliced Inverse Regression", 4);
    adaptee.jTextPane_setText("\n Data: "+adaptee.myfile[adaptee.atfile].ShortFileName, 5);
    adaptee.jTextPane_setText(", ["+no_row+"x"+no_col+"] ,", 1);
    adaptee.jTextPane_setText("using weights: flase.", 1);

    adaptee.jTextPane_setText("\n\n Model: \n", 5);
    adaptee.jTextPane_setText(yName+" ~ ",1);
    for(int j=0; j<no_col-1; j++) adaptee.jTextPane_setText((String)v_selectedX.get(j)+" + ", 1);
    adaptee.jTextPane_setText((String)v_selectedX.get(no_col-1), 1);
    if(is_SliceSize) {
      adaptee.jTextPane_setText("\n\n Slices Size: \n", 5);
      for(int i=0; i<no_slice; i++) adaptee.jTextPane_setText(number[i]+"\t", 1);
    }
    // Loadings and eigenvalues are left out when the last standardization reported a singular
    // matrix.
    if(is_eigen&&(!singular)) {
      adaptee.jTextPane_setText("\n\n Betas: \n", 5);
      for(int i=0; i<no_beta_output; i++) adaptee.jTextPane_setText("\t    Dir"+(i+1), 1);
      adaptee.jTextPane_setText("\n", 1);
      for(int j=0; j<no_col; j++) {
         adaptee.jTextPane_setText((String)v_selectedX.get(j)+"   ",1);
         for(int i=0; i<no_beta_output; i++)
           adaptee.jTextPane_setText(Math.round(SIR_I_beta[j][i]*10000.0)/10000.0+"\t", 1);
         adaptee.jTextPane_setText("\n",1);
      }
      adaptee.jTextPane_setText("\n", 1);
      for(int i=0; i<no_beta_output; i++) adaptee.jTextPane_setText("\t  Dir"+(i+1),1);
      adaptee.jTextPane_setText("\nEigenvalues     ", 5);
      for(int i=0; i<no_beta_output; i++)
        adaptee.jTextPane_setText(Math.round(eigenvalues[i]*10000.0)/10000.0+"\t", 1);
    }

    // Only the heading is written for the chi-square section.
    if(is_chi) {
      adaptee.jTextPane_setText("\n Asymp. Chi-square tests for dimension: \n", 5);
    }
  }




 /**
  * Standardizes the data, slices on y, eigen-decomposes the weighted covariance of the slice
  * means, and maps the eigenvectors back through InvSqrtData into SIR_I_beta. It also sets number,
  * fitted_data, EigenVectors, eigenvalues and std_SIR_I_beta.
  */
 public double[][] SIR_I_std(double[][] data, int no_row, int no_col, double[] y, int noslice) {
        // A negative count selects the default slice count max(no_col+3, 8), which is stored in
        // the no_slice field that summary reads.
        if(noslice<0) no_slice=Math.max(no_col + 3, 8);
        else no_slice=noslice;

        double[][] Sdata=new double[no_row][no_col];
        StatMath SM=new StatMath();
        Sdata=SM.standardize(data,no_row,no_col);
        // Must be read right after standardize, since it reports the state of that call.
        singular = SM.singular;

        double[][] InvSqrtData=new double[no_col][no_col];
        int[] group=new int[no_row];
        double[] Sorted_y=new double[no_row];
        int[] orderIndex=new int[no_row];
        if(isConti) {
          Sorted_y=SM.Sort(y,no_row,orderIndex);
          // Example with no_row=10 and no_slice=3: no_obs_in_group=3 and rest=1, so slice 0 takes
          // sorted positions 0-3, slice 1 takes 4-6 and slice 2 takes 7-9.
          int no_obs_in_group=no_row/no_slice;
          int rest=no_row-no_obs_in_group*no_slice;
          for(int slice=0; slice<rest; slice++){
            for(int j=0; j<no_obs_in_group+1; j++){
            group[orderIndex[slice*(no_obs_in_group+1)+j]]=slice;
            }
          }
          // Slices from rest onward start after the rest*(no_obs_in_group+1) rows already used;
          // the index rest+slice*no_obs_in_group+j reaches that offset, since the rest larger
          // slices counted earlier each add one row, so slice sizes must keep this order.
          for(int slice=rest; slice<no_slice; slice++){
            for(int j=0; j<no_obs_in_group; j++){
              group[orderIndex[rest+slice*no_obs_in_group+j]]=slice;
            }
          }
        }
        else {
          // Labels must lie in 0..no_slice-1 or the counting below indexes outside number.
          for(int i=0;i<no_row;i++)  group[i]=(int)y[i];
        }

        number=new int[no_slice];
        for(int i=0;i<no_slice;i++)  number[i]=0;

        double[] group_mean=new double[no_slice*no_col];
        for(int i=0;i<no_slice*no_col;i++) group_mean[i]=0.0;

        for(int i = 0; i<no_row; i++) {
          // A slice that receives no rows keeps a count of 0, and its means then become NaN from
          // 0/0.
          number[group[i]]+=1;
          for(int j=0;j<no_col;j++) {
            group_mean[group[i]*no_col+j]+=Sdata[i][j];
          }
        }

        double[] proportion=new double[no_slice];
          for(int i=0;i<no_slice; i++){
            for(int j=0; j<no_col; j++) group_mean[i*no_col+j]=group_mean[i*no_col+j]/(double)number[i];
            proportion[i]=(double)number[i]/(double)no_row;
          }
        fitted_data=new double[no_slice][no_col];
        for(int i=0; i<no_slice; i++)
          for(int j=0; j<no_col; j++) fitted_data[i][j]=group_mean[i*no_col+j];

        double[][] Wcov=new double[no_col][no_col];
        // Covariance of the slice means, weighted by each slice's share of the rows.
        Wcov=SM.WcovM(fitted_data, no_slice, no_col, proportion);
// finish calculating Wcov

       try {
     // Dumps Wcov to a text file; any exception is caught and ignored, so the computation carries
     // on.
     WriteTable WT = new WriteTable(Wcov,no_col,no_col,"z-Wcov.txt");
   }   catch (Exception e) { }

        EigenVectors=new double[no_col][no_col];
        double[][] EigenValues=new double[no_col][no_col];
        eigenvalues = new double[no_col];
        EigDe e=new EigDe(Wcov,no_col);
        EigenVectors = e.getV();
        EigenValues = e.getD();
        // The diagonal is read from its end, so eigenvalues[i] belongs to eigenvector column
        // no_col-1-i, which matches beta column i.
        for(int i=0; i<no_col; i++) eigenvalues[i] = EigenValues[no_col-1-i][no_col-1-i];
        std_SIR_I_beta=new double[no_col][no_col];

        // Takes no arguments, so it reads state from the same StatMath object that ran standardize
        // above.
        InvSqrtData = SM.getInvSqrtData();

        for(int i=0; i<no_col; i++){
          for(int j=0; j<no_col; j++){
              double edr=0.0;
              for(int k=0; k<no_col; k++){
                std_SIR_I_beta[k][j]=EigenVectors[k][no_col-1-j];
                edr=edr+InvSqrtData[i][k]*std_SIR_I_beta[k][j];
              }
              // Each beta column is InvSqrtData times the reversed-order eigenvector, which
              // returns the direction from the standardized scale to the scale of the original
              // columns.
              SIR_I_beta[i][j]=edr;
          }
        }


       Sdata=null;InvSqrtData=null;group=null;Sorted_y=null;orderIndex=null;group_mean=null;proportion=null;EigenValues=null;

       return SIR_I_beta;
 }


 /**
  * Same slicing as SIR_I_std, but on the unstandardized data. It solves the generalized
  * eigenproblem of the slice-mean covariance against the data covariance.
  */
 public double[][] SIR_I_eigAB(double[][] data, int no_row, int no_col, double[] y, int noslice) {
      if(noslice<0) no_slice=Math.max(no_col + 3, 8);
      else no_slice=noslice;

        StatMath SM=new StatMath();

        int[] group=new int[no_row];
        double[] Sorted_y=new double[no_row];
        int[] orderIndex=new int[no_row];
        if(isConti) {
          Sorted_y=SM.Sort(y,no_row,orderIndex);
          int no_obs_in_group=no_row/no_slice;
          int rest=no_row-no_obs_in_group*no_slice;
          for(int slice=0; slice<rest; slice++){
            for(int j=0; j<no_obs_in_group+1; j++){
            group[orderIndex[slice*(no_obs_in_group+1)+j]]=slice;
            }
          }
          for(int slice=rest; slice<no_slice; slice++){
            for(int j=0; j<no_obs_in_group; j++){
              group[orderIndex[rest+slice*no_obs_in_group+j]]=slice;
            }
          }
        }
        else {
          for(int i=0;i<no_row;i++)  group[i]=(int)y[i];
        }

        number=new int[no_slice];
        for(int i=0;i<no_slice;i++)  number[i]=0;

        double[] group_mean=new double[no_slice*no_col];
        for(int i=0;i<no_slice*no_col;i++) group_mean[i]=0.0;

        for(int i = 0; i<no_row; i++) {
          number[group[i]]+=1;
          for(int j=0;j<no_col;j++) {
            group_mean[group[i]*no_col+j]+=data[i][j];
          }
        }

        double[] proportion=new double[no_slice];
          for(int i=0;i<no_slice; i++){
            for(int j=0; j<no_col; j++) group_mean[i*no_col+j]=group_mean[i*no_col+j]/(double)number[i];
            proportion[i]=(double)number[i]/no_row;
          }

        double[][] Xcov=new double[no_col][no_col];
        // This covariance of the raw data is the second matrix of the generalized problem.
        Xcov=SM.cov(data, no_row, no_col);

        fitted_data=new double[no_slice][no_col];
        for(int i=0; i<no_slice; i++)
          for(int j=0; j<no_col; j++) fitted_data[i][j]=group_mean[i*no_col+j];

        double[][] Wcov=new double[no_col][no_col];
        Wcov=SM.WcovM(fitted_data, no_slice, no_col, proportion);

        EigenVectors=new double[no_col][no_col];
        eigenvalues = new double[no_col];

        geneig eig=new geneig();
        // geneig fills eigenvalues and EigenVectors in place; their order is whatever geneig
        // produces, with no reversal here.
        eig.eigAB(no_col,Wcov,Xcov,eigenvalues,EigenVectors);

       group=null;Sorted_y=null;orderIndex=null;group_mean=null;proportion=null;Xcov=null;Wcov=null;
       // Returns the field itself, so in getSIR_Data, SIR_I_beta and EigenVectors refer to one
       // array.
       return EigenVectors;
 }


 /**
  * Plain matrix product of data (no_row x no_col) and the first dims columns of vector, giving an
  * array of no_row x dims.
  */
 public double[][] project(double[][] data, int no_row, int no_col, double[][] vector, int dims){

   double[][] proj_data=new double[no_row][dims];

    for(int i=0;i<no_row;i++){
      for(int j=0;j<dims;j++){
        double pd=0.0;
        for(int k=0;k<no_col;k++){
          pd += data[i][k]*vector[k][j];
        }
        proj_data[i][j] = pd;
      }
    }
    return proj_data;
  }



  /**
   * Slices on column y_at of y and writes, for each row, its slice mean into SIRData_fit and its
   * residual into SIRData_res; both must be preallocated no_row x no_col.
   */
  public void SlicedMean(double[][] data, int no_row, int no_col, double[][] y, int no_slice, int y_at, double[][] SIRData_fit, double[][] SIRData_res) {
          // Unlike the SIR methods, no default is applied here, so no_slice must be positive as
          // passed.
          this.no_slice=no_slice;
          int[] group=new int[no_row];
          double[] Sorted_y=new double[no_row];
          int[] orderIndex=new int[no_row];

          StatMath SM=new StatMath();

        if(isConti) {
          // Copies the chosen response column so it can be sorted.
          for(int i=0; i<no_row; i++) Sorted_y[i]=y[i][y_at];
          Sorted_y=SM.Sort(Sorted_y,no_row,orderIndex);
          int no_obs_in_group=no_row/no_slice;
          int rest=no_row-no_obs_in_group*no_slice;
          for(int slice=0; slice<rest; slice++){
            for(int j=0; j<no_obs_in_group+1; j++){
            group[orderIndex[slice*(no_obs_in_group+1)+j]]=slice;
            }
          }
          for(int slice=rest; slice<no_slice; slice++){
            for(int j=0; j<no_obs_in_group; j++){
              group[orderIndex[rest+slice*no_obs_in_group+j]]=slice;
            }
          }
        }
        else {
          for(int i=0;i<no_row;i++)  group[i]=(int)y[i][y_at];
        }

        number=new int[no_slice];
        for(int i=0;i<no_slice;i++)  number[i]=0;

        double[] group_mean=new double[no_slice*no_col];
        for(int i=0;i<no_slice*no_col;i++) group_mean[i]=0.0;

        for(int i = 0; i<no_row; i++) {
          number[group[i]]+=1;
          for(int j=0;j<no_col;j++) {
            group_mean[group[i]*no_col+j]+=data[i][j];
          }
        }

        double[] proportion=new double[no_slice];
          for(int i=0;i<no_slice; i++){
            for(int j=0; j<no_col; j++) group_mean[i*no_col+j]=group_mean[i*no_col+j]/(double)number[i];
            proportion[i]=(double)number[i]/(double)no_row;
          }

        fitted_data=new double[no_slice][no_col];
        // Each fitted_data row is rewritten once per member of its slice, always with the same
        // mean.
        for(int i=0;i<no_row; i++) {
          for(int j=0; j<no_col; j++) {
            fitted_data[group[i]][j]=group_mean[group[i]*no_col+j];
            SIRData_fit[i][j] = group_mean[group[i]*no_col+j];
            SIRData_res[i][j] = data[i][j]-group_mean[group[i]*no_col+j];
          }
        }

  }


  /**
   * Same slicing as the overload above, with y given as a vector; it fills only adjData with each
   * row minus its slice mean.
   */
  public void SlicedMean(double[][] data, int no_row, int no_col, double[] y, int no_slice, double[][] adjData) {
          this.no_slice=no_slice;
          int[] group=new int[no_row];
          double[] Sorted_y=new double[no_row];
          int[] orderIndex=new int[no_row];

          StatMath SM=new StatMath();

        if(isConti) {
          for(int i=0; i<no_row; i++) Sorted_y[i]=y[i];
          Sorted_y=SM.Sort(Sorted_y,no_row,orderIndex);
          int no_obs_in_group=no_row/no_slice;
          int rest=no_row-no_obs_in_group*no_slice;
          for(int slice=0; slice<rest; slice++){
            for(int j=0; j<no_obs_in_group+1; j++){
            group[orderIndex[slice*(no_obs_in_group+1)+j]]=slice;
            }
          }
          for(int slice=rest; slice<no_slice; slice++){
            for(int j=0; j<no_obs_in_group; j++){
              group[orderIndex[rest+slice*no_obs_in_group+j]]=slice;
            }
          }
        }
        else {
          for(int i=0;i<no_row;i++)  group[i]=(int)y[i];
        }

        number=new int[no_slice];
        for(int i=0;i<no_slice;i++)  number[i]=0;

        double[] group_mean=new double[no_slice*no_col];
        for(int i=0;i<no_slice*no_col;i++) group_mean[i]=0.0;

        for(int i = 0; i<no_row; i++) {
          number[group[i]]+=1;
          for(int j=0;j<no_col;j++) {
            group_mean[group[i]*no_col+j]+=data[i][j];
          }
        }

        double[] proportion=new double[no_slice];
          for(int i=0;i<no_slice; i++){
            for(int j=0; j<no_col; j++) group_mean[i*no_col+j]=group_mean[i*no_col+j]/(double)number[i];
            proportion[i]=(double)number[i]/(double)no_row;
          }

        // Reallocated and not filled here, so fitted_data is all zeros after this call.
        fitted_data=new double[no_slice][no_col];
        for(int i=0;i<no_row; i++) {
          for(int j=0; j<no_col; j++) {
            adjData[i][j] = data[i][j]-group_mean[group[i]*no_col+j];
          }
        }

  }


  /**
   * Kernel variant: it builds the slice-averaging matrix E and solves the generalized eigenproblem
   * of E·Kdata against Kdata, which is no_row x no_row. The cost grows with the cube of no_row.
   */
  public double[][] KSIR_I_eigAB(double[][] Kdata, int no_row, int no_col, double[] y, int noslice) {
        no_slice=noslice;

        StatMath SM=new StatMath();

        int[] group=new int[no_row];
        double[] Sorted_y=new double[no_row];
        int[] orderIndex=new int[no_row];

        // Only integer labels are read here; isConti is ignored and no sorting takes place.
        for(int i=0;i<no_row;i++)  group[i]=(int)y[i];

        number=new int[no_slice];
        for(int i=0;i<no_slice;i++)  number[i]=0;

        for(int i = 0; i<no_row; i++) number[group[i]]+=1;

        double[] proportion=new double[no_slice];
        for(int i=0;i<no_slice; i++) proportion[i]=(double)number[i]/(double)no_row;

       // E[i][j] is 1/(slice size) when rows i and j share a slice, otherwise 0
       double[][] E = new double[no_row][no_row];
       for(int i = 0; i < no_row; i++) {
           for(int j = 0; j < no_row; j++) {
               double e = 0;
               for(int h = 0; h < no_slice; h++) {
                   double deltai;
                   if((group[i] == h)) deltai = 1.0;
                   else deltai = 0.0;
                   double deltaj;
                   if((group[j] == h)) deltaj = 1.0;
                   else deltaj = 0.0;
                   // Only the shared slice contributes, so E[i][j] = 1/size. For example, two rows
                   // in a slice of 3 rows get 1/3.
                   e = e+ ((deltai*deltaj)/number[h]);
               }
               E[i][j] = e;
           }
       }
       group = null;
       // Clears the slice counts, so a later summary must not request slice sizes until another
       // slicing run sets number again.
       number = null;
       proportion = null;
       double[][] KK = new double[no_row][no_row];
       double[][] EK = new double[no_row][no_row];
       // KK holds Kdata·Kdata and EK holds E·Kdata, both computed in one pass over k.
       for(int i = 0; i < no_row; i++) {
           for(int j = 0; j < no_row; j++) {
               double s = 0;
               double t = 0;
               for(int k = 0; k < no_row; k++) {
                   s += Kdata[i][k]*Kdata[k][j];
                   t += E[i][k]*Kdata[k][j];
               }
               KK[i][j] = s;
               EK[i][j] = t;
           }
       }

       double[][] KEK = new double[no_row][no_row];
       for(int i = 0; i < no_row; i++) {
           for(int j = 0; j < no_row; j++) {
               double s = 0;
               for(int k = 0; k < no_row; k++) {
                   s += Kdata[i][k]*EK[k][j];
               }
               KEK[i][j] = s;
           }
       }

       double[][] KKK = new double[no_row][no_row];
       EigenVectors = new double[no_row][no_row];
       eigenvalues = new double[no_row];
       geneig eig=new geneig();
       // Only EK and Kdata enter the eigenproblem; the results fill the no_row-sized EigenVectors
       // and eigenvalues fields.
       eig.eigAB(no_row,EK,Kdata,eigenvalues,EigenVectors);
       return EigenVectors;
 }

}
