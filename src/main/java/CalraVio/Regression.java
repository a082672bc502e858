package CalraVio;

import JSci.maths.statistics.FDistribution;
import JSci.maths.statistics.NormalDistribution;
import JSci.maths.statistics.TDistribution;

/**
 * Ordinary least squares with an intercept, solved from the normal equations. Results are only
 * filled when the matching flags (isfittedValues, isSS, isTest, isANOVA) are set before run, and
 * each stage reads values from the earlier ones.
 */
public class Regression {

	int n; // the sample size (# of observed values for y)
	int p; // the number of independent variables in the model

	public double alpha; // the level of significance for confidence intervals

	public double[] beta; // the estimate of beta

	public double[] SDbeta; // standard deviation of the estimates of beta 

	public double[] fittedValues;   // fitted values of the dependent variable

	public double[] residuals; // the residuals of the fitted values (not yet standardized)

	// the results of t-test with (n-p-1) degrees of freedom
	public double[] tStatistic = null; 
	public double[][] CI;  // the lower and upper limits of the confidence intervals of beta
	public double[] pValue; // p-values of the t-test

	// Values on the Sum of Square Table
	public double SSReg; // the regression sum of squares		
	public double SSError; 
	public double SSTotal;
	public double[] df; 
	public double rSquare; // the R-square value
	public double fStatistic; // results of the F-test (on SSReg and SSError)
	public double FpValue; // and its p-value

	boolean isfittedValues = false;
	boolean isSS = false;
	boolean isTest = false;
	boolean isANOVA = false;

	double[] weights = null;
	boolean isWeights = false;

	/**
	 * Only the first no entries of w are copied. no must be at least the n later passed to run, or
	 * the first column of xM reads past the end of weights.
	 */
	public void setWeights(double[] w,int no) {		
		weights = new double[no];		
		isWeights = true;
		System.arraycopy(w,0,weights,0,no);		
	}

