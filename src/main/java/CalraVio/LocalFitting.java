/*
 * Performs locally weighted polynomial regression with tricube weights and hands each weighted
 * least-squares solve to Regression. Loess fits a 1D series point by point. It stores the inputs
 * and fitted values in static arrays that predict then interpolates or extrapolates from. So Loess
 * must run before predict, getxData or getzEst, and all instances share the latest fit. Loess2D
 * fits each test coordinate against a grid indexed by row and column, skipping missing values, and
 * Loess2Dhat fits every grid cell itself.
 */
package CalraVio;

public class LocalFitting {
  int no_row;
  double span;
  int degree = 1;

  private static double[] xData;
  private static double[] zData;
  private static double[] zEst;

  /**
   * Window buffers reused for each fitted point; subpointAt is the fitted point's index inside the
   * window.
   */
  private double[] xSub;
  private double[] zSub;
  private int subpointAt;
  private double[] weights;
  int no_col;

  LocalFitting() {}

  /**
   * Fits every xInput point from its no_obs nearest neighbours and stores the estimates in zEst.
   * The neighbour windows are chosen assuming xInput is ascending.
   */
  public void
      Loess(double[] zInput, double[] xInput, int no_row, double span, int degree) {

    xData = new double[no_row];
    zData = new double[no_row];
    System.arraycopy(xInput, 0, xData, 0, no_row);
    System.arraycopy(zInput, 0, zData, 0, no_row);

    this.no_row = no_row;
    this.span = span;
    this.degree = degree;

    zEst = new double[no_row];

    // Calculate the size of estimation sub-window
    int no_obs = (int) (span * no_row);
    // no_obs is span times no_row, truncated; for example, span 0.3 with 25 rows gives 7. With
    // fewer than 2 window points, every estimate is set to 0 instead.
    if (no_obs > 1) {
      xSub = new double[no_obs];
      zSub = new double[no_obs];

      weights = new double[no_obs];
      double[] w = new double[no_obs];
      // x holds only the non-constant columns: x, plus x squared for degree 2. The intercept is
      // read back from beta[0].
      double[][] x = new double[no_obs][degree];
      double[] z = new double[no_obs];

      for (int i = 0; i < no_row; i++) {

        // pick observation for each estimation
        getEstWindowSubArrayAndWeights(i, no_obs);

        // Build the weighted design matrix for degree 1 or 2
        if (degree == 1) {
          for (int j = 0; j < no_obs; j++) {
            // Scaling each row of x and z by the square root of its weight makes an ordinary
            // least-squares solve minimise the weighted sum of squares.
            w[j] = Math.sqrt(weights[j]);
            x[j][0] = Math.sqrt(weights[j]) * xSub[j];
            z[j] = Math.sqrt(weights[j]) * zSub[j];
          }
        }
        if (degree == 2) {
          for (int j = 0; j < no_obs; j++) {
            w[j] = Math.sqrt(weights[j]);
            x[j][0] = Math.sqrt(weights[j]) * xSub[j];
            x[j][1] = Math.sqrt(weights[j]) * xSub[j] * xSub[j];
            z[j] = Math.sqrt(weights[j]) * zSub[j];
          }
        }
        // Implement linear regression
        Regression reg = new Regression();
        reg.setWeights(w, no_obs); // setup weights
        if (degree == 1) {
          reg.run(z, x, no_obs, 1);
          // The fit is evaluated at the window's copy of the current point, xSub[subpointAt],
          // which is xData[i].
          zEst[i] = reg.beta[0] + reg.beta[1] * xSub[subpointAt];
        }
        if (degree == 2) {
          reg.run(z, x, no_obs, 2);
          zEst[i] = reg.beta[0] + reg.beta[1] * xSub[subpointAt] + reg.beta[2] *
              xSub[subpointAt] * xSub[subpointAt];
        }
      }
    }
    else {
      for (int i = 0; i < no_row; i++) {
        zEst[i] = 0;
      }
    }
  }

  public double[] getxData() {
    return xData;
  }

  public double[] getzEst() {
    return zEst;
  }