	// apply multiple linear regression on a set of data
	// with respect to the dependent variable y
	public void run(double[] y,double[][] X,int n,int p) {

		this.n = n;
		this.p = p;

		beta = new double[1+p];
		SDbeta = new double[1+p];
		tStatistic = new double[1+p];
		pValue = new double[1+p];

		df = new double[3];
		
		StatMath SM = new StatMath();

		// calculate beta, estimates and residuals first


		// xM[i][j]: j-th value of i-th case
		double[][] xM = new double[n][p+1];



		// set the first column of xM as the weights (or 1.0 for the intercept)
		if (isWeights) {
			// With weights set, column 0 holds the weight rather than 1.0, so beta[0] multiplies
			// the weight and there is no separate intercept.
			for (int row=0;row<n;row++) {
				xM[row][0] = weights[row];
				for (int j=1;j<1+p;j++)
					xM[row][j] = X[row][j-1]; 				
			}
		}		
		else {
			for (int i=0;i<n;i++) {
				xM[i][0] = 1.0;
				for (int j=1;j<1+p;j++)
					xM[i][j] = X[i][j-1];    
			}
		}

		//1. matrix calculation: XX and XY		
		double[][] XX=new double[1+p][1+p];
		double[] XY=new double[1+p];

		for (int i=0;i<1+p;i++) {
			for (int j=0;j<1+p;j++) {
				double element = 0.0;
				for (int k=0;k<n;k++)					
					element = element + xM[k][i]*xM[k][j];
				XX[i][j] = element; 
			}
			//XY
			XY[i] = 0.0;
			for (int j=0;j<n;j++)
				XY[i] = XY[i] + xM[j][i]*y[j];			
		}	


		// calculate beta = inverse(XX)*XY
		double[][] inverseXX = SM.inverse(XX,1+p,1+p);		
		for (int i=0;i<1+p;i++) {
			beta[i] = 0.0;
			for (int j=0;j<1+p;j++) 
				beta[i] = beta[i] + inverseXX[i][j]*XY[j];
		}

		// calculate the estimation of the dependent variable and the residual
		double ySquare = 0.0;   // the sum of square of y values		
		double yMean = 0.0;  // the mean value of dependent variable		
		// ySquare and yMean are only accumulated here. If isSS is set without isfittedValues, both
		// stay 0 and SSTotal, SSReg and rSquare come out wrong.
		if (isfittedValues) {

			fittedValues = new double[n];
			residuals = new double[n];
			for (int i=0;i<n;i++) {
				fittedValues[i] = 0.0;
				for (int j=0;j<1+p;j++)
					fittedValues[i] =  fittedValues[i] + xM[i][j]*beta[j];
				residuals[i] = y[i] - fittedValues[i];

				ySquare = ySquare + y[i]*y[i];
				yMean = yMean + y[i];
			} 
			yMean = yMean/(1.0*n);            
		}

		// calculate SS(Reg) etc. in ANOVA table 
		//ANOVA table used for testing whether or not the model is significant:
		//   SIGNIFICANT means it is not certain that R-square is 0 
		//   NOT SIGNIFICANT means R-square may be 0 at the given level of significance (alpha)				
		if (isSS) {
			double betaXy = 0.0;
			double s = 0.0;
			for (int i=0;i<1+p;i++) {
				s = 0.0;
				for (int j=0;j<n;j++) s = s + xM[j][i]*y[j];
				betaXy = betaXy + beta[i]*s;
			}

			// Uses the identity sum((y-mean)^2) = sum(y^2) - n*mean^2. For y = {1,2,3}: 14 - 3*4 =
			// 2.
			SSTotal = ySquare - n*yMean*yMean;
			// beta'X'y equals the fitted sum of squares. Subtracting n*mean^2 only gives the
			// regression SS around the mean when column 0 is the constant 1.0.
			SSReg = betaXy - n*yMean*yMean;
			SSError = SSTotal - SSReg;
			df[0] = p;     // under the null hypothesis
			df[1] = n-p-1;
			df[2] = n-1;
			rSquare = SSReg/SSTotal; // the R-Square value
		}

		// t-test for the beta estimates = beta/SEbeta 
		if (isTest) {
			//using t-distribution for the t-test: degree of freedom = n-(1+p) = n-1-p
			double MSE = SSError/df[1];
			// Requires n > p+1 for positive degrees of freedom.
			TDistribution tdis = new TDistribution(n-1-p);
			for (int j=0;j<(1+p);j++) {
				SDbeta[j] = Math.sqrt(inverseXX[j][j]*MSE);
				tStatistic[j] = beta[j]/SDbeta[j];
				//pValue = 2*(1 - t cumulative distribution)
				pValue[j] = 2*(1 - tdis.cumulative(Math.abs(tStatistic[j])));
			}

			//------------  output the overall results ---------------------------------

			System.out.println("lm(y ~ x)");
			System.out.println("Coefficients:");
			System.out.println("------------------------------------------------------------------");
			System.out.println("\t\tEstimate\tSE\tt\tPr(>|t|)");			
			System.out.println("------------------------------------------------------------------");
			System.out.println("Intercept\t"+Math.round(beta[0]*1000)/1000.0+"\t"+Math.round(SDbeta[0]*1000)/1000.0+"\t"+Math.round(tStatistic[0]*1000)/1000.0+"\t"+Math.round(pValue[0]*1000)/1000.0);
			for (int i=1;i<1+p;i++)
				System.out.println("Variable "+i+"\t"+Math.round(beta[i]*1000)/1000.0+"\t"+Math.round(SDbeta[i]*1000)/1000.0+"\t"+Math.round(tStatistic[i]*1000)/1000.0+"\t"+Math.round(pValue[i]*1000)/1000.0);
			System.out.println("------------------------------------------------------------------");
			System.out.println("Multiple R-Squared: "+Math.round(rSquare*1000)/1000.0);
		}

		// SSReg follows chi-square distribution with df p under the null hypothesis
		// thus, SSReg/p follows F-distribution: F(p, n-p-1)				
		if (isANOVA) {
			// Also depends on the isSS block. df[0] = 0 (p = 0) makes the F statistic divide by
			// zero.
			double MSE = SSError/df[1];
			fStatistic = SSReg/(df[0]*MSE);

			// if F> Fa then reject the null hypothesis
			FDistribution fdis = new FDistribution(df[0],df[1]);			
			// Upper-tail probability, because only large F rejects the null.
			FpValue = 1.0 -  fdis.cumulative(fStatistic);

			System.out.println();
			System.out.println("           Analysis of Variance Table     ");			
			System.out.println("------------------------------------------------------------------");
			System.out.println("Source    \tSumSq \tdf    \tMeanSq\tF     \tPr(>F)");
			System.out.println("------------------------------------------------------------------");
			System.out.println("Regression\t"+Math.round(SSReg*1000)/1000.0+"\t"+(int)df[0]+"\t"+Math.round(SSReg/df[0]*1000)/1000.0+"\t"+Math.round(fStatistic*1000)/1000.0+"\t"+Math.round(FpValue*1000)/1000.0);
			System.out.println("Residual  \t"+Math.round(SSError*1000)/1000.0+"\t"+(int)df[1]+"\t"+Math.round(SSError/df[1]*1000)/1000.0);
			System.out.println("Total     \t"+Math.round(SSTotal*1000)/1000.0+"\t"+(int)df[2]);
			System.out.println("------------------------------------------------------------------");
		}

	}



	// confidence limit of the estimation of beta 
	public void confInterval(double alpha) {

		// Accepted range is 0 < alpha <= 1.
		if ((alpha <= 0)||(alpha > 1))
			throw new IllegalArgumentException("The level of significance should be " + "(strictly) positive and not greater than 1.");

		this.alpha = alpha;

		// Test if the t-test is performed or not.
		if (!(tStatistic == null)) {
			NormalDistribution ndis = new NormalDistribution();               
			// Uses the normal quantile rather than the t quantile, so the interval is narrower
			// than a t-based one when n-p-1 is small. For alpha = 0.05, zAlpha is about 1.96.
			double zAlpha = ndis.inverse(1.0 - alpha/2);	         
			CI = new double[tStatistic.length][2];
			for (int i=0;i<tStatistic.length;i++) { 
				CI[i][0] = beta[i] - zAlpha*SDbeta[i]; 
				CI[i][1] = beta[i] + zAlpha*SDbeta[i];
			}		           
		}
		else {
			System.out.println("t test not run!");
		}

	}


	// predict the dependent variable (y)		
	public double[] predict(double[][] data, int no_row,int no_col) {

		double[] predictedValues = null;
		// Rows must have exactly the p predictors used in run. The intercept is added from
		// beta[0], and weights are not applied. On a mismatch this returns null.
		if (p==no_col) {

			predictedValues = new double[no_row];

			for (int i=0;i<no_row;i++) {
				predictedValues[i] = beta[0];
				for (int j=0;j<p;j++)
					predictedValues[i] = predictedValues[i]+data[i][j]*beta[j+1];
			}
		}
		else 
			System.out.println("Error!!!");

		return predictedValues;
	}

}