  /**
   * Chooses the no_obs consecutive points nearest xData[pointAt], copies them into xSub and zSub,
   * and fills tricube weights. It sets subpointAt for the caller. The three branches handle
   * interior points, points near the start and points near the end.
   */
  private void getEstWindowSubArrayAndWeights(int pointAt, int no_obs) {

    int startAt = 0;
    double maxDis = 0;
    // for point away from both ends - slide the window around the point
    if (pointAt >= no_obs && pointAt < no_row - no_obs) {
      // Starting from the window that ends at pointAt, shifts it right one step at a time. It
      // stops once the distance to the left end is no larger than the distance to the first point
      // past the right end, at index startAt + no_obs.
      for (int i = 0; i < no_obs; i++) {
        if (xData[pointAt] - xData[pointAt - no_obs + 1 + i] <= xData[pointAt + 1 + i] -
            xData[pointAt]) {
          startAt = pointAt - no_obs + 1 + i;
          subpointAt = pointAt - startAt;

          if (xData[pointAt] - xData[startAt] > xData[startAt + no_obs - 1] -
              xData[pointAt]) {
            // maxDis is the distance to the farther window end, so that end gets weight 0 below.
            maxDis = xData[pointAt] - xData[startAt];
          }
          else {
            maxDis = xData[startAt + no_obs - 1] - xData[pointAt];
          }
          break;
        }
      }
    }

    else if (pointAt < no_obs) {
      for (int i = 0; i < no_obs; i++) {
        // The first test stops the shift when the window would run past the last row.
        if (no_obs + i >= no_row || xData[pointAt] - xData[i] <= xData[no_obs + i] - xData[pointAt]) {

          startAt = i;
          subpointAt = pointAt - startAt;

          if (xData[pointAt] - xData[startAt] > xData[startAt + no_obs - 1] -
              xData[pointAt]) {
            maxDis = xData[pointAt] - xData[startAt];
          }
          else {
            maxDis = xData[startAt + no_obs - 1] - xData[pointAt];
          }

          break;
        }
      }
    }

    else {
      for (int i = 0; i < no_obs; i++) {

        // Mirrors the interior case: the window starts flush with the last row and shifts left
        // while its right end is farther away than the point just before its left end.
        if (xData[no_row - 1 - i] - xData[pointAt] <= xData[pointAt] -
            xData[no_row - no_obs - 1 - i]) {
          startAt = no_row - no_obs - i;
          subpointAt = pointAt - startAt;

          if (xData[pointAt] - xData[startAt] > xData[startAt + no_obs - 1] -
              xData[pointAt]) {
            maxDis = xData[pointAt] - xData[startAt];
          }
          else {
            maxDis = xData[startAt + no_obs - 1] - xData[pointAt];
          }

          break;
        }
      }
    }

    //pick sub-array from the whole
    System.arraycopy(xData, startAt, xSub, 0, no_obs);
    System.arraycopy(zData, startAt, zSub, 0, no_obs);

    // Tri-cube weights
    for (int j = 0; j < no_obs; j++) {
      double Dis = Math.abs(xSub[subpointAt] - xSub[j]);
      // Tricube weight: maxDis 4 and Dis 2 give (1 - 0.125)^3 ≈ 0.67, and the point itself gets 1.
      weights[j] = Math.pow( (1 - Math.pow(Dis / maxDis, 3)), 3);
    }
  }

  //*********************************************************
  // Predict value for new observation
  // from the local regression estimates
  //**********************************************************
  public double[] predict(double[] data, int no) {
    double[] zhat = new double[no];
    for (int i = 0; i < no; i++) {
      // check if it is outside of the estimation range
      if (data[i] < xData[0] || data[i] > xData[no_row - 1]) {
        if (data[i] < xData[0]) {
          zhat[i] = zEst[0] + (zEst[0] - zEst[1]) / (xData[0] - xData[1]) *
              (data[i] - xData[0]);
        }
        if (data[i] > xData[no_row - 1]) {
          zhat[i] = zEst[no_row - 1] + (zEst[no_row - 1] - zEst[no_row - 2]) /
              (xData[no_row - 1] - xData[no_row - 2]) * (data[i] - xData[no_row -
              1]);
        }
        System.out.println("outside");
      }

      else {
        // Inside the range, an exact x match returns its fitted value. Otherwise the value is
        // interpolated linearly between the bracketing points: xData 1,2 with zEst 10,14 gives 12
        // at 1.5.
        for (int j = 0; j < no_row; j++) {
          if (data[i] == xData[j]) {
            zhat[i] = zEst[j];
            break;
          }
          else {
            // check if it needs interpolation
            if (j + 1 < no_row && data[i] >= xData[j] && data[i] < xData[j + 1]) {
              zhat[i] = zEst[j] + (zEst[j + 1] - zEst[j]) / (xData[j + 1] -
                  xData[j]) * (data[i] - xData[j]);
              break;
            }
          }
        }
      }
    }
    return zhat;
  }

  /**
   * Fits a separate weighted regression for each of the no_test points. testData[k][0] is used as
   * the row coordinate and testData[k][1] as the column coordinate, and grid cell (i, j) sits at
   * row i, column j.
   */
  public double[] Loess2D(double [][] inData, int no_row, int no_col, double span,
  int degree, double [][] testData, int no_test){


    this.no_row = no_row;
    this.no_col = no_col;
    this.span = span;
    this.degree = degree;


  //Determines the estimation window size
  int q = (int) (span*no_row);
  q = Math.max(q,1);
  q = Math.min(q,no_row);

  double [] zhat = new double[no_test];
  int [] iAt = new int[no_row*no_col];
  int [] jAt = new int[no_row*no_col];
  double [] deltax = new double[no_row*no_col];

  double [] weights = new double[no_row*no_col];
  double [][] we1 = new double[no_row][no_col];

  double max = 0.0;

  for(int k = 0; k<no_test; k++){
   max = 0;
  for(int i = 0; i<no_row; i++){
    for(int j = 0; j<no_col; j++){
        // Euclidean distance from the test point to each cell; max is the largest and is reset for
        // every test point.
        deltax[i*no_col+j] = Math.sqrt(((double)testData[k][0]-i)*((double)testData[k][0]-i)+(((double)testData[k][1]-j) *((double)testData[k][1]-j)));
        if (max < deltax[i*no_col+j]){max = deltax[i*no_col+j];}
    }
  }

// Distance cutoff scaled from the largest distance by the span

  double qthdeltax = max*Math.sqrt(span);

  int count = 0;

  for(int i = 0; i<no_row; i++){
    for(int j = 0; j<no_col; j++){
        // For span 1 or less, arg is distance over cutoff, capped at 1, and cells at or beyond the
        // cutoff get weight 0. Example: a 5x5 grid with test point (0,0) gives max ≈ 5.66, and
        // span 0.25 gives cutoff ≈ 2.83. Cell (2,0) then has arg ≈ 0.71 and weight ≈ 0.27.
        double arg = Math.min(deltax[i*no_col+j]/qthdeltax*Math.max(span,1), 1.0);
        weights[i*no_col+j] = Math.pow((1-Math.pow(arg,3)),3);
        we1[i][j] = weights[i*no_col+j];
        // Only cells with positive weight and a value that is not missing enter the fit; count may
        // be smaller than the grid.
        if(weights[i*no_col+j]>0 && inData[i][j]!=CalraVio_2.missing_value){iAt[count] = i;jAt[count] = j;count++;}
    }
  }

  // Implement linear regression
  double [] w = new double[count];
  double [][] x = null;
  double [] z = new double[count];
  // Degree 1 uses row, column and their product as columns; degree 2 adds both squares.
  if(degree==1){
    x = new double[count][3];
    for(int t=0;t<count;t++){
      w[t] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]]);
      x[t][0] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*iAt[t];
      x[t][1] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*jAt[t];
      x[t][2] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*iAt[t]*jAt[t];
      z[t] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*inData[iAt[t]][jAt[t]];
    }
  }

  if(degree==2){
    x = new double[count][5];
    for(int t=0;t<count;t++){
      w[t] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]]);
      x[t][0] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*iAt[t];
      x[t][1] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*jAt[t];
      x[t][2] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*iAt[t]*jAt[t];
      x[t][3] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*iAt[t]*iAt[t];
      x[t][4] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*jAt[t]*jAt[t];
      z[t] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*inData[iAt[t]][jAt[t]];
    }
  }

  Regression reg = new Regression();
  reg.setWeights(w, count); // setup weights

  // beta[0] is the intercept, and the following betas follow the column order of x, evaluated at
  // the test coordinates.
  if(degree==1){reg.run(z,x,count,3);zhat[k] = reg.beta[0]+reg.beta[1]*testData[k][0]+reg.beta[2]*testData[k][1]+reg.beta[3]*testData[k][0]*testData[k][1];}
  if(degree==2){reg.run(z,x,count,5);zhat[k] = reg.beta[0]+reg.beta[1]*testData[k][0]+reg.beta[2]*testData[k][1]+reg.beta[3]*testData[k][0]*testData[k][1]+reg.beta[4]*testData[k][0]*testData[k][0]+reg.beta[5]*testData[k][1]*testData[k][1];}
}
return zhat;
}

/**
 * Like Loess2D, but evaluates the fit at every grid cell (m, n) and returns a grid of the same
 * shape. Cells equal to CalraVio_2.missing_value are not excluded here.
 */
public double[][] Loess2Dhat(double [][] inData, int no_row, int no_col, double span,
int degree){

  this.no_row = no_row;
  this.no_col = no_col;
  this.span = span;
  this.degree = degree;


//Determines the estimation window size
int q = (int) (span*no_row);
q = Math.max(q,1);
q = Math.min(q,no_row);

double [][] zhat = new double[no_row][no_col];
int [] iAt = new int[no_row*no_col];
int [] jAt = new int[no_row*no_col];
double [] deltax = new double[no_row*no_col];

double [] weights = new double[no_row*no_col];
double [][] we1 = new double[no_row][no_col];

double max = 0.0;

for(int m = 0; m< no_row; m++){
for(int n = 0; n< no_col; n++){
 max = 0;
for(int i = 0; i<no_row; i++){
  for(int j = 0; j<no_col; j++){
      // Distances here are measured from grid cell (m, n) rather than from a test point.
      deltax[i*no_col+j] = Math.sqrt(((double)m-i)*((double)m-i)+(((double)n-j) *((double)n-j)));
      if (max < deltax[i*no_col+j]){max = deltax[i*no_col+j];}
  }
}

// Distance cutoff scaled from the largest distance by the span

double qthdeltax = max*Math.sqrt(span);

int count = 0;

for(int i = 0; i<no_row; i++){
  for(int j = 0; j<no_col; j++){
      double arg = Math.min(deltax[i*no_col+j]/qthdeltax*Math.max(span,1), 1.0);
      weights[i*no_col+j] = Math.pow((1-Math.pow(arg,3)),3);
      we1[i][j] = weights[i*no_col+j];
      if(weights[i*no_col+j]>0){iAt[count] = i;jAt[count] = j;count++;}
  }
}

// Implement linear regression
double [] w = new double[count];
double [][] x = null;
double [] z = new double[count];
if(degree==1){
  x = new double[count][3];
  for(int t=0;t<count;t++){
    w[t] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]]);
    x[t][0] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*iAt[t];
    x[t][1] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*jAt[t];
    x[t][2] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*iAt[t]*jAt[t];
    z[t] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*inData[iAt[t]][jAt[t]];
  }
}

if(degree==2){
  x = new double[count][5];
  for(int t=0;t<count;t++){
    w[t] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]]);
    x[t][0] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*iAt[t];
    x[t][1] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*jAt[t];
    x[t][2] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*iAt[t]*jAt[t];
    x[t][3] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*iAt[t]*iAt[t];
    x[t][4] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*jAt[t]*jAt[t];
    z[t] = Math.sqrt(weights[iAt[t]*no_col+jAt[t]])*inData[iAt[t]][jAt[t]];
  }
}

Regression reg = new Regression();
reg.setWeights(w, count); // setup weights

// Evaluates the local fit at the cell it was centred on, using the same column order as x.
if(degree==1){reg.run(z,x,count,3);zhat[m][n] = reg.beta[0]+reg.beta[1]*m+reg.beta[2]*n+reg.beta[3]*m*n;}
if(degree==2){reg.run(z,x,count,5);zhat[m][n] = reg.beta[0]+reg.beta[1]*m+reg.beta[2]*n+reg.beta[3]*m*n+reg.beta[4]*m*m+reg.beta[5]*n*n;}
}}
return zhat;
}
}
